/*
 * Builds the screen where a pending ticket's consumed inventory items are entered: one read-only
 * inventory-location field, a list of item rows, and an Add button beneath them. Rows for existing
 * item details are created when the screen is built, and more are added by the button once a
 * location is set. Each row is stored in the host activity's map under a random integer key, and
 * the same key sits on the row's delete icon. Tapping the location or an item field opens
 * CommonDropDownActivity. onActivityResult then writes the picked value back and refreshes the
 * Available stock for the current location. Several steps reach row fields by child index, so they
 * depend on the row layout's nesting order.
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
import com.zalvorix.activities.CommonDropDownActivity;
import com.zalvorix.activities.PendingTicketDetailActivity;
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

public class TicketItemInventoryFragment extends BaseFragment {
    /**
     * Holds the field definitions turned into input rows; initViews adds the one synthetic
     * LOCATION entry.
     */
    List<SectionFields> listOfSectionFields = new ArrayList<>();
    /**
     * Key of the row whose item field was tapped last; set by the click listener and read by
     * request code 40 in onActivityResult to find the row that gets the picked item.
     */
    int ranNo;
    /**
     * Location text box, kept only for the LOCATION field so the location result can write the
     * picked name into it.
     */
    public AppCompatEditText appCompatEditText;
    /**
     * Container for the item rows; rows are added by initViews and the Add button and removed by
     * each row's delete icon.
     */
    LinearLayout linearLayoutCustom;

    @Override
    public void initViews() {
        // A null detail list from the ticket response is treated as empty, so no prefilled rows
        // are built.
        List<ActivityItemDetail> activityItemDetailList = ((PendingTicketDetailActivity) context).getTicketDetailResponse().getActivityItemDetail();
        if (activityItemDetailList == null)
            activityItemDetailList = new ArrayList<>();
        ((PendingTicketDetailActivity) context).setInventoryLocationId(((PendingTicketDetailActivity) context).getTicketDetailResponse().getInventryLocationId());
        // The location field's label is the translated "InventoryLocation" text;
        // addTextInputLayout recognises the field by its LOCATION control id.
        listOfSectionFields.add(sectionFieldsObject(AssetDbAdapter.getInstance(context).getTranslationDataByLableId("InventoryLocation")));
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // A failure while building one field is printed and that field is skipped, so the others
        // still appear.
        for (int sectionCount = 0; sectionCount < listOfSectionFields.size(); sectionCount++) {

            try {
                View textInputLayout = addTextInputLayout(listOfSectionFields.get(sectionCount));
                linearLayout.addView(textInputLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The vertical container goes into the scroll view first, then gets the rows container and
        // then the Add button, so the button always sits below the last row.
        ScrollView scrollView = (ScrollView) findView(R.id.scrollView);
        scrollView.addView(linearLayout);
        linearLayoutCustom = createCustomViewLinearLayout();
        linearLayout.addView(linearLayoutCustom);

        addButtonForCustom(linearLayout, TWENTY_DP, TWENTY_DP);
        // Each existing item detail gets its own row under a fresh random key; the activity's map
        // is what later handlers iterate to find rows.
        for (int i = 0; i < activityItemDetailList.size(); i++) {
            int nummber = AppUtil.getRandomNumber();
            View customElement = addCustomView(activityItemDetailList.get(i), nummber);
            linearLayoutCustom.addView(customElement);
            ((PendingTicketDetailActivity) context).getLinearLayoutsMap().put(nummber, customElement);
        }

    }

    /**
     * Assigns the field as well as returning it, so initViews' assignment of the result gives the
     * same object.
     */
    private LinearLayout createCustomViewLinearLayout() {
        linearLayoutCustom = new LinearLayout(getContext());
        linearLayoutCustom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayoutCustom.setOrientation(LinearLayout.VERTICAL);
        return linearLayoutCustom;
    }

    /**
     * Inflates one labelled, read-only field row; only the LOCATION control id gets a label, text
     * and a click action.
     */
    private LinearLayout addTextInputLayout(SectionFields field) {
        LinearLayout linearLayout = (LinearLayout) Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(R.layout.item_text_input_layout_update_activity, null);
        LinearLayout linearMain = linearLayout.findViewById(R.id.linear_main);
        LinearLayout linearCheck = linearLayout.findViewById(R.id.linear_check);
        TextInputLayout editText = linearMain.findViewById(R.id.layout_text_input_layout);
        ImageView imgViewDelete = linearMain.findViewById(R.id.iv_add_asset_delete);
        ImageView imgViewBackspace = linearMain.findViewById(R.id.backspace);
        AppCompatEditText editTextS = (AppCompatEditText) editText.getEditText();
        // The check area, delete icon and backspace icon are hidden, so the row shows only the
        // text field.
        linearCheck.setVisibility(View.GONE);
        editText.setTag(field);
        if (editTextS != null) {
            // Not focusable, so a tap reaches the click listener and opens the picker instead of
            // the keyboard.
            editTextS.setFocusable(false);
            imgViewDelete.setVisibility(View.INVISIBLE);
            imgViewBackspace.setVisibility(View.GONE);
            if ("LOCATION".equals(field.getSectionControlId())) {
                editText.setHint(field.getSectionFieldName());
                // Shows the name for the location id that initViews copied from the ticket
                // response before this row was built.
                editTextS.setText(AssetDbAdapter.getInstance(getContext()).getInventoryLocationName(((PendingTicketDetailActivity) context).getInventoryLocationId()));
                appCompatEditText = editTextS;
            }
            editTextS.setOnClickListener(view -> {
                if (field.getSectionControlId().equalsIgnoreCase("LOCATION")) {
                    // Request code 39 is the one matched in onActivityResult for a picked
                    // location.
                    CommonDropDownActivity.startActivityForFilter(TicketItemInventoryFragment.this, null, null, "Location", false, 39, "", 1067);
                }
            });
        }

        return linearLayout;
    }


    /**
     * Creates the synthetic field that makes addTextInputLayout build the location picker; only
     * its name and control id are set.
     */
    private SectionFields sectionFieldsObject(String locationTxt) {
        SectionFields sectionFields = new SectionFields();
        sectionFields.setSectionFieldName(locationTxt);
        sectionFields.setSectionControlId("LOCATION");
        return sectionFields;
    }


    private void addButtonForCustom(final LinearLayout mainLinearLayout, int marginLeft, int marginTop) {
        AppCompatButton btn = new AppCompatButton(Objects.requireNonNull(getContext()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(marginLeft, marginTop, 0, 0);
        params.setMarginStart((int) getContext().getResources().getDimension(R.dimen.twenty_dp));
        btn.setLayoutParams(params);
        btn.setText(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Add"));
        btn.setTextColor(getResourceColor(R.color.white));
        btn.setBackgroundColor(getResourceColor(R.color.color_primary_dark));
        btn.setOnClickListener(view -> {
            // New rows are allowed only after a nonzero location id is set; otherwise a toast
            // shows the stored message for code "214".
            if (((PendingTicketDetailActivity) context).getInventoryLocationId() != 0) {
                int nummber = AppUtil.getRandomNumber();
                View customElement = addCustomView(null, nummber);
                linearLayoutCustom.addView(customElement);
                ((PendingTicketDetailActivity) context).getLinearLayoutsMap().put(nummber, customElement);
                AppUtil.showSystemMessge("");
            } else {
                showToast(AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode("214").getMessageText());
            }
        });
        mainLinearLayout.addView(btn);
    }

    /**
     * Inflates one item row with item, available and consumption fields; activityItemDetail is
     * null for rows added by the button and non-null for prefilled ones.
     */
    private View addCustomView(ActivityItemDetail activityItemDetail, int randomNumber) {
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.row_add_item_detail_for_activity_detail, null, false);
        TextInputLayout textItem = customView.findViewById(R.id.editText);
        TextInputLayout textAvailable = customView.findViewById(R.id.custom_field_value);
        TextInputLayout textConsumption = customView.findViewById(R.id.custom_field_value_availble);
        ImageView imageView = customView.findViewById(R.id.iv_add_asset_delete);
        // The row key lives on the delete icon's tag; both the item click and the delete click
        // read it back from there.
        imageView.setTag(randomNumber);
        textItem.setHint(((PendingTicketDetailActivity) context).getTextItem());
        textAvailable.setHint(AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Available"));
        textConsumption.setHint(((PendingTicketDetailActivity) context).getTextConsumption());
        // If the item lookup throws, for example on a missing item, the name and consumption stay
        // empty and the decimal filter below is not installed for this row.
        try {
            if (activityItemDetail != null) {
                ItemData itemData = AssetDbAdapter.getInstance(getContext()).getItemByItem(activityItemDetail.getItemId());
                String itemName = itemData.getItemName();
                String itemConsumption = activityItemDetail.getConsumed();
                Objects.requireNonNull(textItem.getEditText()).setText(itemName);
                Objects.requireNonNull(textConsumption.getEditText()).setText(itemConsumption);
            }
            InputFilter[] FilterArray = new InputFilter[1];
            // Consumption input is limited by DecimalDigitsInputFilter with arguments 8 and 2.
            FilterArray[0] = new DecimalDigitsInputFilter(8, 2);
            Objects.requireNonNull(textConsumption.getEditText()).setFilters(FilterArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A prefilled row's item field is tagged with an ItemData holding just the item id, so
        // getItemIdOnList counts it as already selected.
        if (activityItemDetail != null) {
            ItemData itemData1 = new ItemData();
            itemData1.setItemId(activityItemDetail.getItemId());
            textItem.setTag(itemData1);
        }
        AppCompatEditText editTextItem = (AppCompatEditText) textItem.getEditText();
        AppCompatEditText editTextAvailable = (AppCompatEditText) textAvailable.getEditText();
        if (activityItemDetail != null) {
            // For prefilled rows the Available value uses the detail's own location id, not the
            // location currently picked on screen.
            ItemValueData itemValueData = AssetDbAdapter.getInstance(getContext()).getItemValueDataWithItemAndInventoryLocation(String.valueOf(activityItemDetail.getItemId()), String.valueOf(activityItemDetail.getLocationId()));
            if (editTextAvailable != null) {
                editTextAvailable.setText(itemValueData.getAvailableStock());
            }
        }

        AppCompatEditText editTextConsumption = (AppCompatEditText) textConsumption.getEditText();
        if (editTextItem != null) {
            // Records which row asked for an item, rebuilds the selected-items list from all rows,
            // then opens the item picker with that list and request code 40.
            editTextItem.setOnClickListener(view -> {
                ranNo = (int) imageView.getTag();
                getItemIdOnList();
                CommonDropDownActivity.startActivityForFilter(TicketItemInventoryFragment.this, ((PendingTicketDetailActivity) context).getItemDataSelectedList(), null, "Items", false, 40, "", 1068);
            });
        }

        if (editTextConsumption != null) {
            // Numeric decimal input and focus are switched on at the first touch; returning false
            // lets normal touch handling place the cursor.
            editTextConsumption.setOnTouchListener((v, event) -> {
                editTextConsumption.setFocusable(true);
                editTextConsumption.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editTextConsumption.setFocusableInTouchMode(true);
                return false;
            });

        }
        imageView.setColorFilter(getResourceColor(R.color.red_text));
        // Removes this row from the container, drops its key from the map, and removes any
        // selected ItemData carrying the same key.
        imageView.setOnClickListener(v -> {
            int ran = (int) imageView.getTag();
            for (Map.Entry<Integer, View> entry : ((PendingTicketDetailActivity) context).getLinearLayoutsMap().entrySet()) {
                if (entry.getKey() == ran) {
                    linearLayoutCustom.removeView(customView);
                }
            }
            ((PendingTicketDetailActivity) context).getLinearLayoutsMap().remove(ran);
            int size = ((PendingTicketDetailActivity) context).getLinearLayoutsMap().size();
            System.out.print(size);
            // Removal goes through the iterator because removing from the list while looping over
            // it in a for-each would throw ConcurrentModificationException.
            Iterator<ItemData> iterator = ((PendingTicketDetailActivity) context).getItemDataSelectedList().iterator();
            while (iterator.hasNext()) {
                ItemData itemData = iterator.next();
                if (itemData.getRanDomNo() == ran) {
                    iterator.remove();
                }
            }
            int size1 = ((PendingTicketDetailActivity) context).getItemDataSelectedList().size();
            System.out.print(size1);
        });
        customView.requestFocus();
        // The row's tag holds its item detail; the location result reads it to look up stock, and
        // it stays null for new rows until an item is picked.
        customView.setTag(activityItemDetail);
        return customView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled or carry no data are ignored.
        if (data != null && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            BaseCategoryModel baseCategoryModel = null;
            if (bundle != null) {
                try {
                    // A failed read is printed and the model stays null, which makes both cases
                    // below do nothing useful.
                    baseCategoryModel = (BaseCategoryModel) bundle.getSerializable("KEY_SERIALIZABLE_OBJECT");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            switch (requestCode) {
                case 39:// inventory location picked
                    // A null model skips the update, so the shown name and stored location id stay
                    // unchanged.
                    InventoryLocationData inventoryLocationData = (InventoryLocationData) baseCategoryModel;
                    if (inventoryLocationData != null) {
                        try {
                            appCompatEditText.setText(inventoryLocationData.getLocationName());
                            ((PendingTicketDetailActivity) context).setInventoryLocationId(inventoryLocationData.getLocationId());
                            // After the location changes, each row's Available value is recomputed
                            // for the new location.
                            for (Map.Entry<Integer, View> entry : ((PendingTicketDetailActivity) context).getLinearLayoutsMap().entrySet()) {
                                View customView = entry.getValue();
                                if (customView instanceof LinearLayout) {
                                    // Reaches the row's fields by position: root LinearLayout,
                                    // CardView at child 0, its LinearLayout child, then the inner
                                    // LinearLayout whose children 0, 1 and 2 are the item,
                                    // available and consumption fields.
                                    LinearLayout linearLayout = (LinearLayout) ((CardView) ((LinearLayout) customView).getChildAt(0)).getChildAt(0);
                                    LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(0);
                                    try {
                                        // A row with a null tag, meaning no item picked yet,
                                        // throws here; the inner catch skips only that row.
                                        ActivityItemDetail tag = (ActivityItemDetail) customView.getTag();
                                        ItemValueData itemValueData = AssetDbAdapter.getInstance(getContext()).getItemValueDataWithItemAndInventoryLocation(String.valueOf(tag.getItemId()), String.valueOf(((PendingTicketDetailActivity) context).getInventoryLocationId()));
                                        TextInputLayout custom_field_value = (TextInputLayout) linearLayout1.getChildAt(1);
                                        TextInputLayout custom_field_value_availble = (TextInputLayout) linearLayout1.getChildAt(2);
                                        // Non-positive or missing stock shows "0"; for example
                                        // "12.5" parses to 12.5 and is shown as is, while "-3" or
                                        // null gives "0". Text that is not a number throws and
                                        // skips the row.
                                        if (itemValueData.getAvailableStock() != null) {
                                            if (Float.valueOf(itemValueData.getAvailableStock()) > 0) {
                                                Objects.requireNonNull(custom_field_value.getEditText()).setText(itemValueData.getAvailableStock());
                                            } else {
                                                Objects.requireNonNull(custom_field_value.getEditText()).setText("0");

                                            }
                                        } else {
                                            Objects.requireNonNull(custom_field_value.getEditText()).setText("0");
                                        }
                                        // Both the available and consumption fields become
                                        // non-focusable; the consumption field's touch listener
                                        // turns focus back on when it is touched.
                                        custom_field_value.getEditText().setFocusable(false);
                                        custom_field_value_availble.getEditText().setFocusable(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                case 40:
                    ItemData itemData = (ItemData) baseCategoryModel;
                    try {
                        for (Map.Entry<Integer, View> entry : ((PendingTicketDetailActivity) context).getLinearLayoutsMap().entrySet()) {
                            // Only the row whose key matches ranNo from the last item click is
                            // updated.
                            if (entry.getKey() == ranNo) {
                                View customView = entry.getValue();
                                if (customView instanceof LinearLayout) {
                                    // Stamping the row key on the ItemData lets the delete handler
                                    // remove it from the selected-items list.
                                    itemData.setRanDomNo(ranNo);
                                    ActivityItemDetail aid = new ActivityItemDetail();
                                    aid.setItemId(itemData.getItemId());
                                    LinearLayout mainLl = (LinearLayout) customView;
                                    LinearLayout linearLayout = (LinearLayout) ((CardView) mainLl.getChildAt(0)).getChildAt(0);
                                    LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(0);
                                    // Child 0 of the inner layout is the item field; its tag is
                                    // what getItemIdOnList collects.
                                    TextInputLayout ed1 = (TextInputLayout) linearLayout1.getChildAt(0);
                                    ed1.setTag(itemData);
                                    ed1.getEditText().setText(itemData.getItemName());
                                    ItemValueData itemValueData = AssetDbAdapter.getInstance(getContext()).getItemValueDataWithItemAndInventoryLocation(String.valueOf(itemData.getItemId()), String.valueOf(((PendingTicketDetailActivity) context).getInventoryLocationId()));
                                    TextInputLayout searchEditText = (TextInputLayout) linearLayout1.getChildAt(1);
                                    TextInputLayout searchEditText1 = (TextInputLayout) linearLayout1.getChildAt(2);
                                    // Same stock rule as for a location change: a positive parsed
                                    // value is shown, anything else shows "0".
                                    if (itemValueData.getAvailableStock() != null) {
                                        if (Float.valueOf(itemValueData.getAvailableStock()) > 0) {
                                            searchEditText.getEditText().setText(itemValueData.getAvailableStock());
                                        } else {
                                            searchEditText.getEditText().setText("0");

                                        }
                                    } else {
                                        searchEditText.getEditText().setText("0");
                                    }
                                    // Consumption is cleared because it belonged to the previously
                                    // chosen item.
                                    searchEditText1.getEditText().setText("");
                                    // The row tag is replaced by a detail holding only the new
                                    // item id, so later location changes can look up its stock.
                                    mainLl.setTag(aid);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                // Case 40 falls through to here and simply returns.
                default:
                    return;
            }
        }
    }


    /**
     * Rebuilds the activity's selected-items list from the item-field tags of every row in the
     * map; rows with no item chosen add nothing.
     */
    private void getItemIdOnList() {
        ((PendingTicketDetailActivity) context).getItemDataSelectedList().clear();
        for (Map.Entry<Integer, View> entry : ((PendingTicketDetailActivity) context).getLinearLayoutsMap().entrySet()) {
            View customView = entry.getValue();
            if (customView instanceof LinearLayout) {
                // Uses the same child-index path as onActivityResult, so it relies on the same row
                // layout order.
                LinearLayout linearLayout = (LinearLayout) ((CardView) ((LinearLayout) customView).getChildAt(0)).getChildAt(0);
                LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(0);
                TextInputLayout ed = (TextInputLayout) linearLayout1.getChildAt(0);
                ItemData itemData = (ItemData) ed.getTag();
                if (itemData != null)
                    ((PendingTicketDetailActivity) context).getItemDataSelectedList().add(itemData);
            }
        }
    }


    @Override
    public int getViewID() {
        // This layout must contain the view with id scrollView that initViews fills.
        return R.layout.fragment_item_activity_main;
    }
}
