/*
 * Builds a form where the user picks an inventory location and then adds, edits and removes item
 * rows, each showing an activity number, an item, available stock and a consumed amount. The host
 * ActivityMultipleDetail supplies the detail response and label texts, and it shares the location
 * id and a map of rows keyed by random numbers with this fragment. Location and item choices go
 * through CommonDropDownActivity and come back to onActivityResult under request codes 39 and 40.
 * There, available stock is read from AssetDbAdapter for the chosen item and location. New rows
 * can only be added once a location has been chosen.
 */
package com.zalvorix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;

import com.zalvorix.R;
import com.zalvorix.activities.ActivityMultipleDetail;
import com.zalvorix.activities.CommonDropDownActivity;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.pendingActivity.ActivityItemDetail;
import com.zalvorix.models.pendingActivity.ActivityMultipleDetailModelKotlin;
import com.zalvorix.models.pendingActivity.InventoryLocationData;
import com.zalvorix.models.pendingActivity.ItemData;
import com.zalvorix.models.pendingActivity.ItemValueData;
import com.zalvorix.utils.AppUtil;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import simplifii.framework.fragments.BaseFragment;

/**
 * Every method casts the host activity to ActivityMultipleDetail, so the fragment only works
 * inside that activity.
 */
public class UpdateActivityMultipleItemDetailFragment extends BaseFragment {
    /**
     * Holds the location field's edit text, captured in addTextInputLayout for the LOCATION
     * control; case 39 of onActivityResult writes the chosen location name into it.
     */
    public AppCompatEditText appCompatEditText;
    /**
     * Fixed fields drawn above the rows; initViews adds only the LOCATION entry.
     */
    List<SectionFields> sectionFieldsList = new ArrayList<>();
    /**
     * Container for item rows, created by createCustomViewLinearLayout; rows are added here and
     * removed by their delete icon.
     */
    LinearLayout linearLayoutCustom;
    /**
     * Key of the row whose item field was tapped last; it is set before the item picker opens so
     * case 40 knows which row to fill, and only one pick can be pending at a time.
     */
    int ranNo;

    @Override
    public int getViewID() {
        return R.layout.fragment_add_ticket_main;
    }

    @Override
    public void initViews() {
        // Requires the host's activityDetailResponse to be loaded already, since its item details
        // seed the rows below.
        List<ActivityItemDetail> activityItemDetail = ((ActivityMultipleDetail) requireActivity()).activityDetailResponse.getActivityItemDetail();

        // The location field's label comes from the host's textInventoryLocation text.
        sectionFieldsList.add(sectionFieldsObject(((ActivityMultipleDetail) getActivity()).textInventoryLocation, "LOCATION"));

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // One input layout per fixed field, stacked vertically in the new layout.
        for (int i = 0; i < sectionFieldsList.size(); i++) {
            SectionFields sectionFields = sectionFieldsList.get(i);
            linearLayout.addView(addTextInputLayout(sectionFields));
        }
        ((ScrollView) findView(R.id.scrollView)).addView(linearLayout);

        // Resulting order on screen: location field, then the row container, then the Add button.
        linearLayout.addView(createCustomViewLinearLayout());
        addButtonForCustom(linearLayout, TWENTY_DP, TWENTY_DP, 0, 0);
        // Each saved item detail gets its own row, stored both in the container and in the host's
        // map under the same random key; delete and item lookups find the row by that key.
        for (int index = 0; index < activityItemDetail.size(); index++) {
            int random = AppUtil.getRandomNumber();
            View customView = addCustomView(activityItemDetail.get(index), random);
            linearLayoutCustom.addView(customView);
            ((ActivityMultipleDetail) getActivity()).linearLayoutsMap.put(random, customView);
        }
    }

    /**
     * Must run before any row is added, because addCustomView's callers and the delete handler use
     * the linearLayoutCustom field it assigns.
     */
    private LinearLayout createCustomViewLinearLayout() {
        linearLayoutCustom = new LinearLayout(getContext());
        linearLayoutCustom.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayoutCustom.setOrientation(LinearLayout.VERTICAL);

        return linearLayoutCustom;
    }

