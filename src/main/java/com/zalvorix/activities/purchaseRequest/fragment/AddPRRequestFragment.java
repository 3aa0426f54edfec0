/*
 * Builds a purchase-request form made of one or more cards. Each card holds a Type picker and,
 * once a type is chosen, a column of fields for an item, an asset, a catalog entry or a free-text
 * asset. Picker screens are launched for Type, Item, Asset, Catalog, Unit and Department, and
 * onActivityResult writes the picked data into the card whose key is randomSelected and tags that
 * card's field container with a RequestJsonModel. Cards live in the host activity's
 * linearLayoutsMapForMultipleRequest, and getItemFormList fixes the order of rows inside each
 * card, so quantity, price and total are read back by child index. calculateTotalAndSet multiplies
 * quantity by price for each card and sums the results into the header label.
 */
package com.zalvorix.activities.purchaseRequest.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zalvorix.R;
import com.zalvorix.activities.purchaseRequest.activity.AddPRActivity;
import com.zalvorix.activities.purchaseRequest.activity.AssetForPRRequest;
import com.zalvorix.activities.purchaseRequest.activity.CatalogAssetItemActivity;
import com.zalvorix.activities.purchaseRequest.model.RequestJsonModel;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.fragments.AppBaseFragment;
import com.zalvorix.fragments.AssetViewAddMainFragment;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.catalog.Catalog;
import com.zalvorix.models.category.CategoryData;
import com.zalvorix.models.pendingActivity.ItemData;
import com.zalvorix.models.pendingActivity.ItemValueData;
import com.zalvorix.models.unit.Unit;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.AppUtillKotlin;
import com.zalvorix.utils.BitmapTransform;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import simplifii.framework.utility.DecimalDigitsInputFilter;

/**
 * Fragment that hosts the request cards and reads and writes fields of its host activity.
 * initViews assigns addPRActivity only when that activity is an AddPRActivity, and every later
 * step dereferences it, so the fragment depends on that host.
 */
public class AddPRRequestFragment extends AppBaseFragment {

    /**
     * Root layout; onDestroy empties it.
     */
    private RelativeLayout rel_main;
    private LinearLayout ll_scroll_view;
    /**
     * Key of the card most recently created by addRequestTabLayout. Picker results, the Free Text
     * reset and the Item info icon all use this key to find their card in
     * linearLayoutsMapForMultipleRequest.
     */
    private int randomSelected;
    /**
     * Type field of the most recently built card; it is overwritten each time a Type row is built,
     * and code 85 in onActivityResult writes the chosen type title into it.
     */
    private AppCompatEditText etType;
    private AddPRActivity addPRActivity;
    /**
     * Item picked for each card, keyed by card key. It is filled by the Item result (code 40) and
     * read by the Item row's info icon to show the detail popup.
     */
    private Map<Integer, ItemData> itemDetailViewMap = new HashMap<>();
    /**
     * Department layout of the last Department row that took the editable branch; a catalog result
     * with catalogType 2 makes it visible again.
     */
    private TextInputLayout departmentInputLayout;
    /**
     * Image view of the most recently built Catalog row; the catalog result loads the picture into
     * it.
     */
    private ImageView catalogImageView;
    /**
     * Key of the last card added; the Add More button checks that this card has a type before
     * adding another.
     */
    private int runningNo;
    /**
     * Unit field of the most recently built Unit row; the Unit result (code 87) writes the unit
     * title into it.
     */
    private AppCompatEditText etUnit;
    /**
     * Catalog type returned with the last catalog pick. It is sent back to the catalog screen on
     * the next launch, and the value 2 switches on the department row and the custom fields.
     */
    private int catalogType;
    private AppCompatTextView totalAmountText;
    /**
     * Type container of the most recently built card: child 0 is the Type row and child 1, once
     * built, is the generated form. setCustomView always works on this container.
     */
    private LinearLayout ll_request_tab_type;
    /**
     * Available Stock layout of the most recently built form; it is hidden when the chosen type id
     * is 2 or 4.
     */
    private TextInputLayout textInputLayoutAvailableStock;
    /**
     * Models of the custom fields currently rendered. The rows' text watchers write user input
     * into these same objects, so the list holds the entered values.
     */
    private ArrayList<ViewAssetCustomCreate> selectedCustomViews=new ArrayList<>();

    @Override
    public void initViews() {
        super.initViews();
        rel_main = (RelativeLayout) findView(R.id.rel_main);
        // Without an AddPRActivity host, addPRActivity stays null and the card building below
        // fails.
        if (getActivity() instanceof AddPRActivity)
            addPRActivity = ((AddPRActivity) getActivity());
        ll_scroll_view = (LinearLayout) findView(R.id.ll_scroll_view);
        totalAmountText = (AppCompatTextView) findView(R.id.et_text_input_lay);
        totalAmountText.setText("Total Amount : 0");
        // The first card is created straight away, so the form never starts empty. It is
        // registered in the activity map under its key, and that key becomes runningNo.
        int randomNumber = AppUtil.getRandomNumber();
        View view = addRequestTabLayout(null, randomNumber);
        ll_scroll_view.addView(view);
        addPRActivity.linearLayoutsMapForMultipleRequest.put(randomNumber, view);
        runningNo = randomNumber;
        Button btnAddMore = (Button) findView(R.id.btn_add_more);

        // A new card is appended only when the current last card already has a type and therefore
        // a built form; otherwise the user is asked to pick a type first. The new card's key is
        // stored in the map and in runningNo, and addRequestTabLayout also makes it the
        // randomSelected target.
        btnAddMore.setOnClickListener(v -> {
            if (isRequestSelectable(runningNo)) {
                int randomNum = AppUtil.getRandomNumber();
                View viewAboveLevel = addRequestTabLayout(null, randomNum);
                ll_scroll_view.addView(viewAboveLevel);
                addPRActivity.linearLayoutsMapForMultipleRequest.put(randomNum, viewAboveLevel);
                runningNo = randomNum;
                // Nudges the scroll view down by 10 pixels from its current position after a card
                // is added.
                findView(R.id.scrollView).scrollTo(0, findView(R.id.scrollView).getScrollY() + 10);
            } else {
                showToast("Please select Type");
            }
        });
    }

