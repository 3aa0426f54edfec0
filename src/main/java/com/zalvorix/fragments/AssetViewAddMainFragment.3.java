package com.zalvorix.fragments;
import android.database.Cursor;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatEditText;

import com.zalvorix.R;
import com.zalvorix.activities.AddAssetsActivity;
import com.zalvorix.activities.CommonDropDownActivity;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.condition.Condition;
import com.zalvorix.models.mapping.CustomMapping;
import com.zalvorix.models.vendor.Vendor;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.AppUtillKotlin;
import com.google.android.material.textfield.TextInputLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import simplifii.framework.utility.DecimalDigitsInputFilter;
import simplifii.framework.utility.Preferences;

//view added for asset add

public class AssetViewAddMainFragment extends AppBaseFragment {

    public AppCompatEditText appCompatEditText_status, appCompatEditText_condition, appCompatEditText_department;
    public AppCompatEditText appCompatEditText_vendor;
    public AppCompatEditText editTextForVendorDropDown, editTextForVendorTwo, appCompatEditTextCategory, appCompatEditTextLocation;
    public AppCompatEditText appCompatEditText_brand, appCompatEditText_model;
    private AppCompatEditText appCompatEditText_assetCode;
    private AppCompatEditText appCompatEditText_serialNo;
    ArrayList list;
    private File f;
    /**
     * An id of 0 means nothing has been selected. The clear handler resets these to 0.
     */
    private int defaultStatusId, conditionId, partnerId, statusId;
    private int departmentId, locationId, vendorId;
    private boolean isPartnerSelected;

    /**
     * Holds the stored "Document Scan Required" value for an existing asset. It stays empty for a
     * new asset.
     */
    private String scanReuired = "";

    /**
     * Index of the matched "Device Request For" entry. 0 hides the visitor rows at the end of
     * addTextInputLayout.
     */
    int selectedSelfForCorning = 0;

