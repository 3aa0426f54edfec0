package com.zalvorix.fragments;
import android.content.Context;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.zalvorix.R;
import com.zalvorix.activities.AddAssetsActivity;
import com.zalvorix.activities.LocationsGoogleMap;
import com.zalvorix.database.AssetAppDb;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.mapping.CustomMapping;
import com.zalvorix.utils.AppUtil;
import com.google.gson.Gson;
import com.plumillonforge.android.chipview.ChipView;

import de.hdodenhof.circleimageview.CircleImageView;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import simplifii.framework.utility.DecimalDigitsInputFilter;
import simplifii.framework.utility.Preferences;

public class AssetViewAddMainFragment extends AppBaseFragment {

    private AppCompatEditText appCompatEditText_assetCode;
    private AppCompatEditText appCompatEditText_serialNo;
    public AppCompatEditText appCompatEditTextLocation;
    public AppCompatEditText appCompatEditText_brand;
    public AppCompatEditText appCompatEditText_model;
    public AppCompatEditText appCompatEditText_vendor;
    public AppCompatEditText appCompatEditText_condition;
    public AppCompatEditText appCompatEditText_status;
    public AppCompatEditText appCompatEditText_department;
    public AppCompatEditText appCompatEditTextCategory;

    private AppCompatEditText appCompatEditTextLat;
    private AppCompatEditText appCompatEditTextLong;

    private File f;
    ArrayList<String> arlFileAttachmentPath;
    ArrayList<String> arlFileAttachmentPathOnAssetsSelected;
    HashMap<String, View> mainFileLayout = new HashMap<>();
    HashMap<String, View> customFileLayout = new HashMap<>();
    ImageView camera_view;
    ImageView gallery_view;
    ImageView document_view;
    private Uri uriForFile;
    private String realPath;
    private int locationId;
    private int conditionId;
    private int statusId;
    private int defaultStatusId;
    public View vv;
    private int vendorId;
    private int partnerId;
    AppCompatEditText editText;
    RelativeLayout relativeLayout;
    RelativeLayout relativeLayout1;
    CardView mRevealView;
    ArrayList<Asset> chipList;
    private String assetImageUrl;
    public String mainImageSectionControl = "";
    RelativeLayout attachment;
    RelativeLayout attachment_rel_layout;
    LinearLayout linearLayout1;
    int k;
    ScrollView scrollView;
    private Map<String, View> editTextUploadFileMap = new HashMap<>();
    ArrayList list;
    private int departmentId;
    private int categoryId;
    View mView;
    private int pYear, pMonth, pDay;
    private CircleImageView circleImageView;
    SectionFields sectionFieldsImages;
    private SectionFields sectionFieldsImages1;
    private boolean isPartnerSelected;
    ChipView chipView;
    ArrayList<Asset> arlChip = new ArrayList<>();
    private String path = "";
    String code = "";

