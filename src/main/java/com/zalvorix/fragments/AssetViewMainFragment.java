/*
 * Builds a read-only, scrollable view of one asset's section fields. Each label and value is drawn
 * from the local asset database, from the host AssetsActivity's asset, or, for file codes,
 * confirmed through a network call. onCreateView takes the field list and asset id from the
 * arguments, sorts the fields and hands them to makeLayoutFromList. That method filters the fields
 * and calls addViews for each one, which stacks a bold label, a value view from addValuesLays and
 * a separator. Value views are chosen by column type and then by field data type: image,
 * linked-asset chips, map link, file list or plain text. The field scanRequired is written while
 * values are built and read by addViews for later fields, so the sort order decides which fields
 * it affects.
 */
package com.zalvorix.fragments;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalvorix.R;
import com.zalvorix.activities.ActivityFileList;
import com.zalvorix.activities.AssetsActivity;
import com.zalvorix.activities.LocationsGoogleMap;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.DownLoadFile;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.category.Category;
import com.zalvorix.models.condition.Condition;
import com.zalvorix.models.department.Department;
import com.zalvorix.models.location.Locaton;
import com.zalvorix.models.status.Status;
import com.zalvorix.models.vendor.Vendor;
import com.zalvorix.network.ApiClass;
import com.zalvorix.network.OnResponseListener;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.BitmapTransform;
import com.google.android.material.textfield.TextInputLayout;
import com.plumillonforge.android.chipview.ChipView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.intercom.com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import simplifii.framework.utility.Preferences;

public class AssetViewMainFragment extends AppBaseFragment {
    /**
     * Id of the asset whose values are read; it is set by getInstance or replaced from the
     * "assetId" argument in onCreateView.
     */
    private int assetID;
    /**
     * Both dimensions are MATCH_PARENT and are reused as layout params for nearly every view built
     * here, including the separators' width.
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Fields to display; makeLayoutFromList, addViews and addValuesLays read each entry's view
     * flags, control ids and data type.
     */
    private ArrayList<SectionFields> sectionFieldsList;
    private HashMap<Integer, Integer> dublicateSectionFields = new HashMap<>(5);
    /**
     * Filled in onCreateView with every field in the list before it is sorted.
     */
    private HashSet<SectionFields> dublicate = new HashSet<>();
    private String columnName;
    private HashMap<String, String> columnSectionId = new HashMap<String, String>();
    /**
     * Holds the stored value of the "Document Scan Required" field once addValuesLays has met it;
     * an empty string means that field has not been processed yet, so the tmnd visibility rules in
     * addViews do nothing.
     */
    private String scanRequired = "";
    private int checkSize = 0;

    /**
     * Sorts the caller's list in place with SORT_COMPARATOR and stores it with the id directly on
     * the instance, not in arguments; if arguments are set later, onCreateView replaces both with
     * the bundle's values.
     */
    public static AssetViewMainFragment getInstance(Context context, int assetId, ArrayList<SectionFields> list, SQLiteDatabase db) {
        AssetViewMainFragment fragment = new AssetViewMainFragment();
        fragment.assetID = assetId;
        fragment.sectionFieldsList = list;
        Collections.sort(list, SectionFields.SORT_COMPARATOR);
        return fragment;
    }

