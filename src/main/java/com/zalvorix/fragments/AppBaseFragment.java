/*
 * A base fragment that turns model objects into form rows, dialogs and picker screens, and looks
 * up user groups in the local database. Freight charges, custom asset fields and section fields
 * are each inflated into rows and appended to a LinearLayout the caller supplies. Edits flow back
 * either into the model through text watchers, or into a running total summed over a map the
 * caller owns and shares between calls. Taps open list dialogs, date pickers or picker activities,
 * whose results return to the fragment through startActivityForResult. The row builders call
 * getActivity(), so they need the fragment to be attached.
 */
package com.zalvorix.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zalvorix.R;
import com.zalvorix.activities.AssetsActivity;
import com.zalvorix.activities.CommonDropDownActivity;
import com.zalvorix.activities.CommonDropDownForFilter;
import com.zalvorix.adapters.ListPopupForITCAdapter;
import com.zalvorix.adapters.ListTicketAssetDetailsAdapter;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.AddTicket.TicketAssetDetailsKeyValueModel;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.mapping.CustomMapping;
import com.zalvorix.models.pendingTicket.FreightChargesDetail;
import com.zalvorix.models.pendingTicket.UserGroupFormat;
import com.zalvorix.models.vendor.Vendor;
import com.zalvorix.models.vendor.VendorDetail;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.AppUtillKotlin;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import simplifii.framework.fragments.BaseFragment;
import simplifii.framework.utility.DecimalDigitsInputFilter;

public class AppBaseFragment extends BaseFragment {

    /**
     * Holds a copy of the list last passed to setCustomViews; each call clears it and refills it.
     */
    private ArrayList<ViewAssetCustomCreate> selectedCustomViews = new ArrayList<>();

