/*
 * Builds one page of the add or edit asset form at run time from the SectionFields list in its
 * arguments. Each field becomes a row whose kind follows its data type: a text or number input, a
 * picker that opens another screen, a date picker, linked-asset chips, an image, a file upload or
 * a latitude and longitude block. Picker, camera and file results come back through
 * onActivityResult, which stores chosen ids in this fragment and shared values such as
 * coordinates, status type and upload reference codes in the hosting AddAssetsActivity. Picked
 * files are uploaded at once as multipart requests, and the returned reference codes go into the
 * host's maps. returnViewTag later walks the built rows to gather values into the caller's map and
 * lists, checking required fields, and clearData empties them again. The order matters:
 * onCreateView builds the rows, onActivityCreated keeps the root, and every later walk assumes
 * that root is a ScrollView whose first child holds the rows.
 */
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
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import com.zalvorix.activities.CommonDropDownForAssetTransfer;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.models.allotedUser.AllottedUser;
import com.zalvorix.models.condition.Condition;
import com.zalvorix.models.department.Department;
import com.zalvorix.models.location.Locaton;
import com.zalvorix.models.vendor.Vendor;
import com.zalvorix.utils.BitmapTransform;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import android.database.Cursor;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import com.zalvorix.activities.CommonDropDownActivity;
import com.zalvorix.utils.AppUtillKotlin;
import java.util.Arrays;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.assetview.AssetImage;
import com.zalvorix.models.category.CategoryData;
import com.zalvorix.models.status.Status;
import com.zalvorix.utils.ImageFilePath;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import simplifii.framework.utility.Util;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.zalvorix.activities.CommonDropDownForFilter;
import com.zalvorix.adapters.DialogMultipleChoiceAdapter;
import com.zalvorix.models.CheckBoxDialogModel;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import androidx.viewpager.widget.ViewPager;
import com.zalvorix.models.addasset.AddAssetAttachment;
import com.zalvorix.models.addasset.AddAssetCustom;
import android.Manifest;
import android.os.Build;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.PopupWindow;
import androidx.core.app.ActivityCompat;
import com.zalvorix.models.DownLoadFile;
import com.zalvorix.models.SaveFileModel;
import com.zalvorix.network.ApiClass;
import com.zalvorix.network.OnResponseListener;
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScannerBuilder;
import java.util.Iterator;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import android.app.Dialog;
import android.view.Window;
import com.zalvorix.documentScan.DocumentScanActivity;

//view added for asset add
/**
 * Form fragment hosted by AddAssetsActivity, which it reaches by casting context and
 * getActivity(), so it cannot run under any other host. It keeps the selected lookup ids, the
 * linked-asset chips and the file paths, uploads images and files, and clears the form.
 *
 * Receives the results of the camera, gallery, file, map and list pickers started from the
 * add-asset screen, and writes them into this fragment's fields and into the hosting
 * AddAssetsActivity. Every branch casts the context or activity to AddAssetsActivity, so the
 * fragment must be hosted there.
 *
 * Works only inside AddAssetsActivity, because context and getActivity() are cast to it
 * throughout.
 */
public class AssetViewAddMainFragment extends AppBaseFragment {
    /**
     * Log tag, also used to log each field's resolved type and each collected key and value.
     */
    private static final String TAG = AssetViewAddMainFragment.class.getSimpleName();

    /**
     * Filled by the barcode scanner when the scan icon of the assetCode row is used; assigned only
     * while that row is built.
     */
    private AppCompatEditText appCompatEditText_assetCode;
    /**
     * Target of the serial-number scan; it stays null when the form has no serialNo row, and
     * startScan checks for that before writing.
     */
    private AppCompatEditText appCompatEditText_serialNo;
    /**
     * Location row's field, stored when its tree picker is opened; the result for request 10
     * writes the chosen location's title into it.
     */
    public AppCompatEditText appCompatEditTextLocation;
    /**
     * Set by the brand row in the control-id switch and again when the BRAND dropdown is opened;
     * the result for request 54 writes into it.
     */
    public AppCompatEditText appCompatEditText_brand;
    /**
     * Assigned only when the MODEL dropdown is tapped, so the result for request 55 writes into
     * the field that opened the picker.
     */
    public AppCompatEditText appCompatEditText_model;
    /**
     * Vendor row's field, prefilled from the host's vendorForObject while building and rewritten
     * by the result for request 17.
     */
    public AppCompatEditText appCompatEditText_vendor;
    /**
     * Assigned on tap only when at least one condition exists, because the picker is not started
     * otherwise; request 14 writes here.
     */
    public AppCompatEditText appCompatEditText_condition;
    /**
     * Assigned on tap of the STATUS dropdown; the result for request 15 writes the chosen status
     * title here.
     */
    public AppCompatEditText appCompatEditText_status;
    /**
     * Assigned on tap of the DEPARTMENT dropdown; the result for request 13 writes here.
     */
    public AppCompatEditText appCompatEditText_department;
    /**
     * Category row's field, set while building and again on tap; the result for request 12 writes
     * the chosen category title here.
     */
    public AppCompatEditText appCompatEditTextCategory;

    /**
     * Latitude and longitude inputs of the geolocation block. They are assigned only when a
     * GEOLOCATION field is built with geoLocationShow set to "1", and returnViewTag parses them
     * back into the host's lat and lang.
     */
    private AppCompatEditText appCompatEditTextLat;
    private AppCompatEditText appCompatEditTextLong;

    /**
     * Temp image file created when the camera is launched. Results 2, 3 and 101 decode it through
     * realPath, and results 3 and 101 overwrite it with the recompressed JPEG before listing or
     * uploading it.
     */
    private File f;
    /**
     * Fragment-level list of main attachment paths, created in onCreateView. returnViewTag appends
     * an edited asset's stored names to it, and clearData removes the paths that already became
     * attachments.
     */
    ArrayList<String> arlFileAttachmentPath;
    /**
     * Stored attachment names of the edited asset, filled only when a main FILE row is built for
     * an existing asset.
     */
    ArrayList<String> arlFileAttachmentPathOnAssetsSelected;
    /**
     * Section control id to the read-only text field of each main file row. Results 3 and 1 and
     * the document menu look it up by mainImageSectionControl to show the file count.
     */
    HashMap<String, View> mainFileLayout = new HashMap<>();
    /**
     * Section control id to the text field of each custom file row. While it is empty, camera and
     * gallery results are treated as the asset image or a main attachment; once any custom file
     * row exists they go to the custom path instead.
     */
    HashMap<String, View> customFileLayout = new HashMap<>();
    /**
     * Icons of the shared attachment menu, wired to this fragment's onClick. Each FILE row rebinds
     * them, so they always point at the menu built last.
     */
    ImageView camera_view;
    ImageView gallery_view;
    ImageView document_view;
    /**
     * Content Uri handed to the camera on M and above; result 2 shows it in the round image view.
     */
    private Uri uriForFile;
    /**
     * Absolute path of f, kept so the camera result can decode the captured picture from it.
     */
    private String realPath;
    /**
     * Ids chosen by the pickers or read for an edited asset. 0 means nothing chosen, so required
     * checks in returnViewTag fail on 0, and clearData resets every one of them to 0.
     */
    private int locationId;
    private int conditionId;
    private int statusId;
    /**
     * Status id stored on the edited asset, passed to the status picker as its preselected entry.
     */
    private int defaultStatusId;
    /**
     * Root view returned by onCreateView; it stays null when the arguments carry no "arl" list.
     */
    public View vv;
    private int vendorId;
    /**
     * Partner chosen with request 44 or read for an edited asset. When non-zero, the ownership row
     * shows Partner and returnViewTag sends it for PARTNERID.
     */
    private int partnerId;
    /**
     * Text field of the linked-asset chip row, where setChips writes the link count.
     */
    AppCompatEditText editText;
    /**
     * Chip row built by addChipView; its delete icon removes this row from the page.
     */
    RelativeLayout relativeLayout;
    /**
     * Row returned by the most recent addTextInputLayout call. During the build it is the text row
     * just before the current file row; after the build it is the last text row on the page, which
     * the Document Scan answers show or hide.
     */
    RelativeLayout relativeLayout1;
    /**
     * Card of the attachment menu from the last FILE row; AppUtil.showAttachmentMenu opens or
     * closes it.
     */
    CardView mRevealView;
    /**
     * Assets already linked, passed to the filter screen and counted for the Link label. It is
     * created after the rows are built, which is why addChipView runs setChips from a posted task.
     */
    ArrayList<Asset> chipList;
    // images / file upload
    private String assetImageUrl;
    /**
     * Key into mainFileLayout for the section whose label shows the attachment count.
     *
     * Key under which the main upload's reference code is stored. The document option also uses it
     * to look up its target field in mainFileLayout.
     */
    public String mainImageSectionControl = "";
    /**
     * Anchor of the attachment menu, taken from the last FILE row.
     */
    RelativeLayout attachment;
    /**
     * Tapping this layout toggles the attachment menu.
     */
    RelativeLayout attachment_rel_layout;
    /**
     * Custom file row built last under a tmnd organization; the Document Scan value decides its
     * visibility.
     */
    LinearLayout linearLayout1;
    /**
     * Start index for follow-up uploads. A file button sets it to 1, the first file is uploaded
     * alone, and the upload callbacks send the rest from index k on, leaving k at the list's size.
     */
    int k;
    /**
     * Page ScrollView, set only when a FILE field exists; the file buttons post a scroll to its
     * bottom so the opened menu is on screen.
     */
    ScrollView scrollView;
    /**
     * Custom file control id to the whole file row, which ViewDialog searches for the text field
     * it fills.
     */
    private Map<String, View> editTextUploadFileMap = new HashMap<>();
    /**
     * Raw list of assets returned by the linked-asset picker for request 27.
     */
    ArrayList list;
    private int departmentId;
    private int categoryId;
    /**
     * Root captured in onActivityCreated, the same ScrollView as vv; returnViewTag, clearData and
     * refreshVisibilityOFViews read its first child as the list of rows.
     */
    View mView;
    /**
     * Last date picked for a capitalization or purchase date, with the month made 1-based.
     */
    private int pYear, pMonth, pDay;
    /**
     * Round image of the IMAGE row; camera result 2 and gallery result 300 show the picked picture
     * in it.
     */
    private CircleImageView circleImageView;
    /**
     * Field whose stored value getReferenceCodeFromDB reads; returnViewTag sets it before each
     * call.
     */
    SectionFields sectionFieldsImages;
    // Section holding the field whose file/image is being picked.
    private SectionFields sectionFieldsImages1;
    /**
     * True after Partner is picked in the ownership dialog; returnViewTag requires and sends
     * PARTNERID only while it is true.
     */
    private boolean isPartnerSelected;
    /**
     * Chip container of the AUTOCOMPLETE row.
     */
    ChipView chipView;
    /**
     * Chips picked under request 27 build up here. A pick appends to what is already present and
     * duplicates are not filtered.
     *
     * Parent assets picked as chips, whose ids are written as the linked asset list.
     */
    ArrayList<Asset> arlChip = new ArrayList<>();
    /**
     * Path of the last scanned document returned for request 89.
     */
    private String path = "";
    /**
     * Reference code sent with custom uploads. A custom FILE button loads the field's stored code
     * so new files join it, and a gallery pick for request 300 resets it to empty.
     */
    String code = "";

