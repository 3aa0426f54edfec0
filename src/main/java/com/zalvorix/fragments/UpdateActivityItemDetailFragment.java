/*
 * Builds an editable list of item consumption rows for an activity shown by the hosting
 * ActivityDetails. A read-only location field sits at the top and an Add button sits below the
 * rows. initViews reads the host's activity detail response, seeds the host's InventoryLocationId
 * and inflates one row per existing item; each row gets a random number that keys the host's
 * linearLayoutsMap and is kept as the row's delete-icon tag. Tapping the location or an item name
 * opens CommonDropDownActivity, and onActivityResult writes the choice back by walking each row's
 * fixed view hierarchy and refreshing available stock from AssetDbAdapter. The host's
 * itemDataSelectedList is rebuilt from row tags before each item pick and pruned when a row is
 * deleted.
 */
package com.zalvorix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import com.zalvorix.R;
import com.zalvorix.activities.ActivityDetails;
import com.zalvorix.activities.CommonDropDownActivity;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.pendingActivity.ActivityItemDetail;
import com.zalvorix.models.pendingActivity.InventoryLocationData;
import com.zalvorix.models.pendingActivity.ItemData;
import com.zalvorix.models.pendingActivity.ItemValueData;
import com.zalvorix.utils.AppUtil;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import simplifii.framework.fragments.BaseFragment;
import simplifii.framework.utility.DecimalDigitsInputFilter;

public class UpdateActivityItemDetailFragment extends BaseFragment {
    /**
     * Edit text of the location field, captured in addTextInputLayout so the location result
     * (request code 39) can write the chosen name into it.
     */
    public AppCompatEditText appCompatEditText;
    /**
     * Container for every item row, created by createCustomViewLinearLayout; the Add button
     * appends rows to it and the delete icons remove them.
     */
    LinearLayout linearLayoutCustom;
    /**
     * Map key of the row whose item name was tapped last; the item-pick result (request code 40)
     * uses it to find which row to fill.
     */
    int ranNo;
    /**
     * Holds only the location field built by sectionFieldsObject; initViews turns each entry into
     * an input row.
     */
    List<SectionFields> listOfSectionFields = new ArrayList<>();


    @Override
    public int getViewID() {
        return R.layout.fragment_item_activity_main;
    }