    /**
     * Walks CardView to its nested layout (child 0) and then to the type container (child 1). That
     * container has more than one child only after setCustomView has appended the form behind the
     * Type row. A key with no card in the map counts as selectable.
     */
    private boolean isRequestSelectable(int runningNo) {
        View v = addPRActivity.linearLayoutsMapForMultipleRequest.get(runningNo);
        if (v == null)
            return true;
        LinearLayout nested = (LinearLayout) ((CardView) v).getChildAt(0);
        LinearLayout update = (LinearLayout) nested.getChildAt(1);
        return update.getChildCount() > 1;
    }

    private View addRequestTabLayout(RequestJsonModel model, int randomNum) {

        // Inflated without a parent; the caller adds the returned card to ll_scroll_view.
        CardView view = (CardView) addPRActivity.getLayoutInflater().inflate(R.layout.fragment_add_pr_request_tab_card_view, null);

        ImageView delete = view.findViewById(R.id.iv_delete_type_add_more);
        // The delete icon carries the card key so that the click handler can find the map entry to
        // drop.
        delete.setTag(randomNum);

        // Each newly created card becomes the target of later picker results.
        randomSelected = randomNum;

        delete.setOnClickListener(v1 -> {
            // Deletion is ignored while only one card remains, so at least one card always stays
            // on screen.
            if (ll_scroll_view.getChildCount() > 1) {
                int position = (int) delete.getTag();
                // Removes this card's view when its key is found, then drops the map entry and
                // recalculates, so the deleted card's amount leaves the header total.
                for (Map.Entry<Integer, View> entry : addPRActivity.linearLayoutsMapForMultipleRequest.entrySet()) {
                    if (entry.getKey() == position) {
                        ll_scroll_view.removeView(view);
                    }
                }
                addPRActivity.linearLayoutsMapForMultipleRequest.remove(position);
                calculateTotalAndSet();
            }
        });
        // The shared container field is repointed to the new card, so later type picks build their
        // form inside this card.
        ll_request_tab_type = view.findViewById(R.id.ll_request_tab_type);
        // The Type row gets catalogId 0, which matches none of the department visibility cases.
        View linearChildView = addLinearChildView(sectionFieldsObject(addPRActivity.tType, "Type"), 0);
        ll_request_tab_type.addView(linearChildView);

        return view;
    }

    /**
     * Builds the form for the chosen type id: 1 Item, 2 Asset, 3 Catalog, 4 Free Text. Child 1 is
     * removed first, so picking a type again replaces the old form instead of stacking a second
     * one. The resulting row order is 0 selector, 1 Available Stock, 2 Unit, 3 Quantity, 4
     * Remarks, 5 Average Price, 6 Department and 7 Total, followed for ids 2 and 4 by a header at
     * 8 and a custom-field container at 9. Any other id yields only the Total row.
     */
    private void setCustomView(int childId) {
        List<SectionFields> sectionFields = new ArrayList<>();
        if (ll_request_tab_type.getChildCount() > 1) {
            ll_request_tab_type.removeViewAt(1);
        }
        ArrayList<ViewAssetCustomCreate> customFields=new ArrayList<>();
        switch (childId) {
            case 1:
                sectionFields.add(sectionFieldsObject(addPRActivity.tItem, "Item"));
                sectionFields.addAll(getItemFormList());
                break;
            case 2:
                sectionFields.add(sectionFieldsObject(addPRActivity.tAsset, "Asset"));
                sectionFields.addAll(getItemFormList());
                // Asset and Free Text both load the custom fields stored for PR type 2.
                customFields=AssetDbAdapter.getInstance(getContext()).getCustomFieldByPRType(2);
                break;
            case 3:
                sectionFields.add(sectionFieldsObject(addPRActivity.tCatalog, "Catalog"));
                sectionFields.addAll(getItemFormList());
                break;
            case 4:
                sectionFields.add(sectionFieldsObject(addPRActivity.tFreeText, "Free Text for Asset"));
                sectionFields.addAll(getItemFormList());
                customFields=AssetDbAdapter.getInstance(getContext()).getCustomFieldByPRType(2);
                break;
        }
        sectionFields.add(sectionFieldsObject(addPRActivity.tTotal, "Total"));
        LinearLayout linearLayoutTypeIds = new LinearLayout(getContext());
        linearLayoutTypeIds.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayoutTypeIds.setOrientation(LinearLayout.VERTICAL);
        for (SectionFields sectionFieldsO : sectionFields) {
            // Each row receives the type id as catalogId, which the Department row uses to decide
            // its visibility.
            linearLayoutTypeIds.addView(addLinearChildView(sectionFieldsO, childId));
        }

        if(!customFields.isEmpty()){
            setAdditionalCustom(customFields,linearLayoutTypeIds);
        }

        ll_request_tab_type.addView(linearLayoutTypeIds);
    }