    /**
     * Wraps a vertical LinearLayout in a ScrollView and adds one row per field through addViews,
     * plus the attachment menu after each FILE field. The nesting matters: every later walk takes
     * the ScrollView's first child as the row list, so another wrapper level would break
     * returnViewTag, clearData and refreshVisibilityOFViews.
     */
    private View makeLayoutFromList(ArrayList<SectionFields> sectionFieldsArrayList, ArrayList<CustomMapping> addAssetMappingArrayList) {
        ScrollView sc = new ScrollView(getContext());
        sc.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        initDimens(getActivity());

        for (SectionFields sectionFields : sectionFieldsArrayList) {
            addViews(linearLayout, sectionFields, addAssetMappingArrayList);
            // The check runs after addViews, so the menu sits right below its file row. Only FILE
            // gets a menu, not SINGLEFILE, and each new menu replaces the fields that point at the
            // shared one.
            if (sectionFields.getFieldDataType().toUpperCase().equalsIgnoreCase("FILE")) {
                RelativeLayout attachment = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.attachment_view, null);
                initializeFileAttachmentView(sectionFields, attachment);
                // scrollView is assigned only here, so a page without a FILE field leaves it null.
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

    // Whether the attachment menu is currently hidden.
    boolean hidden = true;

    /**
     * Reads "arl" (the fields), "arlMapping" (custom visibility mappings) and "position" (this
     * page's index in the host ViewPager) from the arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sectionFieldsList = (ArrayList<SectionFields>) getArguments().getSerializable("arl");
        Log.d("Data", new Gson().toJson(sectionFieldsList));
        ArrayList<CustomMapping> addAssetCustomMappingArrayList = (ArrayList<CustomMapping>) getArguments().getSerializable("arlMapping");
        position = getArguments().getInt("position");
        if (sectionFieldsList != null) {

            // Sorts in place, so rows appear in comparator order, and a field read by later rows,
            // such as Document Scan Required, must sort before them.
            Collections.sort(sectionFieldsList, SectionFields.SORT_COMPARATOR);

            vv = makeLayoutFromList(sectionFieldsList, addAssetCustomMappingArrayList);

        }

        // Runs after the build because the rows it hides register themselves in
        // relLayoutsToHideChangeStatus while being built.
        hideAllottedInformationWhenStatusIsUnAllotted(((AddAssetsActivity) context).statusTypeId);
        // These lists are created after the rows exist, so code run during the build must not
        // touch them directly; the chip row defers its setChips call with a posted task.
        arlFileAttachmentPath = new ArrayList<>();
        list = new ArrayList<>();
        chipList = new ArrayList<>();
        return vv;
    }

    /**
     * Fields of this page, sorted in onCreateView.
     */
    ArrayList<SectionFields> sectionFieldsList;
    /**
     * Page index in the host ViewPager, passed to scrollViewPagerProgramatically so a failed check
     * brings the user back to this page.
     */
    int position;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns what onCreateView returned, so mView is the ScrollView from
        // makeLayoutFromList.
        mView = getView();
    }

    /**
     * Builds a row only for fields that are viewable, active and have withCategory 0 or 1. HIDDEN
     * fields get no row at all, so returnViewTag never sees them.
     */
    private void addViews(LinearLayout linearLayout, SectionFields sectionFields, ArrayList<CustomMapping> addAssetCustomMappingArrayList) {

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


    /**
     * Asks addSectionFields_Norms for the row first. It gives null only for a GEOLOCATION field
     * while geoLocationShow isn't "1"; then a gone EditText tagged with the field is used instead,
     * unless the control id is geoLocation or the type is FILE, in which case no row is added.
     */
    private View addValuesLays(LinearLayout linearLayout, SectionFields sectionFields, ArrayList<CustomMapping> addAssetCustomMappingArrayList, int fromMainOrCustom) {

        View view = addSectionFields_Norms(linearLayout, sectionFields, addAssetCustomMappingArrayList, fromMainOrCustom);

        if (view == null) {
            if (!sectionFields.getSectionControlId().equalsIgnoreCase("geoLocation") && !sectionFields.getFieldDataType().toUpperCase().equalsIgnoreCase("FILE")) {
                AppCompatEditText editText = addEditTextAsValues(sectionFields, TWENTY_DP, TEN_DP, TWENTY_DP, TEN_DP);
                // Every row carries its field as the tag, which is how returnViewTag and clearData
                // tell what each row holds.
                editText.setTag(sectionFields);
                return editText;
            }
        } else {
            view.setTag(sectionFields);
            return view;
        }
        return null;
    }

    /**
     * Plain input kept out of sight unless the control id is geoLocation; a disabled field stays
     * disabled.
     */
    private AppCompatEditText addEditTextAsValues(SectionFields sectionFields, int left, int top, int right, int bottom) {
        AppCompatEditText text = new AppCompatEditText(getContext());
        text.setPadding(left, top, right, bottom);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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

    /**
     * Stored value of the Document Scan Required custom field of an edited asset. "Yes" shows the
     * tmnd document rows built after it, and "No" or empty hides them.
     */
    private String scanReuired = "";

    /**
     * tmnd document file rows by control id, with documentArrayList keeping the same ids in build
     * order so makeListDialog can walk the rows by index.
     */
    HashMap<String, View> uploadDocument = new HashMap<>();
    ArrayList<String> documentArrayList = new ArrayList<>();

    /**
     * Decides the row's data type and its two flags, then builds the row. Custom fields with
     * category 0 read type and required from the custom-field table and copy required back into
     * the field, so returnViewTag checks the same value; other custom fields use their own. The
     * second flag stays 0 for custom fields, so their text and file rows take the star and the
     * delete-icon rule from the first flag.
     */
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

            if (sectionFields.getCategoryId() == 0) {
                // The type comes back upper-cased; an empty or unknown type falls through the
                // switch below to a text-input row.
                nType = AssetDbAdapter.getInstance(getContext()).getDataByControlIdInCustom(sectionFields, AssetAppDb.COL_ASSET_CUSTOMFIELD_FIELDTYPE, false).toUpperCase();

                String temp1 = AssetDbAdapter.getInstance(getContext()).getDataByControlIdInCustom(sectionFields, AssetAppDb.COL_ASSET_CUSTOMFIELD_ISREQUIRED, true);

                // Only a non-empty stored value replaces the required flag; otherwise it stays 0.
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
        // FILE, SINGLEFILE, AUTOCOMPLETE, IMAGE and GEOLOCATION return from inside this switch;
        // every other type leaves it and becomes a text-input row.
        switch (nType.toUpperCase()) {
            case "FILE":
            case "SINGLEFILE":
                // Column type 1 marks a custom file field.
                if (sectionFields.getColumnType() == 1) {
                    // Under a tmnd organization every custom file row is prefilled from the
                    // asset's stored value and registered as a document row whose visibility
                    // follows Document Scan Required.
                    if (Preferences.getData("organization", "").contains("tmnd")) {
                        linearLayout1 = addFileUploadViewForCustom(linearLayout, sectionFields, mRequired, mValidation, AssetDbAdapter.getInstance(getContext()).getDataForCustomView(((AddAssetsActivity) getActivity()).asset.getAssetId(), sectionFields.getSectionControlId()));
                        documentArrayList.add(sectionFields.getSectionControlId());
                        uploadDocument.put(sectionFields.getSectionControlId(), linearLayout1);
                        // Each loop sets only the row just built, so the loop count does not
                        // change the result: the row shows for "Yes" and is hidden for "No" or an
                        // empty value.
                        if (!scanReuired.isEmpty() && scanReuired.trim().equalsIgnoreCase("No")) {
                            for (int i = 0; i < uploadDocument.size(); i++) {
                                linearLayout1.setVisibility(View.GONE);
                            }
                        } else if (!scanReuired.isEmpty() && scanReuired.trim().equalsIgnoreCase("Yes")) {
                            for (int j = 0; j < uploadDocument.size(); j++) {
                                linearLayout1.setVisibility(View.VISIBLE);
                            }
                            // relativeLayout1 is still the text row built just before this file
                            // row, and "Yes" hides it.
                            relativeLayout1.setVisibility(View.GONE);
                        } else {
                            for (int i = 0; i < uploadDocument.size(); i++) {
                                linearLayout1.setVisibility(View.GONE);
                            }
                        }
                        return linearLayout1;

                    } else if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                        view = addFileUploadViewForCustom(linearLayout, sectionFields, mRequired, mValidation, AssetDbAdapter.getInstance(getContext()).getDataForCustomView(((AddAssetsActivity) getActivity()).asset.getAssetId(), sectionFields.getSectionControlId()));

                    } else {
                        view = addFileUploadViewForCustom(linearLayout, sectionFields, mRequired, mValidation, "");

                    }
                    return view;
                } else {
                    // Main file field: a new asset gets an empty upload row.
                    if (!((AddAssetsActivity) getActivity()).isAssetsSelected) {

                        view = addFileUploadView(linearLayout, sectionFields, mRequired, mValidation, null);
                    } else {
                        // An edited asset also lists its stored attachment names under the row;
                        // tapping a name opens it from the asset's fileAttachmentUrl directory
                        // joined with that file's path.
                        ListView fileListView = new ListView(getContext());
                        String filePath = getDataFromDatabase(
                                ((AddAssetsActivity) getActivity()).asset.getAssetId(), sectionFields);
                        String dir = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(((AddAssetsActivity) getActivity()).asset.getAssetId(), "fileAttachmentUrl");
                        // The view fragment is created only to use its parsing and viewing
                        // helpers; it is not added to any screen here.
                        AssetViewMainFragment assetViewMainFragment = new AssetViewMainFragment();
                        ArrayList fileName = assetViewMainFragment.parseFileNameDataAsArrayList(filePath);
                        // Kept so returnViewTag can append these names to the fragment's
                        // attachment list for an edited asset.
                        arlFileAttachmentPathOnAssetsSelected = new ArrayList<>();
                        arlFileAttachmentPathOnAssetsSelected.addAll(fileName);

                        fileListView.setOnItemClickListener((adapterView, view1, i, l) -> assetViewMainFragment.openDialogViewImage(dir + assetViewMainFragment.getFilePathByPosition((String) fileName.get(i), filePath), filePath));
                        if (fileName.size() > 0) {

                            fileListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, fileName));
                            // The list gets FIFTY_DP per name, so three names make it three rows
                            // tall and every name shows inside the page's ScrollView.
                            fileListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FIFTY_DP * fileName.size()));

                        } else {
                            // With no stored names, no list is added under the upload row.
                            fileListView = null;
                        }
                        view = addFileUploadView(linearLayout, sectionFields, mRequired, mValidation, fileListView);
                    }
                    return view;
                }

            case "AUTOCOMPLETE":
                // An edited asset starts with its linked parent assets as chips.
                if (((AddAssetsActivity) context).isAssetsSelected) {
                    view = addChipView(linearLayout, sectionFields, mRequired, mValidation, AssetDbAdapter.getInstance(getContext()).getAssetsParentLinkedAssetIdsByAssetID(((AddAssetsActivity) getActivity()).asset.getAssetId()));
                } else {
                    view = addChipView(linearLayout, sectionFields, mRequired, mValidation, null);
                }
                return view;
            case "IMAGE":
                view = addImageView(linearLayout, sectionFields);