    /**
     * Tapping outside or pressing OK dismisses the dialog, and nothing else happens on dismissal.
     */
    public void showAlertDialog(Context context, String messgae) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setMessage(messgae)
                .setCancelable(true)
                .setPositiveButton("OK", (dialog, id) -> dialog.cancel());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void scrollViewPagerProgramatically(ViewPager viewpager, int item , View view) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The delay works out to 0 ms, so the page change runs on the next turn of the main
        // looper, even when this is called from another thread.
        handler.postDelayed(() -> viewpager.setCurrentItem(item, true), 1000 - 1000);
    }

    /**
     * Builds one card of freight-charge fields under a heading and returns it for the caller to
     * add. Every charge field is registered in editTextWithPosition, so cards built with the same
     * map share one running total. The sum goes into et_totalAmount when that is given, otherwise
     * into this card's own amount field. activityNumber and heading must be non-null, because both
     * are read with string methods.
     */
    public LinearLayout addFreightChargesLayout(TreeMap<Integer, AppCompatEditText> editTextWithPosition,
                                                List<FreightChargesDetail> freightChargesDetailList,
                                                boolean isAmountHide, String heading, EditText et_totalAmount,
                                                String activityNumber, boolean isForAssetReference, boolean isForAdditional) {
        LinearLayout viewNew = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.freight_charges_layout_with_card_view, null);
        LinearLayout freightChargesLayout = viewNew.findViewById(R.id.freightChargesLayout);
        RelativeLayout rel_amount = viewNew.findViewById(R.id.rel_amount);

        TextInputLayout layout_text_input_layout = viewNew.findViewById(R.id.layout_text_input_layout);
        AppCompatEditText et_amount = viewNew.findViewById(R.id.et_amount);

        ImageView map_assignee = viewNew.findViewById(R.id.map_assignee);

        TextView tv_heading = viewNew.findViewById(R.id.heading);
        // The map icon is made visible only for headings that neither contain "NA" anywhere nor
        // equal "Additional".
        if (!heading.contains("NA") && !heading.equals("Additional")) {
            map_assignee.setVisibility(View.VISIBLE);
        }
        map_assignee.setOnClickListener(v -> {
            // The asset code is the text after the first "->" with every space removed; for
            // example "Asset -> AB 12" gives "AB12". A heading without "->" would fail here, which
            // is why the icon stays hidden for "NA" and "Additional" headings.
            String assetCode = heading.split("->", heading.length())[1];
            assetCode = assetCode.replace(" ", "");
            Asset assetfromAssetCode = AssetDbAdapter.getAssetfromAssetCode(assetCode);
            Intent intent = new Intent(context, AssetsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("AssetObject", assetfromAssetCode);
            bundle.putInt("REQUEST_CODE", 23);
            bundle.putInt("POSITION_OF_SELECT_ASSET", -1);
            intent.putExtras(bundle);
            // The bundle is always built, but the asset screen opens only when the code matches a
            // stored asset.
            if (assetfromAssetCode != null)
                startActivityForResult(intent, 23);
        });
        tv_heading.setText(heading);
        // A non-empty activity number adds a read-only row above the charges. It passes column
        // control id 0, so addViewEditText leaves that row untagged.
        if (!activityNumber.equalsIgnoreCase("")) {
            SectionFields sectionFields = new SectionFields();
            sectionFields.setSectionFieldValue(activityNumber);
            sectionFields.setSectionFieldName(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("activityNumber"));
            sectionFields.setColumnControlId(0);
            addViewEditText(sectionFields, freightChargesLayout);
        }
        if (isAmountHide) {
            et_amount.setVisibility(View.GONE);
            rel_amount.setVisibility(View.GONE);
        }
        // Holds the starting total, which comes from the stored values before the user edits
        // anything.
        Double totalAmount = 0.0;
        if (freightChargesDetailList != null && freightChargesDetailList.size() > 0) {
            for (int i = 0; i < freightChargesDetailList.size(); i++) {
                RelativeLayout newViewLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.app_compat_edit_text_layout, null);
                TextInputLayout textInputLayout = newViewLayout.findViewById(R.id.layout_text_input_layout);
                AppCompatEditText appCompatEditText = newViewLayout.findViewById(R.id.et_editText);
                textInputLayout.setHint(freightChargesDetailList.get(i).getFreightChargesName());
                appCompatEditText.setTextColor(getResourceColor(R.color.black));
                // Blank, "0.0" and "0.00" show as an empty field and add nothing to the starting
                // total. Any other value is parsed with Double.valueOf, so it has to be numeric
                // text.
                if (freightChargesDetailList.get(i).getValue().trim().equalsIgnoreCase("") || freightChargesDetailList.get(i).getValue().trim().equalsIgnoreCase("0.0") || freightChargesDetailList.get(i).getValue().trim().equalsIgnoreCase("0.00")) {
                    appCompatEditText.setText("");
                } else {
                    try {
                        appCompatEditText.setText(freightChargesDetailList.get(i).getValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    totalAmount = totalAmount + Double.valueOf(freightChargesDetailList.get(i).getValue());
                }
                // Signed decimal input, capped by the filter at 10 digits with 2 decimals. The tag
                // keeps the charge model so callers can match each field back to its charge.
                appCompatEditText.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                appCompatEditText.setTag(freightChargesDetailList.get(i));
                ((AppCompatEditText) appCompatEditText).setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
                appCompatEditText.clearFocus();
                appCompatEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                        try {
                            // Every edit, including emptying a field, recomputes the total.
                            if (p0 != null) {
                                Double sumTotalAmount = 0.0;
                                // Sums every field in the shared map, not just this card. An empty
                                // field or a lone "." counts as 0; for example "10", "." and "2.5"
                                // total 12.5.
                                for (Map.Entry<Integer, AppCompatEditText> entry : editTextWithPosition.entrySet()) {
                                    String toString = entry.getValue().getText().toString();
                                    Double tempWithoutGst = 0.0;
                                    if ((!toString.equalsIgnoreCase("")) && (!toString.equalsIgnoreCase("."))) {
                                        tempWithoutGst = Double.parseDouble(toString);
                                    }
                                    sumTotalAmount = sumTotalAmount + tempWithoutGst;
                                }

                                if (et_totalAmount == null) et_amount.setText("" + AppUtil.lastTwoDigitOfDouble(sumTotalAmount));
                                else et_totalAmount.setText("" + AppUtil.lastTwoDigitOfDouble(sumTotalAmount));
                            }
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                            showToast("Please Enter a valid Input");
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
                    }

                    @Override
                    public void afterTextChanged(Editable p0) {

                    }
                });
                appCompatEditText.clearFocus();
                freightChargesLayout.addView(newViewLayout);

                // register the field under a random key for the total calculation
                int ketWithAmount = AppUtil.getRandomNumber();
                // Keys have to be distinct for every field to count. If put meets a key already in
                // the map, it replaces the older field, which then drops out of the sum.
                editTextWithPosition.put(ketWithAmount, appCompatEditText);
            }
        }

        layout_text_input_layout.setHint(getContext().getString(R.string.key_amount));
        // The string concatenation shows the double as-is; for example 12.5 + 7.25 gives "19.75",
        // and no charges gives "0.0". The field is disabled because it is derived.
        et_amount.setText("" + totalAmount);
        et_amount.setEnabled(false);
        et_amount.setClickable(false);

        // With only one charge, that field already shows the whole amount, so the separate amount
        // row is hidden.
        if (freightChargesDetailList != null && freightChargesDetailList.size() == 1)
            ((RelativeLayout) viewNew.findViewById(R.id.rel_amount)).setVisibility(View.GONE);

        viewNew.setFocusable(true);
        viewNew.setVisibility(View.VISIBLE);
        return viewNew;
    }

    /**
     * Inflates one row for a custom asset field, appends it to assetKeyValueLayout and returns its
     * edit text. The ViewAssetCustomCreate model is both the source and the sink: its key value
     * fills the field, and every edit is written back into it. isAllowPopup decides whether taps
     * open pickers and whether the delete icon works.
     */
    public EditText setTextInputLayout(ViewAssetCustomCreate viewCustomSampleData, LinearLayout assetKeyValueLayout, boolean isAllowPopup) {
        RelativeLayout newViewLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.item_text_input_layout_for_addasset, null);
        TextInputLayout textInputLayout = newViewLayout.findViewById(R.id.layout_text_input_layout);
        ImageView ivDelete = newViewLayout.findViewById(R.id.iv_add_asset_delete);
        ImageView backspace = newViewLayout.findViewById(R.id.backspace);
        AppCompatEditText appCompatEditText = newViewLayout.findViewById(R.id.et_text_input_lay);

        RelativeLayout checkboxHolder = newViewLayout.findViewById(R.id.checkboxHolder);
        TextView checkText = newViewLayout.findViewById(R.id.check_text);
        AppCompatCheckBox checkBoxPendingTicketDetail = newViewLayout.findViewById(R.id.check_box_pending_ticket_detail);

        appCompatEditText.setTextSize(getResources().getDimension(R.dimen.six_sp));

        textInputLayout.setHint(viewCustomSampleData.getKeyName() + " *");
        // In the end the hint carries " *" only when isRequired is 1.
        if (viewCustomSampleData.getIsRequired() == 1)
            textInputLayout.setHint(viewCustomSampleData.getKeyName() + " *");
        else textInputLayout.setHint(viewCustomSampleData.getKeyName());
        backspace.setVisibility(View.GONE);
        SectionFields sectionFields = new SectionFields();
        sectionFields.setSectionControlId(viewCustomSampleData.getKeyName());
        textInputLayout.setTag(viewCustomSampleData);
        // DECIMAL and NUMBER both get the same numeric keyboard and a filter of 15 digits with 2
        // decimals.
        if (viewCustomSampleData.getFieldType().equalsIgnoreCase("DECIMAL")) {
            appCompatEditText.setRawInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            appCompatEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15, 2)});
        } else if (viewCustomSampleData.getFieldType().equalsIgnoreCase("NUMBER")) {
            appCompatEditText.setRawInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            appCompatEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15, 2)});
        }
        // The watcher is attached before the setText below, so the initial value is also written
        // back into the model through onTextChanged.
        appCompatEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewCustomSampleData.setKeyValue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // For an empty radio-button field this writes the first pick-list key, which makes that
        // choice the stored value straight away.
        appCompatEditText.setText(textRadioButtonValue(viewCustomSampleData.getPickList(), viewCustomSampleData.getFieldType(), viewCustomSampleData.getKeyValue()));

        if (isAllowPopup) {
            appCompatEditText.setOnClickListener(v -> {
                try {
                    // A null pick list gives no entries; the field type still decides what a tap
                    // does.
                    if (viewCustomSampleData != null) {
                        // A null pick list becomes "". Splitting that gives a list holding one
                        // empty string, not an empty list.
                        String str = viewCustomSampleData.getPickList() != null ? viewCustomSampleData.getPickList() : "";
                        ArrayList<String> listItems = new ArrayList<>(Arrays.asList(str.split("\\,")));

                        // The field type is matched case-insensitively after trimming. TEXT and
                        // any unknown type make the field editable on tap, while list, date and
                        // checkbox types open a picker and leave the field unfocusable.
                        if (viewCustomSampleData.getFieldType().trim().toUpperCase().equalsIgnoreCase("TEXT")) {
                            appCompatEditText.setFocusable(true);
                            appCompatEditText.setFocusableInTouchMode(true);
                        } else if (viewCustomSampleData.getFieldType().trim().toUpperCase().equalsIgnoreCase("RADIOBUTTON")) {
                            makeListDialog(listItems, true, appCompatEditText, viewCustomSampleData.getKeyName(), null, null);
                        } else if (viewCustomSampleData.getFieldType().trim().toUpperCase().equalsIgnoreCase("DROPDOWN")) {
                            makeListDialog(listItems, false, appCompatEditText, viewCustomSampleData.getKeyName(), null, null);
                        } else if (viewCustomSampleData.getFieldType().trim().toUpperCase().equalsIgnoreCase("DATE")) {
                            AppUtil.getDateFromCalender(getContext(), appCompatEditText);
                        } else if (viewCustomSampleData.getFieldType().trim().toUpperCase().equalsIgnoreCase("MULTISELECTDROPDOWN")) {
                            AssetViewAddMainFragment.makeCheckBoxDialog(getActivity(), listItems, appCompatEditText, viewCustomSampleData.getKeyName());
                        } else if (viewCustomSampleData.getFieldType().trim().toUpperCase().equalsIgnoreCase("CHECKBOX")) {
                            AssetViewAddMainFragment.makeCheckBoxDialog(getActivity(), listItems, appCompatEditText, viewCustomSampleData.getKeyName());
                        } else if (viewCustomSampleData.getFieldType().trim().toUpperCase().equals("DATETIME")) {
                            AppUtil.showDateTimePickerDialog(getActivity(), appCompatEditText);
                        } else if (viewCustomSampleData.getFieldType().trim().toUpperCase().equals("FILE")) {
                            // file fields have no picker here
                        } else if (viewCustomSampleData.getFieldType().trim().toUpperCase().equals("IMAGECHECKBOX")) {
                            if (listItems.size() > 0)
                                AppUtillKotlin.getCheckBoxWithImagePopupListMenu(getActivity(), v, listItems, appCompatEditText);
                        } else {
                            appCompatEditText.setFocusableInTouchMode(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Deleting clears the model value to null before removing the row, so a caller reading
            // the models skips a removed field. The listener is attached only when popups are
            // allowed.
            newViewLayout.findViewById(R.id.iv_add_asset_delete).setOnClickListener(v -> {
                viewCustomSampleData.setKeyValue(null);
                assetKeyValueLayout.removeView(newViewLayout);
            });
        }
        assetKeyValueLayout.addView(newViewLayout);

        // Both the TextInputLayout and the edit text carry the model as their tag, so callers can
        // map either view back to its field.
        appCompatEditText.setTag(viewCustomSampleData);

        // With the field not focusable, a tap goes to the click listener instead of raising the
        // keyboard; TEXT fields turn focus back on when tapped.
        appCompatEditText.setFocusable(false);

        return appCompatEditText;
    }

    /**
     * Returns currentValue unchanged unless it is empty, the type is RADIOBUTTON and a pick list
     * exists. In that case it returns the key part of the first entry, meaning the text before the
     * resource separator followed by ":". currentValue must be non-null.
     */
    private String textRadioButtonValue(String pickListString, String fieldType, String currentValue) {
        String sysValue = currentValue;
        if (currentValue.equals("") && fieldType.equalsIgnoreCase("RADIOBUTTON") && pickListString != null && !pickListString.isEmpty()) {
            String[] pickList = pickListString.split(getResources().getString(R.string.for_split_key) + ",");
            if (pickList != null) {
                String[] keySplit = pickList[0].split(getResources().getString(R.string.for_split_key) + ":");
                sysValue = keySplit[0];
            }
        }
        return sysValue;
    }

    /**
     * Wires up an attachment picker inside item. The camera, document and gallery options report
     * to this fragment's own click handler, and the attachment header toggles the options card.
     */
    public void initializeFileAttachmentView1(RelativeLayout item) {
        RelativeLayout attachment = item.findViewById(R.id.attachment);
        RelativeLayout fileAttachmentLayout = item.findViewById(R.id.reveal_items_card_view);
        fileAttachmentLayout.setVisibility(View.INVISIBLE);
        RelativeLayout cameraView = item.findViewById(R.id.camera_view);
        RelativeLayout documentView = item.findViewById(R.id.document_view);
        RelativeLayout galleryView = item.findViewById(R.id.gallery_view);
        cameraView.setOnClickListener(this);
        documentView.setOnClickListener(this);
        galleryView.setOnClickListener(this);
        RelativeLayout attachment_rel_layout = item.findViewById(R.id.attachment_rel_layout);
        attachment_rel_layout.setOnClickListener(v -> {
            // showAttachmentMenu receives the state as it is before the flip; the field starts
            // true, so the first tap passes true.
            AppUtil.showAttachmentMenu(fileAttachmentLayout, attachment, hidden1);
            hidden1 = !hidden1;
        });
    }

    /**
     * A single flag shared by every attachment view this fragment initialises.
     */
    boolean hidden1 = true;

    /**
     * Shows the pick list as a dialog with one choice allowed. isRadio picks the radio-row layout
     * or the highlight-row layout, and the chosen text is written into appCompatEditText.
     */
    public void makeListDialog(ArrayList<String> listItems, boolean isRadio, EditText appCompatEditText, String customView, ArrayList<CustomMapping> assetCustomKeyValueMappingList, SectionFields sectionFields) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
        builder1.setTitle(customView);
        int selected = 0;
        final ArrayAdapter<String> adapter = isRadio ? new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice) : new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_activated_1);
        int index = 0;
        for (String item : listItems) {
            // Each entry is shown by its text before the first ":". The row that matches the
            // field's current text is preselected, and row 0 is preselected when none match.
            String[] split = item.split("\\:");
            String pickList = appCompatEditText.getText().toString();
            if (pickList.trim().equals(split[0].trim())) {
                selected = index;
            }
            adapter.add(split[0]);
            index = index + 1;
        }
        builder1.setSingleChoiceItems(adapter, selected, (dialog, which) -> {
            String option = adapter.getItem(which);
            // Choosing the "--Select--" placeholder clears the field instead of storing the
            // placeholder text.
            if (option.equalsIgnoreCase("--Select--")) {
                appCompatEditText.setText("");
            } else {
                appCompatEditText.setText(adapter.getItem(which));
            }
            dialog.dismiss();
        });
        builder1.show();
    }

    /**
     * Rebuilds the whole custom-field area: old rows are removed, then one row is added per model
     * in list order. The returned edit texts line up index for index with the input list.
     */
    public List<EditText> setCustomViews(List<ViewAssetCustomCreate> viewAssetCustomCreateList, LinearLayout fl_custom_layout, boolean isAllowPopup) {
        List<EditText> appCompatEditTextList = new ArrayList<>();
        fl_custom_layout.removeAllViews();
        selectedCustomViews.clear();
        selectedCustomViews.addAll(viewAssetCustomCreateList);
        for (ViewAssetCustomCreate viewCustom : selectedCustomViews) {
            EditText appCompatEditText = setTextInputLayout(viewCustom, fl_custom_layout, isAllowPopup);
            appCompatEditTextList.add(appCompatEditText);
        }
        return appCompatEditTextList;
    }

    /**
     * Adds a read-only labelled row to fl_itemDetailLayout and returns its edit text. Tapping it
     * opens a picker screen only when the section control id is ASSIGNEE or USER_GROUP.
     */
    public AppCompatEditText addViewEditText(SectionFields sectionFields, LinearLayout fl_itemDetailLayout) {
        RelativeLayout newViewLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.app_compat_edit_text_layout, null);
        TextInputLayout textInputLayout = newViewLayout.findViewById(R.id.layout_text_input_layout);
        AppCompatEditText appCompatEditText = newViewLayout.findViewById(R.id.et_editText);
        textInputLayout.setHint(sectionFields.getSectionFieldName());
        appCompatEditText.setTextColor(getResourceColor(R.color.black));
        appCompatEditText.setFocusable(false);
        appCompatEditText.setText(sectionFields.getSectionFieldValue());
        appCompatEditText.setOnClickListener(v -> {
            try {
                // Other control ids do nothing. A null control id makes the string switch throw,
                // and the catch below swallows that.
                switch (sectionFields.getSectionControlId()) {
                    case "ASSIGNEE":
                        CommonDropDownActivity.startActivityForFilter(this, new ArrayList<>(), null, sectionFields.getSectionFieldName(), false, 31, "", 1052);
                        break;
                    case "USER_GROUP":
                        // Request code 28 is one of the chip codes in the method below, so the
                        // null preselection ends up under "chipList".
                        startActivityForFilter(this, new ArrayList<>(), null, sectionFields.getSectionFieldName(), false, 28, "", 1114);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        fl_itemDetailLayout.addView(newViewLayout);

        // Rows built with column control id 0 are left untagged, so a caller reading tags sees
        // null for them.
        if (sectionFields.getColumnControlId() != 0)
            appCompatEditText.setTag(sectionFields.getColumnControlId());

        return appCompatEditText;
    }

    ////for filter///
    public void startActivityForFilter(Fragment activity, ArrayList arrayList, ArrayList chipListMulti, String titel, boolean is_multi_select,
                                       int REQUEST_CODE_FOR_TICKET_BUSINESS_TYPE, String Title2, int taskCode) {
        ArrayList chipList;
        ArrayList selectedList;
        // these request codes hand the preselection over as chips
        if (27 == REQUEST_CODE_FOR_TICKET_BUSINESS_TYPE ||
                29 == REQUEST_CODE_FOR_TICKET_BUSINESS_TYPE ||
                28 == REQUEST_CODE_FOR_TICKET_BUSINESS_TYPE) {
            chipList = chipListMulti;
            selectedList = null;
        } else {
            chipList = null;
            selectedList = chipListMulti;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", arrayList);
        bundle.putSerializable("chipList", chipList);
        bundle.putSerializable("selected_list", selectedList);
        bundle.putString("title", titel);
        bundle.putSerializable("is_multi_select", is_multi_select);
        bundle.putString("Title2", Title2);
        bundle.putInt("selected_list_taskCode", taskCode);
        Intent intent = new Intent(activity.getActivity(), CommonDropDownForFilter.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE_FOR_TICKET_BUSINESS_TYPE);
    }

    /**
     * Always sends the preselection as "selected_list" with a null "chipList", whatever the
     * request code, and also passes roleId as "REQUEST_TYPE_ID".
     */
    public void startActivityForFilter(Fragment activity, ArrayList arrayList, ArrayList chipListMulti, String titel, boolean is_multi_select,
                                       int REQUEST_CODE_FOR_TICKET_BUSINESS_TYPE, String Title2, int taskCode, int roleId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", arrayList);
        bundle.putString("title", titel);
        bundle.putSerializable("is_multi_select", is_multi_select);
        bundle.putString("Title2", Title2);
        bundle.putSerializable("chipList", null);
        bundle.putSerializable("selected_list", chipListMulti);
        bundle.putInt("selected_list_taskCode", taskCode);
        bundle.putInt("REQUEST_TYPE_ID", roleId);

        Intent intent = new Intent(activity.getActivity(), CommonDropDownForFilter.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE_FOR_TICKET_BUSINESS_TYPE);
    }

    /**
     * Static variant with no request-code switch: the preselection always goes under
     * "selected_list", and the bundle has no "chipList" key at all.
     */
    public static void startActivityForFilterForLocation(Fragment activity, ArrayList arrayList, ArrayList chipListMulti, String titel, boolean is_multi_select,
                                                         int REQUEST_CODE_FOR_TICKET_BUSINESS_TYPE, String Title2, int taskCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", arrayList);
        bundle.putSerializable("selected_list", chipListMulti);
        bundle.putString("title", titel);
        bundle.putSerializable("is_multi_select", is_multi_select);
        bundle.putString("Title2", Title2);
        bundle.putInt("selected_list_taskCode", taskCode);
        Intent intent = new Intent(activity.getActivity(), CommonDropDownForFilter.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE_FOR_TICKET_BUSINESS_TYPE);
    }

    /**
     * Adds the fragment over whatever is already in the container instead of replacing it. The
     * back-stack entry is named by the fragment's toString, so Back removes it.
     */
    public void addFragment(FragmentActivity activity, int layout, Fragment fragment, String TAG) {
        activity
                .getSupportFragmentManager()
                .beginTransaction()
                .add(layout, fragment, TAG)
                .addToBackStack("" + fragment)
                .commit();
    }

    /**
     * Builds six rows with translated labels in a fixed order, then one row for each custom entry,
     * labelled by its raw key name. The vendor name must stay first, because
     * showVendorDetailPopup(Vendor, View) uses row 0 as its heading.
     */
    public List<SectionFields> getVendorSections(Vendor vendor) {
        String title = "retailer_name";
        String value = vendor.getVendorName();
        SectionFields section1 = new SectionFields(AssetDbAdapter.getInstance(context).getTranslationDataByLableId(title), value);

        String title2 = "retailer_address";
        String value2 = vendor.getVenderAddress();
        SectionFields section2 = new SectionFields(AssetDbAdapter.getInstance(context).getTranslationDataByLableId(title2), value2);

        String title3 = "retailer_mobile_name";
        String value3 = vendor.getContactNo();
        SectionFields section3 = new SectionFields(AssetDbAdapter.getInstance(context).getTranslationDataByLableId(title3), value3);

        String title4 = "service_customer_name";
        String value4 = vendor.getLocationName();
        SectionFields section4 = new SectionFields(AssetDbAdapter.getInstance(context).getTranslationDataByLableId(title4), value4);

        String title5 = "service_customer_code";
        String value5 = vendor.getLocationCode();
        SectionFields section5 = new SectionFields(AssetDbAdapter.getInstance(context).getTranslationDataByLableId(title5), value5);

        String title6 = "rcsId";
        String value6 = vendor.getVendorCode();
        SectionFields section6 = new SectionFields(AssetDbAdapter.getInstance(context).getTranslationDataByLableId(title6), value6);

        List<SectionFields> sectionsList = new ArrayList<>();
        sectionsList.add(section1);
        sectionsList.add(section2);
        sectionsList.add(section3);
        sectionsList.add(section4);
        sectionsList.add(section5);
        sectionsList.add(section6);
        if (vendor.getCustom() != null && vendor.getCustom().size() > 0) {
            for (int i = 0; i < vendor.getCustom().size(); i++) {
                SectionFields section = new SectionFields(vendor.getCustom().get(i).getKeyName(), vendor.getCustom().get(i).getKeyValue());
                sectionsList.add(section);
            }
        }
        return sectionsList;
    }

    /**
     * Five fixed rows with translated labels; unlike getVendorSections, no custom entries are
     * added.
     */
    public List<SectionFields> getVendorSectionsForVendorInfo(VendorDetail vendor) {
        String title = "ContactPerson";
        String value = vendor.getContactPerson();
        SectionFields section1 = new SectionFields(AssetDbAdapter.getInstance(context).getTranslationDataByLableId(title), value);

        String title2 = "ContactNumber";
        String value2 = vendor.getContactNumber();
        SectionFields section2 = new SectionFields(AssetDbAdapter.getInstance(context).getTranslationDataByLableId(title2), value2);

        String title3 = "Address1";
        String value3 = vendor.getAddress();
        SectionFields section3 = new SectionFields(AssetDbAdapter.getInstance(context).getTranslationDataByLableId(title3), value3);

        String title4 = "Area";
        String value4 = vendor.getArea();
        SectionFields section4 = new SectionFields(AssetDbAdapter.getInstance(context).getTranslationDataByLableId(title4), value4);

        String title5 = "City";
        String value5 = vendor.getCity();
        SectionFields section5 = new SectionFields(AssetDbAdapter.getInstance(context).getTranslationDataByLableId(title5), value5);

        List<SectionFields> sectionsList = new ArrayList<>();
        sectionsList.add(section1);
        sectionsList.add(section2);
        sectionsList.add(section3);
        sectionsList.add(section4);
        sectionsList.add(section5);
        return sectionsList;
    }

    /**
     * Returns a new model holding only the key name and key value of the given one.
     */
    public TicketAssetDetailsKeyValueModel getTicketAssetKeyValueInfo(TicketAssetDetailsKeyValueModel ticketAssetDetailsKeyValueModel) {
        String name = ticketAssetDetailsKeyValueModel.getKeyName();
        String value = ticketAssetDetailsKeyValueModel.getKeyValue();
        TicketAssetDetailsKeyValueModel section1 = new TicketAssetDetailsKeyValueModel(name, value);
        return section1;
    }

    /**
     * Shows the vendor contact rows in a list dialog with a translated heading. Any exception
     * while building it is printed and no dialog appears.
     */
    public void showVendorDetailPopup(VendorDetail vendorDetail) {
        try {
            List<SectionFields> sectionFields = getVendorSectionsForVendorInfo(vendorDetail);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.custom_dialog_vendor_list_detail, null);
            dialogBuilder.setView(dialogView);

            ListPopupWindow listPopupWindowRetailerList = new ListPopupWindow(context);
            ListPopupForITCAdapter listAdapter = new ListPopupForITCAdapter(context, sectionFields, null, listPopupWindowRetailerList);

            ListView listView = (ListView) dialogView.findViewById(R.id.vendor_list);
            TextView customDialogHeading = dialogView.findViewById(R.id.header);
            listView.setAdapter(listAdapter);
            customDialogHeading.setText(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("customerDetails"));

            AlertDialog alertDialog = dialogBuilder.create();

            alertDialog.show();
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dialog as the vendor popup, except the caller supplies the rows and the heading is
     * looked up as a translation label id.
     */
    public void showDetailPopup(List<SectionFields> sectionFieldList, String heading) {
        try {
            List<SectionFields> sectionFields = sectionFieldList;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.custom_dialog_vendor_list_detail, null);
            dialogBuilder.setView(dialogView);

            ListPopupWindow listPopupWindowRetailerList = new ListPopupWindow(context);
            ListPopupForITCAdapter listAdapter = new ListPopupForITCAdapter(context, sectionFields, null, listPopupWindowRetailerList);

            ListView listView = (ListView) dialogView.findViewById(R.id.vendor_list);
            TextView customDialogHeading = dialogView.findViewById(R.id.header);
            listView.setAdapter(listAdapter);
            customDialogHeading.setText(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId(heading));

            AlertDialog alertDialog = dialogBuilder.create();

            alertDialog.show();
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * assetDetails must be non-null. Each entry is copied down to its name and value before being
     * shown, and an empty list shows a dialog with no rows.
     */
    public void showTicketAssetDetailPopup(ArrayList<TicketAssetDetailsKeyValueModel> assetDetails) {
        List<TicketAssetDetailsKeyValueModel> ticketAssetDetailsKeyValueList = new ArrayList<>();
        if (assetDetails.size() > 0) {
            for (TicketAssetDetailsKeyValueModel ticketAssetDetailsKeyValueModel : assetDetails) {
                ticketAssetDetailsKeyValueList.add(getTicketAssetKeyValueInfo(ticketAssetDetailsKeyValueModel));
            }
        }
        try {
            List<TicketAssetDetailsKeyValueModel> sectionFields = ticketAssetDetailsKeyValueList;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.custom_dialog_vendor_list_detail, null);
            dialogBuilder.setView(dialogView);

            ListPopupWindow listPopupWindowRetailerList = new ListPopupWindow(context);
            ListTicketAssetDetailsAdapter listAdapter = new ListTicketAssetDetailsAdapter(context, listPopupWindowRetailerList, sectionFields);

            ListView listView = (ListView) dialogView.findViewById(R.id.vendor_list);
            TextView customDialogHeading = dialogView.findViewById(R.id.header);
            listView.setAdapter(listAdapter);
            customDialogHeading.setText("Asset Details");

            AlertDialog alertDialog = dialogBuilder.create();

            alertDialog.show();
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The heading is the value of the first section, which is the vendor name from
     * getVendorSections.
     */
    public void showVendorDetailPopup(Vendor vendor, View v) {
        try {
            List<SectionFields> sectionFields = getVendorSections(vendor);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.custom_dialog_vendor_list_detail, null);
            dialogBuilder.setView(dialogView);

            ListPopupWindow listPopupWindowRetailerList = new ListPopupWindow(context);
            ListPopupForITCAdapter listAdapter = new ListPopupForITCAdapter(context, sectionFields, null, listPopupWindowRetailerList);

            ListView listView = (ListView) dialogView.findViewById(R.id.vendor_list);
            TextView customDialogHeading = dialogView.findViewById(R.id.header);
            listView.setAdapter(listAdapter);
            customDialogHeading.setText(sectionFields.get(0).getSectionFieldValue());

            AlertDialog alertDialog = dialogBuilder.create();

            alertDialog.show();
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getViewID() {
        return 0;
    }

    /**
     * context has to be an Activity for the cast to work. While the drawer slides, the content
     * view moves right by the drawer's width times the slide offset; for example a 300 px drawer
     * at offset 0.5 shifts it 150 px.
     */
    protected void setDrawerToggel(DrawerLayout drawerLayout, View viewLayout) {
        ActionBarDrawerToggle action = new ActionBarDrawerToggle((Activity) context, drawerLayout, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                float moveFactor = (drawerView.getWidth() * slideOffset);
                viewLayout.setTranslationX(moveFactor);
                // Keeps the drawer drawn above the shifted content, and the layout request applies
                // the new order.
                drawerLayout.bringChildToFront(drawerView);
                drawerLayout.requestLayout();
            }
        };
        drawerLayout.addDrawerListener(action);
        action.syncState();
    }

    /**
     * True when at least one active role-to-ticket-type row exists for roleId. The id is bound as
     * a query argument, and the cursor is closed before returning.
     */
    public boolean Exists(int roleId) {
        String selectQuery = "SELECT * FROM  userGroupRoleTicketType WHERE userGroupRoleTicketType.status =1 and userGroupRoleTicketType.roleId= ?";
        Cursor cursor = AssetDbAdapter.getWritableDatabase().rawQuery(selectQuery, new String[]{String.valueOf(roleId)});
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    /**
     * Finds the active user groups that match the given ids and returns one only when exactly one
     * group matches. With zero or several matches it returns a placeholder whose group id is 0 and
     * whose name is empty. It is synchronized on the fragment instance.
     */
    public synchronized UserGroupFormat getUserGroupFilterData(int categoryId, int locationId, int ticketTypeId, int roleId) {
        List<UserGroupFormat> lWebUsers = new ArrayList<>();
        String query;
        // The role join and its condition are added only when the role has active mappings;
        // otherwise roleId plays no part in the filter.
        if (Exists(roleId)) {
            // An id of 0 turns off its own filter through "0 = 0 OR ...". For example,
            // ticketTypeId 0 with locationId 5 keeps every group linked to location 5, whatever
            // its ticket types. GROUP BY removes the duplicates the LEFT JOINs create.
            query = " SELECT userGroup.groupID" +
                    ", userGroup.groupName" +
                    " FROM userGroup " +
                    "LEFT JOIN userGroupTicketType ON userGroup.groupID = userGroupTicketType.userGroupId" +
                    " AND userGroupTicketType.status =1 AND userGroupTicketType.ticketTypeId=" + ticketTypeId +
                    " LEFT JOIN userGroupLocation ON userGroupLocation.userGroupId = userGroup.groupID" +
                    " AND userGroupLocation.status =1 and userGroupLocation.locationId= " + locationId +
                    " LEFT JOIN userGroupCategory ON userGroupCategory.userGroupId = userGroup.groupID  AND userGroupCategory.status =1 and userGroupCategory.categoryId= " + categoryId +
                    " LEFT JOIN userGroupRoleTicketType ON userGroupRoleTicketType.userGroupId = userGroup.groupID  AND userGroupRoleTicketType.status =1 and userGroupRoleTicketType.roleId= " + roleId +
                    " WHERE userGroup.status =1 AND ( " + ticketTypeId + " = 0 OR ( userGroupTicketType.ticketTypeId is not null )) AND ( " + locationId + " = 0 OR ( userGroupLocation.locationId is not null )) AND ( " + categoryId + "= 0 OR ( userGroupCategory.categoryId is not null)) AND ( " + roleId + " = 0 OR ( userGroupRoleTicketType.roleId is not null)) group by userGroup.groupID, userGroup.groupName";
        } else {
            query = " SELECT userGroup.groupID, userGroup." +
                    "groupName FROM userGroup LEFT JOIN userGroupTicketType " +
                    "ON userGroup.groupID = userGroupTicketType.userGroupId" +
                    " AND userGroupTicketType.status =1 AND userGroupTicketType.ticketTypeId=" + ticketTypeId +
                    " LEFT JOIN userGroupLocation ON userGroupLocation.userGroupId = userGroup.groupID" +
                    " AND userGroupLocation.status =1 and userGroupLocation.locationId= " + locationId +
                    " LEFT JOIN userGroupCategory ON userGroupCategory.userGroupId = userGroup.groupID  AND userGroupCategory.status =1 and userGroupCategory.categoryId= " + categoryId +
                    " WHERE userGroup.status =1 AND ( " + ticketTypeId + " = 0 OR ( userGroupTicketType.ticketTypeId is not null )) AND ( " + locationId + " = 0 OR ( userGroupLocation.locationId is not null )) AND ( " + categoryId + "= 0 OR ( userGroupCategory.categoryId is not null)) group by userGroup.groupID, userGroup.groupName";
        }
        Cursor cursor = AssetDbAdapter.getInstance(getContext()).getCursorBySqliteQuery(query);
        if (cursor != null) {
            try {
                if (cursor.getCount() != 0) {
                    if (cursor.moveToNext()) {
                        do {
                            UserGroupFormat user = new UserGroupFormat();
                            user.setGroupId(cursor.getInt(cursor.getColumnIndex("groupID")));
                            user.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));
                            lWebUsers.add(user);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Exactly one match is needed to pick a group; for example, two matching groups give the
        // id-0 placeholder just as no match does.
        if (lWebUsers.size() == 1) return lWebUsers.get(0);
        else {
            UserGroupFormat user = new UserGroupFormat();
            user.setGroupId(0);
            user.setGroupName("");

            return user;
        }
    }

}