    private View makeLayoutFromList(ArrayList<SectionFields> sectionFieldsArrayList, ArrayList<CustomMapping> addAssetMappingArrayList) {
        ScrollView sc = new ScrollView(getContext());
        sc.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Called before the loop, ahead of any use of TWENTY_DP, TEN_DP and FIFTY_DP while the
        // fields are built.
        initDimens(getActivity());

        for (SectionFields sectionFields : sectionFieldsArrayList) {
            addViews(linearLayout, sectionFields, addAssetMappingArrayList);
            // FILE fields get an extra attachment view after their own field view. scrollView is
            // set only when at least one such field exists.
            if (sectionFields.getFieldDataType().toUpperCase().equalsIgnoreCase("FILE")) {
                RelativeLayout attachment = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.attachment_view, null);
                initializeFileAttachmentView(sectionFields, attachment);
                scrollView = sc;
                linearLayout.addView(attachment);

            }
        }
        sc.addView(linearLayout);
        sc.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                sc.setFocusable(true);
            }
        });
        return sc;
    }

    boolean hidden = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects the arguments bundle to carry "arl", "arlMapping" and "position". Without "arl"
        // no layout is built and vv keeps whatever it held.
        sectionFieldsList = (ArrayList<SectionFields>) getArguments().getSerializable("arl");
        Log.d("Data", new Gson().toJson(sectionFieldsList));
        ArrayList<CustomMapping> addAssetCustomMappingArrayList = (ArrayList<CustomMapping>) getArguments().getSerializable("arlMapping");
        position = getArguments().getInt("position");
        if (sectionFieldsList != null) {

            // Sorting before building makes the on-screen order follow SORT_COMPARATOR.
            Collections.sort(sectionFieldsList, SectionFields.SORT_COMPARATOR);

            vv = makeLayoutFromList(sectionFieldsList, addAssetCustomMappingArrayList);

        }

        hideAllottedInformationWhenStatusIsUnAllotted(((AddAssetsActivity) context).statusTypeId);
        arlFileAttachmentPath = new ArrayList<>();
        list = new ArrayList<>();
        chipList = new ArrayList<>();
        return vv;
    }

    ArrayList<SectionFields> sectionFieldsList;
    int position;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept so later code can reach this fragment's root view after creation.
        mView = getView();
    }

    private void addViews(LinearLayout linearLayout, SectionFields sectionFields, ArrayList<CustomMapping> addAssetCustomMappingArrayList) {

        // Only viewable, active fields whose withCategory is 0 or 1 are built, and HIDDEN types
        // are skipped entirely.
        if (sectionFields.getIsView() == 1
                && sectionFields.getFieldStatus() == 1 && (sectionFields.getWithCategory() == 0 || sectionFields.getWithCategory() == 1)) {
            if (!sectionFields.getFieldDataType().toUpperCase().equals("HIDDEN")) {
                View view = addValuesLays(linearLayout, sectionFields, addAssetCustomMappingArrayList, sectionFields.getColumnType());
                if (view != null) {
                    linearLayout.addView(view);
                }
            }
        }
    }


    private View addValuesLays(LinearLayout linearLayout, SectionFields sectionFields, ArrayList<CustomMapping> addAssetCustomMappingArrayList, int fromMainOrCustom) {

        View view = addSectionFields_Norms(linearLayout, sectionFields, addAssetCustomMappingArrayList, fromMainOrCustom);

        // When no specific view is built, every field except geoLocation controls and FILE types
        // still gets a hidden edit text. That keeps a view tagged with its SectionFields in the
        // layout.
        if (view == null) {
            if (!sectionFields.getSectionControlId().equalsIgnoreCase("geoLocation") && !sectionFields.getFieldDataType().toUpperCase().equalsIgnoreCase("FILE")) {
                AppCompatEditText editText = addEditTextAsValues(sectionFields, TWENTY_DP, TEN_DP, TWENTY_DP, TEN_DP);
                editText.setTag(sectionFields);
                return editText;
            }
        } else {
            view.setTag(sectionFields);
            return view;
        }
        return null;
    }

    private AppCompatEditText addEditTextAsValues(SectionFields sectionFields, int left, int top, int right, int bottom) {
        AppCompatEditText text = new AppCompatEditText(getContext());
        text.setPadding(left, top, right, bottom);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Called only from addValuesLays, which excludes geoLocation, so these edit texts always
        // start out GONE.
        if (!sectionFields.getSectionControlId().equalsIgnoreCase("geoLocation")) {
            text.setVisibility(View.GONE);
        }
        if (sectionFields.isDisableOrNot()) {
            text.setEnabled(false);
        }

        return text;

    }

    public AppCompatEditText editTextForVendorDropDown;
    public AppCompatEditText editTextForVendorTwo;

    private String scanReuired = "";

    HashMap<String, View> uploadDocument = new HashMap<>();
    ArrayList<String> documentArrayList = new ArrayList<>();

    private View addSectionFields_Norms(LinearLayout linearLayout, SectionFields sectionFields, ArrayList<CustomMapping> addAssetCustomMappingArrayList, int fromMainOrCustom) {

        int mRequired = 0;
        int mValidation = 0;
        String nType = "";
        if (fromMainOrCustom == 0) {
            nType = sectionFields.getFieldDataType().toUpperCase();
            // main fields pass 1 first and their own required flag second
            mRequired = 1;
            mValidation = sectionFields.getRequired();
        } else if (fromMainOrCustom == 1) {

            // A custom field with categoryId 0 takes its type and required flag from the custom
            // field table. A category-specific custom field uses the values on SectionFields. For
            // custom fields mValidation always stays 0.
            if (sectionFields.getCategoryId() == 0) {
                nType = AssetDbAdapter.getInstance(getContext()).getDataByControlIdInCustom(sectionFields, AssetAppDb.COL_ASSET_CUSTOMFIELD_FIELDTYPE, false).toUpperCase();

                String temp1 = AssetDbAdapter.getInstance(getContext()).getDataByControlIdInCustom(sectionFields, AssetAppDb.COL_ASSET_CUSTOMFIELD_ISREQUIRED, true);

                // A null or empty required value leaves mRequired at 0. A non-numeric value makes
                // parseInt throw. The parsed flag is written back to sectionFields so later reads
                // see it.
                if (temp1 != null && !temp1.isEmpty()) {
                    mRequired = Integer.parseInt(temp1);
                    sectionFields.setRequired(mRequired);
                }
            } else {
                nType = sectionFields.getFieldDataType();
                mRequired = sectionFields.getRequired();
            }
        }
        Log.e(TAG, nType);

        View view = null;
        // Upper-cased again because the category-specific custom type taken from SectionFields is
        // not upper-cased. Any type not listed here, including "" for an unknown column type,
        // falls through to a text input layout.
        switch (nType.toUpperCase()) {
            case "FILE":
            case "SINGLEFILE":
                if (sectionFields.getColumnType() == 1) {
                    // For organizations whose name contains "tmnd", each custom file view is
                    // recorded by its control id in documentArrayList and uploadDocument. Its
                    // visibility follows scanReuired: "Yes" shows it and hides relativeLayout1,
                    // and any other value, empty included, hides it.
                    if (Preferences.getData("organization", "").contains("tmnd")) {
                        linearLayout1 = addFileUploadViewForCustom(linearLayout, sectionFields, mRequired, mValidation, AssetDbAdapter.getInstance(getContext()).getDataForCustomView(((AddAssetsActivity) getActivity()).asset.getAssetId(), sectionFields.getSectionControlId()));
                        documentArrayList.add(sectionFields.getSectionControlId());
                        uploadDocument.put(sectionFields.getSectionControlId(), linearLayout1);
                        if (!scanReuired.isEmpty() && scanReuired.trim().equalsIgnoreCase("No")) {
                            for (int i = 0; i < uploadDocument.size(); i++) {
                                linearLayout1.setVisibility(View.GONE);
                            }
                        } else if (!scanReuired.isEmpty() && scanReuired.trim().equalsIgnoreCase("Yes")) {
                            for (int j = 0; j < uploadDocument.size(); j++) {
                                linearLayout1.setVisibility(View.VISIBLE);
                            }
                            relativeLayout1.setVisibility(View.GONE);
                        } else {
                            for (int i = 0; i < uploadDocument.size(); i++) {
                                linearLayout1.setVisibility(View.GONE);
                            }
                        }
                        return linearLayout1;

                    } else if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                        // An existing asset's custom file field is prefilled from its stored
                        // custom value; a new asset's starts from "".
                        view = addFileUploadViewForCustom(linearLayout, sectionFields, mRequired, mValidation, AssetDbAdapter.getInstance(getContext()).getDataForCustomView(((AddAssetsActivity) getActivity()).asset.getAssetId(), sectionFields.getSectionControlId()));

                    } else {
                        view = addFileUploadViewForCustom(linearLayout, sectionFields, mRequired, mValidation, "");

                    }
                    return view;
                } else {
                    // Main file fields of a new asset get an empty upload view. A selected asset
                    // also lists the file names already stored for this field.
                    if (!((AddAssetsActivity) getActivity()).isAssetsSelected) {

                        view = addFileUploadView(linearLayout, sectionFields, mRequired, mValidation, null);
                    } else {
                        ListView fileListView = new ListView(getContext());
                        String filePath = getDataFromDatabase(
                                ((AddAssetsActivity) getActivity()).asset.getAssetId(), sectionFields);
                        String dir = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(((AddAssetsActivity) getActivity()).asset.getAssetId(), "fileAttachmentUrl");
                        AssetViewMainFragment assetViewMainFragment = new AssetViewMainFragment();
                        ArrayList fileName = assetViewMainFragment.parseFileNameDataAsArrayList(filePath);
                        arlFileAttachmentPathOnAssetsSelected = new ArrayList<>();
                        arlFileAttachmentPathOnAssetsSelected.addAll(fileName);

                        // A tapped row opens the file at the attachment base URL joined with the
                        // path matched to that file name.
                        fileListView.setOnItemClickListener((adapterView, view1, i, l) -> assetViewMainFragment.openDialogViewImage(dir + assetViewMainFragment.getFilePathByPosition((String) fileName.get(i), filePath), filePath));
                        if (fileName.size() > 0) {

                            fileListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, fileName));
                            // The list sits inside a ScrollView, so its height is fixed to one
                            // FIFTY_DP row per file to show every row without inner scrolling. For
                            // example, three files give a height of three times FIFTY_DP.
                            fileListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FIFTY_DP * fileName.size()));

                        } else {
                            // With no stored files the list is dropped, so addFileUploadView gets
                            // null just as it does for a new asset.
                            fileListView = null;
                        }
                        view = addFileUploadView(linearLayout, sectionFields, mRequired, mValidation, fileListView);
                    }
                    return view;
                }

            case "AUTOCOMPLETE":
                // For an existing asset the chip view is seeded with its linked parent asset ids;
                // a new asset starts with none.
                if (((AddAssetsActivity) context).isAssetsSelected) {
                    view = addChipView(linearLayout, sectionFields, mRequired, mValidation, AssetDbAdapter.getInstance(getContext()).getAssetsParentLinkedAssetIdsByAssetID(((AddAssetsActivity) getActivity()).asset.getAssetId()));
                } else {
                    view = addChipView(linearLayout, sectionFields, mRequired, mValidation, null);
                }
                return view;
            case "IMAGE":
                view = addImageView(linearLayout, sectionFields);

                return view;
            case "GEOLOCATION":
                // Geolocation shows only when the "geoLocationShow" preference is "1". Otherwise
                // null is returned, and addValuesLays then adds nothing for a geoLocation control.
                if (Preferences.getData("geoLocationShow", "").equals("1")) {
                    view = addGeoLocationView(sectionFields);
                    return view;
                }
                return null;
        }

        // The last text input layout built is kept in relativeLayout1, which the "tmnd" file
        // branch hides when scanning is required.
        relativeLayout1 = addTextInputLayout(sectionFields, addAssetCustomMappingArrayList, nType, mRequired, mValidation, fromMainOrCustom);


        return relativeLayout1;
    }


    private View addGeoLocationView(SectionFields sectionFields) {
        RelativeLayout geoLocationRelativeLayOut = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.geo_location_layout_for_asset, null);

        AppCompatTextView geoTextViewHeading = geoLocationRelativeLayOut.findViewById(R.id.textview_geo_location_heading);
        LinearLayout linearLayoutLatitude = geoLocationRelativeLayOut.findViewById(R.id.linear_lat);
        LinearLayout linearLayoutLongtiude = geoLocationRelativeLayOut.findViewById(R.id.linear_long);
        appCompatEditTextLat = linearLayoutLatitude.findViewById(R.id.textview_lat);
        appCompatEditTextLong = linearLayoutLongtiude.findViewById(R.id.textview_long);

        if (Preferences.getData("geoLocationRequired", "").equals("1")) {
            // The heading gets " *" only when the "geoLocationRequired" preference is "1".
            geoTextViewHeading.setText(sectionFields.getSectionFieldName() + " *");
        } else {
            geoTextViewHeading.setText(sectionFields.getSectionFieldName());
        }

        appCompatEditTextLat.setFilters(new InputFilter[]
                {new DecimalDigitsInputFilter(3, 15)});
        appCompatEditTextLong.setFilters(new InputFilter[]
                {new DecimalDigitsInputFilter(4, 15)});

        appCompatEditTextLat.setOnClickListener(view -> appCompatEditTextLat.setFocusableInTouchMode(false));
        appCompatEditTextLong.setOnClickListener(view -> appCompatEditTextLong.setFocusableInTouchMode(true));

        ImageView imageViewMap = geoLocationRelativeLayOut.findViewById(R.id.map_assignee_for_add_asset);
        ImageView clearImageView = geoLocationRelativeLayOut.findViewById(R.id.clear_co_ordinates);
        // Clearing zeroes the activity's lat and lang as well as the text, so a later map open
        // starts at 0, 0 rather than the old point.
        clearImageView.setOnClickListener(view -> {
            try {
                ((AddAssetsActivity) getActivity()).lat = 0.00;
                ((AddAssetsActivity) getActivity()).lang = 0.00;
                appCompatEditTextLat.setText("");
                appCompatEditTextLong.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        // Coordinate source depends on two flags. When opened from a scan with the app setting
        // MOBILE_LOCATION_LONGITUDE_LATITUDE equal to "1", the stored device coordinates are used
        // and the fields, map and clear buttons are locked. Otherwise an existing asset keeps its
        // own coordinates, and a new asset starts from primaryLocation when one is set.
        try {
            boolean locationLongContain = ((AddAssetsActivity) getActivity()).fromScan;
            if (locationLongContain) {
                String locationEnabld = AssetDbAdapter.getInstance(getContext()).getAppSettingValueData("MOBILE_LOCATION_LONGITUDE_LATITUDE");
                if (locationEnabld.equals("1")) {
                    ((AddAssetsActivity) getActivity()).lat = Double.parseDouble(Preferences.getData("latitude", "0.00"));
                    ((AddAssetsActivity) getActivity()).lang = Double.parseDouble(Preferences.getData("longitude", "0.00"));
                    appCompatEditTextLat.setText(String.valueOf(Preferences.getData("latitude", "0.00")));
                    appCompatEditTextLong.setText(String.valueOf(Preferences.getData("longitude", "0.00")));
                    appCompatEditTextLat.setEnabled(false);
                    appCompatEditTextLong.setEnabled(false);
                    imageViewMap.setEnabled(false);
                    clearImageView.setEnabled(false);
                } else {
                    try {
                        if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                            ((AddAssetsActivity) getActivity()).lat = Double.parseDouble(((AddAssetsActivity) getActivity()).asset.getLatitude());
                            ((AddAssetsActivity) getActivity()).lang = Double.parseDouble(((AddAssetsActivity) getActivity()).asset.getLongitude());
                            appCompatEditTextLat.setText(((AddAssetsActivity) getActivity()).asset.getLatitude());
                            appCompatEditTextLong.setText(((AddAssetsActivity) getActivity()).asset.getLongitude());
                        } else {
                            if (((AddAssetsActivity) getActivity()).primaryLocation != null) {
                                appCompatEditTextLat.setText(((AddAssetsActivity) getActivity()).primaryLocation.getLatitude());
                                appCompatEditTextLong.setText(((AddAssetsActivity) getActivity()).primaryLocation.getLongitude());
                                ((AddAssetsActivity) getActivity()).lat = Double.parseDouble(((AddAssetsActivity) getActivity()).primaryLocation.getLatitude());
                                ((AddAssetsActivity) getActivity()).lang = Double.parseDouble(((AddAssetsActivity) getActivity()).primaryLocation.getLongitude());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    // Here parsing runs before the text is set, so a failed parse leaves both
                    // fields empty and skips the setText calls.
                    if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                        ((AddAssetsActivity) getActivity()).lat = Double.parseDouble(((AddAssetsActivity) getActivity()).asset.getLatitude());
                        ((AddAssetsActivity) getActivity()).lang = Double.parseDouble(((AddAssetsActivity) getActivity()).asset.getLongitude());
                        appCompatEditTextLat.setText(((AddAssetsActivity) getActivity()).asset.getLatitude());
                        appCompatEditTextLong.setText(((AddAssetsActivity) getActivity()).asset.getLongitude());
                    } else {
                        // For primaryLocation the text is set before parsing. A non-numeric value
                        // still shows in the fields while lat and lang keep their earlier values.
                        if (((AddAssetsActivity) getActivity()).primaryLocation != null) {
                            appCompatEditTextLat.setText(((AddAssetsActivity) getActivity()).primaryLocation.getLatitude());
                            appCompatEditTextLong.setText(((AddAssetsActivity) getActivity()).primaryLocation.getLongitude());
                            ((AddAssetsActivity) getActivity()).lat = Double.parseDouble(((AddAssetsActivity) getActivity()).primaryLocation.getLatitude());
                            ((AddAssetsActivity) getActivity()).lang = Double.parseDouble(((AddAssetsActivity) getActivity()).primaryLocation.getLongitude());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            ((AddAssetsActivity) getActivity()).lat = 0.00;
            ((AddAssetsActivity) getActivity()).lang = 0.00;
            e.printStackTrace();
        }
        // Runs after the fill, so a disabled field still shows the loaded coordinates.
        if (sectionFields.isDisableOrNot()) {
            appCompatEditTextLong.setEnabled(false);
            appCompatEditTextLat.setEnabled(false);
        }

        // The map opens only while the GPS provider is enabled; otherwise the user is sent to the
        // settings alert. Result code 45 identifies this request, and the bundle keys keep their
        // existing spelling.
        imageViewMap.setOnClickListener(view -> {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (statusOfGPS) {
                Bundle bundle = new Bundle();
                bundle.putDouble("LATITUDE_ASSET", ((AddAssetsActivity) getActivity()).lat);
                bundle.putDouble("LANGITUDE_ASSET", ((AddAssetsActivity) getActivity()).lang);
                startNextActivityForResult(bundle, LocationsGoogleMap.class, 45);
            } else {
                AppUtil.showSettingsAlert(context);
            }
        });
        return geoLocationRelativeLayOut;
    }

    int selectedSelfForCorning = 0;


    public String customImageSectionControl = "";

    boolean passCustom = true;
}