    /**
     * Builds one form row for a section field and returns its layout, tagged with the
     * SectionFields so later code can read the field back from the view. inputType picks the
     * editor behaviour. gravity_ 0 opens the built-in pickers (department, status, vendor and so
     * on), and 1 opens the field's custom pick list. setMandatory sets the star for standard
     * columns (columnType 0), and setMandatoryForAll sets it for custom columns.
     */
    RelativeLayout addTextInputLayout(final SectionFields sectionFields, final ArrayList<CustomMapping> customMappings, final String inputType, final int setMandatoryForAll, final int setMandatory, final int gravity_) {
        final AppCompatEditText editText;
        RelativeLayout rellayout;
        rellayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.item_text_input_layout_for_addasset, null);
        TextInputLayout textInputLayout = (TextInputLayout) rellayout.findViewById(R.id.layout_text_input_layout);
        // Both the outer layout and the input layout carry the SectionFields, so either view can
        // be used to look up the field.
        textInputLayout.setTag(sectionFields);
        rellayout.setTag(sectionFields);
        final ImageView imgViewBarcodeScan;
        ImageView imageViewBackSpace = (ImageView) rellayout.findViewById(R.id.backspace);
        imgViewBarcodeScan = (ImageView) rellayout.findViewById(R.id.barcode_scan);
        imgViewBarcodeScan.setVisibility(View.GONE);
        editText = (AppCompatEditText) rellayout.findViewById(R.id.et_text_input_lay);
        final ImageView vendorInfo;
        vendorInfo = (ImageView) rellayout.findViewById(R.id.vendor_info);
        // Not focusable by default. Only typing input types make it focusable, on first touch
        // below.
        editText.setFocusable(false);
        // Optional, enabled picker fields (tree, dropdown, date) show no clear icon. Required or
        // disabled ones keep it.
        if ((inputType.equalsIgnoreCase("TREEVIEW") || inputType.equalsIgnoreCase("DROPDOWN") || inputType.equalsIgnoreCase("DATE")) && sectionFields.getRequired() == 0 && !sectionFields.isDisableOrNot()) {
            imageViewBackSpace.setVisibility(View.GONE);
            textInputLayout.setVisibility(View.VISIBLE);
        }
        if (sectionFields.isDisableOrNot()) {
            editText.setEnabled(false);
        }
        if (((AddAssetsActivity) context).isAssetsSelected) {

            if (sectionFields.getColumnType() == 0) {
                String data = getDataFromDatabase(((AddAssetsActivity) context).asset.getAssetId(), sectionFields);
                editText.setText(data);
            } else {
                String customData = AssetDbAdapter.getInstance(getContext()).getDataForCustomView(((AddAssetsActivity) context).asset.getAssetId(), sectionFields.getSectionControlId());
                editText.setText(customData);
                if (sectionFields.getSectionControlId().equalsIgnoreCase("Device Request For")) {
                    editText.setTextColor(getResourceColor(R.color.dark_gray_text));
                    editText.setEnabled(false);
                    // The stored value is compared with each entry's label to find which pick list
                    // entry this asset uses.
                    ArrayList<String> selfOwned = AssetDbAdapter.getInstance(getContext()).getCustomPickList(sectionFields.getColumnControlId());
                    ArrayList<String> selfOwnedForPartner = new ArrayList<>(selfOwned.size());
                    for (int i = 0; i < selfOwned.size(); i++) {
                        // Each pick list entry is "<label>" + for_split_key + ":" + "<value>". The
                        // index of the entry whose label matches the stored text goes into
                        // selectedSelfForCorning. If nothing matches, the field keeps its previous
                        // value, and it is instance-wide, so later rows built by this fragment see
                        // it too.
                        String[] split = selfOwned.get(i).split(getResources().getString(R.string.for_split_key) + ":");
                        // An entry without the separator makes split[1] throw here. Unlike the
                        // new-asset branch, this one has no try around it.
                        selfOwnedForPartner.add(split[1]);
                        if (editText.getText().toString().trim().equals(split[0].trim())) {
                            selectedSelfForCorning = i;
                        }
                    }
                } else if (sectionFields.getSectionFieldName().equalsIgnoreCase("Document Scan Required")) {
                    String valueFromDatabase = AssetDbAdapter.getInstance(getContext()).getDataForCustomView(((AddAssetsActivity) context).asset.getAssetId(), sectionFields.getSectionControlId());
                    scanReuired = valueFromDatabase;
                }


            }
        } else {
            if (sectionFields.getSectionControlId().equalsIgnoreCase("Device Request For")) {
                ArrayList<String> selfOwned = AssetDbAdapter.getInstance(getContext()).getCustomPickList(sectionFields.getColumnControlId());
                try {
                    // For a new asset the first pick list entry's label is the default. An empty
                    // list or an entry without the separator throws, and the catch leaves the
                    // field blank.
                    String[] split = selfOwned.get(0).split(getResources().getString(R.string.for_split_key) + ":");
                    editText.setText(split[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Any later setFilters call replaces this whole array. Price, DECIMAL and PERCENTAGE
        // fields therefore lose the configured max length and keep only their own filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(sectionFields.getMaxLength())});
        // These case labels match the control id exactly and are case-sensitive. The backspace
        // handler and the inputType switch below compare without case, so "category" here and
        // "CATEGORY" there are different checks.
        switch (sectionFields.getSectionControlId()) {

            case "category":
                appCompatEditTextCategory = editText;
                String securityLevel = Preferences.getData("organization", "");
                if (securityLevel.equalsIgnoreCase("itckiosk")) {
                    textInputLayout.setVisibility(View.GONE);
                }
                if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                    String settingDisableCategory = AssetDbAdapter.getInstance(getContext()).getAppSettingValueData("DISABLE_CATEGORY_ON_UPDATE_ASSET");
                    if (settingDisableCategory.equals("1")) {
                        textInputLayout.setEnabled(false);
                    }
                }
                break;

            case "assetCode":

                // The replacement serial number is written first. A non-empty asset code on the
                // asset object, applied below, overwrites it, so the asset's own code wins when
                // both exist.
                if (!((AddAssetsActivity) context).newSerialNoForReplaceAsset.isEmpty()) {
                    editText.setText(((AddAssetsActivity) context).newSerialNoForReplaceAsset);
                }

                String setMobileAssetScan = AssetDbAdapter.getInstance(context).getAppSettingValueData(
                        "MOBILE_ASSET_SCAN");
                if (setMobileAssetScan.equals("1")) {
                    imgViewBarcodeScan.setVisibility(View.VISIBLE);
                }
                appCompatEditText_assetCode = editText;

                // The listener is attached even when MOBILE_ASSET_SCAN is not "1". It simply
                // cannot be reached while the icon stays GONE.
                imgViewBarcodeScan.setOnClickListener(view -> checkRuntimePermissionForPictureAndCamera("assetCode"));

                if (((AddAssetsActivity) context).asset.getAssetCode() != null && !((AddAssetsActivity) context).asset.getAssetCode().isEmpty()) {
                    appCompatEditText_assetCode.setText(((AddAssetsActivity) context).asset.getAssetCode());
                }
                break;

            case "serialNo":
                imgViewBarcodeScan.setVisibility(View.VISIBLE);
                appCompatEditText_serialNo = editText;
                imgViewBarcodeScan.setOnClickListener(view -> checkRuntimePermissionForPictureAndCamera("serialNo"));


                break;
            case "allotedUpTo":
                ((AddAssetsActivity) context).etAllottedUpTo = editText;
                ((AddAssetsActivity) context).relLayoutsToHideChangeStatus.add(rellayout);
                break;

            case "location":
                // Task codes 2006 and 2003 copy location and brand from referenceAssetObject.
                // Otherwise the user's primary location is prefilled only for a new asset. Editing
                // keeps whatever was loaded from the database.
                if (((AddAssetsActivity) context).taskCodes != 2006 && ((AddAssetsActivity) context).taskCodes != 2003) {
                    if (((AddAssetsActivity) context).primaryLocation != null && !((AddAssetsActivity) context).isAssetsSelected) {
                        editText.setText(((AddAssetsActivity) context).primaryLocation.getLocationName());
                        locationId = ((AddAssetsActivity) context).primaryLocation.getLocationId();
                        ((AddAssetsActivity) context).selectLocationId = ((AddAssetsActivity) context).primaryLocation.getLocationId();
                    }
                } else {
                    editText.setText(((AddAssetsActivity) context).referenceAssetObject.getLocation());
                    locationId = ((AddAssetsActivity) context).referenceAssetObject.getLocationId();
                }
                break;

            case "status":
                // The default status is applied only when the screen was opened from a scan and
                // the task code is not 2002.
                if (((AddAssetsActivity) context).taskCodes != 2002) {
                    if (((AddAssetsActivity) context).fromScan) {
                        com.zalvorix.models.status.Status setAsDefault = new com.zalvorix.models.status.Status();
                        Cursor cursorBySqliteQuery = AssetDbAdapter.getInstance(getContext()).
                                getCursorBySqliteQuery("select * from status where defaultSelected=1");
                        if (cursorBySqliteQuery.moveToNext()) {
                            // The columns are read by position from "select *". This relies on the
                            // status table's column order being id, name, status, status type.
                            setAsDefault.setStatusId(cursorBySqliteQuery.getInt(0));
                            setAsDefault.setStatusName(cursorBySqliteQuery.getString(1));
                            setAsDefault.setStatus(cursorBySqliteQuery.getInt(2));
                            setAsDefault.setStatusTypeId(cursorBySqliteQuery.getInt(3));
                        }
                        // A status id of 0 means no row had defaultSelected=1, so the field stays
                        // empty.
                        if (setAsDefault.getStatusId() != 0) {
                            editText.setText(setAsDefault.getStatusName());
                            statusId = setAsDefault.getStatusId();
                        }
                    }
                }

                String isKioskData = Preferences.getData("organization", "");
                if (isKioskData.equalsIgnoreCase("itckiosk")) {
                    textInputLayout.setVisibility(View.GONE);
                }

                break;

            case "endOfLife":
                ((AddAssetsActivity) context).etEndOfLife = editText;
                break;

            case "scrapValue":
                ((AddAssetsActivity) context).etScrapValue = editText;
                break;

            case "vendor":
                appCompatEditText_vendor = editText;
                // vendorForObject may be absent. The exception is swallowed, leaving both the text
                // and vendorId at their previous values (0 on a fresh fragment).
                try {
                    editText.setText(((AddAssetsActivity) context).vendorForObject.getVendorName());
                    vendorId = ((AddAssetsActivity) context).vendorForObject.getVendorId();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String setVendorInfo = AssetDbAdapter.getInstance(getContext()).
                        getAppSettingValueData("VENDOR_INFO");
                if (setVendorInfo.equals("1")) {
                    vendorInfo.setVisibility(View.VISIBLE);
                }

                vendorInfo.setOnClickListener(view -> {

                    // On defaultScreen "4" the popup shows vendorForObject directly and skips the
                    // vendorId check below.
                    if (Preferences.getData("defaultScreen", "1").equals("4")) {
                        showVendorDetailPopup(((AddAssetsActivity) context).vendorForObject, view);
                        return;
                    }
                    if (vendorId == 0) {
                        showToast("Please select vendor");
                    } else {
                        Vendor vendor = AssetDbAdapter.getInstance(context).getVendorInformationByVendorId(vendorId);
                        // A vendor whose location name is empty counts as having no details to
                        // show.
                        if (vendor != null && !vendor.getLocationName().equals("")) {
                            popupDisplay(vendor).showAsDropDown(view, -40, 18);
                        } else {
                            showToast("No information available");
                        }
                    }
                });
                break;

            case "depreciationPct":
                ((AddAssetsActivity) context).etDepreciationPct = editText;
                break;

            case "remarks":
                ((AddAssetsActivity) context).etRemarks = editText;
                break;


            case "brand":
                if (((AddAssetsActivity) context).taskCodes == 2006 || ((AddAssetsActivity) context).taskCodes == 2003) {
                    editText.setText(((AddAssetsActivity) context).referenceAssetObject.getBrand());
                }
                appCompatEditText_brand = editText;
                break;

            case "capitalizationPrice":
                // Up to 15 digits before and 2 after the decimal point. This replaces the
                // max-length filter set above.
                editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15, 2)});

                ((AddAssetsActivity) context).etCapitalizationPrice = editText;
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        if (s.equals("")) {
                            ((AddAssetsActivity) context).etScrapValue.setText("");
                        }

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            if (((AddAssetsActivity) context).categoryDataForScrapValue.getScrapValue() != null) {
                                // The category's scrap value is "<percent>" + for_split_key + ":"
                                // + "<flag>", and only flag "1" fills scrap value automatically.
                                // Example: with price 20000 and percent 5, the result is 20000 * 5
                                // / 100 = 1000.0, shown as "1000.0".
                                String[] split = ((AddAssetsActivity) context).categoryDataForScrapValue.getScrapValue().split(getResources().getString(R.string.for_split_key) + ":");
                                if (split[1].equals("1")) {
                                    ((AddAssetsActivity) context).scarpValueForSelectedCategory = Float.parseFloat(split[0]);
                                    // An empty or unparsable price throws here, and the outer
                                    // catch leaves the scrap value as it was. afterTextChanged
                                    // clears it once the text is empty.
                                    float multiply = (Float.parseFloat(String.valueOf(s)) * ((AddAssetsActivity) context).scarpValueForSelectedCategory) / 100;
                                    String multiplyValue = String.valueOf(multiply);
                                    try {
                                        ((AddAssetsActivity) context).etScrapValue.setText(multiplyValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        if (s.toString().equalsIgnoreCase("")) {
                            try {
                                ((AddAssetsActivity) context).etScrapValue.setText("");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;

            case "purchasePrice":
                editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15, 2)});
                ((AddAssetsActivity) context).etPurchasePrice = editText;
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            // scrap value follows the purchase price only while the capitalization price is empty
                            if (((AddAssetsActivity) context).etCapitalizationPrice != null && ((AddAssetsActivity) context).etCapitalizationPrice.getText().toString().trim().equalsIgnoreCase("")) {
                                float value;
                                try {
                                    // Unparsable text such as "." counts as 0, so the scrap value
                                    // becomes 0.0 rather than being left stale.
                                    value = Float.parseFloat(s.toString());
                                } catch (Exception e) {
                                    value = 0f;
                                }

                                if (((AddAssetsActivity) context).categoryDataForScrapValue.getScrapValue() != null) {
                                    String[] split = ((AddAssetsActivity) context).categoryDataForScrapValue.getScrapValue().split(getResources().getString(R.string.for_split_key) + ":");
                                    if (split[1].equals("1")) {
                                        ((AddAssetsActivity) context).scarpValueForSelectedCategory = Float.parseFloat(split[0]);
                                        if (!s.equals("")) {
                                            float multiply = (value * ((AddAssetsActivity) context).scarpValueForSelectedCategory) / 100;
                                            String multiplyValue = String.valueOf(multiply);
                                            ((AddAssetsActivity) context).etScrapValue.setText(multiplyValue);
                                        } else if (s.equals(""))
                                            ((AddAssetsActivity) context).etScrapValue.setText("");

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            if (((AddAssetsActivity) context).etCapitalizationPrice != null && ((AddAssetsActivity) context).etCapitalizationPrice.getText().toString().trim().equalsIgnoreCase("")) {
                                if (s.toString().equalsIgnoreCase("")) {
                                    ((AddAssetsActivity) context).etScrapValue.setText("");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;

            case "OWNER":
                ((AddAssetsActivity) context).relLayoutsToHideChangeStatus.add(rellayout);
                break;

        }

        AppUtil.showSystemMessge(sectionFields.getSectionFieldName() + "");
        // Standard columns use setMandatory and custom columns use setMandatoryForAll. A trailing
        // " *" marks the field as required in the hint.
        if (sectionFields.getColumnType() == 0) {
            if (setMandatory == 1) {
                textInputLayout.setHint(sectionFields.getSectionFieldName() + " *");
            } else {
                textInputLayout.setHint(sectionFields.getSectionFieldName());
            }
        } else {
            if (setMandatoryForAll == 1) {
                textInputLayout.setHint(sectionFields.getSectionFieldName() + " *");
            } else {
                textInputLayout.setHint(sectionFields.getSectionFieldName());
            }
        }
        // Clearing only acts on picker-type fields, which are not typed into. It also resets the
        // id backing the field, so a stale id is not kept once the text is gone. For other input
        // types the icon does nothing.
        imageViewBackSpace.setOnClickListener(view -> {
            if (inputType.equalsIgnoreCase("TREEVIEW") || inputType.equalsIgnoreCase("DROPDOWN") || inputType.equalsIgnoreCase("DATE")) {
                editText.setText("");
                if (sectionFields.getSectionControlId().equalsIgnoreCase("DEPARTMENT")) {
                    ((AddAssetsActivity) context).selectDepartmentId = 0;
                    departmentId = 0;
                } else if (sectionFields.getSectionControlId().equalsIgnoreCase("OWNER")) {
                    ((AddAssetsActivity) context).allottedId = 0;
                } else if (sectionFields.getSectionControlId().equalsIgnoreCase("CONDITION")) {
                    conditionId = 0;
                } else if (sectionFields.getSectionControlId().equalsIgnoreCase("PARTNERID")) {
                    // Clearing the partner also empties the partner dropdown row.
                    // editTextForVendorTwo is assigned only when a PARTNERID dropdown row is
                    // built.
                    partnerId = 0;
                    editTextForVendorTwo.setText("");
                } else if (sectionFields.getSectionControlId().equalsIgnoreCase("VENDOR")) {
                    vendorId = 0;
                }
            }
        });
        if (inputType.toUpperCase().equalsIgnoreCase("PERCENTAGE")) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    try {

                        if (!editText.getText().toString().equalsIgnoreCase("")) {
                            // A value above 101 loses its last typed character. Example: "1015"
                            // becomes "101", which passes because the check is strictly greater.
                            // setText re-enters this watcher, so a longer value is trimmed one
                            // character per pass until it is 101 or less.
                            if (Float.parseFloat(editText.getText().toString()) > 101f) {
                                try {
                                    // Message code "29" is shown as the field error and cleared
                                    // again after 2000 ms.
                                    editText.setError(AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode("29").getMessageText());

                                    new Handler().postDelayed(() -> {

                                        try {
                                            editText.setError(null);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }, 2000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // If the text does not parse as a number, the
                                // NumberFormatException below skips the trim. That covers input
                                // such as "." only.
                                String s2 = editText.getText().toString().substring(0, editText.getText().toString().length() - 1);
                                editText.setText(s2);
                                editText.setSelection(s2.length());
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });
        }
        switch (inputType.toUpperCase()) {

            case "DECIMAL":
                editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15, 2)});
                // The field starts non-focusable so a tap on picker rows does not raise the
                // keyboard. Typing types become focusable on first touch. Returning false lets the
                // normal touch handling continue and focus the field.
                editText.setOnTouchListener((v, event) -> {
                    editText.setFocusableInTouchMode(true);
                    return false;
                });
                break;

            case "PERCENTAGE":
                editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                InputFilter[] inputFilter = new InputFilter[1];
                // Caps percentage text at 6 characters, for example "100.00". This replaces the
                // configured max length.
                inputFilter[0] = new InputFilter.LengthFilter(6);
                editText.setFilters(inputFilter);
                editText.setOnTouchListener((v, event) -> {
                    editText.setFocusableInTouchMode(true);

                    return false;
                });

                break;

            case "NUMBER":
                editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editText.setOnTouchListener((v, event) -> {
                    editText.setFocusableInTouchMode(true);
                    return false;
                });
                break;
            case "TEXT":
                editText.setOnTouchListener((v, event) -> {
                    editText.setFocusableInTouchMode(true);
                    return false;
                });

                break;

            case "DROPDOWN":
                if (sectionFields.getSectionControlId().equalsIgnoreCase("PARTNERID")) {
                    // The partner dropdown stays disabled until a partner id is set. The reference
                    // is kept so the ownership and clear handlers can empty it.
                    if (partnerId == 0) {
                        editText.setEnabled(false);
                    }
                    editTextForVendorTwo = editText;
                } else if (sectionFields.getSectionControlId().equalsIgnoreCase("OWNER")) {
                    ((AddAssetsActivity) context).etAllottedTo = editText;
                    ((AddAssetsActivity) context).relLayoutsToHideChangeStatus.add(rellayout);
                }

                editText.setOnClickListener(view -> {
                    // 0 means a built-in lookup chosen by control id. 1 means the field's custom
                    // pick list. Any other value makes a click do nothing.
                    if (gravity_ == 0) {
                        ArrayList<Condition> listCondition;
                        String title;
                        switch (sectionFields.getSectionControlId().toUpperCase()) {

                            case "DEPARTMENT":
                                title = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Department");
                                CommonDropDownActivity.startActivityForFilter(AssetViewAddMainFragment.this,
                                        null, null,
                                        title, false, 13, "", 1001);
                                // Remembers which field opened the department picker. The same
                                // pattern is used for status, condition, brand, model, category
                                // and location.
                                appCompatEditText_department = editText;
                                break;

                            case "STATUS":
                                title = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Status");
                                if (((AddAssetsActivity) context).isAssetsSelected) {
                                    // A linked asset (linkedAssetId not 0) cannot change status or
                                    // location here. The click opens nothing.
                                    if (((AddAssetsActivity) context).asset.getLinkedAssetId() == 0) {
                                        CommonDropDownActivity.startActivityForFilter(AssetViewAddMainFragment.this,
                                                null, null,
                                                title, false, 15, "", 1003, defaultStatusId);
                                    }
                                } else
                                    CommonDropDownActivity.startActivityForFilter(AssetViewAddMainFragment.this,
                                            null, null,
                                            title, false, 15, "", 1003, defaultStatusId);
                                appCompatEditText_status = editText;

                                break;

                            case "CONDITION":
                                listCondition = AssetDbAdapter.getInstance(getContext()).getAllCondition();
                                // The picker opens only when at least one condition exists.
                                // Otherwise the field is not recorded as the condition field.
                                if (listCondition != null && listCondition.size() > 0) {
                                    title = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Condition");
                                    CommonDropDownActivity.startActivity(AssetViewAddMainFragment.this,
                                            listCondition, null,
                                            title, false, 14, "");
                                    appCompatEditText_condition = editText;
                                }
                                break;

                            case "VENDOR":
                                String Title = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("vendor");
                                startActivityForFilter(AssetViewAddMainFragment.this,
                                        null, null, Title, false, 17, "", 1004);
                                break;

                            case "PARTNERID":
                                // partner

                                ArrayList<Vendor> listAllVendor = AssetDbAdapter.getInstance(getContext()).getAllVendor(1, AssetDbAdapter.getInstance(getContext()).getAppSettingValueData("ROLE_VENDOR_BIND"));
                                // The partner list is vendors filtered by the ROLE_VENDOR_BIND
                                // setting. With none, the click does nothing.
                                if (listAllVendor != null && listAllVendor.size() > 0) {
                                    title = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Parnter");
                                    CommonDropDownActivity.startActivity(AssetViewAddMainFragment.this,
                                            listAllVendor, null,
                                            title, false, 44, "");
                                }
                                break;
                            /*********************************BRAND*******************************/

                            case "BRAND":
                                // Inside the lambda, "this" is the fragment itself, the same as
                                // AssetViewAddMainFragment.this elsewhere.
                                startActivityForFilterForLocation(this, null, null, sectionFields.getSectionFieldName(), false, 54, "", 1092);
                                appCompatEditText_brand = editText;
                                break;
                            /*********************************MODEL*******************************/
                            case "MODEL":
                                startActivityForFilterForLocation(this, null, null, sectionFields.getSectionFieldName(), false, 55, "", 1093);
                                appCompatEditText_model = editText;
                                break;
                            case "OWNER":
                                String s = Preferences.getData("siteBased", "");
                                // BINDUSERPRIMARYLOCATIONWISE "2" lists users without a filter.
                                // Otherwise siteBased "0" filters by the department and location
                                // already chosen on the activity, and any other value lists
                                // without a filter.
                                if (AssetDbAdapter.getInstance(context).getAppSettingValueData("BINDUSERPRIMARYLOCATIONWISE").equalsIgnoreCase("2")) {
                                    startActivityForAllotedUserFilterForAdd(
                                            AssetViewAddMainFragment.this,
                                            null,
                                            null,
                                            AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId(
                                                    "AllotedTo"),
                                            false,
                                            16,
                                            "",
                                            1005, 0, 0);

                                } else if (s.equals("0")) {
                                    startActivityForAllotedUserFilterForAdd(AssetViewAddMainFragment.this,
                                            null,
                                            null,
                                            AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("AllotedTo"),
                                            false,
                                            16, AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId(
                                            "AllotedTo"),
                                            1005, ((AddAssetsActivity) context).selectDepartmentId, ((AddAssetsActivity) context).selectLocationId);
                                } else {
                                    startActivityForAllotedUserFilterForAdd(
                                            AssetViewAddMainFragment.this,
                                            null,
                                            null,
                                            AssetDbAdapter.getInstance(getContext())
                                                    .getTranslationDataByLableId(
                                                            "AllotedTo"),
                                            false,
                                            16,
                                            "",
                                            1005, 0, 0);
                                }
                                break;


                        }

                    } else if (gravity_ == 1) {
                        ArrayList<String> listValues = null;
                        // Category 0 fields read their pick list from the database by column id.
                        // Category-specific fields carry it inline, separated by for_split_key +
                        // ",".
                        if (sectionFields.getCategoryId() == 0) {
                            listValues = AssetDbAdapter.getInstance(getContext()).getCustomPickList(sectionFields.getColumnControlId());
                        } else {
                            String[] split = sectionFields.getCustomPickList().split(getResources().getString(R.string.for_split_key) + ",");
                            listValues = new ArrayList<>(Arrays.asList(split));
                        }
                        if (listValues != null && !listValues.isEmpty()) {
                            if (((AddAssetsActivity) context).isAssetsSelected) {
                                // On an existing asset "Device Request For" is locked: the row was
                                // disabled above and the click opens no list.
                                if (!sectionFields.getSectionControlId().equalsIgnoreCase("Device Request For")) {
                                    makeListDialog(listValues, false, editText, sectionFields.getSectionFieldName(), customMappings, sectionFields);
                                }
                            } else {
                                makeListDialog(listValues, false, editText, sectionFields.getSectionFieldName(), customMappings, sectionFields);
                            }
                        }
                    }

                });
                break;

            case "TREEVIEW":
                editText.setOnClickListener(view -> {
                    switch (sectionFields.getSectionControlId().toUpperCase()) {
                        case "CATEGORY":
                            CommonDropDownActivity.startActivityForFilter(AssetViewAddMainFragment.this,
                                    null, null,
                                    AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Category"), false, 12, "", 1007);
                            appCompatEditTextCategory = editText;
                            break;
                        case "LOCATION":
                            if (!((AddAssetsActivity) context).isAssetsSelected) {
                                startActivityForFilterForLocation(AssetViewAddMainFragment.this,
                                        null, null,
                                        AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("AssetLocation"), false, 10, "", 1006);
                            } else {
                                if (((AddAssetsActivity) context).asset.getLinkedAssetId() == 0) {
                                    startActivityForFilterForLocation(AssetViewAddMainFragment.this,
                                            null, null,
                                            AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("AssetLocation"),
                                            false, 10, "", 1006);
                                }
                            }

                            appCompatEditTextLocation = editText;
                            break;
                    }
                });
                break;

            case "RADIOBUTTON":
                if (sectionFields.getSectionControlId().equalsIgnoreCase("AssetOwnerShip")) {
                    // Ownership is set after a 1000 ms delay, so a partnerId set during that time
                    // still selects "Partner". The Self Owned branch writes to
                    // editTextForVendorTwo, which is only assigned when a PARTNERID dropdown row
                    // has been built.
                    new Handler().postDelayed(() -> {
                        if (partnerId != 0) {
                            editText.setText("Partner");
                            isPartnerSelected = true;
                        } else {
                            editText.setText("Self Owned");
                            isPartnerSelected = false;
                            partnerId = 0;
                            editTextForVendorTwo.setText("");
                        }
                    }, 1000);
                }

                editText.setOnClickListener(view -> {
                    if (sectionFields.getSectionControlId().equalsIgnoreCase("AssetOwnerShip")) {
                        ArrayList<String> listSelfOwnership = new ArrayList<>();
                        // The options use the "label:code" form that makeListDialog receives with
                        // its flag set to true.
                        listSelfOwnership.add("Self Owned:5678");
                        listSelfOwnership.add("Partner:1234");
                        makeListDialog(listSelfOwnership, true, editText, sectionFields.getSectionFieldName(), customMappings, sectionFields);
                    } else {
                        ArrayList<String> listValues = null;
                        if (sectionFields.getCategoryId() == 0) {
                            listValues = AssetDbAdapter.getInstance(getContext()).getCustomPickList(sectionFields.getColumnControlId());
                        } else {
                            String[] split = sectionFields.getCustomPickList().split(getResources().getString(R.string.for_split_key) + ",");
                            listValues = new ArrayList<>(Arrays.asList(split));
                        }

                        if (listValues != null && listValues.size() > 0) {
                            if (((AddAssetsActivity) context).isAssetsSelected) {
                                if (!sectionFields.getSectionControlId().equalsIgnoreCase("Device Request For")) {
                                    makeListDialog(listValues, false, editText, sectionFields.getSectionFieldName(), customMappings, sectionFields);
                                }
                            } else {
                                makeListDialog(listValues, false, editText, sectionFields.getSectionFieldName(), customMappings, sectionFields);
                            }
                        }
                    }

                });
                break;

            case "CHECKBOX":
                editText.setOnClickListener(view -> {
                    ArrayList<String> listValues = null;
                    if (sectionFields.getCategoryId() == 0) {
                        listValues = AssetDbAdapter.getInstance(getContext()).getCustomPickList(sectionFields.getColumnControlId());
                    } else {
                        String[] split = sectionFields.getCustomPickList().split(getResources().getString(R.string.for_split_key) + ",");
                        listValues = new ArrayList<>(Arrays.asList(split));
                    }
                    if (listValues != null && listValues.size() > 0) {
                        makeCheckBoxDialog(getActivity(), listValues, editText, sectionFields.getSectionFieldName());
                    }
                });
                break;

            case "IMAGECHECKBOX":
                editText.setOnClickListener((view) -> {
                    ArrayList<String> listValues = null;
                    if (sectionFields.getCategoryId() == 0) {
                        listValues = AssetDbAdapter.getInstance(getContext()).getCustomPickList(sectionFields.getColumnControlId());
                    } else {
                        String[] split = sectionFields.getCustomPickList().split(getResources().getString(R.string.for_split_key) + ",");
                        listValues = new ArrayList<>(Arrays.asList(split));
                    }
                    if (listValues != null && listValues.size() > 0) {
                        AppUtillKotlin.getCheckBoxWithImagePopupListMenu(context, view, listValues, editText);
                    }
                });
                break;

            case "MULTISELECTDROPDOWN":
                editText.setOnClickListener(view -> {
                    ArrayList<String> listValues = null;
                    if (sectionFields.getCategoryId() == 0) {
                        listValues = AssetDbAdapter.getInstance(getContext()).getCustomPickList(sectionFields.getColumnControlId());
                    } else {
                        String[] split = sectionFields.getCustomPickList().split(getResources().getString(R.string.for_split_key) + ",");
                        listValues = new ArrayList<>(Arrays.asList(split));
                    }
                    if (listValues != null && listValues.size() > 0) {
                        makeCheckBoxDialog(getActivity(), listValues, editText, sectionFields.getSectionFieldName());
                    }
                });

                break;

            case "DATE":
                editText.setOnClickListener(view -> {
                    String controlId = sectionFields.getSectionControlId().toLowerCase();
                    // The control id is lowercased, so any capitalization of these two ids
                    // matches. Capitalization date uses mode 0 and purchase date uses mode 1 of
                    // the fragment's date picker. Every other date field uses the shared AppUtil
                    // picker.
                    switch (controlId) {

                        case "capitalizationdate":
                            getDateFromCalender(getActivity(), editText, 0);
                            break;

                        case "purchasedate":
                            getDateFromCalender(getActivity(), editText, 1);
                            break;

                        default:
                            AppUtil.getDateFromCalender(getActivity(), editText);
                            break;
                    }
                });
                break;

            case "DATETIME":
                editText.setOnClickListener(view -> AppUtil.showDateTimePickerDialog(getActivity(), editText));

                break;
            case "VENDOR":
                editText.setOnClickListener(view -> startActivityForFilter(AssetViewAddMainFragment.this,
                        null, null, AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("vendor"), false, 83,
                        "", 1138));
                editTextForVendorDropDown = editText;
                break;

            default:
                editText.setOnTouchListener((v, event) -> {
                    editText.setFocusableInTouchMode(true);
                    return false;
                });
                break;
        }
        // While selectedSelfForCorning is 0 the visitor rows are hidden. It becomes non-zero only
        // when an existing asset's "Device Request For" value matches a pick list entry past the
        // first, and only for rows built after that one.
        if (selectedSelfForCorning == 0) {
            switch (sectionFields.getSectionControlId()) {
                case "Visitor Name":
                case "Visitor Employer":
                case "Visitor Email":
                    rellayout.setVisibility(View.GONE);
                    break;
            }
        }
        // Category-specific rows are registered on the activity so they can be shown or hidden per
        // category. They start hidden for a new asset, and for an existing asset unless the
        // category matches the asset's own.
        if (sectionFields.getCategoryId() != 0) {
            rellayout.setTag(sectionFields);
            ((AddAssetsActivity) context).listCategoryCustomViews.add(rellayout);
            if (!((AddAssetsActivity) context).isAssetsSelected) {
                rellayout.setVisibility(View.GONE);
            } else if (sectionFields.getCategoryId() != ((AddAssetsActivity) context).asset.getCategoryId()) {
                rellayout.setVisibility(View.GONE);
            }
        }
        return rellayout;
    }

}