    /**
     * Wraps a vertical LinearLayout in a ScrollView so a long field list can scroll; the result
     * becomes the fragment's root view.
     */
    private View makeLayoutFromList(ArrayList<SectionFields> list, String hiddenColumnControlIds) {
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        LinearLayout mainLayout = new LinearLayout(getContext());
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        // Runs before any helper below builds a view, because those helpers pad and size their
        // views with the TWENTY_DP, TEN_DP and TWO_DP values.
        initDimens(getActivity());

        Iterator<SectionFields> iterator = list.iterator();
        final String FIELD_DATA_TYPE_HIDDEN =  "HIDDEN";

        while (iterator.hasNext()) {
            SectionFields data = iterator.next();
            // A field is drawn only when it is viewable, active, has a withCategory of 0 or 1, and
            // its data type is not HIDDEN in any letter case; every other field is skipped without
            // a view.
            if(data.getIsView()==1 && data.getFieldStatus() == 1 &&
                    (data.getWithCategory() == 0 || data.getWithCategory() == 1) && !(data.getFieldDataType().toUpperCase().equals(FIELD_DATA_TYPE_HIDDEN))) {
                    // The "otherBrand" field is shown only when the asset's stored "brand" value
                    // is "other" (any case); otherwise its row is left out entirely.
                    if (data.getSectionControlId().equalsIgnoreCase("otherBrand")) {
                        String brandId = AssetDbAdapter.getInstance(context).getAssetFieldValueData(assetID, "brand");
                        if (brandId.equalsIgnoreCase("other")) {
                            addViews(mainLayout, data, assetID,hiddenColumnControlIds);
                        }
                    } else {
                        addViews(mainLayout, data, assetID,hiddenColumnControlIds);
                    }

            }
        }
        
        // The first field's owner section, after sorting, marks the whole list; for section 5 each
        // key/value pair from getDataAddCustomView is appended as a label, a value and a
        // separator, after the regular fields.
        if (list.size() > 0 && list.get(0).getOwnerSectionId() == 5) {
            Map<String,String> map = AssetDbAdapter.getInstance(getContext()).getDataAddCustomView(assetID);

            for (Map.Entry<String,String> entry : map.entrySet()) {
                mainLayout.addView(addTextViewFields(entry.getKey()));
                TextView tv = addTextViewAsValues(TWENTY_DP, 0, TEN_DP, TEN_DP);
                tv.setText(entry.getValue());
                mainLayout.addView(tv);
                View view = addViewSeparator(TWENTY_DP, TWENTY_DP, TWO_DP, width);
                mainLayout.addView(view);
            }
        }
        scrollView.addView(mainLayout);
        return scrollView;
    }

    @Override
    public int getViewID() {
        return R.layout.fragment_view_asset_main;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle values take priority over anything getInstance stored: "arl" becomes the field
        // list, "assetId" the asset and "columnControlId" the comma-separated list of column ids
        // to hide.
        Bundle b = getArguments();
        String hiddenColumnControlId = null;
        if (b != null) {
            sectionFieldsList = (ArrayList<SectionFields>) b.getSerializable("arl");
            assetID = b.getInt("assetId");
            hiddenColumnControlId = b.getString("columnControlId");
        }
        dublicate.addAll(sectionFieldsList);
        // The list is sorted again here because a list restored from the bundle need not keep the
        // order getInstance gave it.
        Collections.sort(sectionFieldsList, SectionFields.SORT_COMPARATOR);
        return makeLayoutFromList(sectionFieldsList,hiddenColumnControlId);
    }

    @Override
    public void initViews() {

    }