                return view;
            // The coordinates block exists only when geoLocationShow is "1"; otherwise the null
            // makes addValuesLays fall back.
            case "GEOLOCATION":
                if (Preferences.getData("geoLocationShow", "").equals("1")) {
                    view = addGeoLocationView(sectionFields);
                    return view;
                }
                return null;
        }

        // Kept as the latest text row, which the Document Scan handling reads.
        relativeLayout1 = addTextInputLayout(sectionFields, addAssetCustomMappingArrayList, nType, mRequired, mValidation, fromMainOrCustom);


        return relativeLayout1;
    }


    /**
     * Builds the latitude and longitude block and fills it in priority order. When the host came
     * from a scan and MOBILE_LOCATION_LONGITUDE_LATITUDE is "1", the device coordinates saved in
     * Preferences are shown and every control is locked; otherwise an edited asset's own
     * coordinates, or a new asset's primary location, are used. The host's lat and lang are kept
     * in step with the text because the map screen and returnViewTag read them.
     */
    private View addGeoLocationView(SectionFields sectionFields) {
        RelativeLayout geoLocationRelativeLayOut = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.geo_location_layout_for_asset, null);

        AppCompatTextView geoTextViewHeading = geoLocationRelativeLayOut.findViewById(R.id.textview_geo_location_heading);
        LinearLayout linearLayoutLatitude = geoLocationRelativeLayOut.findViewById(R.id.linear_lat);
        LinearLayout linearLayoutLongtiude = geoLocationRelativeLayOut.findViewById(R.id.linear_long);
        appCompatEditTextLat = linearLayoutLatitude.findViewById(R.id.textview_lat);
        appCompatEditTextLong = linearLayoutLongtiude.findViewById(R.id.textview_long);

        // The star follows the geoLocationRequired preference, not the field's own required flag.
        if (Preferences.getData("geoLocationRequired", "").equals("1")) {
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
        // Clearing sets the host coordinates to 0 as well, so a later map launch starts from 0,0.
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


        try {
            boolean locationLongContain = ((AddAssetsActivity) getActivity()).fromScan;
            if (locationLongContain) {
                String locationEnabld = AssetDbAdapter.getInstance(getContext()).getAppSettingValueData("MOBILE_LOCATION_LONGITUDE_LATITUDE");
                // "1" means the device coordinates are used and locked.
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
                            // The text is set before parsing, so if a value fails to parse the
                            // text stays shown while the host value keeps what it had.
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
                    // Same choice as the scan branch, without the locked device coordinates.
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

        } catch (Exception e) {
            ((AddAssetsActivity) getActivity()).lat = 0.00;
            ((AddAssetsActivity) getActivity()).lang = 0.00;
            e.printStackTrace();
        }
        // A disabled field locks only the two inputs; the map and clear icons keep working.
        if (sectionFields.isDisableOrNot()) {
            appCompatEditTextLong.setEnabled(false);
            appCompatEditTextLat.setEnabled(false);
        }

        // Opens the map only while GPS is on, passing the current host coordinates; the picked
        // point returns under request 45. With GPS off the settings alert is shown instead.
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

    /**
     * Index of the Device Request For option whose label matches the stored text; while it is 0
     * the Visitor Name, Visitor Employer and Visitor Email rows are hidden as they are built.
     */
    int selectedSelfForCorning = 0;


    /**
     * Key into customFileLayout and mapImageCustomPath for the custom section that started the
     * current pick.
     *
     * Key under which the custom upload's reference code is stored in the activity's
     * referenceCodeString map.
     */
    public String customImageSectionControl = "";

    /**
     * Recomputed in returnViewTag from the Device Request For text, where "Self" gives true, and
     * kept between fields and calls, so it also steers the required checks of later custom fields.
     */
    boolean passCustom = true;

    /**
     * Builds the linked-asset row. i is the first flag, where 1 hides the delete icon, and i2 the
     * second, where 1 adds the star. Tapping the field opens the filter screen as request 27 with
     * chipList; for an edited asset only while it has no linked parent itself.
     */
    RelativeLayout addChipView(final LinearLayout layout, final SectionFields sectionFields, int i, int i2, ArrayList<Asset> arrayList) {
        relativeLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.item_chip_view, null);
        TextInputLayout textInputLayout = (TextInputLayout) relativeLayout.findViewById(R.id.layout_text_input_layout);
        editText = (AppCompatEditText) relativeLayout.findViewById(R.id.et_text_input_lay);
        chipView = (ChipView) relativeLayout.findViewById(R.id.chip_view_add_asset);
        // EditText field is clicked to start the selection activity.
        // On selecting the assets from selection activity chips view is set using this.
        editText.setOnClickListener(view -> {
            if (((AddAssetsActivity) context).isAssetsSelected) {
                if (((AddAssetsActivity) context).asset.getLinkedAssetId() == 0) {
                    startActivityForFilter(AssetViewAddMainFragment.this.getActivity(), null, null, sectionFields.getSectionFieldName(), true, 27, sectionFields.getSectionFieldName(), 1045, chipList);
                }
            } else {
                startActivityForFilter(AssetViewAddMainFragment.this.getActivity(), null, null, sectionFields.getSectionFieldName(), true, 27, sectionFields.getSectionFieldName(), 1045, chipList);
            }

        });

        // Not focusable, so a tap opens the picker rather than the keyboard.
        editText.setFocusable(false);
        /**
         * If sectionFields.isDisableOrNot() return true then it disable the edittext
         */
        if (sectionFields.isDisableOrNot() == true) {
            editText.setEnabled(false);
        }
        if (i2 == 1) {
            textInputLayout.setHint(sectionFields.getSectionFieldName() + " *");
        } else {
            textInputLayout.setHint(sectionFields.getSectionFieldName());
        }
        final ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.iv_add_asset_delete);
        ImageView imageView2 = (ImageView) relativeLayout.findViewById(R.id.iv_asset_details);
        imageView2.setVisibility(View.GONE);
        if (i == 1) {
            imageView.setVisibility(View.GONE);
        }
        // The delete icon removes the whole row, so returnViewTag no longer sees this field.
        imageView.setOnClickListener(v -> layout.removeView(relativeLayout));
        if (arrayList != null) {
            // Posted so it runs after onCreateView returns, when chipList exists; setChips redraws
            // every chip for each asset added.
            new Handler(Looper.getMainLooper()).post(() -> {
                for (Asset pair : arrayList) {
                    arlChip.add(pair);
                    setChips(chipView, arlChip, editText);
                }
            });
        }
        return relativeLayout;
    }

    /**
     * Builds the round asset image row. An edited asset, except under task 2002, shows its stored
     * picture, and assetImageUrl takes the stored string so returnViewTag sends an image even
     * without a new pick.
     */
    RelativeLayout addImageView(final LinearLayout layout, final SectionFields sectionFields) {
        RelativeLayout inflate = (RelativeLayout) requireActivity().getLayoutInflater().inflate(R.layout.item_add_asset_circular_imageview, null);
        circleImageView = (CircleImageView) inflate.findViewById(R.id.civ_add_asset);
        AppCompatTextView textViewImage = (AppCompatTextView) inflate.findViewById(R.id.image_asset_text);
        if (sectionFields.getRequired() == 1) {
            textViewImage.setText(sectionFields.getSectionFieldName() + " *");
        } else {
            textViewImage.setText(sectionFields.getSectionFieldName());
        }
        try {
            if (((AddAssetsActivity) context).isAssetsSelected && ((AddAssetsActivity) context).taskCodes != 2002) {
                String strBase64 = AssetDbAdapter.getInstance(getContext()).getBase64ImageDataByUrl(((AddAssetsActivity) context).asset.getAssetId());
                // Only a non-blank stored string is loaded; a load failure shows the not-found
                // image and the placeholder shows while loading.
                if (strBase64 != null && !strBase64.isEmpty() && !strBase64.trim().equals("")) {
                    assetImageUrl = strBase64;
                    Picasso.with(circleImageView.getContext()).load(strBase64)
                            .transform(new BitmapTransform(500, 500)).resize(500, 500).error(R.mipmap.image_not_found).placeholder(R.mipmap.loading_image).into(circleImageView, new Callback() {

                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With permission 14447 the user chooses gallery (request 300) or camera; without it the
        // camera opens at once. The camera uses request 2 either way.
        circleImageView.setOnClickListener(v -> {
            if (AssetDbAdapter.getInstance(context).getPermissionById(14447)) {
                imageChooserDialog(AssetViewAddMainFragment.this.getActivity(), 300);
            } else openCamera(null);
        });
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_add_asset_delete);
        // A required image marks the upload as required in the host.
        if (sectionFields.getRequired() == 1) {
            imageView.setVisibility(View.GONE);
            ((AddAssetsActivity) context).uploadFileIsRequired = sectionFields.getRequired();
        }
        // The delete icon is hidden for every image row, so the image row cannot be removed.
        imageView.setVisibility(View.GONE);
        imageView.setOnClickListener(v -> layout.removeView(inflate));
        return inflate;
    }

    /**
     * Builds a main file row. Its text field becomes the host's editTextUploadFile and is stored
     * in mainFileLayout under the control id, so the last main file row built is the one that
     * results without a lookup write into. i hides the delete icon, i2 adds the star, and
     * listView, holding stored names, is appended below when given.
     */
    LinearLayout addFileUploadView(final LinearLayout layout, final SectionFields sectionFields, int i, int i2, ListView listView) {
        LinearLayout inflate = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.item_file_attachment_layout, null);
        AppCompatTextView textView = (AppCompatTextView) inflate.findViewById(R.id.textview_file_attach_heading);
        final AppCompatButton appCompatButton = (AppCompatButton) inflate.findViewById(R.id.btn_choose_file);
        final AppCompatEditText textInputEditText = (AppCompatEditText) inflate.findViewById(R.id.et_text_input_lay);
        ((AddAssetsActivity) context).editTextUploadFile = textInputEditText;
        mainFileLayout.put(sectionFields.getSectionControlId(), textInputEditText);

        if (i2 == 1) {
            textView.setText(sectionFields.getSectionFieldName() + " *");
        } else {
            textView.setText(sectionFields.getSectionFieldName());
        }
        textInputEditText.setTextSize(getResources().getDimension(R.dimen.six_sp));
        textInputEditText.setHint(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("NoFile"));
        textInputEditText.setFocusable(false);

        appCompatButton.setTag(sectionFields);
        // Records which main field the pick is for, toggles the shared attachment menu and scrolls
        // the page down. hidden flips after the call because showAttachmentMenu takes the state
        // before the toggle; the scroll is posted to run after the current layout pass.
        appCompatButton.setOnClickListener(v -> {
            // k starts at 1 so follow-up uploads begin with the second file.
            k = 1;
            mainImageSectionControl = ((SectionFields) appCompatButton.getTag()).getSectionControlId();
            AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
            sectionFieldsImages1 = sectionFields;

            hidden = !hidden;

            Runnable runnable = () -> {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                scrollView.scheduleLayoutAnimation();
            };
            scrollView.post(runnable);

        });
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_add_asset_delete);
        if (i == 1) {
            imageView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(v -> layout.removeView(inflate));
        if (listView != null) {
            inflate.addView(listView);
        }

        return inflate;
    }


    //Is used for custom container-file attachment
    LinearLayout addFileUploadViewForCustom(final LinearLayout layout, final SectionFields sectionFields, int i, int i2, String str) {
        // Builds a custom file row. It registers the row in editTextUploadFileMap, its text field
        // in customFileLayout and as the host's editTextUploadFile, and the field's column control
        // id in the host. str is an edited asset's stored reference code, shown only after the
        // server returns files for it.
        LinearLayout inflate = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.item_file_attachment_layout, null);
        AppCompatTextView textView = (AppCompatTextView) inflate.findViewById(R.id.textview_file_attach_heading);
        final AppCompatButton appCompatButton = (AppCompatButton) inflate.findViewById(R.id.btn_choose_file);
        final AppCompatEditText textInputEditText = (AppCompatEditText) inflate.findViewById(R.id.et_text_input_lay);
        ((AddAssetsActivity) context).editTextUploadFile = textInputEditText;
        editTextUploadFileMap.put(sectionFields.getSectionControlId(), inflate);
        customFileLayout.put(sectionFields.getSectionControlId(), textInputEditText);

        ((AddAssetsActivity) context).columnControlId.put(sectionFields.getSectionControlId(), sectionFields.getColumnControlId());
        if (i == 1) {
            textView.setText(sectionFields.getSectionFieldName() + " *");
        } else {
            textView.setText(sectionFields.getSectionFieldName());
        }
        sectionFields.getSectionFieldName().equalsIgnoreCase("Document Scan Resaon");
        textInputEditText.setTextSize(getResources().getDimension(R.dimen.six_sp));
        textInputEditText.setHint(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("NoFile"));

        // Fetches the file list for the stored code; an error leaves the field empty.
        if (str != null && !str.isEmpty()) {
            try {
                getReferenceCode(AppConstant.PAGE_URLS.FILE_ATTACHMENT + "/" + str, textInputEditText, str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        textInputEditText.setFocusable(false);

        appCompatButton.setTag(sectionFields);
        // Records which custom field the pick is for. A FILE field loads its stored reference code
        // into code so new uploads join it, and each tap appends the control id to the host's
        // columnControlName. With permission 14447 the image chooser offers gallery (request 1) or
        // camera (request 2); without it ViewDialog offers camera, document, gallery and scan.
        appCompatButton.setOnClickListener(v -> {
            k = 1;
            customImageSectionControl = ((SectionFields) appCompatButton.getTag()).getSectionControlId();

            if (sectionFields.getDataType().toUpperCase().equalsIgnoreCase("FILE")) {
                code = AssetDbAdapter.getInstance(getContext()).getDataForCustomView(((AddAssetsActivity) getActivity()).asset.getAssetId(), customImageSectionControl);
            }

            ((AddAssetsActivity) context).columnControlName.add(((SectionFields) appCompatButton.getTag()).getSectionControlId());
            if (AssetDbAdapter.getInstance(context).getPermissionById(14447))
                imageChooserDialog(getActivity(), 1);
            else {
                sectionFieldsImages1 = sectionFields;
                ViewDialog alert = new ViewDialog();
                alert.showDialog(getActivity(), ((SectionFields) v.getTag()));
            }

        });
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_add_asset_delete);
        if (i == 1) {
            imageView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(v -> layout.removeView(inflate));
        return inflate;
    }

    /**
     * Opens the assignee picker as a result of the given fragment, so the answer returns to that
     * fragment's onActivityResult under requestCode. Department and location travel as
     * select_department_id and select_location_id; the callers pass 0 for both except when
     * siteBased is "0".
     */
    public void startActivityForAllotedUserFilterForAdd(Fragment fragment, ArrayList allList, ArrayList selectList, String title, boolean isMultiSelect, int requestCode, String reason, int intentType, int departmentId, int locationId) {
        Bundle b = new Bundle();
        b.putSerializable("list", allList);
        b.putSerializable("selected_list", selectList);
        b.putString("title", title);
        b.putSerializable("is_multi_select", isMultiSelect);
        b.putString("Title2", reason);
        b.putInt("selected_list_taskCode", intentType);
        b.putInt("select_department_id", departmentId);
        b.putInt("select_location_id", locationId);
        Intent intent = new Intent(fragment.getActivity(), CommonDropDownForAssetTransfer.class);
        intent.putExtras(b);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Turns a stored asset value into the row's display text and, for picker fields, keeps the
     * stored id in this fragment and the host so the field counts as chosen. Control ids match
     * after upper-casing; an unknown id returns the raw stored value.
     */
    private String getDataFromDatabase(int assetId, SectionFields sectionFields) {
        String data = "";
        switch (sectionFields.getSectionControlId().toUpperCase()) {

            case "LOCATION":
                data = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetId, "locationId");
                int locationId = Integer.parseInt(data);
                this.locationId = locationId;
                ((AddAssetsActivity) context).selectLocationId = this.locationId;
                ArrayList<Locaton> locationsList = AssetDbAdapter.getInstance(getContext()).getLocationByIdForHierarchy(Integer.parseInt(data));
                // The hierarchy is reversed before joining, then the last two characters are cut.
                // For names X and Y the joined text "Y > X > " becomes "Y > X " with a trailing
                // space.
                Collections.reverse(locationsList);
                StringBuilder stringBuilder = new StringBuilder();
                for (int k = 0; k < locationsList.size(); k++) {
                    stringBuilder.append(locationsList.get(k).getLocationName() + " > ");
                }
                locationsList.clear();
                return stringBuilder.toString().substring(0, stringBuilder.length() - 2);

            case "CATEGORY":
                data = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetId, "categoryId");
                ((AddAssetsActivity) context).categoryDataForScrapValue = AssetDbAdapter.getInstance(getContext()).getCategoryDataById(Integer.parseInt(data));
                categoryId = Integer.parseInt(data);
                if (((AddAssetsActivity) context).categoryDataForScrapValue != null) {
                    return ((AddAssetsActivity) context).categoryDataForScrapValue.getCategoryName();
                } else return "";

            case "STATUS":
                data = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetId, "statusId");
                com.zalvorix.models.status.Status status = AssetDbAdapter.getInstance(getContext()).getStatusDataByStatusId(data);
                this.statusId = Integer.parseInt(data);
                // defaultStatusId is later handed to the status picker as its preselected entry.
                this.defaultStatusId = Integer.parseInt(data);
                if (status != null) {
                    ((AddAssetsActivity) context).statusTypeId = status.getStatusTypeId();
                    return status.getStatusName();
                } else return "";

            case "CONDITION":
                data = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetId, "conditionId");
                Condition condition = AssetDbAdapter.getInstance(getContext()).getConditionById(Integer.parseInt(data));
                this.conditionId = Integer.parseInt(data);
                if (condition != null) {
                    return condition.getConditionName();
                } else return "";

            case "VENDOR":
                data = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetId, "vendorId");
                Vendor vendor = AssetDbAdapter.getInstance(getContext()).getVendorInformationByVendorId(Integer.parseInt(data));
                this.vendorId = Integer.parseInt(data);
                if (vendor != null) {
                    return vendor.getVendorName();
                } else return "";

            case "PARTNERID":
                data = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetId, "partnerId");
                // Partners are looked up in the vendor table.
                Vendor partner = AssetDbAdapter.getInstance(getContext()).getVendorInformationByVendorId(Integer.parseInt(data));
                this.partnerId = Integer.parseInt(data);
                if (partner != null) {
                    return partner.getVendorName();
                } else return "";

            case "DEPARTMENT":
                data = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetId, "departmentId");
                Department department = AssetDbAdapter.getInstance(getContext()).getAllDepartmentById((data));
                this.departmentId = Integer.parseInt(data);
                ((AddAssetsActivity) context).selectDepartmentId = this.departmentId;
                if (department != null) {
                    return department.getDepartmentName();
                } else return "";

            case "OWNER":
                data = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetId, AssetAppDb.COL_APP_USER_ID_ALLOTED_TO);
                AllottedUser alloteduser = AssetDbAdapter.getInstance(getContext()).getAllotedUserById(data);
                ((AddAssetsActivity) context).allottedId = Integer.parseInt(data);
                if (alloteduser != null) {
                    return alloteduser.getAllotedUserName();
                } else return "";

            default:
                return AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetId, sectionFields.getSectionControlId());

        }
    }

    /**
     * Builds a text-input row and wires it by inputType to a picker or the keyboard.
     * setMandatoryForAll and setMandatory are the first and second flags from
     * addSectionFields_Norms, and gravity_ carries the column type: 0 opens main pickers, 1 opens
     * a list built from the custom picklist. The field starts non-focusable, so pickers answer a
     * tap, and keyboard types turn touch focus back on when touched.
     */
    RelativeLayout addTextInputLayout(final SectionFields sectionFields, final ArrayList<CustomMapping> customMappings, final String inputType, final int setMandatoryForAll, final int setMandatory, final int gravity_) {
        final AppCompatEditText editText;
        RelativeLayout rellayout;
        rellayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.item_text_input_layout_for_addasset, null);
        TextInputLayout textInputLayout = (TextInputLayout) rellayout.findViewById(R.id.layout_text_input_layout);
        textInputLayout.setTag(sectionFields);
        rellayout.setTag(sectionFields);
        final ImageView imgViewBarcodeScan;
        ImageView imageViewBackSpace = (ImageView) rellayout.findViewById(R.id.backspace);
        imgViewBarcodeScan = (ImageView) rellayout.findViewById(R.id.barcode_scan);
        imgViewBarcodeScan.setVisibility(View.GONE);
        editText = (AppCompatEditText) rellayout.findViewById(R.id.et_text_input_lay);
        final ImageView vendorInfo;
        vendorInfo = (ImageView) rellayout.findViewById(R.id.vendor_info);
        editText.setFocusable(false);
        // An optional, enabled picker or date row hides the clear icon and keeps its input layout
        // shown.
        if ((inputType.equalsIgnoreCase("TREEVIEW") || inputType.equalsIgnoreCase("DROPDOWN") || inputType.equalsIgnoreCase("DATE")) && sectionFields.getRequired() == 0 && !sectionFields.isDisableOrNot()) {
            imageViewBackSpace.setVisibility(View.GONE);
            textInputLayout.setVisibility(View.VISIBLE);
        }
        if (sectionFields.isDisableOrNot()) {
            editText.setEnabled(false);
        }
        // An edited asset is prefilled. Main values go through getDataFromDatabase, which also
        // stores picker ids, and custom values come straight from the custom data.
        if (((AddAssetsActivity) context).isAssetsSelected) {

            if (sectionFields.getColumnType() == 0) {
                String data = getDataFromDatabase(((AddAssetsActivity) context).asset.getAssetId(), sectionFields);
                editText.setText(data);
            } else {
                String customData = AssetDbAdapter.getInstance(getContext()).getDataForCustomView(((AddAssetsActivity) context).asset.getAssetId(), sectionFields.getSectionControlId());
                editText.setText(customData);
                // Options read as label, split key, ":" and value; the index of the label equal to
                // the stored text goes into selectedSelfForCorning, and the field is locked while
                // editing.
                if (sectionFields.getSectionControlId().equalsIgnoreCase("Device Request For")) {
                    editText.setTextColor(getResourceColor(R.color.dark_gray_text));
                    editText.setEnabled(false);
                    ArrayList<String> selfOwned = AssetDbAdapter.getInstance(getContext()).getCustomPickList(sectionFields.getColumnControlId());
                    ArrayList<String> selfOwnedForPartner = new ArrayList<>(selfOwned.size());
                    for (int i = 0; i < selfOwned.size(); i++) {
                        String[] split = selfOwned.get(i).split(getResources().getString(R.string.for_split_key) + ":");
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
            // A new asset defaults Device Request For to the first option's label; an empty
            // picklist throws and leaves the field empty.
            if (sectionFields.getSectionControlId().equalsIgnoreCase("Device Request For")) {
                ArrayList<String> selfOwned = AssetDbAdapter.getInstance(getContext()).getCustomPickList(sectionFields.getColumnControlId());
                try {
                    String[] split = selfOwned.get(0).split(getResources().getString(R.string.for_split_key) + ":");
                    editText.setText(split[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // setFilters replaces the whole filter list, so the price, DECIMAL and PERCENTAGE setups
        // below drop this length limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(sectionFields.getMaxLength())});
        // This switch matches the control id exactly, with case, unlike the upper-cased switches
        // further down.
        switch (sectionFields.getSectionControlId()) {

            case "category":
                appCompatEditTextCategory = editText;
                String securityLevel = Preferences.getData("organization", "");
                // Under the itckiosk organization the category input is hidden.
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

                // A replacement serial from the host is shown first, but a non-empty asset code
                // set below overwrites it.
                if (!((AddAssetsActivity) context).newSerialNoForReplaceAsset.isEmpty()) {
                    editText.setText(((AddAssetsActivity) context).newSerialNoForReplaceAsset);
                }

                String setMobileAssetScan = AssetDbAdapter.getInstance(context).getAppSettingValueData(
                        "MOBILE_ASSET_SCAN");
                if (setMobileAssetScan.equals("1")) {
                    imgViewBarcodeScan.setVisibility(View.VISIBLE);
                }
                appCompatEditText_assetCode = editText;

                // Scanning needs only the camera permission; the result goes into this field.
                imgViewBarcodeScan.setOnClickListener(view -> checkRuntimePermissionForPictureAndCamera("assetCode"));

                if (((AddAssetsActivity) context).asset.getAssetCode() != null && !((AddAssetsActivity) context).asset.getAssetCode().isEmpty()) {
                    appCompatEditText_assetCode.setText(((AddAssetsActivity) context).asset.getAssetCode());
                }
                break;

            case "serialNo":
                // The serial number always shows the scan icon, whatever MOBILE_ASSET_SCAN says.
                imgViewBarcodeScan.setVisibility(View.VISIBLE);
                appCompatEditText_serialNo = editText;
                imgViewBarcodeScan.setOnClickListener(view -> checkRuntimePermissionForPictureAndCamera("serialNo"));


                break;
            case "allotedUpTo":
                ((AddAssetsActivity) context).etAllottedUpTo = editText;
                ((AddAssetsActivity) context).relLayoutsToHideChangeStatus.add(rellayout);
                break;

            case "location":
                // Tasks 2006 and 2003 copy the location from the reference asset; other tasks give
                // a new asset the host's primary location.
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
                // Under a scan, except for task 2002, the status marked defaultSelected is preset;
                // its columns are read by position as id, name, status and type. No such row
                // leaves id 0, and nothing is shown.
                if (((AddAssetsActivity) context).taskCodes != 2002) {
                    if (((AddAssetsActivity) context).fromScan) {
                        com.zalvorix.models.status.Status setAsDefault = new com.zalvorix.models.status.Status();
                        Cursor cursorBySqliteQuery = AssetDbAdapter.getInstance(getContext()).
                                getCursorBySqliteQuery("select * from status where defaultSelected=1");
                        if (cursorBySqliteQuery.moveToNext()) {
                            setAsDefault.setStatusId(cursorBySqliteQuery.getInt(0));
                            setAsDefault.setStatusName(cursorBySqliteQuery.getString(1));
                            setAsDefault.setStatus(cursorBySqliteQuery.getInt(2));
                            setAsDefault.setStatusTypeId(cursorBySqliteQuery.getInt(3));
                        }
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
                // Without a vendorForObject the call throws and the field starts empty.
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

                // Under defaultScreen "4" the popup shows the host's vendor. Otherwise a vendor
                // must be chosen, and the popup opens 40 px left and 18 px below the icon only
                // when that vendor has a location name.
                vendorInfo.setOnClickListener(view -> {

                    if (Preferences.getData("defaultScreen", "1").equals("4")) {
                        showVendorDetailPopup(((AddAssetsActivity) context).vendorForObject, view);
                        return;
                    }
                    if (vendorId == 0) {
                        showToast("Please select vendor");
                    } else {
                        Vendor vendor = AssetDbAdapter.getInstance(context).getVendorInformationByVendorId(vendorId);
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

            // Two-decimal input. While the category's scrap value reads percent, split key, ":"
            // and "1", each edit sets scrap value to price times percent over 100, so 20000 at 10
            // gives "2000.0". Empty text fails to parse in onTextChanged, and afterTextChanged
            // then clears scrap value.
            case "capitalizationPrice":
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
                                String[] split = ((AddAssetsActivity) context).categoryDataForScrapValue.getScrapValue().split(getResources().getString(R.string.for_split_key) + ":");
                                if (split[1].equals("1")) {
                                    ((AddAssetsActivity) context).scarpValueForSelectedCategory = Float.parseFloat(split[0]);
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

            // Same calculation from the purchase price, with unparsable text taken as 0, so 5000
            // at 5 percent gives "250.0".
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

            // Only the exact id "OWNER" is registered here, and the DROPDOWN setup below registers
            // the same row as well.
            case "OWNER":
                ((AddAssetsActivity) context).relLayoutsToHideChangeStatus.add(rellayout);
                break;

        }

        AppUtil.showSystemMessge(sectionFields.getSectionFieldName() + "");
        // Main rows take the star from the field's required flag; custom rows from the first flag.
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
        // Clearing a picker empties its text and resets the id for DEPARTMENT, OWNER, CONDITION,
        // PARTNERID or VENDOR; for PARTNERID the partner field is emptied too.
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
                    partnerId = 0;
                    editTextForVendorTwo.setText("");
                } else if (sectionFields.getSectionControlId().equalsIgnoreCase("VENDOR")) {
                    vendorId = 0;
                }
            }
        });
        // Values over 101 show message 29 for two seconds and drop the last typed character, so
        // "102" becomes "10". The setText runs the watcher again on the shorter text, which then
        // passes; "101" itself is allowed.
        if (inputType.toUpperCase().equalsIgnoreCase("PERCENTAGE")) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    try {

                        if (!editText.getText().toString().equalsIgnoreCase("")) {
                            if (Float.parseFloat(editText.getText().toString()) > 101f) {
                                try {
                                    editText.setError(AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode("29").getMessageText());

                                    // A Handler built without a looper binds to the calling
                                    // thread's looper, here the main thread.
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
        // Number types get a numeric keyboard. Each keyboard type makes the field focusable on
        // first touch, undoing the non-focusable start, and returns false so the touch still
        // reaches the field.
        switch (inputType.toUpperCase()) {

            case "DECIMAL":
                editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15, 2)});
                editText.setOnTouchListener((v, event) -> {
                    editText.setFocusableInTouchMode(true);
                    return false;
                });
                break;

            // A six-character limit replaces every earlier filter, including the max-length one.
            case "PERCENTAGE":
                editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                InputFilter[] inputFilter = new InputFilter[1];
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
                // The partner row stays disabled until Partner is chosen in the ownership dialog,
                // unless a partner is already set.
                if (sectionFields.getSectionControlId().equalsIgnoreCase("PARTNERID")) {
                    if (partnerId == 0) {
                        editText.setEnabled(false);
                    }
                    editTextForVendorTwo = editText;
                } else if (sectionFields.getSectionControlId().equalsIgnoreCase("OWNER")) {
                    ((AddAssetsActivity) context).etAllottedTo = editText;
                    ((AddAssetsActivity) context).relLayoutsToHideChangeStatus.add(rellayout);
                }

                // Main pickers start with request codes that onActivityResult matches: DEPARTMENT
                // 13, STATUS 15, CONDITION 14, VENDOR 17, PARTNERID 44, BRAND 54, MODEL 55, OWNER
                // 16. The text field is stored on tap, so the result fills the row that opened the
                // picker.
                editText.setOnClickListener(view -> {
                    if (gravity_ == 0) {
                        ArrayList<Condition> listCondition;
                        String title;
                        switch (sectionFields.getSectionControlId().toUpperCase()) {

                            case "DEPARTMENT":
                                title = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Department");
                                CommonDropDownActivity.startActivityForFilter(AssetViewAddMainFragment.this,
                                        null, null,
                                        title, false, 13, "", 1001);
                                appCompatEditText_department = editText;
                                break;

                            case "STATUS":
                                title = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Status");
                                // An edited asset linked to a parent cannot change status.
                                if (((AddAssetsActivity) context).isAssetsSelected) {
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

                            // Partners are vendors filtered by the ROLE_VENDOR_BIND setting; with
                            // none, the picker isn't opened.
                            case "PARTNERID":
                                // partner

                                ArrayList<Vendor> listAllVendor = AssetDbAdapter.getInstance(getContext()).getAllVendor(1, AssetDbAdapter.getInstance(getContext()).getAppSettingValueData("ROLE_VENDOR_BIND"));
                                if (listAllVendor != null && listAllVendor.size() > 0) {
                                    title = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Parnter");
                                    CommonDropDownActivity.startActivity(AssetViewAddMainFragment.this,
                                            listAllVendor, null,
                                            title, false, 44, "");
                                }
                                break;
                            /*********************************BRAND*******************************/

                            case "BRAND":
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
                                // BINDUSERPRIMARYLOCATIONWISE "2" opens the list without
                                // department and location; siteBased "0" narrows it by the host's
                                // selected department and location; any other case also passes
                                // zeros.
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
                        // Custom lists come from the stored picklist for category 0, or from the
                        // field's own text split on the split key followed by ",". An edited asset
                        // cannot change Device Request For.
                        ArrayList<String> listValues = null;
                        if (sectionFields.getCategoryId() == 0) {
                            listValues = AssetDbAdapter.getInstance(getContext()).getCustomPickList(sectionFields.getColumnControlId());
                        } else {
                            String[] split = sectionFields.getCustomPickList().split(getResources().getString(R.string.for_split_key) + ",");
                            listValues = new ArrayList<>(Arrays.asList(split));
                        }
                        if (listValues != null && !listValues.isEmpty()) {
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

            // Category opens as request 12 and location as request 10; an edited asset linked to a
            // parent cannot change location.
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

            // The ownership text is set a second later, after the whole form, including the
            // partner row, is built and getDataFromDatabase may have set partnerId. A partner
            // gives Partner; otherwise Self Owned, with the partner id and field cleared.
            case "RADIOBUTTON":
                if (sectionFields.getSectionControlId().equalsIgnoreCase("AssetOwnerShip")) {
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

                // AssetOwnerShip always offers Self Owned and Partner; other radio fields list
                // their custom picklist.
                editText.setOnClickListener(view -> {
                    if (sectionFields.getSectionControlId().equalsIgnoreCase("AssetOwnerShip")) {
                        ArrayList<String> listSelfOwnership = new ArrayList<>();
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

            // Opens the multi-choice dialog, which keeps selections as comma-separated labels.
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

            // Capitalization date uses flag 0 and purchase date flag 1, both of which may also
            // fill end of life; other dates use the plain picker.
            case "DATE":
                editText.setOnClickListener(view -> {
                    String controlId = sectionFields.getSectionControlId().toLowerCase();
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
            // Request 83 fills only the text of this field; no vendor id is kept for it.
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
        // selectedSelfForCorning is 0 on a new asset or when the stored choice is the first
        // option, which hides the visitor rows as they are built.
        if (selectedSelfForCorning == 0) {
            switch (sectionFields.getSectionControlId()) {
                case "Visitor Name":
                case "Visitor Employer":
                case "Visitor Email":
                    rellayout.setVisibility(View.GONE);
                    break;
            }
        }
        // Category-specific custom rows are listed in the host so
        // refreshVisibilityOfViewOnBasisOfSelectedCategory can switch them. They start hidden for
        // a new asset and, when editing, show only for the asset's own category.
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

  /**
   * Routes each result by request code: 2 camera for the asset image or a custom file, 3 camera
   * from the attachment menu, 101 camera from ViewDialog, 300 image-chooser gallery, 1 gallery or
   * file picks, 89 document scan, 45 map point, and the rest list pickers. Cancelled results are
   * ignored.
   */
  @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == 2) {
                final Bitmap bitmap;
                // realPath points at the file the camera was told to write when it was launched.
                bitmap = BitmapFactory.decodeFile(realPath);
                // When TimeStamp_OnImage is "1", the date and time, plus the edited asset's
                // location if it has one, go to AppUtil.ProcessingBitmap.
                if (AssetDbAdapter.getInstance(context).getAppSettingValueData("TimeStamp_OnImage").equals("1")) {
                    String plotLocation = "";
                    if (((AddAssetsActivity) getActivity()).isAssetsSelected && !((AddAssetsActivity) getActivity()).asset.getLocation().isEmpty()) {
                        plotLocation = ((AddAssetsActivity) getActivity()).asset.getLocation();
                    } else {
                        plotLocation = "";
                    }

                    try {
                        String d = SimpleDateFormat.getDateTimeInstance().format(new Date());
                        StringBuffer stringBuffer = new StringBuffer(d);
                        if (!plotLocation.isEmpty()) {
                            stringBuffer.append("\n " + plotLocation);
                        }
                        AppUtil.ProcessingBitmap(context, bitmap, stringBuffer.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // An empty customFileLayout means the page has no custom file rows, so the picture
                // becomes the single asset image with the prefix "1:".
                if (customFileLayout.isEmpty()) {
                    File timeRemoveFile = null;
                    try {
                        timeRemoveFile = AppUtil.getLocationAndTimeForImage(context, f.getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ((AddAssetsActivity) context).assetImageList.clear();

                    circleImageView.setImageURI(uriForFile);
                    assetImageUrl = realPath;
                    ((AddAssetsActivity) context).assetImageList.add("1:" + timeRemoveFile.getAbsolutePath());
                } else {
                    // Under tmnd the picture still becomes the single asset image, stored by its
                    // raw path.
                    if (Preferences.getData("organization", "").contains("tmnd")) {
                        ((AddAssetsActivity) context).assetImageList.clear();
                        circleImageView.setImageURI(uriForFile);
                        assetImageUrl = realPath;
                        ((AddAssetsActivity) context).assetImageList.add("1:" + realPath);
                    } else {

                        ((AddAssetsActivity) context).mapImageCustomPath.put(customImageSectionControl, realPath);
                        if (((AddAssetsActivity) context).mapImageCustomPath.size() > 0) {
                            showProgressDialog(false);
                            AppCompatEditText appCompatEditText = (AppCompatEditText) customFileLayout.get(customImageSectionControl);
                            multiPart(f);

                            if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                                if (!appCompatEditText.getText().toString().isEmpty()) {
                                    appCompatEditText.setText(((AddAssetsActivity) context).mapImageCustomPath.size() + getString(R.string.file));
                                } else {
                                    appCompatEditText.setText(((AddAssetsActivity) context).mapImageCustomPath.size() + getString(R.string.file));
                                }
                            } else {
                                appCompatEditText.setText(((AddAssetsActivity) context).mapImageCustomPath.size() + getString(R.string.file));
                            }

                        } else {
                            ((AddAssetsActivity) context).editTextUploadFile.setText("");
                        }
                    }
                }

            } else if (requestCode == 3) {
                // Recompresses the picture at JPEG quality 50 over f, makes it the only main
                // attachment, and writes the count into the field of mainImageSectionControl.
                try {
                    final Bitmap bitmap;
                    bitmap = BitmapFactory.decodeFile(realPath);
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("TimeStamp_OnImage").equals("1")) {
                        String plotLocation = "";
                        if (((AddAssetsActivity) getActivity()).isAssetsSelected && !((AddAssetsActivity) getActivity()).asset.getLocation().isEmpty()) {
                            plotLocation = ((AddAssetsActivity) getActivity()).asset.getLocation();
                        } else {
                            plotLocation = "";
                        }

                        String formatedTimeSTamp = AppUtil.onChangeTimeFormat("EEE MMM dd HH:mm:ss zzzz yyyy", "dd/MM/yyyy hh:mm aa", String.valueOf(new Date()));

                        StringBuffer stringBuffer = new StringBuffer(formatedTimeSTamp);

                        if (!plotLocation.isEmpty()) {
                            stringBuffer.append("\n " + plotLocation);
                        }
                        AppUtil.ProcessingBitmap(context, bitmap, stringBuffer.toString());
                    }

                    try {
                        ByteArrayOutputStream bytes
                                = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

                        byte[] byteArray = bytes.toByteArray();
                        OutputStream os = new FileOutputStream(f);
                        os.write(byteArray);
                        os.flush();
                        os.close();
                    } catch (Exception e) {
                        Log.e(this.getClass().getSimpleName(), "Error writing bitmap", e);
                    }

                    ((AddAssetsActivity) context).arlFileAttachmentPath.clear();
                    ((AddAssetsActivity) context).arlFileAttachmentPath.add(f.getAbsolutePath());

                    AppCompatEditText appCompatEditText = (AppCompatEditText) mainFileLayout.get(mainImageSectionControl);
                    appCompatEditText.setText(((AddAssetsActivity) context).arlFileAttachmentPath.size() + " " + getString(R.string.file));

                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 101) {
                // Same recompression for the ViewDialog camera. Without custom rows the file
                // becomes the single main attachment with prefix "2:" and is uploaded; otherwise
                // it is stored for the current custom field and uploaded.
                final Bitmap bitmap;
                bitmap = BitmapFactory.decodeFile(realPath);
                if (AssetDbAdapter.getInstance(context).getAppSettingValueData("TimeStamp_OnImage").equals("1")) {

                    String plotLocation = "";
                    if (((AddAssetsActivity) getActivity()).isAssetsSelected && !((AddAssetsActivity) getActivity()).asset.getLocation().isEmpty()) {
                        plotLocation = ((AddAssetsActivity) getActivity()).asset.getLocation();
                    } else {
                        plotLocation = "";
                    }

                    String formatedTimeSTamp = AppUtil.onChangeTimeFormat("EEE MMM dd HH:mm:ss zzzz yyyy", "dd/MM/yyyy hh:mm aa", String.valueOf(new Date()));

                    StringBuffer stringBuffer = new StringBuffer(formatedTimeSTamp);

                    if (!plotLocation.isEmpty()) {
                        stringBuffer.append("\n " + plotLocation);
                    }
                    AppUtil.ProcessingBitmap(context, bitmap, stringBuffer.toString());

                }

                try {
                    ByteArrayOutputStream bytes
                            = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

                    byte[] byteArray = bytes.toByteArray();
                    OutputStream os = new FileOutputStream(f);
                    os.write(byteArray);
                    os.flush();
                    os.close();
                } catch (Exception e) {
                    Log.e(this.getClass().getSimpleName(), "Error writing bitmap", e);
                }


                ((AddAssetsActivity) context).arlFileAttachmentPath.clear();

                if (customFileLayout.isEmpty()) {
                    ((AddAssetsActivity) context).arlFileAttachmentPath.add("2:" + f.getAbsolutePath());

                    multiPart(f);

                    if (((AddAssetsActivity) context).arlFileAttachmentPath.size() > 0) {
                        ((AddAssetsActivity) context).editTextUploadFile.setText(((AddAssetsActivity) context).arlFileAttachmentPath.size() + " " + getString(R.string.file));
                    }
                } else {
                    ((AddAssetsActivity) context).mapImageCustomPath.put(customImageSectionControl, realPath);
                    if (((AddAssetsActivity) context).mapImageCustomPath.size() > 0) {
                        if (((AddAssetsActivity) context).arrayCustomFilePath != null) {
                            ((AddAssetsActivity) context).arrayCustomFilePath.clear();
                        }
                        showProgressDialog(false);
                        AppCompatEditText appCompatEditText = (AppCompatEditText) customFileLayout.get(customImageSectionControl);
                        multiPart(f);

                        if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                            if (!appCompatEditText.getText().toString().isEmpty()) {
                                // An edited field that already shows text reads "2 file", a second
                                // file under its code; otherwise it reads "1 file".
                                appCompatEditText.setText("2" + " " + getString(R.string.file));
                            } else {
                                appCompatEditText.setText("1" + " " + getString(R.string.file));
                            }
                        } else {
                            appCompatEditText.setText("1" + " " + getString(R.string.file));
                        }

                    } else {
                        ((AddAssetsActivity) context).editTextUploadFile.setText("");
                    }
                }

            } else if (requestCode == 300) {
                // Only the first Uri from getData is used. code is cleared so the upload gets a
                // fresh reference code.
                try {
                    Uri selectedImage = data.getData();
                    if (null != selectedImage) {
                        String path1 = ImageFilePath.getPath(context, selectedImage);
                        code="";
                        Bitmap bitmap = BitmapFactory.decodeFile(path1, new BitmapFactory.Options());
                        File file = new File(path1);
                        if (customFileLayout.isEmpty()) {
                            ((AddAssetsActivity) context).assetImageList.clear();

                            circleImageView.setImageURI(selectedImage);
                            assetImageUrl = file.getAbsolutePath();
                            ((AddAssetsActivity) context).assetImageList.add("1:" + file.getAbsolutePath());

                            ((AddAssetsActivity) context).editTextUploadFile.setText(((AddAssetsActivity) context).arlFileAttachmentPath.size()+" "+getString(R.string.file));

                            // Offline: keep the picked image in the local database
                            if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                                // Offline while editing, the picture is also stored in the local
                                // database as Base64 at quality 100 with data mode 0.
                                if (!Util.isConnectingToInternet(context)) {
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                    byte[] byteArray = stream.toByteArray();
                                    ArrayList<AssetImage> assetImageList = new ArrayList<>();
                                    AssetImage assetImage = new AssetImage();
                                    assetImage.setAssetId(((AddAssetsActivity) getActivity()).asset.getAssetId());
                                    assetImage.setAssetImageUrl(Base64.encodeToString(byteArray, Base64.DEFAULT));
                                    assetImage.setDataMode(0);
                                    assetImageList.add(assetImage);

                                    AssetDbAdapter.getInstance(context).insertAssetImage(assetImageList);

                                    circleImageView.setImageURI(selectedImage);
                                    assetImageUrl = path1;
                                }
                            }

                        } else {
                            ((AddAssetsActivity) context).mapImageCustomPath.put(customImageSectionControl, file.getAbsolutePath());
                            if (((AddAssetsActivity) context).arrayCustomFilePath != null) {
                                ((AddAssetsActivity) context).arrayCustomFilePath.clear();
                            }
                            if (((AddAssetsActivity) context).mapImageCustomPath.size() > 0) {
                                showProgressDialog(false);
                                AppCompatEditText appCompatEditText = (AppCompatEditText) customFileLayout.get(customImageSectionControl);
                                multiPart(file);

                                if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                                    if (!appCompatEditText.getText().toString().isEmpty()) {
                                        appCompatEditText.setText(((AddAssetsActivity) context).mapImageCustomPath.size() + getString(R.string.file));
                                    } else {
                                        appCompatEditText.setText(((AddAssetsActivity) context).mapImageCustomPath.size() + getString(R.string.file));
                                    }
                                } else {
                                    appCompatEditText.setText(((AddAssetsActivity) context).mapImageCustomPath.size() + getString(R.string.file));
                                }

                            } else {

                                ((AddAssetsActivity) context).mapImageCustomPath.put(customImageSectionControl, file.getAbsolutePath());
                                if (((AddAssetsActivity) context).mapImageCustomPath.size() > 0) {
                                    showProgressDialog(false);
                                    AppCompatEditText appCompatEditText = (AppCompatEditText) customFileLayout.get(customImageSectionControl);
                                    multiPart(file);

                                    if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                                        if (!appCompatEditText.getText().toString().isEmpty()) {
                                            appCompatEditText.setText("2" + " " + getString(R.string.file));
                                        } else {
                                            appCompatEditText.setText("1" + " " + getString(R.string.file));
                                        }
                                    } else {
                                        appCompatEditText.setText("1" + " " + getString(R.string.file));
                                    }

                                } else {
                                    ((AddAssetsActivity) context).editTextUploadFile.setText("");
                                }
                            }


                        }

                    }

                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 1) {
                try {
                    if (customFileLayout.isEmpty()) {
                        if (((AddAssetsActivity) context).arlFileAttachmentPath != null) {
                            ((AddAssetsActivity) context).arlFileAttachmentPath.clear();
                        }

                        AppUtil.getFileName(getContext(), data, ((AddAssetsActivity) context).arlFileAttachmentPath);
                        if (((AddAssetsActivity) context).arlFileAttachmentPath.size() > 0) {
                            AppCompatEditText appCompatEditText = (AppCompatEditText) mainFileLayout.get(mainImageSectionControl);
                            appCompatEditText.setText(((AddAssetsActivity) context).arlFileAttachmentPath.size()+" "+getString(R.string.file));

                            new File(((AddAssetsActivity) context).arlFileAttachmentPath.get(0));
                        }else{
                            ((AddAssetsActivity) context).editTextUploadFile.setText("");
                        }
                    } else {

                        if (((AddAssetsActivity) context).arrayCustomFilePath != null) {
                            ((AddAssetsActivity) context).arrayCustomFilePath.clear();
                        }

                        AppUtil.getFileNameCustom(getContext(), data, ((AddAssetsActivity) context).arrayCustomFilePath);
                        // Read before the size check, so an empty selection throws here and ends
                        // in the catch below.
                        File file = new File(((AddAssetsActivity) context).arrayCustomFilePath.get(0));

                        multiPart(file);

                        if (((AddAssetsActivity) context).arrayCustomFilePath.size() > 0) {
                            AppCompatEditText appCompatEditText = (AppCompatEditText) customFileLayout.get(customImageSectionControl);
                            if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                                if (!appCompatEditText.getText().toString().isEmpty()) {
                                    appCompatEditText.setText(((AddAssetsActivity) context).arrayCustomFilePath.size() + getString(R.string.file));
                                } else {
                                    appCompatEditText.setText(((AddAssetsActivity) context).arrayCustomFilePath.size() + getString(R.string.file));
                                }
                            } else {
                                appCompatEditText.setText(((AddAssetsActivity) context).arrayCustomFilePath.size() + getString(R.string.file));
                            }
                        } else {
                            ((AddAssetsActivity) context).editTextUploadFile.setText("");
                        }
                    }

                } catch (Exception | Error e) {
                    showToast("Something went wrong");
                    hideProgressDialog();
                }
            } else if (requestCode == 89) {
                // The scanned file's path arrives as "image"; it is stored for the current custom
                // field, uploaded alone and labelled like the other custom picks.
                Bundle bundle = data.getExtras();
                if (bundle != null) {

                    bundle.getString("SECTION_CONTROL_ID");

                    String path = (String) bundle.getSerializable("image");

                    if (((AddAssetsActivity) context).arlFileAttachmentPath != null) {
                        ((AddAssetsActivity) context).arlFileAttachmentPath.clear();
                    }


                    this.path = path;

                    File f = new File(path);

                    ((AddAssetsActivity) context).mapImageCustomPath.put(customImageSectionControl, f.getAbsolutePath());

                    if (((AddAssetsActivity) context).mapImageCustomPath.size() > 0) {
                        if (((AddAssetsActivity) context).arrayCustomFilePath != null) {
                            ((AddAssetsActivity) context).arrayCustomFilePath.clear();
                        }
                        showProgressDialog(false);
                        AppCompatEditText appCompatEditText = (AppCompatEditText) customFileLayout.get(customImageSectionControl);
                        multiPart(f);

                        if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                            if (!appCompatEditText.getText().toString().isEmpty()) {
                                appCompatEditText.setText("2" + " " + getString(R.string.file));
                            } else {
                                appCompatEditText.setText("1" + " " + getString(R.string.file));
                            }
                        } else {
                            appCompatEditText.setText("1" + " " + getString(R.string.file));
                        }

                    } else {
                        ((AddAssetsActivity) context).editTextUploadFile.setText("");
                    }
                }

            }else if(requestCode == 45){

                // The map returns the point as LATITUDE_ASSET and LANGITUDE_ASSET; without extras
                // the current host values are shown again.
                if (data != null){
                    try {
                        Bundle b = data.getExtras();
                        if (b != null){
                            ((AddAssetsActivity) context).lat = b.getDouble("LATITUDE_ASSET");
                            ((AddAssetsActivity) context).lang = b.getDouble("LANGITUDE_ASSET");
                        }

                        appCompatEditTextLat.setText(String.valueOf(((AddAssetsActivity) context).lat));
                        appCompatEditTextLong.setText(String.valueOf(((AddAssetsActivity) context).lang));
                    }catch (Exception | Error e){
                        e.printStackTrace();
                    }
                }

            } else {
                if (data != null) {
                    Bundle bundle = data.getExtras();

                    if (bundle != null) {
                        BaseCategoryModel baseCategoryModel = null;
                        // Request 27 returns a list of assets rather than one model, so
                        // baseCategoryModel stays null and the switch below is skipped; each asset
                        // is added as a chip in a posted task.
                        if (requestCode == 27) {
                            System.out.print(baseCategoryModel);
                            list = (ArrayList) bundle.getSerializable("KEY_SERIALIZABLE_OBJECT");
                            new Handler(Looper.getMainLooper()).post(() -> {
                                for (Asset baseCategoryModel1: (ArrayList<Asset>)list) {
                                    arlChip.add(baseCategoryModel1);
                                    setChips(chipView, arlChip, editText );

                                }

                            });

                        } else {
                            // Other pickers return one model whose getChildId() is the chosen id
                            // and getTitle() its display text.
                            baseCategoryModel = (BaseCategoryModel) bundle.getSerializable("KEY_SERIALIZABLE_OBJECT");
                        }



                        if (baseCategoryModel != null) {
                            final BaseCategoryModel selectedModel = baseCategoryModel;
                            switch (requestCode) {

                                case 27:
                                    System.out.print(baseCategoryModel);
                                    list =  (ArrayList)bundle.getSerializable("KEY_SERIALIZABLE_OBJECT");
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        for (Asset baseCategoryModel1: (ArrayList<Asset>)list) {
                                            arlChip.add(baseCategoryModel1);
                                            setChips(chipView, arlChip, editText );

                                        }

                                    });

                                    break;


                                // Picking a partner fills the partner row and keeps its id.
                                case 44:
                                    editTextForVendorTwo.setText(baseCategoryModel.getTitle());
                                    partnerId = baseCategoryModel.getChildId();
                                    break;

                                case 83:
                                    editTextForVendorDropDown.setText(baseCategoryModel.getTitle());
                                    break;

                                // A new location clears the owner, stores the id here and in the
                                // host, and copies the location's coordinates into the geolocation
                                // block; unparsable coordinates set both to 0 and empty the
                                // inputs.
                                case 10:
                                    try {
                                        ((AddAssetsActivity) context).etAllottedTo.setText("");
                                        ((AddAssetsActivity) context).allottedId = 0;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    appCompatEditTextLocation.setText(baseCategoryModel.getTitle());
                                    locationId = baseCategoryModel.getChildId();
                                    // The model from request 10 is a Locaton, so the cast gives
                                    // access to its coordinates.
                                    Locaton locaton1 = (Locaton) baseCategoryModel;
                                    ((AddAssetsActivity) context).selectLocationId = baseCategoryModel.getChildId();

                                    try {
                                        ((AddAssetsActivity) context).lat = Double.parseDouble(locaton1.getLatitude());
                                        ((AddAssetsActivity) context).lang = Double.parseDouble(locaton1.getLongitude());


                                        appCompatEditTextLat.setText(locaton1.getLatitude());
                                        appCompatEditTextLong.setText(locaton1.getLongitude());

                                    } catch (Exception e) {
                                        try {
                                            e.printStackTrace();
                                            ((AddAssetsActivity) context).lat = 0.0;
                                            ((AddAssetsActivity) context).lang = 0.0;

                                            appCompatEditTextLat.setText("");
                                            appCompatEditTextLong.setText("");
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }

                                    break;
                                // Stores the chosen category in the host, then presets scrap value
                                // from its scrapValue text split on the split key followed by ":".
                                case 12:
                                    appCompatEditTextCategory.setText(baseCategoryModel.getTitle());

                                    ((AddAssetsActivity) context).categoryDataForScrapValue = ((CategoryData) baseCategoryModel);
                                    try {
                                        String[] scrapValue = new String[0];
                                        if (((AddAssetsActivity) context).categoryDataForScrapValue.getScrapValue() != null) {
                                            scrapValue = ((AddAssetsActivity) context).categoryDataForScrapValue.getScrapValue().split(getResources().getString(R.string.for_split_key) + ":");
                                        }

                                        // A single value is a percentage of the capitalization or purchase price
                                        switch (scrapValue.length) {
                                            case 1:
                                                // With "10" and a capitalization price of 20000 the
                                                // scrap value becomes "2000.0"; the purchase price
                                                // is used only when capitalization price is empty,
                                                // and with both empty scrap value is cleared.
                                                if (!((AddAssetsActivity) context).etCapitalizationPrice.getText().toString().equals("")) {
                                                    ((AddAssetsActivity) context).scarpValueForSelectedCategory = Float.parseFloat(scrapValue[0]);
                                                    String scrapValueForDB = String.valueOf((Float.parseFloat(((AddAssetsActivity) context).etCapitalizationPrice.getText().toString()) * ((AddAssetsActivity) context).scarpValueForSelectedCategory) / 100);
                                                    try {
                                                        ((AddAssetsActivity) context).etScrapValue.setText( scrapValueForDB);

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else if (!((AddAssetsActivity) context).etPurchasePrice.getText().toString().equals("")) {
                                                    ((AddAssetsActivity) context).scarpValueForSelectedCategory = Float.parseFloat(scrapValue[0]);
                                                    String scrapValueForDB = String.valueOf(Float.parseFloat(((AddAssetsActivity) context).etPurchasePrice.getText().toString()) * ((AddAssetsActivity) context).scarpValueForSelectedCategory / 100);
                                                    try {
                                                        ((AddAssetsActivity) context).etScrapValue.setText(scrapValueForDB);

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    ((AddAssetsActivity) context).etScrapValue.setText("");
                                                }
                                                break;
                                            // With two parts, the first part is shown as the scrap
                                            // value itself.
                                            case 2:
                                                ((AddAssetsActivity) context).etScrapValue.setText(scrapValue[0]);
                                                break;
                                            // No scrap value text, which leaves a zero-length
                                            // array, or more than two parts empty the scrap value.
                                            default:
                                                ((AddAssetsActivity) context).etScrapValue.setText("");
                                                break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        // Category-specific rows are refreshed a second later;
                                        // allotted-up-to becomes today plus the category's
                                        // allotted period, and depreciation is copied from the
                                        // category.
                                        new Handler().postDelayed(() -> {
                                            refreshVisibilityOfViewOnBasisOfSelectedCategory(selectedModel.getChildId());
                                        },1000);
                                        ((AddAssetsActivity) context).etAllottedUpTo.setText(getDateFromString(((AddAssetsActivity) context).categoryDataForScrapValue.getAllottedUpto(), ""));
                                        ((AddAssetsActivity) context).etDepreciationPct.setText(((AddAssetsActivity) context).categoryDataForScrapValue.getDepreciationPct());


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    categoryId = baseCategoryModel.getChildId();

                                    break;

                                // A new department clears the owner text and stores the id here
                                // and in the host.
                                case 13:
                                    appCompatEditText_department.setText(baseCategoryModel.getTitle());
                                    try {
                                        ((AddAssetsActivity) context).etAllottedTo.setText("");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    departmentId = baseCategoryModel.getChildId();
                                    ((AddAssetsActivity) context).selectDepartmentId=baseCategoryModel.getChildId();
                                    break;

                                case 14:
                                    appCompatEditText_condition.setText(baseCategoryModel.getTitle());
                                    conditionId = baseCategoryModel.getChildId();
                                    break;

                                case 54:
                                    appCompatEditText_brand.setText(baseCategoryModel.getTitle());
                                    break;

                                case 55:
                                    appCompatEditText_model.setText(baseCategoryModel.getTitle());
                                    break;

                                // The status model carries its type, which the host keeps and
                                // which shows or hides the allotted rows at once.
                                case 15:
                                    appCompatEditText_status.setText(baseCategoryModel.getTitle());
                                    statusId = baseCategoryModel.getChildId();


                                    Status status = ((Status) baseCategoryModel);
                                    ((AddAssetsActivity) context).statusTypeId = status.getStatusTypeId();

                                    hideAllottedInformationWhenStatusIsUnAllotted(status.getStatusTypeId());
                                    break;
                                case 16:
                                    // A child id of 0 clears the owner.
                                    if(baseCategoryModel.getChildId()!=0) {
                                        ((AddAssetsActivity) context).etAllottedTo.setText(baseCategoryModel.getTitle());
                                        ((AddAssetsActivity)context).allottedId = baseCategoryModel.getChildId();
                                    }else{
                                        ((AddAssetsActivity)context).etAllottedTo.setText("");
                                        ((AddAssetsActivity)context).allottedId = 0;
                                    }
                                    break;

                                case 17:
                                    appCompatEditText_vendor.setText(baseCategoryModel.getTitle());
                                    vendorId = baseCategoryModel.getChildId();
                                    break;




                            }
                        }
                    }
                }

            }
        }

    }


	/**
	 * Takes a status type id, not a status id. Type 1 shows every row in
	 * relLayoutsToHideChangeStatus; any other type hides them, empties remarks, allotted-up-to and
	 * allotted-to, and sets the host's allottedId to 0. Rows or fields that are null are skipped.
	 */
	private void hideAllottedInformationWhenStatusIsUnAllotted(int statusId)
	{
		try {
			if (statusId != 1)
			{
				((AddAssetsActivity) context).allottedId = 0;
				if(((AddAssetsActivity) context).etRemarks != null)
					((AddAssetsActivity) context).etRemarks.setText("");
				if(((AddAssetsActivity) context).etAllottedUpTo != null)
					((AddAssetsActivity) context).etAllottedUpTo.setText("");
				if(((AddAssetsActivity) context).etAllottedTo != null)
					((AddAssetsActivity) context).etAllottedTo.setText("");

				for(RelativeLayout relLayout : ((AddAssetsActivity) context).relLayoutsToHideChangeStatus)
				{
					if(relLayout != null)
						relLayout.setVisibility(View.GONE);
				}
			}
			else
			{
				for(RelativeLayout relLayout : ((AddAssetsActivity) context).relLayoutsToHideChangeStatus)
				{
					if(relLayout != null)
						relLayout.setVisibility(View.VISIBLE);
				}
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Shows a date picker at today's date. The pick is formatted with the DateFormat preference
	 * and written to the field; flag 0 (capitalization) also stores it as the host's capDate and
	 * always recomputes end of life, while flag 1 (purchase) recomputes it only while no
	 * capitalization date exists. context must be the host activity, since it is cast.
	 */
	public void getDateFromCalender(Context context, EditText editText, int flag) {
		// To show current date in the datepicker
		Calendar mcurrentDate = Calendar.getInstance();
		int mYear = mcurrentDate.get(Calendar.YEAR);
		int mMonth = mcurrentDate.get(Calendar.MONTH);
		int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog mDatePicker = new DatePickerDialog(context, R.style.MyDatePicker, (datepicker, selectedYear, selectedMonth, selectedDay) -> {
			// DatePickerDialog months are 0-based, so month 2 is passed on as 3.
			String date = AppUtil.getDate(selectedYear + AppUtil.getDateFormatSeperator() + (selectedMonth + 1) + AppUtil.getDateFormatSeperator() + selectedDay, Preferences.getData("DateFormat", ""));
			editText.setText(date);

			pYear = selectedYear;
			pMonth = selectedMonth + 1;
			pDay = selectedDay;

			if (flag == 1) {
				if (((AddAssetsActivity) context).capDate == null) {
					((AddAssetsActivity) context).etEndOfLife.setText(getDateFromString(((AddAssetsActivity) context).categoryDataForScrapValue.getEndOfLife(), date));
				}
			} else if (flag == 0) {
				((AddAssetsActivity) context).capDate = date;
				((AddAssetsActivity) context).etEndOfLife.setText(getDateFromString(((AddAssetsActivity) context).categoryDataForScrapValue.getEndOfLife(), date));
			}
		}, mYear, mMonth, mDay);
		mDatePicker.show();
	}

	/**
	 * The end of life is added to yourDate, or to today when yourDate is empty.
	 */
	private String getDateFromString(String endOfLife, String yourDate) {
		// yourDate must use the DateFormat preference, dd/MM/yyyy by default; text that doesn't
		// parse, or an endOfLife without a unit part, lands in the catch and returns "".
		GregorianCalendar gr = new GregorianCalendar();
		SimpleDateFormat sdf = new SimpleDateFormat(Preferences.getData("DateFormat", "dd/MM/yyyy"));
		try {
			if (yourDate.equals(""))
				gr.setTime(new Date());
			else
				gr.setTime(sdf.parse(yourDate));

			if (endOfLife != null && !endOfLife.equalsIgnoreCase("")) {
				// End of life is "<amount><split key>:<unit>", unit 1 = days, 2 = months, 3 = years
				String[] endOfLifeComponents = endOfLife.split(getResources().getString(R.string.for_split_key) + ":");
				// Adding rolls overflow forward. With day 28 of a 30-day month and an amount of
				// 10, the result is the 8th of the next month. Any unit other than 1, 2 or 3
				// returns "".
				if (endOfLifeComponents[1].equalsIgnoreCase("1")) {
					gr.add(Calendar.DAY_OF_MONTH, Integer.parseInt(endOfLifeComponents[0].trim()));

					return sdf.format(gr.getTime());
				} else if (endOfLifeComponents[1].equalsIgnoreCase("2")) {
					// Months are added with clamping: day 31 plus one month gives the last day of
					// a shorter next month.
					gr.add(Calendar.MONTH, Integer.parseInt(endOfLifeComponents[0].trim()));
					return sdf.format(gr.getTime());
				} else if (endOfLifeComponents[1].equalsIgnoreCase("3")) {
					// Years add the same way, and a leap day plus one year lands on day 28 of
					// February.
					gr.add(Calendar.YEAR, Integer.parseInt(endOfLifeComponents[0].trim()));
					return sdf.format(gr.getTime());
				}
			}
			return "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Wires one FILE row's attachment menu. The fields set here are shared, so with several FILE
	 * rows the menu and its toggles point at the last one built; the camera, document and gallery
	 * icons call this fragment's onClick.
	 */
	private void initializeFileAttachmentView(SectionFields item, RelativeLayout CustomView) {
		attachment = CustomView.findViewById(R.id.attachment);
		attachment.setTag(item);
		mRevealView = CustomView.findViewById(R.id.reveal_items_card_view);
		mRevealView.setVisibility(View.GONE);

		camera_view = CustomView.findViewById(R.id.camera_view);
		document_view = CustomView.findViewById(R.id.document_view);
		gallery_view = CustomView.findViewById(R.id.gallery_view);


		camera_view.setOnClickListener(this);
		document_view.setOnClickListener(this);
		gallery_view.setOnClickListener(this);

		attachment_rel_layout = CustomView.findViewById(R.id.attachment_rel_layout);

		// Toggles the menu and posts a scroll to the bottom; hidden flips after each call.
		attachment_rel_layout.setOnClickListener(view -> {
			AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
			hidden = !hidden;
			scrollView.post(() -> {
				scrollView.fullScroll(View.FOCUS_DOWN);
				scrollView.scheduleLayoutAnimation();
			});

		});

	}

	/**
	 * Opens a multi-select file picker rooted at "mnt" with no extension filter. The selection
	 * replaces the host's main list with "2:"-prefixed paths and the custom list with raw paths,
	 * uploads the first file and writes "n Link" or "n Links" into editText. When the summed size
	 * is over the limit, nothing is stored and editText is cleared.
	 */
	private void showMultipleFileChooser(AppCompatEditText editText) {
		DialogProperties properties = new DialogProperties();
		properties.selection_mode = DialogConfigs.MULTI_MODE;
		properties.selection_type = DialogConfigs.FILE_SELECT;
		properties.root = new File("mnt");
		properties.error_dir = new File(DialogConfigs.DEFAULT_DIR);
		properties.offset = new File(DialogConfigs.DEFAULT_DIR);
		properties.extensions = null;
		FilePickerDialog dialog = new FilePickerDialog(getActivity(), properties);
		dialog.setTitle(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("SelectAFile"));

		dialog.setDialogSelectionListener(files -> {
			if (((AddAssetsActivity) context).arlFileAttachmentPath != null)
				((AddAssetsActivity) context).arlFileAttachmentPath.clear();
			long size = 0l;
			String path = "";
			if (files.length > 0) {
				// size sums every selected file for the limit check, and path ends as the last
				// file, which is logged.
				for (String filePath : files) {
					path = filePath;
					File file = new File(filePath);
					size += file.length();
				}
			}
			Log.d("Image path", path);
			if (AppUtil.largeFileSized(size)) {
				showToast("File size exceeds from " + Preferences.getData("fileSize", 0) + " MB");
				editText.setText("");
			} else {
				for (String filePath : files) {
					((AddAssetsActivity) context).arlFileAttachmentPath.add("2" + ":" + filePath);
				}
				// The first file is uploaded here, and uploadCustomFile sends the others under the
				// reference code the server returns for it.
				((AddAssetsActivity) context).arrayCustomFilePath.clear();
				((AddAssetsActivity) context).arrayCustomFilePath.addAll(Arrays.asList(files));
				// With three files and k at 1, files[0] goes here and the callback sends indexes 1
				// and 2, leaving k at 3.
				multiPart(new File(files[0]));
				if (files.length == 1)
					editText.setText(files.length + " " + AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Link"));
				else
					editText.setText(files.length + " " + AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Links"));
			}
		});
		dialog.show();
	}

	/**
	 * Static multi-choice dialog. Option labels are the text before the first ":", and labels
	 * already in the comma-separated field text start checked, compared case-insensitively without
	 * outer spaces. Submit writes the checked labels joined by commas, so A and C give "A,C", or
	 * empty text when none is checked; Cancel leaves the field as it was.
	 */
	public static void makeCheckBoxDialog(Context context, ArrayList<String> selectableItems, AppCompatEditText editText, String title) {
		List<CheckBoxDialogModel> items = new ArrayList<>();
		String selected[] = editText.getText().toString().split("\\,");

		for (String model : selectableItems) {
			String[] arr = model.split("\\:");
			items.add(new CheckBoxDialogModel(arr[0],false,""));
		}

		if (selected.length > 0) {
			for (String item : selected) {
				if(!item.trim().equalsIgnoreCase(""))
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i).getcheckBoxTitle().trim().equalsIgnoreCase(item.trim())) {
						items.get(i).setChecked(true);
						break;
					}
				}
			}
		}

		DialogMultipleChoiceAdapter adapter = new DialogMultipleChoiceAdapter(context, items);
		new AlertDialog.Builder(context).setTitle(title).setAdapter(adapter, null).setPositiveButton(AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Submit"), (dialogInterface, i) -> {
			StringBuilder text = new StringBuilder();

			for (CheckBoxDialogModel checkBoxDialogModel : adapter.getCheckedItem()) {
				text.append(checkBoxDialogModel.getcheckBoxTitle()).append(",");
			}
			if (text.length() > 0)
				text = new StringBuilder(text.substring(0, text.length() - 1));
			editText.setText(text.toString());
		}).setNegativeButton(AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Cancel"), (dialogInterface, i) -> dialogInterface.dismiss()).show();
	}

	/**
	 * Single-choice list of picklist labels, the text before the split key and ":", preselecting
	 * the label equal to the field text or else the first row. Picking sets the text and handles
	 * special values: Partner enables the partner field, Self Owned disables and clears it, Yes
	 * shows every document row and No hides them. Then the custom mappings are applied and the
	 * dialog closes.
	 */
	@Override
	public void makeListDialog(ArrayList<String> listItems, boolean singleChoice, EditText
			editText, String title, ArrayList<CustomMapping> customMapping, SectionFields sectionFields) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
		builder.setTitle(title);
		ArrayAdapter<String> arrayAdapter = null;
		// The flag only chooses the row layout; both kinds are shown through setSingleChoiceItems.
		if (singleChoice) {
			arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice);
		}
		else {
			arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1);
		}
		List<Integer> selectedItemsIndexList = new ArrayList<Integer>(listItems.size());
		int count = 0;
		int i = 0;
		for (String item : listItems) {
			String[] arr = item.split(getResources().getString(R.string.for_split_key) + ":");
			if(editText.getText().toString().trim().equals(arr[0].trim()))
				i = count;
			arrayAdapter.add(arr[0]);
			count++;
		}

		ArrayAdapter<String> finalArrayAdapter = arrayAdapter;

		builder.setSingleChoiceItems(arrayAdapter, i, (dialogInterface, i1) -> {
			String item = finalArrayAdapter.getItem(i1);
			editText.setText(item);
			if (item != null) {
				if (item.equalsIgnoreCase("Partner")) {
					try {
						editTextForVendorTwo.setEnabled(true);
						isPartnerSelected = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					if (item.equalsIgnoreCase("Self Owned")) {
						try {
							editTextForVendorTwo.setEnabled(false);
							isPartnerSelected = false;
							partnerId = 0;
							editTextForVendorTwo.setText("");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					else if(item.trim().equalsIgnoreCase("Yes"))
					{
						for(int j = 0; j < uploadDocument.size(); j++)
						{
							((LinearLayout)uploadDocument.get(documentArrayList.get(j))).setVisibility(View.VISIBLE);
						}
						// Yes hides the latest text row for organizations containing "itc" and
						// shows it for others; No always shows it.
						if(Preferences.getData("organization", "").contains("itc")){
							relativeLayout1.setVisibility(View.GONE);
						}else {
							relativeLayout1.setVisibility(View.VISIBLE);
						}
					}
					else if(item.trim().equalsIgnoreCase("No"))
					{
						for(int j = 0; j < uploadDocument.size(); j++)
						{
							((LinearLayout)uploadDocument.get(documentArrayList.get(j))).setVisibility(View.GONE);
						}
						relativeLayout1.setVisibility(View.VISIBLE);
					}
				}
			}
			refreshVisibilityOFViews(customMapping, finalArrayAdapter.getItem(i1), sectionFields);
			dialogInterface.dismiss();
		});
		builder.show();

	}

	/**
	 * Gallery uses the given requestCode, 300 for the image row and 1 for custom file rows; the
	 * camera always uses request 2 through openCamera.
	 */
	private void imageChooserDialog(final Activity activity, final int requestCode) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		LayoutInflater li = LayoutInflater.from(getContext());
		View dialogView = li.inflate(R.layout.layout_image_picker, null);
		dialog.setView(dialogView);
		final AlertDialog alertDialog = dialog.create();
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
		TextView tv_gallery = (TextView) dialogView.findViewById(R.id.tv_gallery);
		TextView tv_camera = (TextView) dialogView.findViewById(R.id.tv_camera);
		tv_camera.setTypeface(font);
		tv_gallery.setTypeface(font);

		LinearLayout ll_camera = (LinearLayout) dialogView.findViewById(R.id.ll_camera);
		LinearLayout ll_gallery = (LinearLayout) dialogView.findViewById(R.id.ll_gallery);
		ImageView iv_alertdialogdissmis=(ImageView)dialogView.findViewById(R.id.iv_alertdialogdissmis);

		ll_gallery.setOnClickListener(v -> {
			Intent i = new Intent();
			i.setType("image/*");
			i.setAction(Intent.ACTION_GET_CONTENT);
			i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
			startActivityForResult(Intent.createChooser(i, "Select Picture"), requestCode);
			alertDialog.dismiss();
		});

		ll_camera.setOnClickListener(v -> {

			openCamera(alertDialog);
		});

		iv_alertdialogdissmis.setOnClickListener(v -> alertDialog.dismiss());

		alertDialog.show();

	}

	/**
	 * The chooser closes once the camera is requested; without a camera a toast says so.
	 */
	private void openCamera(AlertDialog alertDialog) {
		if (isDeviceSupportCamera()) {
			try {
				checkRuntimePermissionForPictureAndCamera(2);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getContext(), "Your device does not have permission to use camera", Toast.LENGTH_SHORT).show();
			}

			if (alertDialog != null)
				alertDialog.dismiss();

		} else {
			Toast.makeText(getContext(), "Your device does not support camera", Toast.LENGTH_SHORT).show();
		}
	}

	public boolean isDeviceSupportCamera() {
		if (getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
			// this device has a camera
			return true;
		} else {
			// no camera on this device
			return false;
		}
	}

	/**
	 * Applies custom mappings after a pick. For each row whose field matches a mapping of the
	 * changed field by moduleMetaDataId, with the picklist id as text equal to the picked value
	 * and the same column control id, display modes 0 and 1 make the row visible. It only shows
	 * rows, never hides them, and a row whose tag isn't a SectionFields is skipped through the
	 * catch.
	 */
	public void refreshVisibilityOFViews(ArrayList<CustomMapping> customMapping, String result, SectionFields sectionFields) {
		ViewGroup group = (ViewGroup) mView;
		ViewGroup parent = (ViewGroup) group.getChildAt(0);
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			try {
				SectionFields tempSectionField = (SectionFields) child.getTag();
				if (tempSectionField != null) {
					for (int j = 0; j < customMapping.size(); j++) {
						if (customMapping.get(j).getModuleMetaDataId() == sectionFields.getModuleMetaDataId()) {
							if (String.valueOf(customMapping.get(j).getModuleMetaDataPicklistId()).equals(result) && (String.valueOf(tempSectionField.getColumnControlId()).equals(customMapping.get(j).getColumnControlId()))) {
								switch (customMapping.get(j).getDisplayMode()) {
									case 0:
										child.setVisibility(View.VISIBLE);
										Toast.makeText(activity, sectionFields.getModuleMetaDataId(), Toast.LENGTH_SHORT).show();
										break;
									case 1:
										child.setVisibility(View.VISIBLE);
										break;
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Redraws every chip from arrayList. Chip text is "code (name)", plus the quantity and "(QTY)"
	 * when parent quantity is on, and each asset not yet in chipList is added there. The field
	 * shows "1 Link" or "n Links" by chipList's size, and tapping a chip removes it from both
	 * lists and updates the count.
	 */
	private void setChips(ChipView chipView, ArrayList<Asset> arrayList, EditText editText) {
		chipView.removeAllViews();

		for (final Asset asset : arrayList) {

			if (AssetDbAdapter.getInstance(context).getAssetParentQuantityOrNot())
				asset.setChipViewText(asset.getAssetCode() + " (" + asset.getAssetName() + ")  - " + asset.getQuantity() + "  (QTY)");
			else
				asset.setChipViewText(asset.getAssetCode() + " (" + asset.getAssetName() + ")");

			chipView.add(asset);
			if (chipList != null && chipList.size() >= 0 && !chipList.contains(asset)) {
				chipList.add(asset);
			}
		}

		if (chipList != null) {
			if (chipList.size() == 1)
				editText.setText(chipList.size() + " " + AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Link"));
			else
				editText.setText(chipList.size() + " " + AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Links"));
		}
		chipView.setOnChipClickListener(chip -> {
			Asset asset = (Asset) chip;
			arrayList.remove(asset);
			chipView.remove(chip);
			if (chipList != null && chipList.size() > 0)
				chipList.remove(asset);
			if (chipList.size() == 1)
				editText.setText(chipList.size() + " " + AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Link"));
			else
				editText.setText(chipList.size() + " " + AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Links"));
		});

	}

	/**
	 * Opens the linked-asset filter screen from this fragment, so the result comes back to
	 * onActivityResult under RequestCode. The current chips and the edited asset's id, as
	 * ASSET_ID_LINKED_ASSET, go along; activity is used only as the Intent's context.
	 */
	public void startActivityForFilter(FragmentActivity activity, ArrayList listItems, ArrayList selectedList, String title, boolean isMultiSelect, int RequestCode, String Title2, int taskCode, ArrayList<Asset> chipList) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("list", listItems);
		bundle.putSerializable("chipList", chipList);
		bundle.putSerializable("selected_list", selectedList);
		bundle.putString("title", title);
		bundle.putSerializable("is_multi_select", isMultiSelect);
		bundle.putString("Title2", Title2);
		bundle.putInt("selected_list_taskCode", taskCode);
		bundle.putInt("ASSET_ID_LINKED_ASSET", ((AddAssetsActivity) context).asset.getAssetId());
		Intent intent = new Intent(activity, CommonDropDownForFilter.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, RequestCode);
	}

	/**
	 * After a category pick, shows the category rows marked withCategory 1 for that category and
	 * hides the others. A row named WQ1Asset is made visible first but is hidden by the next check
	 * unless it matches. Rows added by addTextInputLayout all have a nonzero category, so each of
	 * them that does not match ends hidden.
	 */
	public void refreshVisibilityOfViewOnBasisOfSelectedCategory(int selectedCategoryId) {

		for (RelativeLayout child : ((AddAssetsActivity) context).listCategoryCustomViews)
		{
			SectionFields tempSectionField = (SectionFields) child.getTag();

			if(tempSectionField.getSectionFieldName().equals("WQ1Asset"))
			{
				child.setVisibility(View.VISIBLE);
			}

			if(tempSectionField.getCategoryId() == selectedCategoryId && tempSectionField.getWithCategory() == 1)
			{
				child.setVisibility(View.VISIBLE);
			}
			else if(tempSectionField.getCategoryId() != 0)
			{
				child.setVisibility(View.GONE);
			}
		}

	}

    /*
     * Walks the child views of the main layout, reads each field's value and stores
     * attributes, attachments and custom fields into the supplied map and lists.
     * Returns 0 when a required value is missing or invalid, otherwise 1.
     */
    public int returnViewTag(Map<String, Object> map, ArrayList<AddAssetCustom> arrayList, ArrayList<AddAssetAttachment> arrayList1, ViewPager viewPager) {
        try {
            // Parses the coordinate inputs into the host; empty or bad text throws here and leaves
            // the old values.
            if (Preferences.getData("geoLocationShow", "").equals("1"))
                if (appCompatEditTextLong != null && appCompatEditTextLat != null) {
                    ((AddAssetsActivity) context).lang = Double.parseDouble(appCompatEditTextLong.getText().toString());
                    ((AddAssetsActivity) context).lat = Double.parseDouble(appCompatEditTextLat.getText().toString());
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The row list is the first child of the ScrollView root.
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) mView).getChildAt(0);

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view = viewGroup.getChildAt(i);
                try {
                    SectionFields object = (SectionFields) view.getTag();
                    if (object != null) {
                        // Main fields are read only while visible, so hidden rows, such as the
                        // owner rows under a non-allotted status, are neither sent nor checked.
                        if (object.getColumnType() == 0) {
                            if (view.getVisibility() == View.VISIBLE) {
                                if (view instanceof AppCompatButton) {
                                    continue;
                                }
                                // Text rows hold a RelativeLayout child containing the
                                // TextInputLayout; other children are handled by field kind
                                // further below.
                                ViewGroup viewGroup1 = (ViewGroup) view;
                                for (int downSide = 0; downSide < viewGroup1.getChildCount(); downSide++) {
                                    View view1 = viewGroup1.getChildAt(downSide);
                                    if (view1 instanceof RelativeLayout) {
                                        ViewGroup viewGroup2 = (ViewGroup) view1;
                                        for (int k = 0; k < viewGroup2.getChildCount(); k++) {
                                            View view2 = viewGroup2.getChildAt(k);
                                            if (view2 instanceof TextInputLayout) {
                                                EditText editText = ((TextInputLayout) view2).getEditText();

                                                String typeKey = object.getSectionControlId();
                                                String valueTemp = editText.getText().toString().trim();

                                                // Display control ids are mapped to storage keys, so
                                                // location becomes locationId and owner becomes
                                                // allotedUserId.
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
                                                if (typeKey.toUpperCase().equals("FILE")) {
                                                    typeKey = AssetAppDb.COL_FILE_ATTACHMENT_PATH;
                                                }
                                                // Picker fields send their chosen id, not the shown
                                                // text, and also add the display title under a COL_
                                                // key: location id 12 gives locationId "12" plus the
                                                // location's title. Id 0 means no choice, so the
                                                // required check below fails on it.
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
                                                        // Status type 2 sends an empty owner; status type 1
                                                        // without an owner fails with message 9.
                                                        if (((AddAssetsActivity) context).statusTypeId != 2) {
                                                            valueTemp = String.valueOf(((AddAssetsActivity) context).allottedId);
                                                            if (valueTemp != null && !valueTemp.equals("0")) {
                                                                AllottedUser allotedUserById = AssetDbAdapter.getInstance(getContext()).getAllotedUserById(valueTemp);
                                                                map.put(AssetAppDb.COL_OWNER, allotedUserById.getTitle());
                                                            }
                                                        } else {
                                                            valueTemp = "";
                                                        }
                                                        if (((AddAssetsActivity) context).statusTypeId == 1 && ((AddAssetsActivity) context).allottedId == 0) {
                                                            scrollViewPagerProgramatically(viewPager, position, ((AddAssetsActivity) context).etAllottedTo);
                                                            showToast(AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode("9").getMessageText());
                                                            hideProgressDialog();
                                                            return 0;
                                                        }
                                                        break;

                                                    case "FILEATTACHMENTPATH":
                                                        valueTemp = ((AddAssetsActivity) getActivity()).referenceCodeStringMain.get(object.getSectionControlId());
                                                        break;
                                                }
                                                Log.e(TAG, typeKey + " - " + valueTemp);
                                                // Dates are converted to the standard format and
                                                // also copied into the host's date fields.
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
                                                // Prices are kept in the host and compared after
                                                // every number field: scrap value above the purchase
                                                // price, or above the capitalization price, fails
                                                // with message 31 and zeroes both values. Purchase
                                                // 100 with scrap 150 fails; a 0 on either side skips
                                                // the check.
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
                                                    try {
                                                        if (((AddAssetsActivity) context).purchasePrice != 0 && ((AddAssetsActivity) context).scrapValue != 0 && ((AddAssetsActivity) context).purchasePrice < ((AddAssetsActivity) context).scrapValue) {
                                                            try {
                                                                showToast(AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode("31").getMessageText());
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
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
                                                // Required values must be non-empty and not "0".
                                                // PARTNERID is neither sent nor required while no
                                                // partner is picked, and optional values are sent as
                                                // they are, even empty.
                                                if (object.getRequired() == 1) {
                                                    if (valueTemp != null && !valueTemp.isEmpty() && !valueTemp.equals("0")) {
                                                        // When a partner has been selected, the chosen
                                                        // partner id is stored.
                                                        if (object.getSectionControlId().equalsIgnoreCase("PARTNERID") && isPartnerSelected) {
                                                            valueTemp = String.valueOf(partnerId);
                                                        }
                                                        map.put(typeKey, valueTemp);
                                                    } else if (!object.getSectionControlId().equalsIgnoreCase("PARTNERID") || isPartnerSelected) {
                                                        scrollViewPagerProgramatically(viewPager, position, editText);
                                                        showToast(object.getSectionFieldName() + " " + getString(R.string.can_not_be_empty));
                                                        hideProgressDialog();
                                                        return 0;
                                                    }
                                                } else {
                                                    map.put(typeKey, valueTemp);
                                                }
                                            }
                                        }

                                    } else if (object.getSectionControlId().toUpperCase().equals("PARENT")) {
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
                                            assetImageUrl = "";
                                        }
                                    } else if (object.getFieldDataType().toUpperCase().equals("FILE") || object.getFieldDataType().toUpperCase().equals("SINGLEFILE")) {
                                        try {
                                            if (((AddAssetsActivity) context).isAssetsSelected) {
                                                arlFileAttachmentPath.addAll(arlFileAttachmentPathOnAssetsSelected);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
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

                        // Custom rows become AddAssetCustom entries keyed by control id and module
                        // metadata id. For a file field whose text contains "File", the reference
                        // code saved in referenceCodeString is sent instead of the label.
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
                                                SectionFields tagFields = (SectionFields) ((TextInputLayout) view2).getTag();
                                                AddAssetCustom addAssetCustom = new AddAssetCustom();
                                                addAssetCustom.setIsMainCustom(0);
                                                addAssetCustom.setKeyType(object.getModuleMetaDataId());
                                                addAssetCustom.setKeyName(object.getSectionControlId());
                                                if (!object.getFieldDataType().toUpperCase().equals("FILE") && !object.getFieldDataType().toUpperCase().equals("SINGLEFILE")) {
                                                    addAssetCustom.setKeyValue(editText.getText().toString().trim());
                                                } else {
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
                                                // Entries are added before the checks, so on a 0
                                                // return the caller's list already holds the custom
                                                // fields read so far.
                                                arrayList.add(addAssetCustom);
                                                // A field with category 0 is checked only on its
                                                // required flag. A field with any other category is
                                                // checked only when that category equals
                                                // the category of the activity's
                                                // categoryDataForScrapValue.
                                                if (tagFields.getCategoryId() == 0) {
                                                    // For category 0 a required field must be non-empty;
                                                    // when passCustom is false an empty field still
                                                    // fails, but the toast appears only for an empty
                                                    // control id.
                                                    if (tagFields.getRequired() == 1) {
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
                                                    // Category-specific fields are checked only for the
                                                    // category held in the host's
                                                    // categoryDataForScrapValue.
                                                    if (tagFields.getCategoryId() == ((AddAssetsActivity) context).categoryDataForScrapValue.getCategoryId()) {
                                                        if (editText.getText().toString().trim().isEmpty() && object.getRequired() == 1) {
                                                            scrollViewPagerProgramatically(viewPager, position, editText);
                                                            showToast(object.getSectionFieldName() + " " + getString(R.string.can_not_be_empty));
                                                            hideProgressDialog();
                                                            return 0;
                                                        }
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
                        continue;
                    }
                    // Key rows alternate key and value inputs at even and odd indexes: index 0
                    // "Color" and index 1 "Red" become an entry with main flag 1 and key type 0.
                    // An empty key fails with an error shown on that input.
                    View firstChild = ((ViewGroup) view).getChildAt(0);
                    if (firstChild instanceof AppCompatButton || firstChild instanceof AppCompatTextView) {
                        continue;
                    }
                    ViewGroup viewGroup1 = (ViewGroup) firstChild;
                    String keyName = null;
                    for (int j = 0; j < viewGroup1.getChildCount(); j++) {
                        view = viewGroup1.getChildAt(j);
                        if (view instanceof TextInputLayout) {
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
            // An exception escaping the row loop is printed and the method still returns 1.
            hideProgressDialog();
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideProgressDialog();
        return 1;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The request code comes back in onActivityResult. A temp file is created first, and realPath
     * keeps its absolute path so the result handler can read what the camera wrote there. On M and
     * above the write-grant flag lets the camera app write to the content Uri.
     */
    public void checkRuntimePermissionForPictureAndCamera(int request) {
        // All three permissions are needed; when any is not granted they are requested with code 3
        // and nothing is launched, so the user taps again after granting.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                f = AppUtil.createTempImageFile(context);
                uriForFile = AppUtil.generateUri(context, f);
                realPath = f.getAbsolutePath();
                capture.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            } else {
                f = AppUtil.createTempImageFile(context);
                realPath = f.getAbsolutePath();
                capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            }
            startActivityForResult(capture, request);
        } else {
            // The permission answer comes back under code 3; no code shown here starts the camera
            // from it.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);

        }
    }

    /**
     * Handles the shared attachment menu: each icon closes it, then after 300 ms opens the camera
     * as request 3, the gallery as request 1, or the file picker for the main field named by
     * mainImageSectionControl.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.camera_view:
                try {
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                    hidden = !hidden;
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        try {
                            checkRuntimePermissionForPictureAndCamera(3);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }, 300);
                } catch (Exception e) {
                    showToast("No gallery found");
                }
                break;


            case R.id.gallery_view:
                try {
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                    hidden = !hidden;
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        // Request 1 is routed by whether custom file rows exist, not by which menu
                        // started it.
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                    }, 300);
                } catch (Exception ex) {
                    showToast(ex.getMessage());
                }
                break;
            case R.id.document_view:
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                hidden = !hidden;
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    AppCompatEditText appCompatEditText = (AppCompatEditText) mainFileLayout.get(mainImageSectionControl);
                    showMultipleFileChooser(appCompatEditText);
                }, 300);
                break;
        }
    }

    /**
     * Popup with the vendor's name, location code and location name; the caller anchors it with
     * showAsDropDown, and it takes focus while shown.
     */
    public PopupWindow popupDisplay(Vendor vendor) {

        final PopupWindow popupWindow = new PopupWindow(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_vendor_info, null);

        TextView location_name_text = (TextView) view.findViewById(R.id.location_name_text);
        TextView location_name = (TextView) view.findViewById(R.id.location_name);
        TextView location_id_text = (TextView) view.findViewById(R.id.location_id_text);
        TextView location_id = (TextView) view.findViewById(R.id.location_id);
        TextView heading = (TextView) view.findViewById(R.id.heading);

        heading.setText(vendor.getVendorName());
        location_id.setText("Location Code");
        location_id_text.setText(String.valueOf(vendor.getLocationCode()));
        location_name.setText("Location Name");
        location_name_text.setText(vendor.getLocationName());


        popupWindow.setFocusable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setContentView(view);
        return popupWindow;
    }

    /**
     * Barcode scans need only the camera; when it isn't granted it is requested with code 3 and
     * the scan doesn't start.
     */
    private void checkRuntimePermissionForPictureAndCamera(String scan) {
        if (ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScan(scan);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 3);

        }
    }

    /**
     * Starts the back-camera scanner with auto focus and a beep; the trimmed code goes into the
     * asset code or serial field named by whichCall, when that field exists.
     */
    public void startScan(String whichCall) {
        MaterialBarcodeScannerBuilder mbsb = new MaterialBarcodeScannerBuilder();
        mbsb.withActivity(getActivity())
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withText("Scanning...")
                .withResultListener(barcode -> {
                    final String strCode = barcode.rawValue.trim();
                    Log.d("Barcode", barcode.rawValue);
                    if (whichCall.equalsIgnoreCase("assetCode")) {
                        if (appCompatEditText_assetCode != null) {
                            appCompatEditText_assetCode.setText(strCode);
                        }
                    } else if (whichCall.equalsIgnoreCase("serialNo")) {
                        if (appCompatEditText_serialNo != null) {
                            appCompatEditText_serialNo.setText(strCode);
                        }
                    }
                })
                .build()
                .startScan();
    }

    /**
     * Reads the stored value of sectionFieldsImages for custom fields only, column type 1.
     */
    private void getReferenceCodeFromDB() {
        if (sectionFieldsImages.getColumnType() == 1) {
            AddAssetCustom assetCustom = new AddAssetCustom();
            assetCustom.setIsMainCustom(0);
            assetCustom.setKeyType(sectionFieldsImages.getModuleMetaDataId());
            assetCustom.setKeyName(sectionFieldsImages.getSectionControlId());
            assetCustom.setKeyValue(AssetDbAdapter.getInstance(context).getDataForCustomView(
                    ((AddAssetsActivity) getActivity()).asset.getAssetId(),
                    sectionFieldsImages.getSectionControlId()));
        }
    }

    private void multiPart(File file) {
        try {
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            Log.d("Images", body.toString());
            uploadCustomFile(body, code, Preferences.getData("userId", ""));
        } catch (Exception e) {
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            Log.d("Images", body.toString());
            uploadCustomFile(body, code, Preferences.getData("userId", ""));

        }
    }

    /**
     * Sends one file with code and user id as text parts. On success the first returned reference
     * code is stored under customImageSectionControl as it reads at response time, and when
     * arrayCustomFilePath holds more than one path the rest are sent from index k with that code.
     * Those nested responses find k at the end of the list and send nothing more; errors show as a
     * toast.
     */
    public void uploadCustomFile(MultipartBody.Part body, String code, String userId) {
        showProgressDialog(false);
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("text/plain"),
                code);
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("text/plain"),
                userId);

        ApiClass.INSTANCE.onUpdateFileActivity(body,
                requestBody1, requestBody2,
                new OnResponseListener() {
                    @Override
                    public void onResponse(Object data) {
                        DownLoadFile files = (DownLoadFile) data;
                        ((AddAssetsActivity) context).referenceCodeString.put(customImageSectionControl, files.get(0).getReferenceCode());
                        Log.d("FileResponse", files.get(0).getReferenceCode());
                        if (((AddAssetsActivity) getActivity()).arrayCustomFilePath.size() > 1) {
                            while (k < ((AddAssetsActivity) getActivity()).arrayCustomFilePath.size()) {
                                File f3 = new File(((AddAssetsActivity) getActivity()).arrayCustomFilePath.get(k));
                                Log.d("FileResponseCode", ((AddAssetsActivity) getActivity()).arrayCustomFilePath.get(k));
                                MultipartBody.Part filePart1 = MultipartBody.Part.createFormData("files", f3.getName(), RequestBody.create(MediaType.parse("image/*"), f3));
                                uploadCustomFile(filePart1, files.get(0).getReferenceCode().trim(), Preferences.getData("userId", ""));
                                k++;
                            }
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Object error) {
                        Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();
                        hideProgressDialog();
                    }
                });
    }

    /**
     * The part name is "Image" for type 1, "Images" in the catch, and "files" otherwise; the
     * current custom code is sent with it.
     */
    private void mainMultiPart(File file, int type) {
        try {
            if (type == 1) {
                MultipartBody.Part body = MultipartBody.Part.createFormData("Image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                Log.d("ImagesAsset", body.toString());
                uploadMainFile(body, code);
            } else {
                MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                Log.d("Images", body.toString());
                uploadMainFile(body, code);
            }
        } catch (Exception e) {
            if (type == 1) {
                MultipartBody.Part body = MultipartBody.Part.createFormData("Images", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                Log.d("ImagesAsset", body.toString());
                uploadMainFile(body, code);
            } else {
                MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                Log.d("Images", body.toString());
                uploadMainFile(body, code);
            }
        }
    }

    /**
     * Main-file counterpart of uploadCustomFile: the reference code goes into
     * referenceCodeStringMain under mainImageSectionControl, and the remaining host main paths are
     * sent from index k.
     */
    public void uploadMainFile(MultipartBody.Part body, String code) {
        showProgressDialogWithMessage(false, "");
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("text/plain"),
                code);
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("text/plain"),
                Preferences.getData("userId", ""));

        ApiClass.INSTANCE.onUpdateMainFile(body,
                requestBody1, requestBody2,
                new OnResponseListener() {
                    @Override
                    public void onResponse(Object data) {
                        SaveFileModel files = (SaveFileModel) data;
                        Log.d("FileResponse", files.get(0).getReferenceCode() + "");
                        ((AddAssetsActivity) context).referenceCodeStringMain.put(mainImageSectionControl, files.get(0).getReferenceCode());
                        if (((AddAssetsActivity) getActivity()).arlFileAttachmentPath.size() > 1) {
                            while (k < ((AddAssetsActivity) getActivity()).arlFileAttachmentPath.size()) {
                                File f3 = new File(((AddAssetsActivity) getActivity()).arlFileAttachmentPath.get(k));
                                Log.d("FileResponseCode", ((AddAssetsActivity) getActivity()).arlFileAttachmentPath.get(k));
                                MultipartBody.Part filePart1 = MultipartBody.Part.createFormData("files", f3.getName(), RequestBody.create(MediaType.parse("image/*"), f3));
                                uploadMainFile(filePart1, files.get(0).getReferenceCode().trim());
                                k++;
                            }
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Object error) {
                        Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Resets picker ids and the host's owner, then empties the text inputs of visible main rows
     * and of all custom rows. Main rows also reset by kind: PARENT first puts the old linked ids,
     * such as "4,9,", into data and then empties the chips; IMAGE clears the path and shows the
     * placeholder; FILE removes from the fragment list the paths already in imageArr. Key-value
     * rows are emptied through the catch.
     */
    public void clearData(Map<String, Object> data, ArrayList<AddAssetAttachment> imageArr) {
        categoryId = 0;
        locationId = 0;
        statusId = 0;
        vendorId = 0;
        departmentId = 0;
        conditionId = 0;
        ((AddAssetsActivity) context).allottedId = 0;
        partnerId = 0;
        ViewGroup viewGroup = (ViewGroup) mView;
        ViewGroup linearLayout = (ViewGroup) viewGroup.getChildAt(0);
        for (int j = 0; j < linearLayout.getChildCount(); j++) {
            View view = linearLayout.getChildAt(j);
            try {
                SectionFields sectionFieldsTag = (SectionFields) view.getTag();
                if (sectionFieldsTag != null && sectionFieldsTag.getColumnType() == 0 && view.getVisibility() == View.VISIBLE) {
                    if (!(view instanceof AppCompatButton)) {
                        ViewGroup linearLayout1 = (ViewGroup) view;
                        for (int i = 0; i < linearLayout1.getChildCount(); i++) {
                            View view1 = linearLayout1.getChildAt(i);
                            if (view1 instanceof RelativeLayout) {
                                RelativeLayout layout = (RelativeLayout) view1;
                                for (int i1 = 0; i1 < layout.getChildCount(); i1++) {
                                    View view2 = layout.getChildAt(i1);
                                    if (view2 instanceof TextInputLayout) {
                                        TextInputLayout inputLayout = (TextInputLayout) view2;
                                        inputLayout.getEditText().setText("");
                                    }
                                }

                            } else {
                                SectionFields fields = sectionFieldsTag;
                                if (fields.getSectionControlId().toUpperCase().equals("OWNER")) {
                                    // The owner text is cleared here only while the status type is
                                    // 1.
                                    if (((AddAssetsActivity) context).statusTypeId == 1) {
                                        try {
                                            ((AddAssetsActivity) context).etAllottedTo.setText("");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                } else if (fields.getSectionControlId().toUpperCase().equals("PARENT")) {
                                    StringBuilder builder = new StringBuilder();
                                    for (Asset asset : arlChip) {
                                        builder.append(String.valueOf(asset.getAssetId()).concat(","));
                                    }
                                    arlChip.clear();
                                    editText.setText(arlChip.size() + " link"); // no linked items after clearing
                                    setChips(chipView, arlChip, editText);
                                    data.put(AssetAppDb.COL_LINKED_ASSET_ID, builder.toString());
                                } else if (fields.getFieldDataType().toUpperCase().equals("IMAGE")) {
                                    assetImageUrl = "";
                                    if (circleImageView != null) {
                                        circleImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_splash_bg));
                                    }

                                } else if (fields.getFieldDataType().toUpperCase().equals("FILE")) {
                                    for (int k = 0; k < imageArr.size(); k++) {
                                        Iterator<String> iterator = arlFileAttachmentPath.iterator();
                                        while (iterator.hasNext()) {
                                            String filename = iterator.next();
                                            if (imageArr.get(k).getFileUrl().equals(filename)) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (sectionFieldsTag != null && sectionFieldsTag.getColumnType() == 1 && (!(view instanceof AppCompatButton))) {
                    ViewGroup linearLayout1 = (ViewGroup) view;
                    for (int i = 0; i < linearLayout1.getChildCount(); i++) {
                        View view1 = linearLayout1.getChildAt(i);
                        if (view1 instanceof RelativeLayout) {
                            RelativeLayout layout = (RelativeLayout) view1;
                            for (int r = 0; r < layout.getChildCount(); r++) {
                                View v = layout.getChildAt(r);
                                if (v instanceof TextInputLayout) {
                                    TextInputLayout inputLayout = (TextInputLayout) v;
                                    inputLayout.getEditText().setText("");
                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {
                if (!(view instanceof AppCompatButton) && !(view instanceof AppCompatTextView)) {
                    ViewGroup linearLayout1 = (ViewGroup) view;
                    View view1 = linearLayout1.getChildAt(0);
                    if (!(view1 instanceof AppCompatButton) && !(view1 instanceof AppCompatTextView)) {
                        ViewGroup linearLayout2 = (ViewGroup) view1;
                        for (int i = 0; i < linearLayout2.getChildCount(); i++) {
                            if (linearLayout2.getChildAt(i) instanceof TextInputLayout) {
                                if (i % 2 == 0)
                                {
                                    TextInputLayout inputLayout = (TextInputLayout) linearLayout2.getChildAt(i);
                                    inputLayout.getEditText().setText("");
                                } else {
                                    TextInputLayout inputLayout = (TextInputLayout) linearLayout2.getChildAt(i);
                                    inputLayout.getEditText().setText("");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the server for the files under a reference code; the field shows the code only when at
     * least one file comes back, and errors are ignored.
     */
    private void getReferenceCode(String url, AppCompatEditText appCompatEditText, String referenceCode) {
        ApiClass.INSTANCE.onDownloadFile(
                url,
                new OnResponseListener() {
                    @Override
                    public void onResponse(Object data) {
                        DownLoadFile files = (DownLoadFile) data;
                        if (files.size() > 0) {
                            appCompatEditText.setText(referenceCode);
                        }
                    }

                    @Override
                    public void onError(Object error) {
                    }
                });
    }

    /**
     * Dialog for custom file rows; each icon is tagged with the field so the click knows which row
     * to fill. As an inner class it starts activities through the fragment, so results return to
     * this fragment's onActivityResult.
     */
    public class ViewDialog implements View.OnClickListener {

        Dialog dialog = null;

        void showDialog(Activity activity, SectionFields sectionFields) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_attachment_view);
            ImageView camera_view = dialog.findViewById(R.id.camera_view);
            camera_view.setTag(sectionFields);
            camera_view.setOnClickListener(this);
            ImageView document_view = dialog.findViewById(R.id.document_view);
            document_view.setTag(sectionFields);
            document_view.setOnClickListener(this);
            ImageView gallery_view = dialog.findViewById(R.id.gallery_view);
            gallery_view.setTag(sectionFields);
            gallery_view.setOnClickListener(this);
            ImageView scan_view = dialog.findViewById(R.id.scan_view);
            scan_view.setTag(sectionFields);
            scan_view.setOnClickListener(this);
            dialog.show();
        }

        void cancelDialog() {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        }

        /**
         * Camera opens as request 101 and gallery as request 1, each 300 ms after the dialog
         * closes; document opens the file picker for the tapped field after 500 ms; scan starts
         * DocumentScanActivity as request 89 once camera and storage are granted, and otherwise
         * only requests them.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.camera_view:
                    cancelDialog();
                    try {
                        new Handler().postDelayed(() -> {
                            try {
                                checkRuntimePermissionForPictureAndCamera(101);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }, 300);
                    } catch (Exception e) {
                        showToast("No gallery found");
                    }
                    break;
                case R.id.document_view:
                    cancelDialog();
                    new Handler().postDelayed(() -> {
                        SectionFields sectionFields = (SectionFields) view.getTag();
                        if (editTextUploadFileMap.containsKey(sectionFields.getSectionControlId())) {
                            LinearLayout linBtn = (LinearLayout) editTextUploadFileMap.get(sectionFields.getSectionControlId());
                            if (linBtn != null) {
                                // Relies on the row layout: child 1 must be a RelativeLayout whose
                                // first child is the TextInputLayout, and another order makes
                                // these casts fail.
                                TextInputLayout fileChooser = (TextInputLayout) ((RelativeLayout) linBtn.getChildAt(1)).getChildAt(0);
                                if (fileChooser != null)
                                    showMultipleFileChooser((AppCompatEditText) fileChooser.getEditText());
                            }
                        }
                    }, 500);
                    break;
                case R.id.gallery_view:
                    cancelDialog();
                    try {
                        new Handler().postDelayed(() -> {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                        }, 300);

                    } catch (Exception e) {
                        showToast(e.getMessage());
                    }
                    break;
                case R.id.scan_view:
                    cancelDialog();
                    // Scanning needs camera and storage access; ask for any that is missing
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                    } else {
                        Intent intent = new Intent(getActivity(), DocumentScanActivity.class);
                        SectionFields sectionFields = (SectionFields) view.getTag();
                        intent.putExtra("SECTION_CONTROL_ID", sectionFields.getSectionControlId());
                        startActivityForResult(intent, 89);
                    }
                    break;
                default:
                    cancelDialog();
            }
        }
    }
}