    /**
     * The edit text is made non-focusable so a tap opens the picker instead of a keyboard; the
     * check area, delete icon and backspace icon are hidden, and the TextInputLayout's tag keeps
     * the SectionFields.
     */
    private LinearLayout addTextInputLayout(SectionFields sectionFields) {
        LinearLayout linearLayout = (LinearLayout) requireActivity().getLayoutInflater().inflate(R.layout.item_text_input_layout_update_activity, null);

        LinearLayout linear_main = linearLayout.findViewById(R.id.linear_main);
        LinearLayout llCheck = linearLayout.findViewById(R.id.linear_check);
        TextInputLayout textInputLayout = linear_main.findViewById(R.id.layout_text_input_layout);
        ImageView ivDelete = linear_main.findViewById(R.id.iv_add_asset_delete);
        ImageView backspaceImg = linear_main.findViewById(R.id.backspace);
        AppCompatEditText editText = (AppCompatEditText) textInputLayout.getEditText();
        llCheck.setVisibility(View.GONE);
        textInputLayout.setTag(sectionFields);
        if (editText != null) {
            editText.setFocusable(false);
        }
        ivDelete.setVisibility(View.INVISIBLE);
        backspaceImg.setVisibility(View.GONE);

        // Only the LOCATION control gets a hint and becomes appCompatEditText; other control ids
        // fall through with no hint.
        switch (sectionFields.getSectionControlId()) {
            case "LOCATION":
                textInputLayout.setHint(sectionFields.getSectionFieldName());
                appCompatEditText = editText;
        }
        // Tapping a LOCATION field opens the location picker with request code 39, whose result is
        // handled in onActivityResult.
        editText.setOnClickListener(v -> {
            if (sectionFields.getSectionControlId().equalsIgnoreCase("LOCATION")) {
                CommonDropDownActivity.startActivityForFilter(this, null,
                        null, "Location", false, 39, "", 1067);
            }
        });
        return linearLayout;
    }

    /**
     * Builds a field descriptor from a display name and a control id.
     */
    private SectionFields sectionFieldsObject(String name, String id) {
        SectionFields sectionFields = new SectionFields();
        sectionFields.setSectionFieldName(name);
        sectionFields.setSectionControlId(id);
        return sectionFields;
    }

