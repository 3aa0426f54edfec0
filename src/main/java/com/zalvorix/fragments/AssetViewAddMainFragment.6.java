package com.zalvorix.fragments;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.zalvorix.R;
import com.zalvorix.activities.AddAssetsActivity;
import com.zalvorix.database.AssetAppDb;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.addasset.AddAssetAttachment;
import com.zalvorix.models.addasset.AddAssetCustom;
import com.zalvorix.models.allotedUser.AllottedUser;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.category.CategoryData;
import com.zalvorix.models.condition.Condition;
import com.zalvorix.models.location.Locaton;
import com.zalvorix.models.vendor.Vendor;
import com.zalvorix.utils.AppUtil;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.Map;
import simplifii.framework.utility.Preferences;

/**
 * Works only inside AddAssetsActivity, because context and getActivity() are cast to it
 * throughout.
 */
public class AssetViewAddMainFragment extends AppBaseFragment {

    ArrayList<String> arlFileAttachmentPath;
    ArrayList<String> arlFileAttachmentPathOnAssetsSelected;
    RelativeLayout attachment;
    /**
     * Parent assets picked as chips, whose ids are written as the linked asset list.
     */
    ArrayList<Asset> arlChip = new ArrayList<>();
    ArrayList list;
    private int categoryId;
    private int statusId;
    private int locationId;
    private int conditionId;
    private int departmentId;
    private int vendorId;
    private int partnerId;
    AppCompatEditText editText;
    int position;
    private AppCompatEditText appCompatEditTextLat;
    private AppCompatEditText appCompatEditTextLong;
    View mView;
    /**
     * Starts true and is updated by the "Device Request For" custom field.
     */
    boolean passCustom = true;
    private String assetImageUrl;
    SectionFields sectionFieldsImages;
    private boolean isPartnerSelected;