    /**
     * Appends exactly two children to the form, a header text and a vertical container of custom
     * rows. The catalog result relies on that count when it removes two views starting at index 8.
     */
    private void setAdditionalCustom(ArrayList<ViewAssetCustomCreate> customFields, LinearLayout linearLayoutTypeIds) {
        TextView textView=new TextView(getContext());
        // The header text is looked up in the translation table under the label id
        // AdditionalInformation.
        textView.setText(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("AdditionalInformation"));
        textView.setPadding(16, 10, 16, 10);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.black));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayoutTypeIds.addView(textView);
        LinearLayout linearLayoutCustom=new LinearLayout(getContext());
        linearLayoutCustom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayoutCustom.setOrientation(LinearLayout.VERTICAL);
        setCustomViews(customFields,linearLayoutCustom);
        linearLayoutTypeIds.addView(linearLayoutCustom);
    }

    /**
     * Clears the container and replaces the list contents, so only the models of the form built
     * last remain in selectedCustomViews. Each rendered row works on the same model object that
     * the list holds.
     */
    private void setCustomViews(ArrayList<ViewAssetCustomCreate> customFields, LinearLayout linearLayoutCustom) {


        linearLayoutCustom.removeAllViews();
        selectedCustomViews.clear();
        selectedCustomViews.addAll(customFields);

            for (ViewAssetCustomCreate viewAssetCustomCreate : selectedCustomViews) {
                setTextInputLayout(viewAssetCustomCreate, linearLayoutCustom);
            }

    }

    private void setTextInputLayout(ViewAssetCustomCreate viewAssetCustomCreate, LinearLayout linearLayout) {


        // Inflated against the container without attaching, then added once setup is done.
        View viewItem = LayoutInflater.from(getContext()).inflate(R.layout.row_text_input_layout, linearLayout, false);

        TextInputLayout textInputLayout = viewItem.findViewById(R.id.txtInputLayout);

        // A required field gets a starred hint and loses its delete icon, so it cannot be removed
        // from the form.
        if (viewAssetCustomCreate.getIsRequired() == 1) {
            textInputLayout.setHint(viewAssetCustomCreate.getKeyName() + " *");
            viewItem.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        } else {
            textInputLayout.setHint(viewAssetCustomCreate.getKeyName());
        }
        EditText editText = textInputLayout.getEditText();

        if (editText != null) {
            // Each text change copies the whole current text into the model's keyValue, so the
            // model always mirrors the field without a separate read step.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    viewAssetCustomCreate.setKeyValue(charSequence.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
        // The model is kept as the layout's tag for code that later walks the rows.
        textInputLayout.setTag(viewAssetCustomCreate);
        String type = viewAssetCustomCreate.getFieldType();
            if (editText != null) {
                // Every type starts non-focusable, so the first tap reaches the click listener
                // instead of opening the keyboard. DECIMAL and NUMBER additionally get numeric,
                // signed keyboards and a DecimalDigitsInputFilter with arguments 10 and 2.
                switch (type.toUpperCase().trim()) {
                    case "DECIMAL":
                        editText.setFocusable(false);
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                        editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
                        break;
                    case "NUMBER":
                        editText.setFocusable(false);
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                        editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
                        break;
                    default:
                        editText.setFocusable(false);
                }
                // On touch, TEXT, DECIMAL and NUMBER fields become focusable so the user can type
                // in them, while picker types stay non-focusable. Returning false lets the touch
                // continue, so the click listener still fires.
                editText.setOnTouchListener((v, event) -> {

                    if (viewAssetCustomCreate.getFieldType().equalsIgnoreCase("TEXT")) {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                    } else if (viewAssetCustomCreate.getFieldType().equalsIgnoreCase("DECIMAL")) {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                    } else if (viewAssetCustomCreate.getFieldType().equalsIgnoreCase("NUMBER")) {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                    }
                    return false;
                });

            }

            if (editText != null) {
                editText.setOnClickListener(v -> {

                    // A field with no pick list is handled as one with an empty pick list.
                    String temp = viewAssetCustomCreate.getPickList() != null ? viewAssetCustomCreate.getPickList() : "";
                        if (temp != null) {
                            // The pick list is split on commas, so "Red,Green,Blue" yields three
                            // options. An empty pick list splits into a single empty option,
                            // because splitting "" returns one empty string.
                            String mode[] = temp.split("\\,");
                            ArrayList<String> modeList = new ArrayList<>(Arrays.asList(mode));
                            // Dispatches on the trimmed, upper-cased field type. Picker types open
                            // a list, checkbox, image-checkbox or date dialog that is handed this
                            // field, and unknown types do nothing on click.
                            switch (type.trim().toUpperCase()) {
                                case "TEXT":
                                    editText.setFocusable(true);
                                    break;
                                case "IMAGECHECKBOX":
                                    if (modeList.size() > 0) {
                                        AppUtillKotlin.getCheckBoxWithImagePopupListMenu(getContext(), v, modeList, (AppCompatEditText) editText);
                                    }
                                    break;
                                case "DROPDOWN":
                                    makeListDialog(modeList, false, editText, viewAssetCustomCreate.getKeyName());
                                    editText.setFocusable(false);
                                    break;
                                case "CHECKBOX":
                                    editText.setFocusable(false);
                                    AssetViewAddMainFragment.makeCheckBoxDialog(getActivity(), modeList, (AppCompatEditText) editText, viewAssetCustomCreate.getKeyName());
                                    break;
                                case "LOCATION":
                                    makeListDialog(modeList, false, editText, viewAssetCustomCreate.getKeyName());
                                    editText.setFocusable(false);
                                    break;
                                case "MULTISELECTDROPDOWN":
                                    AssetViewAddMainFragment.makeCheckBoxDialog(getActivity(), modeList, (AppCompatEditText) editText, viewAssetCustomCreate.getKeyName());
                                    editText.setFocusable(false);
                                    break;
                                case "DATETIME":
                                    editText.setFocusable(false);
                                    AppUtil.showDateTimePickerDialog(getActivity(), editText);
                                    break;
                                case "DATE":
                                    AppUtil.getDateFromCalender(getActivity(), editText);
                                    editText.setFocusable(false);
                                    break;
                                case "RADIOBUTTON":
                                    editText.setFocusable(false);
                                    // RADIOBUTTON uses the single-choice row style; DROPDOWN and
                                    // LOCATION use the activated row style.
                                    makeListDialog(modeList, true, editText, viewAssetCustomCreate.getKeyName());
                                    break;
                            }
                        }
                });
            }

        linearLayout.addView(viewItem);
        // Deleting an optional row sets its model value to null before removing the view; the
        // model itself stays in selectedCustomViews.
        viewItem.findViewById(R.id.iv_delete).setOnClickListener(v -> {
            viewAssetCustomCreate.setKeyValue(null);
            linearLayout.removeView(viewItem);
        });


    }

    /**
     * Shows the options as a single-choice dialog titled with the field name. isSingle picks a
     * radio-style row layout instead of the activated style. Selecting an option writes it into
     * the field and closes the dialog.
     */
    private void makeListDialog(ArrayList<String> mode, boolean isSingle, EditText editText, String title) {
        final AlertDialog.Builder builderSingle = new AlertDialog.Builder(addPRActivity, R.style.MyDialogTheme);
        builderSingle.setTitle(title);
        final ArrayAdapter<String> arrayAdapter;
        if (isSingle) {
            arrayAdapter = new ArrayAdapter<String>(addPRActivity, android.R.layout.simple_list_item_single_choice);
        } else {
            arrayAdapter = new ArrayAdapter<String>(addPRActivity, android.R.layout.simple_list_item_activated_1);
        }
        int n = 0;
        int i = 0;
        for (String s : mode) {
            // Each option may carry extra data after a colon; only the part before the first colon
            // is shown and compared, so "Pune:12" appears as "Pune".
            String temp2[] = s.split("\\:");
            // Preselects the option whose label equals the field's current text. When nothing
            // matches, n stays 0 and the first option is checked. With duplicate labels, the last
            // match wins.
            if (editText.getText().toString().trim().equals(temp2[0].trim())) {
                n = i;
            }
            arrayAdapter.add(temp2[0]);
            i++;
        }

        builderSingle.setSingleChoiceItems(arrayAdapter, n, (dialog, which) -> {
            String strName = arrayAdapter.getItem(which);
            editText.setText(strName);
            dialog.dismiss();
        });

        builderSingle.show();
    }

    /**
     * Builds one labelled row for a form field. Rows start non-focusable, carry their control id
     * as the edit text's tag and accept at most 200 characters. catalogId is the chosen type id (0
     * for the Type row). The switch sets hints, starring the required rows, and keeps references
     * to rows that picker results fill later.
     */
    private View addLinearChildView(SectionFields sectionFields, int catalogId) {
        ConstraintLayout linearLayout = (ConstraintLayout) addPRActivity.getLayoutInflater().inflate(R.layout.item_text_input_layout_add_pr, null);
        TextInputLayout textInputLayout = linearLayout.findViewById(R.id.layout_text_input_layout);
        AppCompatEditText editText = (AppCompatEditText) textInputLayout.getEditText();
        ImageView imageView = linearLayout.findViewById(R.id.map_assignee);
        textInputLayout.setTag(sectionFields);
        imageView.setVisibility(View.GONE);

        editText.setFocusable(false);
        editText.setTag(sectionFields.getSectionControlId());
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

        switch (sectionFields.getSectionControlId()) {
            case "Type":
                textInputLayout.setHint(sectionFields.getSectionFieldName() + " *");
                etType = editText;
                break;
            case "Item":
                textInputLayout.setHint(sectionFields.getSectionFieldName() + " *");
                imageView.setVisibility(View.VISIBLE);
                // The info icon is tagged with the card key current at build time and uses that
                // key to look up the item in itemDetailViewMap. Before an item is picked it shows
                // a toast.
                imageView.setTag(randomSelected);
                imageView.setOnClickListener(v -> {
                    int position = (int) imageView.getTag();
                    ItemData itemData = null;
                    for (Map.Entry<Integer, ItemData> entry : itemDetailViewMap.entrySet()) {
                        if (entry.getKey() == position) {
                            itemData = entry.getValue();
                        }
                    }
                    if (itemData != null)
                        showDetailPopup(getItemDetails(itemData), "ItemDetail");
                    else {
                        showToast("No Item data");
                    }

                });
                break;
            case "Asset":
                textInputLayout.setHint(sectionFields.getSectionFieldName() + " *");
                break;
            case "Catalog":
                textInputLayout.setHint(sectionFields.getSectionFieldName() + " *");
                catalogImageView = imageView;
                break;
            case "Unit":
                textInputLayout.setHint(sectionFields.getSectionFieldName());
                etUnit = editText;
                break;
            case "Available Stock":
                // Available Stock is display-only; pickers fill it.
                textInputLayout.setClickable(false);
                textInputLayout.setHint(sectionFields.getSectionFieldName());
                textInputLayoutAvailableStock = textInputLayout;
                break;
            case "Quantity":
            case "Average Price":
            case "Free Text for Asset":
                textInputLayout.setHint(sectionFields.getSectionFieldName() + " *");
                break;
            case "SELECT_REMARK":
                textInputLayout.setHint(sectionFields.getSectionFieldName());
                break;
            case "Total":
                textInputLayout.setHint(sectionFields.getSectionFieldName());
                // Total is disabled and starts empty; calculateTotalAndSet writes quantity times
                // price into it.
                textInputLayout.setEnabled(false);
                textInputLayout.getEditText().setText("");
                break;
            case "DEPARTMENT":
                // Department rows are hidden when either activity flag is "0" or the type is Item
                // (1), and in those cases they are not stored in etDepartment. For example, with
                // both flags "1", REQUISITION_DEPARTMENT_REQUIRED "1" and type 3, the row gets a
                // starred hint and is stored but stays hidden until a catalog of type 2 is picked.
                // INVISIBLE keeps the row in place, so the child indexes used elsewhere do not
                // shift.
                if (addPRActivity.HIDE_SHOW_DEPARTMENT_ON_PR.equals("0")) {
                    textInputLayout.setVisibility(View.INVISIBLE);
                } else if (addPRActivity.REQUISITION_DEPARTMENT.equals("0")) {
                    textInputLayout.setVisibility(View.INVISIBLE);
                } else if (catalogId == 1) {
                    textInputLayout.setVisibility(View.INVISIBLE);
                } else {
                    if (addPRActivity.REQUISITION_DEPARTMENT_REQUIRED.equals("1")) {
                        textInputLayout.setHint(sectionFields.getSectionFieldName() + " *");
                        if (catalogId == 3) {
                            textInputLayout.setVisibility(View.INVISIBLE);
                        }


                    }else {
                        textInputLayout.setHint(sectionFields.getSectionFieldName());
                    }
                    addPRActivity.etDepartment = editText;
                    departmentInputLayout = textInputLayout;
                }
                break;
        }

        // The touch handler prepares each field for typing according to its control id. Touching
        // the Free Text field resets its card's rows through setValueForFreeText on every touch.
        editText.setOnTouchListener((v, event) -> {
            switch (sectionFields.getSectionControlId()) {
                case "Free Text for Asset":
                    setValueForFreeText();
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    break;
                case "SELECT_REMARK":
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    break;
                case "Quantity":
                case "Average Price":
                    // For Quantity and Average Price, the Done key hides the keyboard and
                    // recalculates all totals. The listener returns true for every editor action,
                    // so the default handling is skipped, and it is attached again on each touch,
                    // replacing the previous one.
                    editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                        @Override
                        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                calculateTotalAndSet();
                            }
                            return true;

                        }

                    });
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    // Requests a numeric keyboard with a decimal point.
                    editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;
            }
            // Returning false lets the touch continue to normal handling, including the click
            // listener below.
            return false;
        });
        // Opens the picker for fields that select a value. The numbers 85, 40, 87 and 13 passed
        // here are the same codes onActivityResult switches on for Type, Item, Unit and
        // Department. The Type list is limited to the activity's request type id.
        editText.setOnClickListener(v -> {
            switch (sectionFields.getSectionControlId()) {
                case "Type":
                    startActivityForFilter(this, AssetDbAdapter.getInstance(getContext()).getAllPurchaseRequestTypeTab(addPRActivity.requestTypeId), null, addPRActivity.tType, false, 85, "", 1141);
                    break;
                case "Item":
                    startActivityForFilter(this, null, null, addPRActivity.tItem, false, 40, addPRActivity.tItem, 1148, addPRActivity.requestTypeId);
                    break;
                case "Catalog":
                    // Catalog and Asset pickers return under codes 86 and 23.
                    startCatalogActivity(this);
                    break;
                case "Asset":
                    startAssetRequestActivity(this);
                    break;
                case "Unit":
                    startActivityForFilter(this, null, null, addPRActivity.tUnit, false, 87, "", 1143);
                    break;
                case "DEPARTMENT":
                    startActivityForFilter(this, null, null, addPRActivity.tDepartment, false, 13, "", 1001);
                    break;
            }
        });

        return linearLayout;
    }

    /**
     * Recomputes each card's Total row and the header sum from the rows at fixed indexes 3
     * (Quantity), 5 (Average Price) and 7 (Total). For example, quantity "3" and price "12.5" put
     * "37.5" in the card, and with a second card of 10.0 the header reads "Total Amount : 47.5".
     * An empty map returns early and leaves the label unchanged.
     */
    final void calculateTotalAndSet() {
        if (addPRActivity.linearLayoutsMapForMultipleRequest.isEmpty())
            return;
        double localTotal = 0;
        TextInputLayout textInputLayoutTotal = null;
        for (Map.Entry<Integer, View> entry : addPRActivity.linearLayoutsMapForMultipleRequest.entrySet()) {
            LinearLayout nested = (LinearLayout) ((CardView) entry.getValue()).getChildAt(0);
            LinearLayout update = (LinearLayout) nested.getChildAt(1);
            // A card whose form is not built yet ends the loop here, so cards the map yields after
            // it are not summed.
            if (update.getChildCount() <= 1)
                break;
            LinearLayout addLinearLayout = (LinearLayout) update.getChildAt(1);
            TextInputLayout textInputLayoutQty = (TextInputLayout) ((ConstraintLayout) addLinearLayout.getChildAt(3)).getChildAt(0);
            AppCompatEditText editText = (AppCompatEditText) textInputLayoutQty.getEditText();
            double qtyValue;
            // Empty or missing text counts as 0. Text that Double.parseDouble cannot read throws
            // NumberFormatException out of this method.
            if (editText != null && editText.getText() != null && !editText.getText().toString().trim().equalsIgnoreCase("")) {
                qtyValue = Double.parseDouble(editText.getText().toString().trim());
            } else
                qtyValue = 0;
            TextInputLayout textInputLayoutQtyPrice = (TextInputLayout) ((ConstraintLayout) addLinearLayout.getChildAt(5)).getChildAt(0);
            AppCompatEditText editTextPrice = (AppCompatEditText) textInputLayoutQtyPrice.getEditText();
            double priceValue;
            if (editTextPrice != null && editTextPrice.getText() != null && !editTextPrice.getText().toString().trim().equalsIgnoreCase("")) {
                priceValue = Double.parseDouble(editTextPrice.getText().toString().trim());
            } else
                priceValue = 0;

            textInputLayoutTotal = (TextInputLayout) ((ConstraintLayout) addLinearLayout.getChildAt(7)).getChildAt(0);//for last text
            Log.d("textInputLayoutTotal", "" + textInputLayoutTotal.getHint());
            AppCompatEditText editTextTotal = (AppCompatEditText) textInputLayoutTotal.getEditText();
            double calculateTotal = qtyValue * priceValue;
            if (editTextTotal != null)
                editTextTotal.setText(String.valueOf(calculateTotal));
            localTotal += calculateTotal;
            Log.d("loop", "" + localTotal);
        }
        Log.d("local", "" + localTotal);
        String total = "Total Amount : " + localTotal;
        totalAmountText.setText(total);
    }

    /**
     * Produces the three label/value rows for the item popup. A null HSN code, part code or
     * unknown category becomes an empty string, and the category name is looked up by the item's
     * category id.
     */
    private List<SectionFields> getItemDetails(ItemData itemData) {
        List<SectionFields> itemDetailList = new ArrayList<>();
        String hsnCode = itemData.gethSNCode() == null ? "" : itemData.gethSNCode();
        itemDetailList.add(new SectionFields("HSN Code", hsnCode));

        CategoryData categoryData = AssetDbAdapter.getInstance(getContext()).getCategoryDataById(itemData.getCategoryId());
        String categoryCode = categoryData == null ? "" : categoryData.getCategoryName();
        itemDetailList.add(new SectionFields("CATEGORY", categoryCode));

        String pCode = itemData.getPartCode() != null ? itemData.getPartCode() : "";
        itemDetailList.add(new SectionFields("Item Code", pCode));
        return itemDetailList;
    }

    /**
     * Resets the newest card to a free-text entry. The card's container is tagged with a
     * RequestJsonModel whose request id 4 matches the Free Text type id. Then stock (row 1) is
     * cleared, unit (row 2) is fixed to "EA" and disabled, and price (row 5) is set to "0".
     */
    private void setValueForFreeText() {
        RequestJsonModel model = new RequestJsonModel();
        model.setRequisitionDetailId(0);
        model.setRequestId(4);
        model.setIndex(randomSelected);
        try {
            for (Map.Entry<Integer, View> entry : addPRActivity.linearLayoutsMapForMultipleRequest.entrySet()) {
                if (entry.getKey() == randomSelected) {
                    View cardView = entry.getValue();
                    if (cardView instanceof CardView) {
                        LinearLayout nested = (LinearLayout) ((CardView) cardView).getChildAt(0);
                        LinearLayout update = (LinearLayout) nested.getChildAt(1);
                        update.setTag(model);
                        LinearLayout addLinearLayout = (LinearLayout) update.getChildAt(1);
                        Log.d("linearLayoutTabType", String.valueOf(addLinearLayout.getChildCount()));
                        // Stopping at index 8 keeps the loop off the custom-field header and
                        // container, which are not ConstraintLayout rows.
                        for (int n = 0; n < addLinearLayout.getChildCount() && n != 8; n++) {
                            TextInputLayout textInputLayout = (TextInputLayout) ((ConstraintLayout) addLinearLayout.getChildAt(n)).getChildAt(0);
                            Log.d("textInputLayout", n + " " + textInputLayout.getHint());
                            AppCompatEditText editText = (AppCompatEditText) textInputLayout.getEditText();
                            if (editText != null) {
                                switch (n) {
                                    case 1:
                                        editText.setText("");
                                        break;
                                    case 2:
                                        editText.setText("EA");
                                        textInputLayout.setEnabled(false);
                                        break;
                                    case 5:
                                        editText.setText("0");
                                        break;
                                }
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the catalog screen for the activity's request type and the last catalog type; the
     * result returns under code 86.
     */
    private void startCatalogActivity(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("REQUEST_TYPE_ID", addPRActivity.requestTypeId);
        bundle.putInt("catalogType", catalogType);

        Intent intent = new Intent(fragment.getActivity(), CatalogAssetItemActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 86);
    }

    /**
     * Opens the asset picker for the activity's request type; the result returns under code 23.
     */
    private void startAssetRequestActivity(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("REQUEST_TYPE_ID", addPRActivity.requestTypeId);
        Intent intent = new Intent(fragment.getActivity(), AssetForPRRequest.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 23);
    }

    /**
     * Handles picker results only when they come back RESULT_OK with extras. The picked object is
     * read from KEY_SERIALIZABLE_OBJECT. For the catalog code the returned catalogType is also
     * stored before the switch, so later steps and the next catalog launch see it. Each branch
     * writes into the card keyed by randomSelected or into a field reference captured when rows
     * were built.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null && resultCode == Activity.RESULT_OK && intent.getExtras() != null) {
            BaseCategoryModel assetCB;
            if (requestCode == 86) {
                assetCB = (Catalog) intent.getExtras().getSerializable("KEY_SERIALIZABLE_OBJECT");
                catalogType = intent.getExtras().getInt("catalogType");
            } else
                assetCB = (BaseCategoryModel) intent.getExtras().getSerializable("KEY_SERIALIZABLE_OBJECT");
            if (assetCB != null) {
                switch (requestCode) {
                    case 86:
                        // Picking a catalog of type 2 reveals the department row if one was stored
                        // as editable.
                        if (addPRActivity.etDepartment!=null && catalogType==2){
                            if (departmentInputLayout != null)
                                departmentInputLayout.setVisibility(View.VISIBLE);
                        }
                        Catalog catalog = (Catalog) assetCB;
                        // The model records request id 3 and the catalog id as text; later the
                        // container holds it as its tag.
                        RequestJsonModel model = new RequestJsonModel();
                        model.setRequisitionDetailId(0);
                        model.setRequestId(3);
                        model.setRequestType(String.valueOf(catalog.getCatalogId()));
                        model.setIndex(randomSelected);
                        model.setCatalogType(catalogType);

                        ItemData itemData = null;
                        // For a catalog linked to an item, stock is read for that item at the
                        // activity's location. Null or blank stock counts as 0, and the value is
                        // truncated to int, so "7.9" becomes 7. The model unit is the item's unit
                        // id. An unlinked catalog gets unit "EA".
                        if (catalog.getItemId() != 0) {
                            itemData = AssetDbAdapter.getInstance(getContext()).getItemByItem(catalog.getItemId());
                            if (itemData != null) {
                                ItemValueData itemValueData = AssetDbAdapter.getInstance(getContext()).getItemValueDataWithItemAndInventoryLocation(String.valueOf(itemData.getItemId()), String.valueOf(addPRActivity.locationId));
                                double availableStock = itemValueData.getAvailableStock() == null || itemValueData.getAvailableStock().equals("") ? 0 : Double.parseDouble(itemValueData.getAvailableStock());
                                model.setStock((int) availableStock);
                                model.setUnit(String.valueOf(itemData.getUnitId()));
                            }
                        } else model.setUnit("EA");

                        try {
                            for (Map.Entry<Integer, View> entry : addPRActivity.linearLayoutsMapForMultipleRequest.entrySet()) {
                                if (entry.getKey() == randomSelected) {
                                    View cardView = entry.getValue();
                                    if (cardView instanceof CardView) {
                                        LinearLayout nested = (LinearLayout) ((CardView) cardView).getChildAt(0);
                                        LinearLayout update = (LinearLayout) nested.getChildAt(1);
                                        update.setTag(model);
                                        LinearLayout addLinearLayout = (LinearLayout) update.getChildAt(1);
                                        // Catalog type 2 adds the custom-field header and
                                        // container once, only while the form has no more than 8
                                        // rows. Any other type removes those two views from index
                                        // 8 if present, so switching catalog types toggles them.
                                        if (model.getCatalogType() == 2) {
                                            if (addLinearLayout.getChildCount() <= 8) {
                                                ArrayList<ViewAssetCustomCreate> customFields = AssetDbAdapter.getInstance(getContext()).getCustomFieldByPRType(2);
                                                setAdditionalCustom(customFields, addLinearLayout);
        }}
                                        else {
                                            if (addLinearLayout.getChildCount()>8){
                                                addLinearLayout.removeViews(8,2);
                                            }
                                        }

                                        Log.d("linearLayoutTabType", String.valueOf(addLinearLayout.getChildCount()));
                                        // Fills rows 0 to 7: name, stock, unit, remarks and price.
                                        // Index 8 onward is skipped because those views are not
                                        // field rows.
                                        for (int n = 0; n < addLinearLayout.getChildCount() && n != 8; n++) {
                                            TextInputLayout textInputLayout = (TextInputLayout) ((ConstraintLayout) addLinearLayout.getChildAt(n)).getChildAt(0);
                                            Log.d("textInputLayout", n + " " + textInputLayout.getHint());
                                            AppCompatEditText editText = (AppCompatEditText) textInputLayout.getEditText();
                                            if (editText != null) {
                                                switch (n) {
                                                    case 0:
                                                        // The linked item's name takes precedence over the
                                                        // catalog's asset name.
                                                        String name = catalog.getAssetName() == null ? "" : catalog.getAssetName();
                                                        if (itemData != null && catalog.getItemId() != 0) {
                                                            name = itemData.getItemName();
                                                        }
                                                        editText.setText(name);
                                                        break;
                                                    case 1:
                                                        if (catalog.getItemId() != 0) {
                                                            editText.setText(String.valueOf(model.getStock()));
                                                        } else {
                                                            editText.setText("");
                                                        }
                                                        break;
                                                    case 2:
                                                        if (catalog.getItemId() != 0) {
                                                            // An item-linked catalog shows the unit name and
                                                            // keeps the Unit row editable; otherwise the unit is
                                                            // fixed to "EA" and disabled.
                                                            Unit unit = itemData != null ? AssetDbAdapter.getInstance(getContext()).getUnitByUnitId(itemData.getUnitId()) : null;
                                                            editText.setText(unit == null ? "" : unit.getUnitName());
                                                            textInputLayout.setEnabled(true);
                                                        } else {
                                                            editText.setText("EA");
                                                            textInputLayout.setEnabled(false);
                                                        }
                                                        break;
                                                    case 5:
                                                        editText.setText(String.valueOf(catalog.getPrice()));
                                                        break;
                                                    case 4:
                                                        // The catalog description goes into row 4, which is
                                                        // the Remarks row.
                                                        editText.setText(catalog.getDescription());
                                                        break;
                                                }


                                            }

                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Shows the catalog picture scaled by a 50 by 50 BitmapTransform, with
                        // placeholder and error images supplied by Picasso; the callbacks take no
                        // action.
                        catalogImageView.setVisibility(View.VISIBLE);
                        Picasso.with(catalogImageView.getContext())
                                .load(catalog.getImageUrl())
                                .transform(new BitmapTransform(50, 50))
                                .error(R.mipmap.image_not_found)
                                .placeholder(R.mipmap.loading_image)
                                .into(catalogImageView, new Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                        break;
                    case 23:
                        // An asset pick records request id 2 and the asset's child id. It sets the
                        // name, unit "EA" (disabled) and price "0", and leaves the stock row
                        // untouched.
                        model = new RequestJsonModel();
                        model.setRequisitionDetailId(0);
                        model.setRequestId(2);
                        model.setRequestType(String.valueOf(assetCB.getChildId()));
                        model.setIndex(randomSelected);
                        try {
                            for (Map.Entry<Integer, View> entry : addPRActivity.linearLayoutsMapForMultipleRequest.entrySet()) {
                                if (entry.getKey() == randomSelected) {
                                    View cardView = entry.getValue();
                                    if (cardView instanceof CardView) {
                                        LinearLayout nested = (LinearLayout) ((CardView) cardView).getChildAt(0);
                                        LinearLayout update = (LinearLayout) nested.getChildAt(1);
                                        update.setTag(model);
                                        LinearLayout addLinearLayout = (LinearLayout) update.getChildAt(1);
                                        Log.d("linearLayoutTabType", String.valueOf(addLinearLayout.getChildCount()));
                                        for (int n = 0; n < addLinearLayout.getChildCount() && n != 8; n++) {
                                            TextInputLayout textInputLayout = (TextInputLayout) ((ConstraintLayout) addLinearLayout.getChildAt(n)).getChildAt(0);
                                            Log.d("textInputLayout", n + " " + textInputLayout.getHint());
                                            AppCompatEditText editText = (AppCompatEditText) textInputLayout.getEditText();
                                            if (editText != null) {
                                                switch (n) {
                                                    case 0:
                                                        editText.setText(assetCB.getTitle());
                                                        break;
                                                    case 2:
                                                        editText.setText("EA");
                                                        textInputLayout.setEnabled(false);
                                                        break;
                                                    case 5:
                                                        editText.setText("0");
                                                        break;
                                                }
                                            }
                                        }

                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 87:
                        // Unit and Department results write the chosen title into the last
                        // captured Unit or Department field.
                        etUnit.setText(assetCB.getTitle());
                        break;
                    case 13:
                        addPRActivity.etDepartment.setText(assetCB.getTitle());
                        break;
                    case 40:
                        // An item pick records request id 1 with the item id, unit id and price.
                        // It stores the item under the card key for the info icon and reads stock
                        // at the activity's location, where blank stock counts as 0.
                        ItemData iData = (ItemData) assetCB;
                        model = new RequestJsonModel();
                        model.setRequisitionDetailId(0);
                        model.setRequestId(1);
                        model.setRequestType(String.valueOf(iData.getItemId()));
                        model.setUnit(String.valueOf(iData.getUnitId()));
                        model.setIndex(randomSelected);
                        model.setPrice(iData.getPrice());
                        itemDetailViewMap.put(randomSelected, iData);
                        ItemValueData itemValueData = AssetDbAdapter.getInstance(getContext()).getItemValueDataWithItemAndInventoryLocation(String.valueOf(iData.getItemId()), String.valueOf(addPRActivity.locationId));
                        double availableStock = itemValueData.getAvailableStock() == null || itemValueData.getAvailableStock().equals("") ? 0 : Double.parseDouble(itemValueData.getAvailableStock());
                        model.setStock((int) availableStock);
                        try {
                            for (Map.Entry<Integer, View> entry : addPRActivity.linearLayoutsMapForMultipleRequest.entrySet()) {
                                if (entry.getKey() == randomSelected) {
                                    View cardView = entry.getValue();
                                    if (cardView instanceof CardView) {
                                        LinearLayout nested = (LinearLayout) ((CardView) cardView).getChildAt(0);
                                        LinearLayout update = (LinearLayout) nested.getChildAt(1);
                                        update.setTag(model);
                                        LinearLayout addLinearLayout = (LinearLayout) update.getChildAt(1);
                                        Log.d("linearLayoutTabType", String.valueOf(addLinearLayout.getChildCount()));
                                        // This loop has no index 8 bound; an Item form has exactly
                                        // 8 rows because no custom fields are added for type 1.
                                        for (int n = 0; n < addLinearLayout.getChildCount(); n++) {
                                            TextInputLayout textInputLayout = (TextInputLayout) ((ConstraintLayout) addLinearLayout.getChildAt(n)).getChildAt(0);
                                            Log.d("textInputLayout", n + " " + textInputLayout.getHint());
                                            AppCompatEditText editText = (AppCompatEditText) textInputLayout.getEditText();
                                            if (editText != null) {
                                                switch (n) {
                                                    case 0:
                                                        editText.setText(iData.getItemName());
                                                        break;
                                                    case 1:
                                                        // Stock is shown as double text, for example "7.0",
                                                        // while the model keeps the truncated int 7.
                                                        editText.setText(String.valueOf(availableStock));
                                                        break;
                                                    case 2:
                                                        Unit unit = AssetDbAdapter.getInstance(getContext()).getUnitByUnitId(iData.getUnitId());
                                                        editText.setText(unit == null ? "" : unit.getUnitName());
                                                        break;
                                                    case 5:
                                                        editText.setText(String.valueOf(iData.getPrice()));
                                                        break;

                                                }
                                            }

                                        }
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 85:
                        // After the type title is shown, the matching form is built; for types 2
                        // and 4 the stock row just created is hidden.
                        etType.setText(assetCB.getTitle());
                        setCustomView(assetCB.getChildId());
                        if(assetCB.getChildId() == 2 || assetCB.getChildId() == 4)
                            textInputLayoutAvailableStock.setVisibility(View.GONE);
                        break;

                }
            }
        }
    }

    /**
     * The order here fixes row indexes 1 to 6 that calculateTotalAndSet, setValueForFreeText and
     * onActivityResult read by position, so reordering these rows changes what those methods read
     * and write.
     */
    private List<SectionFields> getItemFormList() {
        List<SectionFields> sectionFields = new ArrayList<>();
        sectionFields.add(sectionFieldsObject(addPRActivity.tAvailableStock, "Available Stock"));
        sectionFields.add(sectionFieldsObject(addPRActivity.tUnit, "Unit"));
        sectionFields.add(sectionFieldsObject(addPRActivity.tQuantity, "Quantity"));
        sectionFields.add(sectionFieldsObject(addPRActivity.tRemarks, "SELECT_REMARK"));
        sectionFields.add(sectionFieldsObject(addPRActivity.tAveragePrice, "Average Price"));
        sectionFields.add(sectionFieldsObject(addPRActivity.tDepartment, "DEPARTMENT"));
        return sectionFields;

    }


    /**
     * The field name is the label text from the activity and becomes the hint; the control id is
     * the key that addLinearChildView's switches match on.
     */
    private SectionFields sectionFieldsObject(String fields, String type) {
        SectionFields sectionFields = new SectionFields();
        sectionFields.setSectionFieldName(fields);
        sectionFields.setSectionControlId(type);
        return sectionFields;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the root's child views when the fragment is destroyed.
        if (rel_main != null && rel_main.getChildCount() > 0) {
            rel_main.removeAllViews();
        }
    }

    @Override
    public int getViewID() {
        return R.layout.fragment_add_pr_request;
    }
}