    /**
     * The left, top, right and bottom margins come from the arguments, and the start margin is
     * also set from the twenty_dp dimension.
     */
    private void addButtonForCustom(LinearLayout linearLayout, int left, int top, int right, int bottom) {
        AppCompatButton button = new AppCompatButton(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, right, bottom);
        params.setMarginStart((int) getResources().getDimension(R.dimen.twenty_dp));
        button.setLayoutParams(params);
        // The button label is the translation stored under the label id "Add".
        button.setText(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Add"));
        button.setTextColor(getResourceColor(R.color.white));
        button.setBackgroundColor(getResourceColor(R.color.color_primary_dark));
        button.setOnClickListener(v -> {
            // InventoryLocationId stays 0 until case 39 stores a chosen location, so rows cannot
            // be added before that; otherwise the message with code 214 is shown.
            if (((ActivityMultipleDetail) getActivity()).InventoryLocationId != 0) {
                int random = AppUtil.getRandomNumber();
                View customView = addCustomView(null, random);
                linearLayoutCustom.addView(customView);
                ((ActivityMultipleDetail) getActivity()).linearLayoutsMap.put(random, customView);
                // Scrolls to the bottom so the newly added row is visible.
                findView(R.id.scrollView).scrollTo(0, findView(R.id.scrollView).getBottom());
            } else {
                showToast(AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode("214").getMessageText());
            }
        });
        linearLayout.addView(button);
    }

    /**
     * Creates one item row; detail is null for a user-added row. The row's tags carry its state:
     * the delete icon holds the map key, the activity-number field holds the activity history id
     * (0 when none), the item field holds ItemData or the key, and the row itself holds an
     * ActivityItemDetail.
     */
    private View addCustomView(ActivityItemDetail detail, int random) {
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.row_add_item_detail_for_activity_multiple, null, false);

        TextInputLayout custom_activity_no = customView.findViewById(R.id.custom_activity_no);
        TextInputLayout custom_item = customView.findViewById(R.id.custom_item);
        TextInputLayout custom_consume = customView.findViewById(R.id.custom_field_value_availble);
        TextInputLayout custom_perUnit = customView.findViewById(R.id.custom_field_value_consume);
        ImageView deleteIcon = customView.findViewById(R.id.iv_add_asset_delete);
        deleteIcon.setTag(random);

        // A failure while reading the host's textActivityNo falls back to an empty hint.
        try {
            custom_activity_no.setHint(((ActivityMultipleDetail) getActivity()).textActivityNo);
        } catch (Exception e) {
            custom_activity_no.setHint("");
        }
        custom_item.setHint(((ActivityMultipleDetail) getActivity()).textItem);
        custom_perUnit.setHint(((ActivityMultipleDetail) getActivity()).textConsumption);
        custom_consume.setHint(((ActivityMultipleDetail) getActivity()).textAvailable);
        // Prefills a saved row; the item name is looked up locally by item id, and the consumed
        // value goes into the consumption field.
        if (detail != null) {
            String activityNo = detail.getActivityNumber();
            String item = (AssetDbAdapter.getInstance(getContext())).getItemByItem(detail.getItemId()).getItemName();
            String perUnit = detail.getConsumed();
            custom_activity_no.getEditText().setText(activityNo);
            custom_item.getEditText().setText(item);
            custom_perUnit.getEditText().setText(perUnit);
            custom_activity_no.setTag(detail.getActivityHistoryId());
        } else {
            // Tag 0 marks a row with no activity chosen yet.
            custom_activity_no.setTag(0);
        }
        // Saved rows start with an ItemData that carries only the item id.
        if (detail != null) {
            ItemData itemData = new ItemData();
            itemData.setItemId(detail.getItemId());
            custom_item.setTag(itemData);
        }

        AppCompatEditText activityNoEditText = (AppCompatEditText) custom_activity_no.getEditText();
        // Tapping the activity number lists the host's activities in a popup; each menu item's id
        // is the activity history id and its order is the list index.
        activityNoEditText.setOnClickListener(v -> {
            List<ActivityMultipleDetailModelKotlin> activityList = ((ActivityMultipleDetail) getActivity()).activityDetailResponse.getActivityList();
            PopupMenu popupMenu = new PopupMenu(getContext(), v);
            for (int index = 0; index < activityList.size(); index++) {
                popupMenu.getMenu().add(1, activityList.get(index).getActivityHistoryId(), index, activityList.get(index).getActivityNumber());
            }
            popupMenu.show();

            popupMenu.setOnMenuItemClickListener(item -> {
                int itemId = item.getItemId();
                // Choosing the number already shown (compared case-insensitively) changes nothing.
                // Choosing a different number stores the new id and clears the item, consumed and
                // available texts, because they belonged to the old activity.
                boolean isUpdateNeeded = !item.getTitle().toString().equalsIgnoreCase(activityNoEditText.getText().toString());
                if (isUpdateNeeded) {
                    custom_activity_no.setTag(itemId);
                    activityNoEditText.setText(item.getTitle());
                    custom_item.getEditText().setText("");
                    custom_perUnit.getEditText().setText("");
                    custom_consume.getEditText().setText("");

                }
                return true;
            });
        });

        AppCompatEditText itemEditText = (AppCompatEditText) custom_item.getEditText();
        AppCompatEditText consumeEditText = (AppCompatEditText) custom_perUnit.getEditText();
        // The consumed field ignores focus until touched; the touch handler then enables decimal
        // number input, and returning false lets the touch go on to normal handling.
        consumeEditText.setFocusable(false);
        itemEditText.setOnClickListener(view -> {
            // The row key is saved in ranNo before the item picker (request code 40) opens with
            // the host's itemDataSelectedList.
            ranNo = (int) deleteIcon.getTag();
            CommonDropDownActivity.startActivityForFilter(this, ((ActivityMultipleDetail) getActivity()).itemDataSelectedList,
                    null, "Items", false, 40, "", 1068);
            // The item field's tag becomes the integer key until case 40 replaces it with the
            // picked ItemData.
            custom_item.setTag(ranNo);
            AppUtil.showSystemMessge("");
        });
        consumeEditText.setOnTouchListener((view, motionEvent) -> {
            consumeEditText.setFocusable(true);
            consumeEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            consumeEditText.setFocusableInTouchMode(true);
            return false;
        });

        deleteIcon.setColorFilter(getResourceColor(R.color.red_text));
        deleteIcon.setOnClickListener((View view) -> {

            // The row leaves the container only if its key is still in the host's map, and the map
            // entry is removed afterwards.
            int tagValue = (int) deleteIcon.getTag();
            for (Map.Entry<Integer, View> entry : ((ActivityMultipleDetail) getActivity()).linearLayoutsMap.entrySet()) {
                if (entry.getKey() == tagValue) {
                    linearLayoutCustom.removeView(customView);

                }
            }
            ((ActivityMultipleDetail) getActivity()).linearLayoutsMap.remove(tagValue);

        });

        customView.requestFocus();

        // A new row's tag is null here; case 40 sets it once an item is picked, and case 39 reads
        // it to look up stock.
        customView.setTag(detail);

        return customView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle extras = data.getExtras();
            BaseCategoryModel model = null;
            try {
                model = (BaseCategoryModel) extras.getSerializable("KEY_SERIALIZABLE_OBJECT");
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (requestCode) {
                // Item picked: fills the row whose key matches ranNo.
                case 40:
                    ItemData item = (ItemData) model;
                    try {
                        for (Map.Entry<Integer, View> entry : ((ActivityMultipleDetail) getActivity()).linearLayoutsMap.entrySet()) {

                            if (entry.getKey() == ranNo) {
                                View viewCustom = entry.getValue();
                                if (viewCustom instanceof LinearLayout) {

                                    // The picked item remembers which row it was chosen for.
                                    item.setRanDomNo(ranNo);

                                    ActivityItemDetail activityItemDetail = new ActivityItemDetail();
                                    activityItemDetail.setItemId(item.getItemId());
                                    // Walks the row's fixed view tree (root LinearLayout,
                                    // CardView, LinearLayout, inner LinearLayout), whose children
                                    // 0, 1 and 2 are the activity number, item and available
                                    // fields; if the row layout changes, these casts throw and the
                                    // outer catch only prints the error.
                                    LinearLayout cardView = (LinearLayout) ((LinearLayout) ((CardView) ((LinearLayout) viewCustom).getChildAt(0)).getChildAt(0)).getChildAt(0);
                                    TextInputLayout custom_activity_no = (TextInputLayout) cardView.getChildAt(0);
                                    TextInputLayout custom_item = (TextInputLayout) cardView.getChildAt(1);


                                    String activityNo = custom_activity_no.getEditText().getText().toString();
                                    String item_ = item.getItemName();
                                    // The scan covers every row, including this one, so re-picking
                                    // the item this row already shows also counts as already
                                    // selected.
                                    boolean isItemAdded = doesItemContain(activityNo, item_);
                                    if (!isItemAdded) {
                                        custom_item.getEditText().setText(item.getItemName());
                                        custom_item.setTag(item);


                                        ItemValueData itemValueData = AssetDbAdapter.getInstance(getContext()).
                                                getItemValueDataWithItemAndInventoryLocation(String.valueOf(item.getItemId()), String.valueOf(((ActivityMultipleDetail) getActivity()).InventoryLocationId));
                                        TextInputLayout custom_consume = (TextInputLayout) cardView.getChildAt(2);
                                        // Stock above zero is shown as stored, for example "12.5"
                                        // stays "12.5"; null, "0" or "-3" show "0". Text that
                                        // cannot be parsed throws, and the outer catch prints it.
                                        if (itemValueData.getAvailableStock() != null) {

                                            if (Float.valueOf(itemValueData.getAvailableStock()) > 0.0f) {
                                                (custom_consume).getEditText().setText(itemValueData.getAvailableStock());
                                            } else {
                                                (custom_consume).getEditText().setText("0");
                                            }
                                        } else {
                                            (custom_consume).getEditText().setText("0");
                                        }
                                        // The row's tag becomes an ActivityItemDetail with only
                                        // the item id, which case 39 uses to refresh stock after a
                                        // location change.
                                        viewCustom.setTag(activityItemDetail);
                                    } else {
                                        showToast("Already Selected");
                                    }

                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Location picked: shows its name, stores its id in the host, then refreshes
                // available stock for every row at the new location.
                case 39:
                    InventoryLocationData data1 = (InventoryLocationData) model;
                    appCompatEditText.setText(data1.getLocationName());
                    ((ActivityMultipleDetail) getActivity()).InventoryLocationId = data1.getLocationId();

                    try {
                        for (Map.Entry<Integer, View> entry : ((ActivityMultipleDetail) getActivity()).linearLayoutsMap.entrySet()) {
                            View viewCustom = entry.getValue();
                            if (viewCustom instanceof LinearLayout) {
                                LinearLayout cardView = (LinearLayout) ((LinearLayout) ((CardView) ((LinearLayout) viewCustom).getChildAt(0)).getChildAt(0)).getChildAt(0);
                                try {
                                    // A row with no item picked has a null tag; the resulting
                                    // exception is caught per row, so the remaining rows still
                                    // refresh.
                                    ActivityItemDetail tag = (ActivityItemDetail) viewCustom.getTag();

                                    ItemValueData itemValueData = AssetDbAdapter.getInstance(getContext()).
                                            getItemValueDataWithItemAndInventoryLocation(String.valueOf(tag.getItemId()), String.valueOf(((ActivityMultipleDetail) getActivity()).InventoryLocationId));
                                    TextInputLayout custom_consume = (TextInputLayout) cardView.getChildAt(2);

                                    if (itemValueData.getAvailableStock() != null) {
                                        if (Float.valueOf(itemValueData.getAvailableStock()) > 0.0f) {
                                            (custom_consume).getEditText().setText(itemValueData.getAvailableStock());
                                        } else {
                                            (custom_consume).getEditText().setText("0");
                                        }
                                    } else {
                                        (custom_consume).getEditText().setText("0");
                                    }

                                } catch (Exception e) {
                                    // Errors are printed per row so one bad row does not stop the
                                    // loop.
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Errors from the map walk itself are only printed.
                        try {
                            e.printStackTrace();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    break;

            }
        }
    }

    // True when a row already holds this item under the same activity number
    private boolean doesItemContain(String activityNumber, String itemName) {
        // Activity numbers and item names are compared case-insensitively, and an empty item name
        // never matches.
        boolean isItemPreSelected = false;
        try {
            for (Map.Entry<Integer, View> entry : ((ActivityMultipleDetail) requireActivity()).linearLayoutsMap.entrySet()) {
                View viewCustom = entry.getValue();
                if (viewCustom instanceof LinearLayout) {
                    LinearLayout cardView = (LinearLayout) ((LinearLayout) ((CardView) ((LinearLayout) viewCustom).getChildAt(0)).getChildAt(0)).getChildAt(0);
                    TextInputLayout custom_activity_no = (TextInputLayout) cardView.getChildAt(0);
                    String alreadySelectedActivityNumber = Objects.requireNonNull(custom_activity_no.getEditText()).getText().toString();

                    if (alreadySelectedActivityNumber.equalsIgnoreCase(activityNumber)) {
                        TextInputLayout custom_item = (TextInputLayout) cardView.getChildAt(1);
                        if (!itemName.isEmpty() && Objects.requireNonNull(custom_item.getEditText()).getText().toString().equalsIgnoreCase(itemName))
                            return true;

                    }
                }
            }
        } catch (Exception e) {
            // Any error during the scan is printed and the method returns false, so the item is
            // treated as not yet selected.
            e.printStackTrace();
        }
        return isItemPreSelected;
    }
}