    /*
     * Walks the child views of the main layout, reads each field's value and stores
     * attributes, attachments and custom fields into the supplied map and lists.
     * Returns 0 when a required value is missing or invalid, otherwise 1.
     */
    public int returnViewTag(Map<String, Object> map, ArrayList<AddAssetCustom> arrayList, ArrayList<AddAssetAttachment> arrayList1, ViewPager viewPager) {
        try {
            // Coordinates are read only when the "geoLocationShow" preference is "1". A blank or
            // non-numeric field throws, and the activity keeps its previous lat and lang.
            if (Preferences.getData("geoLocationShow", "").equals("1"))
                if (appCompatEditTextLong != null && appCompatEditTextLat != null) {
                    ((AddAssetsActivity) context).lang = Double.parseDouble(appCompatEditTextLong.getText().toString());
                    ((AddAssetsActivity) context).lat = Double.parseDouble(appCompatEditTextLat.getText().toString());
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The first child of mView holds one view per field, and they are walked in layout
            // order.
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) mView).getChildAt(0);

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view = viewGroup.getChildAt(i);
                try {
                    // A tag that is not a SectionFields throws ClassCastException here. The catch
                    // below then reads the view as a row of user-added key/value pairs. A null tag
                    // skips both column checks, and the view adds nothing.
                    SectionFields object = (SectionFields) view.getTag();
                    if (object != null) {
                        // Column type 0 fields fill the attribute map. Column type 1 fields,
                        // handled further down, become AddAssetCustom entries.
                        if (object.getColumnType() == 0) {
                            if (view.getVisibility() == View.VISIBLE) {
                                // A button is not a ViewGroup, so it is skipped before the cast
                                // below.
                                if (view instanceof AppCompatButton) {
                                    continue;
                                }
                                ViewGroup viewGroup1 = (ViewGroup) view;
                                for (int downSide = 0; downSide < viewGroup1.getChildCount(); downSide++) {
                                    View view1 = viewGroup1.getChildAt(downSide);
                                    // Only RelativeLayout children are searched, and the value
                                    // comes from the EditText inside each TextInputLayout.
                                    if (view1 instanceof RelativeLayout) {
                                        ViewGroup viewGroup2 = (ViewGroup) view1;
                                        for (int k = 0; k < viewGroup2.getChildCount(); k++) {
                                            View view2 = viewGroup2.getChildAt(k);
                                            if (view2 instanceof TextInputLayout) {
                                                EditText editText = ((TextInputLayout) view2).getEditText();

                                                String typeKey = object.getSectionControlId();
                                                String valueTemp = editText.getText().toString().trim();

                                                // Comparisons are made in lower case, so "Location"
                                                // and "LOCATION" both map to the same key.
                                                if (typeKey.toLowerCase().equals("location")) {
                                                    typeKey = "locationId";
                                                }
                                                if (typeKey.toLowerCase().equals("status")) {
                                                    typeKey = "statusId";
                                                }
                                                if (typeKey.toLowerCase().equals("department")) {
                                                    typeKey = "departmentId";
                                                }
                                                if (typeKey.toLowerCase().equals("category"))
                                                    typeKey = "categoryId";
                                                if (typeKey.toLowerCase().equals("condition"))
                                                    typeKey = "conditionId";
                                                if (typeKey.toLowerCase().equals("vendor"))
                                                    typeKey = "vendorId";
                                                if (typeKey.toLowerCase().equals("parent"))
                                                    typeKey = AssetAppDb.COL_LINKED_ASSET_ID;
                                                if (typeKey.toLowerCase().equals("owner"))
                                                    typeKey = "allotedUserId";
                                                if (typeKey.toLowerCase().equals("partnerName"))
                                                    typeKey = AssetAppDb.COL_PARTNER_ID;
                                                // The file key is compared in upper case, so any
                                                // casing of "file" maps to the attachment path
                                                // column.
                                                if (typeKey.toUpperCase().equals("FILE")) {
                                                    typeKey = AssetAppDb.COL_FILE_ATTACHMENT_PATH;
                                                }
                                                // Picker fields show a title in the text box, so the
                                                // value is replaced by the id held in the fragment
                                                // or activity. An id of 0 means nothing was picked.
                                                // For a non-zero id, the title is looked up in the
                                                // local database and stored under its own column key
                                                // as well.
                                                switch (object.getSectionControlId().toUpperCase()) {
                                                    case "CATEGORY":
                                                        valueTemp = String.valueOf(categoryId);
                                                        if (valueTemp != null && !valueTemp.equals("0")) {

                                                            if (!valueTemp.equals("0")) {
                                                                CategoryData categoryDataById = AssetDbAdapter.getInstance(getContext()).getCategoryDataById(categoryId);
                                                                map.put(AssetAppDb.COL_CATEGORY, categoryDataById.getTitle());
                                                            }
                                                        }

                                                        break;
                                                    case "LOCATION":
                                                        valueTemp = String.valueOf(locationId);
                                                        if (valueTemp != null && !valueTemp.equals("0")) {
                                                            Locaton locationById = AssetDbAdapter.getInstance(getContext()).getLocationById(locationId);
                                                            map.put(AssetAppDb.COL_LOCATION, locationById.getTitle());
                                                        }
                                                        break;
                                                    case "STATUS":
                                                        valueTemp = String.valueOf(statusId);
                                                        if (valueTemp != null && !valueTemp.equals("0")) {
                                                            com.zalvorix.models.status.Status status = AssetDbAdapter.getInstance(getContext()).getStatusDataByStatusId(String.valueOf(statusId));
                                                            map.put(AssetAppDb.COL_STATUS, status.getTitle());
                                                        }
                                                        break;
                                                    case "CONDITION":
                                                        valueTemp = String.valueOf(conditionId);
                                                        if (valueTemp != null && !valueTemp.equals("0")) {
                                                            Condition conditionId = AssetDbAdapter.getInstance(getContext()).getConditionById(this.conditionId);
                                                            map.put(AssetAppDb.COL_CONDITION, conditionId.getTitle());
                                                        }
                                                        break;
                                                    case "DEPARTMENT":
                                                        // Only the department id is stored, and no title is
                                                        // looked up.
                                                        valueTemp = String.valueOf(departmentId);
                                                        break;
                                                    case "VENDOR":
                                                        valueTemp = String.valueOf(vendorId);

                                                        if (valueTemp != null && !valueTemp.equals("0")) {
                                                            Vendor vendor = AssetDbAdapter.getInstance(getContext()).getVendorInformationByVendorId(vendorId);
                                                            map.put(AssetAppDb.COL_VENDOR, vendor.getTitle());
                                                        }
                                                        break;
                                                    case "PARTNERID":
                                                        valueTemp = String.valueOf(partnerId);
                                                        break;
                                                    case "OWNER":
                                                        // With statusTypeId 2 the owner is sent as an empty
                                                        // string, and no owner title is stored.
                                                        if (((AddAssetsActivity) context).statusTypeId != 2) {
                                                            valueTemp = String.valueOf(((AddAssetsActivity) context).allottedId);
                                                            if (valueTemp != null && !valueTemp.equals("0")) {
                                                                AllottedUser allotedUserById = AssetDbAdapter.getInstance(getContext()).getAllotedUserById(valueTemp);
                                                                map.put(AssetAppDb.COL_OWNER, allotedUserById.getTitle());
                                                            }
                                                        } else {
                                                            valueTemp = "";
                                                        }
                                                        // This check runs whatever value was chosen above.
                                                        // With statusTypeId 1 and no allotted user, the save
                                                        // stops on the activity's allotted-to field and
                                                        // shows message code "9".
                                                        if (((AddAssetsActivity) context).statusTypeId == 1 && ((AddAssetsActivity) context).allottedId == 0) {
                                                            scrollViewPagerProgramatically(viewPager, position, ((AddAssetsActivity) context).etAllottedTo);
                                                            showToast(AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode("9").getMessageText());
                                                            hideProgressDialog();
                                                            // Every early return hides the progress dialog
                                                            // first, so the caller only has to check for 0.
                                                            return 0;
                                                        }
                                                        break;

                                                    case "FILEATTACHMENTPATH":
                                                        // File paths come from the activity's
                                                        // referenceCodeStringMain, keyed by this field's
                                                        // control id.
                                                        valueTemp = ((AddAssetsActivity) getActivity()).referenceCodeStringMain.get(object.getSectionControlId());
                                                        break;
                                                }
                                                Log.e(TAG, typeKey + " - " + valueTemp);
                                                // Dates are normalised through AppUtil before they
                                                // are stored. Each date is also copied into the
                                                // activity's matching fields, two of them for
                                                // capitalization, invoice and end of life.
                                                if (object.getFieldDataType().equals("date")) {
                                                    if (valueTemp != null && !valueTemp.isEmpty()) {
                                                        AppUtil appUtil = new AppUtil();
                                                        valueTemp = appUtil.getStandardDateFormatByStringDate(valueTemp);
                                                        switch (object.getSectionControlId()) {
                                                            case "capitalizationDate":
                                                                ((AddAssetsActivity) context).dateCapitalization = valueTemp;
                                                                ((AddAssetsActivity) context).capDate = valueTemp;
                                                                break;
                                                            case "invoiceDate":
                                                                ((AddAssetsActivity) context).invoice = valueTemp;
                                                                ((AddAssetsActivity) context).invoiceDate = valueTemp;
                                                                break;
                                                            case "endOfLife":
                                                                ((AddAssetsActivity) context).dateEndOfLife = valueTemp;
                                                                ((AddAssetsActivity) context).endDate = valueTemp;
                                                                break;
                                                            case "allotedUpTo":
                                                                ((AddAssetsActivity) context).dateAllottedUpTo = valueTemp;
                                                                break;
                                                        }
                                                    }
                                                }
                                                if (object.getFieldDataType().equals("number")) {
                                                    if (valueTemp != null && !valueTemp.isEmpty()) {
                                                        switch (object.getSectionControlId()) {
                                                            case "purchasePrice":
                                                                ((AddAssetsActivity) context).purchasePrice = Float.parseFloat(valueTemp);
                                                                break;
                                                            case "scrapValue":
                                                                ((AddAssetsActivity) context).scrapValue = Float.parseFloat(valueTemp);
                                                                break;
                                                            case "capitalizationPrice":
                                                                ((AddAssetsActivity) context).capitalizationPrice = Float.parseFloat(valueTemp);
                                                                break;
                                                        }
                                                    }
                                                    // Runs after every number field, not only after
                                                    // prices. It compares values gathered so far on the
                                                    // activity, and 0 means not entered yet. So purchase
                                                    // 500 with scrap 800 is rejected, while purchase 500
                                                    // with no scrap yet passes. On rejection both
                                                    // compared values are reset to 0, so the next
                                                    // attempt re-reads them from the fields.
                                                    try {
                                                        if (((AddAssetsActivity) context).purchasePrice != 0 && ((AddAssetsActivity) context).scrapValue != 0 && ((AddAssetsActivity) context).purchasePrice < ((AddAssetsActivity) context).scrapValue) {
                                                            try {
                                                                showToast(AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode("31").getMessageText());
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            // Scrolls to this field's local EditText, not the
                                                            // fragment's editText field.
                                                            scrollViewPagerProgramatically(viewPager, position, editText);
                                                            ((AddAssetsActivity) context).purchasePrice = 0;
                                                            ((AddAssetsActivity) context).scrapValue = 0;
                                                            hideProgressDialog();
                                                            return 0;
                                                        } else if (((AddAssetsActivity) context).capitalizationPrice != 0 && ((AddAssetsActivity) context).scrapValue != 0 && ((AddAssetsActivity) context).capitalizationPrice < ((AddAssetsActivity) context).scrapValue) {
                                                            try {
                                                                showToast(AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode("31").getMessageText());
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            scrollViewPagerProgramatically(viewPager, position, editText);
                                                            ((AddAssetsActivity) context).capitalizationPrice = 0;
                                                            ((AddAssetsActivity) context).scrapValue = 0;
                                                            hideProgressDialog();
                                                            return 0;
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // For a required field, null, empty and "0" all
                                                // count as missing, since "0" is an unpicked id. A
                                                // missing PARTNERID stops the save only when
                                                // isPartnerSelected is true. When it is false, the
                                                // key is left out of the map and the loop goes on.
                                                if (object.getRequired() == 1) {
                                                    if (valueTemp != null && !valueTemp.isEmpty() && !valueTemp.equals("0")) {
                                                        // When a partner has been selected, the partner id
                                                        // is stored as an empty string instead of the
                                                        // entered value.
                                                        if (object.getSectionControlId().equalsIgnoreCase("PARTNERID") && isPartnerSelected) {
                                                            valueTemp = "";
                                                        }
                                                        map.put(typeKey, valueTemp);
                                                    } else if (!object.getSectionControlId().equalsIgnoreCase("PARTNERID") || isPartnerSelected) {
                                                        scrollViewPagerProgramatically(viewPager, position, editText);
                                                        showToast(object.getSectionFieldName() + " " + getString(R.string.can_not_be_empty));
                                                        hideProgressDialog();
                                                        return 0;
                                                    }
                                                } else {
                                                    // Optional fields are stored as they are, including
                                                    // "" and "0".
                                                    map.put(typeKey, valueTemp);
                                                }
                                            }
                                        }

                                    } else if (object.getSectionControlId().toUpperCase().equals("PARENT")) {
                                        // Linked ids are joined with a trailing comma each, so
                                        // assets 4 and 9 give "4,9,". An empty chip list stores
                                        // "".
                                        StringBuilder linkedAssetIds = new StringBuilder();
                                        for (Asset asset : arlChip) {
                                            linkedAssetIds.append(String.valueOf(asset.getAssetId()).concat(","));
                                        }
                                        map.put(AssetAppDb.COL_LINKED_ASSET_ID, linkedAssetIds.toString());
                                    } else if (object.getFieldDataType().toUpperCase().equals("IMAGE")) {
                                        if (object.getRequired() == 1) {
                                            if (assetImageUrl != null && !assetImageUrl.isEmpty()) {
                                                AddAssetAttachment addAssetAttachment = new AddAssetAttachment();
                                                addAssetAttachment.setField(1);
                                                addAssetAttachment.setImageUrl(assetImageUrl);
                                                addAssetAttachment.setType(1);
                                                arrayList1.add(addAssetAttachment);
                                            } else {
                                                showToast(object.getSectionFieldName() + " " + getString(R.string.can_not_be_empty));
                                                // This uses the fragment's editText field, not an
                                                // EditText from the image row.
                                                scrollViewPagerProgramatically(viewPager, position, this.editText);
                                                hideProgressDialog();
                                                return 0;
                                            }
                                        } else if (assetImageUrl != null && !assetImageUrl.isEmpty()) {
                                            AddAssetAttachment addAssetAttachment = new AddAssetAttachment();
                                            addAssetAttachment.setField(1);
                                            addAssetAttachment.setImageUrl(assetImageUrl);
                                            addAssetAttachment.setType(1);
                                            arrayList1.add(addAssetAttachment);
                                            // Cleared after use, so a repeat call does not attach
                                            // the same optional image twice.
                                            assetImageUrl = "";
                                        }
                                    } else if (object.getFieldDataType().toUpperCase().equals("FILE") || object.getFieldDataType().toUpperCase().equals("SINGLEFILE")) {
                                        try {
                                            // When assets are selected, their file paths are
                                            // merged into the fragment's list. A null list throws
                                            // here, and the exception is logged and ignored.
                                            if (((AddAssetsActivity) context).isAssetsSelected) {
                                                arlFileAttachmentPath.addAll(arlFileAttachmentPathOnAssetsSelected);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // This reads the activity's arlFileAttachmentPath, not the
                                        // fragment's list of the same name. Each path becomes one
                                        // attachment with field 1 and type 1.
                                        if (((AddAssetsActivity) context).arlFileAttachmentPath != null && ((AddAssetsActivity) context).arlFileAttachmentPath.size() > 0) {
                                            for (int j = 0; j < ((AddAssetsActivity) context).arlFileAttachmentPath.size(); j++) {
                                                AddAssetAttachment addAssetAttachment = new AddAssetAttachment();
                                                addAssetAttachment.setField(1);
                                                addAssetAttachment.setFileUrl(((AddAssetsActivity) context).arlFileAttachmentPath.get(j));
                                                addAssetAttachment.setType(1);
                                                arrayList1.add(addAssetAttachment);
                                            }
                                        } else {
                                            // drop paths that already have an attachment
                                            for (int j = 0; j < arrayList1.size(); j++) {
                                                // Iterates downward so that remove(m) does not shift
                                                // entries that have not been visited yet.
                                                for (int m = arlFileAttachmentPath.size() - 1; m >= 0; m--) {
                                                    if (arrayList1.get(j).getFileUrl().equals(arlFileAttachmentPath.get(m))) {
                                                        arlFileAttachmentPath.remove(m);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }


                    }
                    if (object != null) {

                        if (object.getColumnType() == 1) {
                            if (view.getVisibility() == View.VISIBLE) {
                                if (view instanceof AppCompatButton) {
                                    continue;
                                }
                                ViewGroup viewGroup1 = (ViewGroup) view;
                                for (int downSide = 0; downSide < viewGroup1.getChildCount(); downSide++) {
                                    View view1 = viewGroup1.getChildAt(downSide);
                                    if (view1 instanceof RelativeLayout) {
                                        ViewGroup viewGroup2 = (ViewGroup) view1;
                                        for (int k = 0; k < viewGroup2.getChildCount(); k++) {

                                            View view2 = viewGroup2.getChildAt(k);

                                            if (view2 instanceof TextInputLayout) {
                                                EditText editText = ((TextInputLayout) view2).getEditText();
                                                // The TextInputLayout carries its own SectionFields
                                                // tag, which is used for the category and required
                                                // checks below.
                                                SectionFields tagFields = (SectionFields) ((TextInputLayout) view2).getTag();
                                                AddAssetCustom addAssetCustom = new AddAssetCustom();
                                                // 0 marks a custom field defined by a section, and 1
                                                // marks a key/value pair the user added.
                                                addAssetCustom.setIsMainCustom(0);
                                                addAssetCustom.setKeyType(object.getModuleMetaDataId());
                                                addAssetCustom.setKeyName(object.getSectionControlId());
                                                if (!object.getFieldDataType().toUpperCase().equals("FILE") && !object.getFieldDataType().toUpperCase().equals("SINGLEFILE")) {
                                                    addAssetCustom.setKeyValue(editText.getText().toString().trim());
                                                } else {
                                                    // For file fields, text containing "File" marks an
                                                    // attached file. The value stored is then the
                                                    // reference code kept on the activity for this
                                                    // control id, not the shown text.
                                                    if (editText.getText().toString().contains("File")) {
                                                        String s = ((AddAssetsActivity) getActivity()).referenceCodeString.get(object.getSectionControlId());
                                                        addAssetCustom.setKeyValue(s);
                                                    } else {
                                                        addAssetCustom.setKeyValue(editText.getText().toString().trim());
                                                    }
                                                }
                                                //---------------fetch reference code--------------
                                                sectionFieldsImages = object;
                                                getReferenceCodeFromDB();
                                                // The custom entry is added before its required
                                                // checks run. The list can therefore hold it even
                                                // when the method returns 0.
                                                arrayList.add(addAssetCustom);
                                                // A field with category 0 is checked only on its
                                                // required flag. A field with any other category is
                                                // checked and added only when that category equals
                                                // the category of the activity's
                                                // categoryDataForScrapValue.
                                                if (tagFields.getCategoryId() == 0) {
                                                    if (tagFields.getRequired() == 1) {
                                                        // passCustom is a fragment field, so a "Device
                                                        // Request For" value other than "Self" keeps
                                                        // affecting the fields after it and any later call.
                                                        // It stays that way until a "Self" value sets it
                                                        // back.
                                                        if (tagFields.getSectionControlId().equalsIgnoreCase("Device Request For")) {
                                                            passCustom = editText.getText().toString().trim().equalsIgnoreCase("Self");
                                                        }
                                                        if (passCustom) {
                                                            if (object.getSectionControlId().equalsIgnoreCase("Visitor Name") && (object.getSectionControlId().equalsIgnoreCase("Visitor Employer") && object.getSectionControlId().equalsIgnoreCase("Visitor Email")))
                                                                continue;
                                                            if (editText.getText().toString().trim().equals("") && editText.getText().toString().trim().isEmpty()) {
                                                                scrollViewPagerProgramatically(viewPager, position, editText);
                                                                showToast(object.getSectionFieldName() + " " + getString(R.string.can_not_be_empty));
                                                                hideProgressDialog();
                                                                return 0;
                                                            }
                                                        } else {
                                                            if (editText.getText().toString().trim().equals("") && editText.getText().toString().trim().isEmpty()) {
                                                                scrollViewPagerProgramatically(viewPager, position, editText);
                                                                if (object.getSectionControlId().equalsIgnoreCase("")) {
                                                                    showToast(object.getSectionFieldName() + " " + getString(R.string.can_not_be_empty));
                                                                }
                                                                hideProgressDialog();
                                                                return 0;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    if (tagFields.getCategoryId() == ((AddAssetsActivity) context).categoryDataForScrapValue.getCategoryId()) {
                                                        if (editText.getText().toString().trim().isEmpty() && object.getRequired() == 1) {
                                                            scrollViewPagerProgramatically(viewPager, position, editText);
                                                            showToast(object.getSectionFieldName() + " " + getString(R.string.can_not_be_empty));
                                                            hideProgressDialog();
                                                            return 0;
                                                        }
                                                        arrayList.add(addAssetCustom);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    // views without a usable field tag hold user-defined key/value pairs
                    if (view instanceof AppCompatButton || view instanceof AppCompatTextView) {
                        // Buttons and text views hold no key/value pair, so they are skipped.
                        continue;
                    }
                    // Any other view here is expected to be a ViewGroup whose first child holds
                    // the key and value layouts.
                    View firstChild = ((ViewGroup) view).getChildAt(0);
                    if (firstChild instanceof AppCompatButton || firstChild instanceof AppCompatTextView) {
                        continue;
                    }
                    ViewGroup viewGroup1 = (ViewGroup) firstChild;
                    String keyName = null;
                    for (int j = 0; j < viewGroup1.getChildCount(); j++) {
                        view = viewGroup1.getChildAt(j);
                        if (view instanceof TextInputLayout) {
                            // Parity counts every child of the row, so a row must alternate key
                            // and value layouts with nothing in between. Children 0 and 1 form one
                            // pair, children 2 and 3 the next. An empty key stops the save with an
                            // inline error. A value whose key is empty or null is dropped.
                            if (j % 2 == 0) {
                                EditText editText = ((TextInputLayout) view).getEditText();
                                keyName = editText.getText().toString().trim();
                                if (keyName.isEmpty()) {
                                    scrollViewPagerProgramatically(viewPager, position, editText);
                                    editText.setError("Please Enter KeyName");
                                    hideProgressDialog();
                                    return 0;
                                }
                            } else {
                                EditText editText = ((TextInputLayout) view).getEditText();
                                String keyValue = editText.getText().toString().trim();
                                if (keyName != null && !keyName.isEmpty()) {
                                    AddAssetCustom addAssetCustom = new AddAssetCustom();
                                    addAssetCustom.setIsMainCustom(1);
                                    addAssetCustom.setKeyName(keyName);
                                    addAssetCustom.setKeyValue(keyValue);
                                    addAssetCustom.setKeyType(0);
                                    arrayList.add(addAssetCustom);
                                }
                            }
                        }

                    }
                }
            }
            hideProgressDialog();
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideProgressDialog();
        return 1;
    }

}