    @Override
    public void initViews() {
        // The item details are read before any view is built; each one becomes a prefilled row in
        // the loop at the end.
        List<ActivityItemDetail> activityItemDetail = ((ActivityDetails) context).activityDetailResponse.getActivityItemDetail();

        ((ActivityDetails) context).InventoryLocationId = ((ActivityDetails) context).activityDetailResponse.getInventryLocationId();
        // The host's location label becomes this field's name and hint.
        listOfSectionFields.add(sectionFieldsObject(((ActivityDetails) context).textInventoryLocation));

        // Column that holds the location field, then the item rows container, then the Add button,
        // in that order.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // A field that fails to inflate or bind is logged and left out, so the rest of the screen
        // still shows.
        for (int i = 0; i < listOfSectionFields.size(); i++) {
            try {
                LinearLayout linearLayout1= addTextInputLayout(listOfSectionFields.get(i));
                linearLayout.addView(linearLayout1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The ScrollView receives the whole column, so the location field, item rows and button
        // scroll together.
        ScrollView scrollView=(ScrollView) findView(R.id.scrollView);
        scrollView.addView(linearLayout);

        // This must run before the row loop below, because addCustomView's rows are appended to
        // linearLayoutCustom, which is assigned here; it is added before the button so rows appear
        // above it.
        LinearLayout linearLayout1=createCustomViewLinearLayout();
        linearLayout.addView(linearLayout1);
        addButtonForCustom(linearLayout, TWENTY_DP, TWENTY_DP);

        // Example: two saved items give two rows with two random keys, and each row view is
        // registered in the host's map under its key for the delete icon and pick results to look
        // up; this local ranNo shadows the field.
        for (int i = 0; i < activityItemDetail.size(); i++) {
            int ranNo = AppUtil.getRandomNumber();
            View addCustomView = addCustomView(activityItemDetail.get(i), ranNo);
            linearLayoutCustom.addView(addCustomView);
            ((ActivityDetails)context).linearLayoutsMap.put(ranNo, addCustomView);
        }
    }

    private LinearLayout createCustomViewLinearLayout() {
        linearLayoutCustom = new LinearLayout(getContext());
        linearLayoutCustom.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayoutCustom.setOrientation(LinearLayout.VERTICAL);
        return linearLayoutCustom;
    }

    /**
     * Inflates one section field row; the text is made non-focusable so it only reacts to clicks,
     * and the delete and backspace icons are hidden because the value is only replaced through the
     * picker.
     */
    private LinearLayout addTextInputLayout(SectionFields sectionFields) {
        final LinearLayout view = (LinearLayout) Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(R.layout.item_text_input_layout_update_activity, null);
        final LinearLayout linearLayoutMain = view.findViewById(R.id.linear_main);
        final LinearLayout linearLayoutCheck = view.findViewById(R.id.linear_check);
        final TextInputLayout textInputLayout = linearLayoutMain.findViewById(R.id.layout_text_input_layout);
        final ImageView ivAddItemDelete = linearLayoutMain.findViewById(R.id.iv_add_asset_delete);
        final ImageView backSpace = linearLayoutMain.findViewById(R.id.backspace);
        final AppCompatEditText editText = (AppCompatEditText) textInputLayout.getEditText();
        linearLayoutCheck.setVisibility(View.GONE);


        textInputLayout.setTag(sectionFields);
        if (editText != null) {
            editText.setFocusable(false);
            ivAddItemDelete.setVisibility(View.INVISIBLE);
            backSpace.setVisibility(View.GONE);

            // Only the LOCATION control id gets a hint and prefilled text; any other id leaves the
            // field blank.
            switch (sectionFields.getSectionControlId()) {
                case "LOCATION":
                    textInputLayout.setHint(sectionFields.getSectionFieldName());
                    // The displayed name is looked up from the host's current location id.
                    editText.setText(AssetDbAdapter.getInstance(getContext()).getInventoryLocationName(((ActivityDetails)context).InventoryLocationId));
                    appCompatEditText = editText;
                    break;
                default:
                    break;
            }

            // The picker's answer comes back to this fragment's onActivityResult with request code
            // 39.
            editText.setOnClickListener(view1 -> {
                if (sectionFields.getSectionControlId().equalsIgnoreCase("LOCATION")) {
                    CommonDropDownActivity.startActivityForFilter(UpdateActivityItemDetailFragment.this, null, null, "Location", false, 39, "", 1067);
                }

            });
        }
        return view;
    }

    /**
     * Wraps a label into a SectionFields whose control id is always LOCATION, the one case
     * addTextInputLayout binds.
     */
    private SectionFields sectionFieldsObject(String sectionFieldName) {
        SectionFields sectionFields = new SectionFields();
        sectionFields.setSectionFieldName(sectionFieldName);
        sectionFields.setSectionControlId("LOCATION");
        return sectionFields;
    }


    /**
     * Appends an Add button to the given column, with the given left and top margins.
     */
    private void addButtonForCustom(LinearLayout linearLayout, int marginLeft, int marginTop) {
        final AppCompatButton button = new AppCompatButton(getContext());
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(marginLeft, marginTop, 0, 0);
        layoutParams.setMarginStart((int) getContext().getResources().getDimension(R.dimen.twenty_dp));
        button.setLayoutParams(layoutParams);

        // The button label comes from the translation lookup for "Add".
        button.setText(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Add"));
        button.setTextColor(getResourceColor(R.color.white));
        button.setBackgroundColor(getResourceColor(R.color.color_primary_dark));
        linearLayout.addView(button);
        button.setOnClickListener(view -> {
            // A new row is allowed only once a location id is set, since its available stock
            // depends on it; with id 0 the message with code 214 is toasted instead. The new row
            // has no item and a null view tag until one is picked.
            if (((ActivityDetails)context).InventoryLocationId!=0){
                int ranNo = AppUtil.getRandomNumber();
                View customView = addCustomView(null,ranNo);
                linearLayoutCustom.addView(customView);
                ((ActivityDetails)context).linearLayoutsMap.put(ranNo,customView);
                AppUtil.showSystemMessge("");
            }else {
                showToast(AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode("214").getMessageText());
            }
        });
    }

    /**
     * Inflates one item row with name, available stock and consumption fields; response is null
     * for rows added by the button. tagNo is the row's map key, kept on the delete icon and read
     * back by the click handlers.
     */
    private View addCustomView(ActivityItemDetail response, int tagNo) {

        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_add_item_detail_for_activity_detail, null, false);
        final TextInputLayout textInputLayoutCustom = view.findViewById(R.id.editText);
        final TextInputLayout textInputLayoutCustomStock = view.findViewById(R.id.custom_field_value);
        final TextInputLayout textInputLayoutCustomTxnStock = view.findViewById(R.id.custom_field_value_availble);
        final ImageView ivAddItemDelete = view.findViewById(R.id.iv_add_asset_delete);
        ivAddItemDelete.setTag(tagNo);

        textInputLayoutCustom.setHint(((ActivityDetails)context).textItem);
        textInputLayoutCustomStock.setHint(((ActivityDetails)context).textAvailable);
        textInputLayoutCustomTxnStock.setHint(((ActivityDetails)context).textConsumption);

        // If the item lookup throws, it is logged and the rest of this block, including the
        // decimal filter, is skipped.
        try {
            String itemName = "";
            {
                if (response != null) {
                    itemName = AssetDbAdapter.getInstance(getContext()).getItemByItem(response.getItemId()).getItemName();
                    String itemValue = response.getConsumed();
                    Objects.requireNonNull(textInputLayoutCustom.getEditText()).setText(itemName);
                    Objects.requireNonNull(textInputLayoutCustomTxnStock.getEditText()).setText(itemValue);
                }

            }
            // Consumption input is limited by DecimalDigitsInputFilter with 8 and 2.
            Objects.requireNonNull(textInputLayoutCustomTxnStock.getEditText()).setFilters(new InputFilter[]{new DecimalDigitsInputFilter(8, 2)});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tagging the name layout with an ItemData carrying the item id lets getItemIdOnList count
        // this prefilled row as already selected.
        if (response != null) {
            final ItemData itemData = new ItemData();
            itemData.setItemId(response.getItemId());
            textInputLayoutCustom.setTag(itemData);
        }

        final AppCompatEditText edtItemName = (AppCompatEditText) textInputLayoutCustom.getEditText();
        final AppCompatEditText edtItemStock = (AppCompatEditText) textInputLayoutCustomStock.getEditText();
        if (response != null) {

            // Stock for a prefilled row uses the location stored on the item detail itself, not
            // the host's current InventoryLocationId.
            ItemValueData itemValueNowStock = AssetDbAdapter.getInstance(getContext()).getItemValueDataWithItemAndInventoryLocation(response.getItemId() + "", response.getLocationId() + "");
            edtItemStock.setText(itemValueNowStock.getAvailableStock());
        }
        final AppCompatEditText edtTxnStock = (AppCompatEditText) textInputLayoutCustomTxnStock.getEditText();
        // A tap records which row asked, rebuilds the host's selected list from all rows, and
        // opens the item picker with that list; the answer arrives with request code 40.
        edtItemName.setOnClickListener(view1 -> {
            ranNo = (int) ivAddItemDelete.getTag();
            getItemIdOnList();
            CommonDropDownActivity.startActivityForFilter(UpdateActivityItemDetailFragment.this, ((ActivityDetails)context).itemDataSelectedList, null, "Items", false, 40, "", 1068);
            AppUtil.showSystemMessge("");
        });

        // On touch the consumption field becomes focusable with a decimal number keypad, which
        // also undoes the non-focusable state set by the location result; returning false lets the
        // EditText handle the touch as usual.
        edtTxnStock.setOnTouchListener((view1, motionEvent) -> {
            edtTxnStock.setFocusable(true);
            edtTxnStock.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edtTxnStock.setFocusableInTouchMode(true);
            return false;
        });

        ivAddItemDelete.setColorFilter(getResourceColor(R.color.red_text));
        // Reads the row key from the icon tag, removes the row from the container when that key is
        // in the host map, drops the map entry, then removes every selected ItemData stamped with
        // the same number.
        ivAddItemDelete.setOnClickListener(view1 -> {
            final int ranNo = (int) ivAddItemDelete.getTag();


            for (Map.Entry<Integer, View> linearLayoutEntry : ((ActivityDetails)context).linearLayoutsMap.entrySet()) {
                final int key = linearLayoutEntry.getKey();
                if (key == ranNo) {
                    linearLayoutCustom.removeView(view);

                }
            }


            ((ActivityDetails)context).linearLayoutsMap.remove(ranNo);
          int s = ((ActivityDetails)context).linearLayoutsMap.size();
            System.out.print(s);

                // Only ItemData stamped in the item-pick result carry a row number; the ItemData
                // tagged on prefilled rows in addCustomView is not given one.
                Iterator<ItemData> iterator = ((ActivityDetails)context).itemDataSelectedList.iterator();
                while (iterator.hasNext()) {
                    ItemData field = iterator.next();
                    if (field.getRanDomNo() == ranNo) {
                        iterator.remove();
                    }
                }
          int size =  ((ActivityDetails)context).itemDataSelectedList.size();


        });
        view.requestFocus();
        // The row tag is the ActivityItemDetail, null for button-added rows; the location result
        // reads it for the item id and the item result replaces it.
        view.setTag(response);
        return view;
    }


    /**
     * Handles picker results; a cancelled pick or missing data does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            final Bundle extras = data.getExtras();
            BaseCategoryModel object = null;
            try {
                // The chosen object arrives under KEY_SERIALIZABLE_OBJECT; if reading it fails,
                // object stays null and the case below throws inside its own try and is logged.
                object = (BaseCategoryModel) extras.getSerializable("KEY_SERIALIZABLE_OBJECT");
            } catch (Exception e) {
                e.printStackTrace();
            }

            switch (requestCode) {
                case 39:
                    try {
                        // Location pick: updates the field text and the host's location id, then
                        // recomputes available stock for every row against the new location.
                        InventoryLocationData inventoryLocationData = (InventoryLocationData) object;
                        appCompatEditText.setText(inventoryLocationData.getLocationName());

                        ((ActivityDetails)context).InventoryLocationId = inventoryLocationData.getLocationId();
                        for (Map.Entry<Integer, View> i : ((ActivityDetails)context).linearLayoutsMap.entrySet()) {
                            final View view = i.getValue();
                            if (view instanceof LinearLayout) {
                                final LinearLayout linearLayoutMain = (LinearLayout) view;
                                // Each row must be root LinearLayout, then CardView, then
                                // LinearLayout, then a LinearLayout whose children 0, 1 and 2 are
                                // the name, available stock and consumption inputs; the same index
                                // walk is repeated in case 40 and in getItemIdOnList.
                                final CardView cardView = (CardView) linearLayoutMain.getChildAt(0);
                                final LinearLayout linearLayoutChild = (LinearLayout) cardView.getChildAt(0);
                                final LinearLayout child = (LinearLayout) linearLayoutChild.getChildAt(0);
                                final TextInputLayout textInputLayoutCustom = (TextInputLayout) child.getChildAt(0);

                                try {
                                    // A row with no item yet has a null tag, so getItemId throws
                                    // and the catch skips only that row.
                                    ActivityItemDetail activityStockDetailResponse = (ActivityItemDetail) view.getTag();
                                    ItemValueData itemValueNowStock = AssetDbAdapter.getInstance(getContext()).getItemValueDataWithItemAndInventoryLocation(String.valueOf(activityStockDetailResponse.getItemId()), String.valueOf(((ActivityDetails)context).InventoryLocationId));
                                    final TextInputLayout textInputLayoutCustomStock = (TextInputLayout) child.getChildAt(1);
                                    final TextInputLayout textInputLayoutCustomTxnStock = (TextInputLayout) child.getChildAt(2);
                                    // Shown stock is never below zero: "12.5" shows as is, while
                                    // "0", "-3" or null show "0"; text that is not a number throws
                                    // NumberFormatException and the row is skipped.
                                    if (itemValueNowStock.getAvailableStock() != null) {
                                        if (Float.valueOf(itemValueNowStock.getAvailableStock()) > 0) {
                                            textInputLayoutCustomStock.getEditText().setText(itemValueNowStock.getAvailableStock());
                                        } else {
                                            textInputLayoutCustomStock.getEditText().setText("0");
                                        }
                                    } else {
                                        textInputLayoutCustomStock.getEditText().setText("0");
                                    }
                                    // Both fields become non-focusable; the consumption field's
                                    // touch listener makes it editable again.
                                    textInputLayoutCustomStock.getEditText().setFocusable(false);
                                    textInputLayoutCustomTxnStock.getEditText().setFocusable(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Item pick: fills only the row whose key equals the ranNo recorded by the name
                // click.
                case 40:
                    try {
                        ItemData itemModel = (ItemData) object;
                        for (Map.Entry<Integer, View> i : ((ActivityDetails)context).linearLayoutsMap.entrySet()) {
                            final int key = i.getKey();
                            if (key == ranNo) {
                                final View view = i.getValue();
                                if (view instanceof LinearLayout) {
                                    final LinearLayout linearLayoutMain = (LinearLayout) view;
                                    // Stamping the row's number on the item lets the delete icon
                                    // remove it from the host's selected list.
                                    itemModel.setRanDomNo(ranNo);
                                    // A fresh ActivityItemDetail holding only the item id becomes
                                    // the row tag, so a later location change can look up stock
                                    // for this item.
                                    ActivityItemDetail activityStockDetailResponse = new ActivityItemDetail();
                                    activityStockDetailResponse.setItemId(itemModel.getItemId());
                                    final CardView cardView = (CardView) linearLayoutMain.getChildAt(0);
                                    final LinearLayout linearLayoutChild = (LinearLayout) cardView.getChildAt(0);
                                    final LinearLayout child = (LinearLayout) linearLayoutChild.getChildAt(0);
                                    final TextInputLayout textInputLayoutCustom = (TextInputLayout) child.getChildAt(0);
                                    // This ItemData tag is what getItemIdOnList collects before
                                    // the next pick.
                                    textInputLayoutCustom.setTag(itemModel);
                                    textInputLayoutCustom.getEditText().setText(itemModel.getItemName());
                                    ItemValueData itemValueNowStock = AssetDbAdapter.getInstance(getContext()).getItemValueDataWithItemAndInventoryLocation(String.valueOf(itemModel.getItemId()), String.valueOf(((ActivityDetails)context).InventoryLocationId));
                                    final TextInputLayout textInputLayoutCustomStock = (TextInputLayout) child.getChildAt(1);
                                    final TextInputLayout textInputLayoutCustomTxnStock = (TextInputLayout) child.getChildAt(2);
                                    if (itemValueNowStock.getAvailableStock() != null) {
                                        if (Float.valueOf(itemValueNowStock.getAvailableStock()) > 0) {
                                            textInputLayoutCustomStock.getEditText().setText(itemValueNowStock.getAvailableStock());
                                        } else {
                                            textInputLayoutCustomStock.getEditText().setText("0");
                                        }
                                    } else {
                                        textInputLayoutCustomStock.getEditText().setText("0");
                                    }
                                    // Consumption is cleared because any earlier value belonged to
                                    // the previous item.
                                    textInputLayoutCustomTxnStock.getEditText().setText("");
                                    view.setTag(activityStockDetailResponse);
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Rebuilds the host's selected list from scratch: each row whose name layout carries an
     * ItemData tag adds it, in map iteration order, and rows with no item chosen are skipped.
     */
    private void getItemIdOnList() {

        ((ActivityDetails)context).itemDataSelectedList.clear();
        for (Map.Entry<Integer, View> i : ((ActivityDetails)context).linearLayoutsMap.entrySet()) {

            final View view = i.getValue();

            if (view instanceof LinearLayout) {

                final LinearLayout linearLayoutMain = (LinearLayout) view;
                final CardView cardView = (CardView) linearLayoutMain.getChildAt(0);
                final LinearLayout linearLayoutChild = (LinearLayout) cardView.getChildAt(0);
                final LinearLayout child = (LinearLayout) linearLayoutChild.getChildAt(0);
                final TextInputLayout textInputLayoutCustom = (TextInputLayout) child.getChildAt(0);
                ItemData itemModel = (ItemData) textInputLayoutCustom.getTag();
                if (itemModel != null) {
                    ((ActivityDetails)context).itemDataSelectedList.add(itemModel);
                }
            }
        }
    }

}