    /**
     * Builds one field's row as a label, a value and usually a separator, then applies visibility
     * rules in order; a later rule overrides an earlier one, so the tmnd scan rules can make
     * visible a row that the hidden-column check has just set to GONE.
     */
    private void addViews(LinearLayout mainLayout, SectionFields data, int assetID, String hiddenColumnControlIds) {
        if (data.getIsView() == 1) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(addTextViewFields(data));
            // The value view is built before the visibility rules below, and building it may set
            // scanRequired, so the field "Document Scan Required" affects its own row and every
            // later one.
            linearLayout.addView(addValuesLays(data, assetID, data.getColumnType()));

            // Image fields get no separator line under them.
            if(!data.getFieldDataType().toUpperCase().equalsIgnoreCase("IMAGE")) {
                View viewSeparator = addViewSeparator(TWENTY_DP, TWENTY_DP, TWO_DP, width);
                linearLayout.addView(viewSeparator);
            }
            if (data.getSectionControlId().equalsIgnoreCase("geoLocation")) {
                // The geoLocation row is hidden only when the stored preference is exactly "0"; an
                // unset preference reads as "" and leaves it visible.
                if (Preferences.getData("geoLocationShow", "").equals("0")) {
                    linearLayout.setVisibility(View.GONE);
                }
            }

            if(columnIdExistInHiddenField(data.getColumnControlId(), hiddenColumnControlIds)){
                linearLayout.setVisibility(View.GONE);
            }

            // For organizations whose preference contains "tmnd", the Column7 and Column8 rows are
            // shown or hidden by the scan answer: "No" shows Column7 and hides Column8, "Yes" does
            // the reverse; any other answer leaves both as they are.
            if (Preferences.getData("organization", "").contains("tmnd")) {
                if(!scanRequired.isEmpty() && scanRequired.trim().equalsIgnoreCase("No")){
                    if(data.getSectionControlId().equalsIgnoreCase("Column7")){
                        linearLayout.setVisibility(View.VISIBLE);
                    }else if(data.getSectionControlId().equalsIgnoreCase("Column8")){
                        linearLayout.setVisibility(View.GONE);
                    }
                }else if(!scanRequired.isEmpty() && scanRequired.trim().equalsIgnoreCase("Yes")){
                    if(data.getSectionControlId().equalsIgnoreCase("Column8")){
                        linearLayout.setVisibility(View.VISIBLE);
                    }else if(data.getSectionControlId().equalsIgnoreCase("Column7")){
                        linearLayout.setVisibility(View.GONE);
                    }
                }
            }
            mainLayout.addView(linearLayout);
        }
    }

    /**
     * Matches the id exactly against each comma-separated entry, with no trimming: "3,7,12" hides
     * column 7, but "3, 7" does not because " 7" differs from "7". A null list makes split throw,
     * and the catch returns false, so nothing is hidden.
     */
    private boolean columnIdExistInHiddenField(int columnControlId, String hiddenColumnControlIds) {
        try{
            String[] columnIds = hiddenColumnControlIds.split(",");
            if(Arrays.asList(columnIds).contains(String.valueOf(columnControlId))){
                return true;
            }
        }catch (Exception e){
            return false;
        }

        return false;
    }

    /**
     * Builds a light grey bar of the given height and width, with horizontal margins only, used as
     * the line between rows.
     */
    private View addViewSeparator(int marginLeft, int marginRight, int height, int width) {
        LinearLayout viewSeparator = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(marginLeft, 0, marginRight, 0);
        viewSeparator.setLayoutParams(layoutParams);
        viewSeparator.setBackgroundColor(Color.LTGRAY);
        return viewSeparator;
    }

    /**
     * Labels the field with its section field name, except for the PARENT field when the host
     * asset has no linked asset (id 0), which instead shows the translation stored under
     * "LinkedAssets"; the cast assumes the host is AssetsActivity.
     */
    private View addTextViewFields(SectionFields data) {
        TextView textViewFields = new TextView(getContext());
        textViewFields.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        textViewFields.setPadding(TWENTY_DP, TEN_DP, TWENTY_DP, TEN_DP);
        if(data.getSectionControlId().equalsIgnoreCase("PARENT") && ((AssetsActivity) getActivity()).asset.getLinkedAssetId() == 0) {
            textViewFields.setText(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("LinkedAssets"));
        }else
            textViewFields.setText(data.getSectionFieldName());
        textViewFields.setTypeface(null, Typeface.BOLD);
        return textViewFields;
    }

    /**
     * Label variant for the custom key/value pairs of section 5, which have no SectionFields
     * behind them.
     */
    private View addTextViewFields(String fieldName) {
        TextView textViewFields = new TextView(getContext());
        textViewFields.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        textViewFields.setPadding(TWENTY_DP, TEN_DP, TWENTY_DP, TEN_DP);
        textViewFields.setText(fieldName);
        textViewFields.setTypeface(null, Typeface.BOLD);
        return textViewFields;
    }

    /**
     * Column type 0 is a regular asset field rendered by addAssetValue_Norm, and type 1 a custom
     * field read through getDataForCustomView. Any other type, or a null result from
     * addAssetValue_Norm, such as an image with no data or a file field with no names, gets an
     * empty value text view so the row keeps its layout.
     */
    public View addValuesLays(SectionFields data, final int assetID, int columnType) {
        View returnView = null;
        if (columnType == 0) {
            returnView = addAssetValue_Norm(data, assetID);
        } else if (columnType == 1) {
            TextView textViewValues = addTextViewAsValues(TWENTY_DP, 0, TEN_DP, TEN_DP);
            // Owner section -2 fields already carry their value, so nothing is read from the
            // database; tapping opens the file list only for file-typed fields with a non-empty
            // code.
            if (data.getOwnerSectionId() == -2) {
                textViewValues.setText(data.getSectionFieldValue());
                textViewValues.setOnClickListener(v -> {
                    if (data.getDataType().equalsIgnoreCase(getString(R.string.file))
                            && !data.getSectionFieldValue().isEmpty()) {
                        Intent intent = new Intent(context, ActivityFileList.class);
                        intent.putExtra("Code", data.getSectionFieldValue());
                        intent.putExtra("AssetId", assetID);
                        startActivity(intent);
                    }
                });
            } else {
                // For file fields the code is not shown right away; getReferenceCode sets the text
                // later, and only if the attachment lookup returns at least one file.
                if (data.getDataType().equalsIgnoreCase(getString(R.string.file))) {
                    String fileCode = AssetDbAdapter.getInstance(getContext()).getDataForCustomView(assetID, data.getSectionControlId());
                    if (fileCode != null && !fileCode.isEmpty()) {
                        String url = AppConstant.PAGE_URLS.FILE_ATTACHMENT + "/" + fileCode;
                        getReferenceCode(url, textViewValues, fileCode);
                    }
                } else {
                    String preFilledValue = AssetDbAdapter.getInstance(getContext()).getDataForCustomView(assetID, data.getSectionControlId());
                    textViewValues.setText(preFilledValue);
                }


                // Matched by display name rather than control id; the value stored here drives the
                // tmnd Column7 and Column8 rules in addViews for this row and the rows after it.
                if (data.getSectionFieldName().equalsIgnoreCase("Document Scan Required")) {
                    scanRequired = AssetDbAdapter.getInstance(getContext()).getDataForCustomView(assetID, data.getSectionControlId());
                }

                // The code is read again at tap time rather than captured, and the list opens only
                // when it is non-empty and not the literal "1 File".
                textViewValues.setOnClickListener(v -> {
                    String fileCode = AssetDbAdapter.getInstance(getContext()).getDataForCustomView(assetID, data.getSectionControlId());
                    if (!fileCode.isEmpty() && !fileCode.equalsIgnoreCase("1 File")) {
                        Intent intent = new Intent(context, ActivityFileList.class);
                        intent.putExtra("Code", fileCode);
                        intent.putExtra("AssetId", assetID);
                        startActivity(intent);
                    }
                });

            }
            returnView = textViewValues;
        }
        if (returnView == null) {
            return addTextViewAsValues(TWENTY_DP, 0, TEN_DP, TEN_DP);
        } else {
            return returnView;
        }
    }

    /**
     * Expects comma-separated entries of the form "key=path~name" and keeps the part after the
     * first "~". For example, "a=1.png~One,b=2.png~Two" gives ["One", "Two"]. Entries without "~"
     * are skipped, and null, "" or "null" give an empty list.
     */
    public ArrayList<String> parseFileNameDataAsArrayList(String fileDataStringSource) {
        ArrayList<String> fileList = new ArrayList<>();
        if (fileDataStringSource != null && !fileDataStringSource.equals("") && !fileDataStringSource.equals("null")) {

            String[] array = fileDataStringSource.split("\\,");
            for (String data : array) {
                String[] splittedArray = data.split("\\~");
                if (splittedArray.length > 1) {
                    fileList.add(splittedArray[1]);
                }
            }
        }
        return fileList;
    }

    /**
     * Returns the part after "=" in the path of the entry whose name equals selectedItem. For
     * example, "Photo" in "id=abc.png~Photo" gives "abc.png". The loop does not stop at a match,
     * so with duplicate names the last entry wins, and with no match the result is "".
     */
    public String getFilePathByPosition(String selectedItem, String filePathData) {
        String filePathSelected = "";
        if (filePathData != null && !filePathData.equals("") && !filePathData.equals("null")) {
            String[] array = filePathData.split("\\,");
            for (String data : array) {
                String[] splittedArray = data.split("\\~");
                if (splittedArray.length > 1) {
                    if (selectedItem.equals(splittedArray[1])) {
                        String urlPathAndID[] = splittedArray[0].split("\\=");
                        filePathSelected = urlPathAndID[1];
                    }
                }
            }
        }
        return filePathSelected;

    }

    /**
     * getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid scaling the
     * dimension a second time.
     */
    private TextView addTextViewAsValues(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        TextView textViewValue = new TextView(getContext());
        textViewValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.seventeen_dp));
        textViewValue.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        textViewValue.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return textViewValue;
    }

    /**
     * Used for the vendor row when the default screen preference is "4". Tapping the vendor_info
     * view passes the vendor and the tapped view to showVendorDetailPopup.
     */
    private View addVendorViewForITC(String strVendorName, Vendor vendor) {
        RelativeLayout layout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.add_vendor_view_for_itc, null);
        TextView textView = (TextView) layout.findViewById(R.id.textview);
        textView.setText(strVendorName);
        layout.findViewById(R.id.vendor_info).setOnClickListener(v -> showVendorDetailPopup(vendor, v));
        return layout;
    }

    /**
     * Turns a field's stored value into display text. Id-based fields (location, category, status,
     * condition, vendor, department, partner) read their id key and look up the name; an empty,
     * "NA" or unmatched id gives "". Any other control id returns the raw stored value, which may
     * be null.
     */
    private String getDataFromDatabase(int assetID, SectionFields data) {
        String strValueFromDb = null;
        switch (data.getSectionControlId().toUpperCase()) {
            case "LOCATION":
                String locationId = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetID, "locationId");
                ArrayList<Locaton> locations = new ArrayList<>();
                if (locationId != null && !locationId.equalsIgnoreCase("") && !locationId.equals("NA")) {
                    // The hierarchy is reversed before joining, so names appear in the opposite
                    // order from the one getLocationByIdForHierarchy returns.
                    locations = AssetDbAdapter.getInstance(getContext()).getLocationByIdForHierarchy(Integer.parseInt(locationId));
                    Collections.reverse(locations);
                }
                StringBuilder locationName = new StringBuilder();
                for (int i = 0; i < locations.size(); i++) {
                    locationName.append(locations.get(i).getLocationName()).append(" > ");
                }
                locations.clear();
                // Each name is followed by " > ", and the last two characters are then dropped:
                // names A and B build "A > B > ", which becomes "A > B ".
                strValueFromDb = locationName.length() > 0 ? locationName.toString().substring(0, locationName.length() - 2) : "";
                break;
            case "CATEGORY":
                String categoryId = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetID, "categoryId");
                ArrayList<Category> categories = new ArrayList<>();
                if (categoryId != null && !categoryId.equalsIgnoreCase("") && !categoryId.equals("NA")) {
                    categories = AssetDbAdapter.getInstance(getContext()).getCategoryById(Integer.parseInt(categoryId));
                    if (categories.size() > 0) {
                        Collections.reverse(categories);
                    }
                }
                StringBuilder categoriesName = new StringBuilder();
                for (int i = 0; i < categories.size(); i++) {
                    categoriesName.append(categories.get(i).getCategoryName()).append(" > ");
                }
                categories.clear();
                strValueFromDb = categoriesName.length() > 0 ? categoriesName.toString().substring(0, categoriesName.length() - 2) : "";
                break;
            case "STATUS":
                String statusId = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetID, "statusId");
                Status status = null;
                if (statusId != null && !statusId.equalsIgnoreCase("") && !statusId.equals("NA")) {
                    status = AssetDbAdapter.getInstance(getContext()).getStatusDataByStatusId(statusId);
                }
                if (status != null) {
                    strValueFromDb = status.getStatusName();
                } else {
                    strValueFromDb = "";
                }
                break;
            case "CONDITION":
                String conditionId = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetID, "conditionId");
                Condition condition = null;
                if (conditionId != null && !conditionId.equalsIgnoreCase("") && !conditionId.equals("NA")) {
                    // Only this lookup and the partner lookup catch a non-numeric id; in the
                    // location, category and vendor cases a value that fails parseInt throws out
                    // of this method.
                    try {
                        condition = AssetDbAdapter.getInstance(getContext()).getConditionById(Integer.parseInt(conditionId));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (condition != null) {
                    strValueFromDb = condition.getConditionName();
                } else {
                    strValueFromDb = "";
                }
                break;
            case "VENDOR":
                String vendorId = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetID, "vendorId");
                Vendor vendor = null;
                if (vendorId != null && !vendorId.equalsIgnoreCase("") && !vendorId.equals("NA")) {
                    vendor = AssetDbAdapter.getInstance(getContext()).getVendorInformationByVendorId(Integer.parseInt(vendorId));
                }
                if (vendor != null) {
                    strValueFromDb = vendor.getVendorName();
                } else {
                    strValueFromDb = "";
                }
                break;
            case "DEPARTMENT":
                String departemntId = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetID, "departmentId");
                Department department = null;
                if (departemntId != null && !departemntId.equalsIgnoreCase("") && !departemntId.equals("NA")) {
                    department = AssetDbAdapter.getInstance(getContext()).getAllDepartmentById(departemntId);
                }
                if (department != null) {
                    strValueFromDb = department.getDepartmentName();
                } else {
                    strValueFromDb = "";
                }
                break;
            case "PARTNERID":
                String partnerDatabaseId = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetID, "partnerId");
                Vendor partnerDatabase = null;
                // The partner id is not checked first; a null, empty or "NA" value makes parseInt
                // throw NumberFormatException, which is caught, so the text falls back to "".
                try {
                    partnerDatabase = AssetDbAdapter.getInstance(getContext()).getVendorInformationByVendorId(Integer.parseInt(partnerDatabaseId));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (partnerDatabase != null) {
                    strValueFromDb = partnerDatabase.getVendorName();
                } else {
                    strValueFromDb = "";
                }
                break;
            default:
                strValueFromDb = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetID, data.getSectionControlId());
        }
        return strValueFromDb;
    }

    /**
     * Maps the data type to a case number (IMAGE 0, AUTOCOMPLETE 1, GEOLOCATION 2, FILE 3,
     * anything else -1 for the plain-text default) and builds the value view for it. A return of
     * null tells addValuesLays to fall back to an empty text view.
     */
    private View addAssetValue_Norm(SectionFields data, int assetId) {
        String sectionFieldDataType = data.getFieldDataType().toUpperCase();
        final String TYPE_IMAGE = "IMAGE";
        final String TYPE_AUTOCOMPLETE = "AUTOCOMPLETE";
        final String TYPE_GEOLOCATION = "GEOLOCATION";
        final String TYPE_FILE = "FILE";
        int ERROR_FIELD = -1;
        int fieldTypeValue = ERROR_FIELD;
        switch (sectionFieldDataType) {
            case TYPE_IMAGE:
                fieldTypeValue = 0;
                break;
            case TYPE_AUTOCOMPLETE:
                fieldTypeValue = 1;
                break;
            case TYPE_GEOLOCATION:
                fieldTypeValue = 2;
                break;
            case TYPE_FILE:
                fieldTypeValue = 3;
                break;
        }
        switch (fieldTypeValue) {
            case 0:
                ImageView imageView = new ImageView(getContext());
                // The splash drawable sits in the fixed 250x250 view until Picasso replaces it
                // with the placeholder and then the image or error art.
                imageView.setImageResource(R.drawable.ic_splash_bg);

                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(250, 250);
                linearParams.gravity = Gravity.CENTER;
                imageView.setLayoutParams(linearParams);

                // The string returned here is passed to Picasso's load as given; when it is null
                // or blank the method returns null and the row shows an empty text instead.
                String bitmap = AssetDbAdapter.getInstance(getContext()).getBase64ImageDataByUrl(assetId);
                int maxSize = 250;
                int maxResolution = maxSize * maxSize;
                int imageSize = (int) Math.ceil(Math.sqrt(maxResolution));

                if (bitmap != null && !bitmap.isEmpty() && !bitmap.trim().equals("")) {
                    // The image is transformed and then resized to fit inside 500x500 before going
                    // into the 250x250 view; both callbacks only post a system message.
                    Picasso.with(imageView.getContext())
                            .load(bitmap)
                            .transform(new BitmapTransform(500, 500))
                            .resize(500, 500).centerInside()
                            .error(R.mipmap.image_not_found)
                            .placeholder(R.mipmap.loading_image)
                            .into(imageView, new Callback() {
                                @Override
                                public void onSuccess() {
                                    AppUtil.showSystemMessge("image downloaded");
                                }

                                @Override
                                public void onError() {
                                    AppUtil.showSystemMessge("onError image downloaded");
                                }
                            });
                } else {
                    return null;
                }
                return imageView;

            case 1:

                // Only the PARENT autocomplete field gets chips; any other autocomplete field
                // falls through to the geo location layout below.
                if (data.getSectionControlId().equalsIgnoreCase("PARENT")) {
                    ArrayList<Asset> assetList = new ArrayList<>();
                    try {
                        assetList = AssetDbAdapter.getInstance(getContext()).getAssetsParentLinkedAssetIdsByAssetID(assetId);
                        // With no linked children stored, the host asset's linked parent is added
                        // as a chip only when its final approval status is 1 and its sold flag is
                        // "False"; in every other case the chip view is built from the empty list.
                        if(assetList != null && assetList.size() == 0){
                            Asset asset = AssetDbAdapter.getInstance(getContext()).getAssetFromDatabase(((AssetsActivity)getActivity()).asset.getLinkedAssetId());
                            if(asset!= null && asset.getFinalApprovalStatus() == 1 && asset.getIsSold().equalsIgnoreCase("False")){
                                assetList.add(asset);
                                return addChipView(assetList);
                            }else if(asset!= null && asset.getFinalApprovalStatus() == 1 && asset.getIsSold().equalsIgnoreCase("True")) {
                                return addChipView(assetList);
                            }else {
                                return addChipView(assetList);
                            }

                        }
                        return addChipView(assetList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        addChipView(assetList);
                    }
                }
                // Falls through to the geo location layout

            case 2:
                RelativeLayout relativeLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.geo_location_layout_for_view_asset, null);
                ImageView map = relativeLayout.findViewById(R.id.map_assignee_for_add_asset);
                // The map opens only when the host asset has both coordinates; a value that fails
                // parseDouble is caught and the tap does nothing.
                map.setOnClickListener(v -> {
                    if (!((AssetsActivity) getActivity()).asset.getLatitude().isEmpty() &&
                            !((AssetsActivity) getActivity()).asset.getLongitude().isEmpty()) {
                        try {
                            Bundle b = new Bundle();
                            b.putDouble("LATITUDE_ASSET", Double.parseDouble(((AssetsActivity) getActivity()).asset.getLatitude()));
                            b.putDouble("LANGITUDE_ASSET", Double.parseDouble(((AssetsActivity) getActivity()).asset.getLongitude()));
                            b.putInt("selected_list_taskCode", 1079);
                            startNextActivityForResult(b, LocationsGoogleMap.class, 46);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return relativeLayout;
            case 3:
                // When reached from addValuesLays the column type is 0, so this test holds; the
                // list branch is skipped only for column type 1 outside tmnd organizations, which
                // logs and falls through to the plain text.
                if ((data.getColumnType() != 1) || Preferences.getData("organization", "").contains("tmnd")) {
                    ListView listView = new ListView(getContext());
                    String strFileNames = getDataFromDatabase(assetId, data);
                    String fileUrl = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetId, "fileAttachmentUrl");
                    ArrayList<String> parseFileNameDataAsArrayList = parseFileNameDataAsArrayList(strFileNames);
                    // A tap joins the asset's fileAttachmentUrl with the path of the tapped name
                    // and shows it in the image dialog; the name list and raw string are captured,
                    // so later changes to the stored data do not affect the taps.
                    listView.setOnItemClickListener((adapterView, view, i, l) -> openDialogViewImage(fileUrl + getFilePathByPosition(parseFileNameDataAsArrayList.get(i), strFileNames), strFileNames));
                    if (parseFileNameDataAsArrayList != null && parseFileNameDataAsArrayList.size() > 0) {
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, parseFileNameDataAsArrayList);
                        listView.setAdapter(arrayAdapter);
                        // The height is FIFTY_DP per name, so three files give three times
                        // FIFTY_DP, letting the full list show inside the outer ScrollView instead
                        // of scrolling on its own.
                        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(width, FIFTY_DP * parseFileNameDataAsArrayList.size());
                        listView.setLayoutParams(linearLayoutParams);
                        return listView;
                    } else {
                        return null;
                    }
                } else {
                    Log.d("SECTION_FIELD_DATA_TYPE", "" + data.getColumnControlId());
                }
                // Falls through to the plain text value

            default:
                // The name strFileNames is reused here for any field's display text, not only file
                // names.
                String strFileNames = getDataFromDatabase(assetId, data);
                String strPreferenceData = "";
                if (data.getSectionControlId().equalsIgnoreCase("VENDOR")) {
                    strPreferenceData = Preferences.getData("defaultScreen", "1");
                    // Only default screen "4" with a vendor already loaded on the host activity
                    // swaps the plain vendor name for the vendor view with its info button.
                    if (strPreferenceData.equals("4")) {
                        Vendor vendor = ((AssetsActivity) context).vendor;
                        if (vendor != null) {
                            return addVendorViewForITC(strFileNames, ((AssetsActivity) context).vendor);
                        }
                    }
                } else if (data.getSectionControlId().equalsIgnoreCase("activeDate")) {
                    // For an active asset the active date shows the part of the modified date
                    // before its first space, so a value "X Y" shows "X"; other statuses keep the
                    // stored activeDate value.
                    if (((AssetsActivity) getActivity()).asset.getStatus().equalsIgnoreCase("active")) {
                        try {
                            strFileNames = ((AssetsActivity) getActivity()).asset.getModifiedDate().split("\\ ")[0];
                        } catch (Exception e) {
                            e.printStackTrace();
                            strFileNames = ((AssetsActivity) getActivity()).asset.getModifiedDate();
                        }
                    }
                }

                TextView textViewValues = addTextViewAsValues(TWENTY_DP, 0, TEN_DP, TEN_DP);
                textViewValues.setText(strFileNames);
                return textViewValues;
        }
    }

    /**
     * Inflates the chip layout and hides its delete icon, details icon, input layout and text
     * field, leaving only the chips for a read-only view.
     */
    private RelativeLayout addChipView(ArrayList<Asset> strVendorName) {

        RelativeLayout mainTextInputLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.item_chip_view, null);
        TextInputLayout inputLayout = mainTextInputLayout.findViewById(R.id.layout_text_input_layout);
        AppCompatEditText editText = mainTextInputLayout.findViewById(R.id.et_text_input_lay);
        ChipView chipView = mainTextInputLayout.findViewById(R.id.chip_view_add_asset);
        ImageView deleteLinkedAsset = (ImageView) mainTextInputLayout.findViewById(R.id.iv_add_asset_delete);
        deleteLinkedAsset.setVisibility(View.GONE);
        ImageView assetDetail = (ImageView) mainTextInputLayout.findViewById(R.id.iv_asset_details);
        assetDetail.setVisibility(View.GONE);
        inputLayout.setVisibility(View.GONE);
        editText.setVisibility(View.GONE);
        AssetDbAdapter dbAdapter = AssetDbAdapter.getInstance(context);
        Boolean assetParentQtyAllow = dbAdapter.getAssetParentQuantityOrNot();
        setChips(chipView,strVendorName,assetParentQtyAllow);
        return mainTextInputLayout;
    }

    /**
     * Clears old chips, then writes each asset's chip text on the Asset object itself. With
     * quantities enabled, code A1, name Pump and quantity 2 give "A1 (Pump)  - 2  (QTY)";
     * otherwise "A1 (Pump)".
     */
    private void setChips(ChipView chipView, ArrayList<Asset> strVendorName, Boolean assetParentQtyAllow) {
        chipView.removeAllViews();
        for (Asset asset: strVendorName) {
            if(assetParentQtyAllow){
                asset.setChipViewText(asset.getAssetCode() + " (" + asset.getAssetName() + ")  - "+ asset.getQuantity()+"  (QTY)");
            }else {
                asset.setChipViewText(asset.getAssetCode() + " (" + asset.getAssetName() + ")");
            }
            chipView.add(asset);
        }
    }

    /**
     * Queues a download of url + fileName into the root of external storage under the same file
     * name, with a notification when it completes. Any failure to build or queue the request is
     * caught and only printed.
     */
    public void downloadFile(Context context, String url, String fileName) {
        String mainUrl = url + fileName;
        if (!mainUrl.equals("")) {
            try {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mainUrl));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDescription("Download " + fileName + " from " + mainUrl);
                request.setTitle("DownloadManager");
                request.setDestinationUri(Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/" + fileName));
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                if (manager != null) {
                    manager.enqueue(request);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the image full screen in a dialog that only its close icon can dismiss. Glide loads
     * the URL into the dialog's image view.
     */
    public void openDialogViewImage(String strImageURL, String strImageName) {
        Dialog dialog = new Dialog(context, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_layout);
        dialog.setCancelable(false);
        Log.d("ImageUrl", strImageURL);

        ImageView img = (ImageView) dialog.findViewById(R.id.dialog_image);
        img.setVisibility(View.VISIBLE);
        Glide.with(context).load(strImageURL).into(img);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view -> dialog.dismiss());
        // The download icon stays hidden above Android 10 (API 29); this method's download writes
        // by file path to the external storage root.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            ImageView ivDownload = (ImageView) dialog.findViewById(R.id.iv_download);
            ivDownload.setVisibility(View.VISIBLE);
            ivDownload.setOnClickListener(view -> {
                // Splits the URL after its last "/": "base/dir/a.png" gives the prefix "base/dir/"
                // and the name "a.png", which downloadFile joins back together.
                int nameStart = strImageURL.lastIndexOf('/') + 1;
                downloadFile(context, strImageURL.substring(0, nameStart), strImageURL.substring(nameStart));
            });
        }
        dialog.show();
    }


    /**
     * Asks the API for the attachment at url and shows fileCode in the text view only when the
     * reply holds at least one file; on error or an empty reply the text stays blank. The reply
     * arrives after the view is built, so the text can appear after the row is on screen.
     */
    private void getReferenceCode(String url, TextView textViewValues, String fileCode) {
        OnResponseListener responseListener = new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                DownLoadFile responseData = (DownLoadFile) response;
                if (responseData.size() > 0) {
                    textViewValues.setText(fileCode);
                }
            }

            @Override
            public void onError(Object response) {
            }
        };
        ApiClass.INSTANCE.onDownloadFile(url, responseListener);
    }
}
