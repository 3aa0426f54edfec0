package com.zalvorix.fragments;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.zalvorix.R;
import com.zalvorix.activities.AddAssetsActivity;
import com.zalvorix.activities.CommonDropDownForAssetTransfer;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetAppDb;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.allotedUser.AllottedUser;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.condition.Condition;
import com.zalvorix.models.department.Department;
import com.zalvorix.models.location.Locaton;
import com.zalvorix.models.vendor.Vendor;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.BitmapTransform;
import com.google.android.material.textfield.TextInputLayout;
import com.plumillonforge.android.chipview.ChipView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AssetViewAddMainFragment extends AppBaseFragment {

    private String assetImageUrl;

    // Section holding the field whose file/image is being picked.
    private SectionFields sectionFieldsImages1;

    int k;
    ScrollView scrollView;
    ArrayList list;

    private Map<String, View> editTextUploadFileMap = new HashMap<>();

    CardView mRevealView;
    private CircleImageView circleImageView;
    RelativeLayout attachment;
    RelativeLayout relativeLayout;

    // Whether the attachment menu is currently hidden.
    boolean hidden = true;

    ArrayList<Asset> arlChip = new ArrayList<>();
    ArrayList<Asset> chipList;

    AppCompatEditText editText;
    ChipView chipView;
    private int categoryId;
    private int partnerId;

    private int statusId;
    private int defaultStatusId;
    private int locationId;
    private int conditionId;
    private int vendorId;
    private int departmentId;

    String code = "";
    public String mainImageSectionControl = "";
    public String customImageSectionControl = "";

    HashMap<String, View> customFileLayout = new HashMap<>();
    HashMap<String, View> mainFileLayout = new HashMap<>();

    RelativeLayout addChipView(final LinearLayout layout, final SectionFields sectionFields, int i, int i2, ArrayList<Asset> arrayList) {
        // Each call reassigns relativeLayout, editText and chipView, so these fields always refer
        // to the most recently built chip row.
        relativeLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.item_chip_view, null);
        TextInputLayout textInputLayout = (TextInputLayout) relativeLayout.findViewById(R.id.layout_text_input_layout);
        editText = (AppCompatEditText) relativeLayout.findViewById(R.id.et_text_input_lay);
        chipView = (ChipView) relativeLayout.findViewById(R.id.chip_view_add_asset);
        // EditText field is clicked to start the selection activity.
        // On selecting the assets from selection activity chips view is set using this.
        editText.setOnClickListener(view -> {
            // When an asset is already selected, the picker opens only if it has no linked asset
            // (linked id 0). Otherwise it always opens, with request code 27 and type 1045.
            if (((AddAssetsActivity) context).isAssetsSelected) {
                if (((AddAssetsActivity) context).asset.getLinkedAssetId() == 0) {
                    startActivityForFilter(AssetViewAddMainFragment.this.getActivity(), null, null, sectionFields.getSectionFieldName(), true, 27, sectionFields.getSectionFieldName(), 1045, chipList);
                }
            } else {
                startActivityForFilter(AssetViewAddMainFragment.this.getActivity(), null, null, sectionFields.getSectionFieldName(), true, 27, sectionFields.getSectionFieldName(), 1045, chipList);
            }

        });

        // The field is not focusable, so a tap reaches the click listener instead of opening the
        // keyboard.
        editText.setFocusable(false);
        /**
         * If sectionFields.isDisableOrNot() return true then it disable the edittext
         */
        if (sectionFields.isDisableOrNot() == true) {
            editText.setEnabled(false);
        }
        // i2 == 1 marks the field as required and appends " *" to the hint.
        if (i2 == 1) {
            textInputLayout.setHint(sectionFields.getSectionFieldName() + " *");
        } else {
            textInputLayout.setHint(sectionFields.getSectionFieldName());
        }
        final ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.iv_add_asset_delete);
        ImageView imageView2 = (ImageView) relativeLayout.findViewById(R.id.iv_asset_details);
        imageView2.setVisibility(View.GONE);
        // i == 1 hides the delete button, so the row cannot be removed by the user.
        if (i == 1) {
            imageView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(v -> layout.removeView(relativeLayout));
        if (arrayList != null) {
            // Chip setup is posted to run later on the main thread. arlChip is a field shared
            // across calls, so chips from earlier calls stay in it, and setChips runs once per
            // added asset with the growing list.
            new Handler(Looper.getMainLooper()).post(() -> {
                for (Asset pair : arrayList) {
                    arlChip.add(pair);
                    setChips(chipView, arlChip, editText);
                }
            });
        }
        return relativeLayout;
    }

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
            // The stored image is shown only when an existing asset is open and taskCodes is not
            // 2002. Any failure here is logged and leaves the view without an image.
            if (((AddAssetsActivity) context).isAssetsSelected && ((AddAssetsActivity) context).taskCodes != 2002) {
                String strBase64 = AssetDbAdapter.getInstance(getContext()).getBase64ImageDataByUrl(((AddAssetsActivity) context).asset.getAssetId());
                if (strBase64 != null && !strBase64.isEmpty() && !strBase64.trim().equals("")) {
                    assetImageUrl = strBase64;
                    // The stored string itself is passed to Picasso as the load source, decoded
                    // and resized to 500x500.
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
        circleImageView.setOnClickListener(v -> {
            // Permission 14447 offers the chooser dialog; without it the camera opens directly.
            if (AssetDbAdapter.getInstance(context).getPermissionById(14447)) {
                imageChooserDialog(AssetViewAddMainFragment.this.getActivity(), 300);
            } else openCamera(null);
        });
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_add_asset_delete);
        // The required flag is copied to the activity only when the field is required.
        if (sectionFields.getRequired() == 1) {
            imageView.setVisibility(View.GONE);
            ((AddAssetsActivity) context).uploadFileIsRequired = sectionFields.getRequired();
        }
        // The delete icon is hidden unconditionally, so the image row is never removable.
        imageView.setVisibility(View.GONE);
        imageView.setOnClickListener(v -> layout.removeView(inflate));
        return inflate;
    }

    /**
     * Builds a file picker row for a main section field and registers its text field in
     * mainFileLayout.
     */
    LinearLayout addFileUploadView(final LinearLayout layout, final SectionFields sectionFields, int i, int i2, ListView listView) {
        LinearLayout inflate = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.item_file_attachment_layout, null);
        AppCompatTextView textView = (AppCompatTextView) inflate.findViewById(R.id.textview_file_attach_heading);
        final AppCompatButton appCompatButton = (AppCompatButton) inflate.findViewById(R.id.btn_choose_file);
        final AppCompatEditText textInputEditText = (AppCompatEditText) inflate.findViewById(R.id.et_text_input_lay);
        ((AddAssetsActivity) context).editTextUploadFile = textInputEditText;
        // Keyed by section control id; a duplicate id replaces the earlier field.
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
        appCompatButton.setOnClickListener(v -> {
            k = 1;
            mainImageSectionControl = ((SectionFields) appCompatButton.getTag()).getSectionControlId();
            // The current hidden value is passed before it is toggled below, so the menu
            // alternates between shown and hidden on each tap.
            AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
            sectionFieldsImages1 = sectionFields;

            hidden = !hidden;

            // The scroll to the bottom is posted so it runs on a later UI-thread pass rather than
            // inside the click.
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
        // An optional list is appended below the attachment row.
        if (listView != null) {
            inflate.addView(listView);
        }

        return inflate;
    }


    //Is used for custom container-file attachment
    LinearLayout addFileUploadViewForCustom(final LinearLayout layout, final SectionFields sectionFields, int i, int i2, String str) {
        LinearLayout inflate = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.item_file_attachment_layout, null);
        AppCompatTextView textView = (AppCompatTextView) inflate.findViewById(R.id.textview_file_attach_heading);
        final AppCompatButton appCompatButton = (AppCompatButton) inflate.findViewById(R.id.btn_choose_file);
        final AppCompatEditText textInputEditText = (AppCompatEditText) inflate.findViewById(R.id.et_text_input_lay);
        ((AddAssetsActivity) context).editTextUploadFile = textInputEditText;
        // Both maps are keyed by section control id, so a repeated id replaces the earlier entry.
        editTextUploadFileMap.put(sectionFields.getSectionControlId(), inflate);
        customFileLayout.put(sectionFields.getSectionControlId(), textInputEditText);

        ((AddAssetsActivity) context).columnControlId.put(sectionFields.getSectionControlId(), sectionFields.getColumnControlId());
        // In this method, i drives both the " *" marker and hiding the delete button.
        if (i == 1) {
            textView.setText(sectionFields.getSectionFieldName() + " *");
        } else {
            textView.setText(sectionFields.getSectionFieldName());
        }
        sectionFields.getSectionFieldName().equalsIgnoreCase("Document Scan Resaon");
        textInputEditText.setTextSize(getResources().getDimension(R.dimen.six_sp));
        textInputEditText.setHint(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("NoFile"));

        // An existing attachment reference is resolved into the field. Failures are logged and
        // leave the "NoFile" hint.
        if (str != null && !str.isEmpty()) {
            try {
                getReferenceCode(AppConstant.PAGE_URLS.FILE_ATTACHMENT + "/" + str, textInputEditText, str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        textInputEditText.setFocusable(false);

        appCompatButton.setTag(sectionFields);
        appCompatButton.setOnClickListener(v -> {
            k = 1;
            customImageSectionControl = ((SectionFields) appCompatButton.getTag()).getSectionControlId();

            // code is refreshed only for FILE fields; other types keep whatever value it already
            // held.
            if (sectionFields.getDataType().toUpperCase().equalsIgnoreCase("FILE")) {
                code = AssetDbAdapter.getInstance(getContext()).getDataForCustomView(((AddAssetsActivity) getActivity()).asset.getAssetId(), customImageSectionControl);
            }

            ((AddAssetsActivity) context).columnControlName.add(((SectionFields) appCompatButton.getTag()).getSectionControlId());
            if (AssetDbAdapter.getInstance(context).getPermissionById(14447))
                imageChooserDialog(getActivity(), 1);
            else {
                // The picked section is recorded only on this branch, before the dialog opens.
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
     * These bundle keys must match what CommonDropDownForAssetTransfer reads. The result is
     * delivered to the given fragment under requestCode.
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
     * Loads the display text for one field of the given asset, and records the parsed ids on this
     * fragment and the activity as a side effect.
     */
    private String getDataFromDatabase(int assetId, SectionFields sectionFields) {
        String data = "";
        // Control ids are upper-cased first, so matching against these cases ignores case.
        switch (sectionFields.getSectionControlId().toUpperCase()) {

            case "LOCATION":
                data = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetId, "locationId");
                // Every id case parses the stored value with Integer.parseInt, so an empty or
                // non-numeric value throws NumberFormatException out of this method.
                int locationId = Integer.parseInt(data);
                this.locationId = locationId;
                ((AddAssetsActivity) context).selectLocationId = this.locationId;
                ArrayList<Locaton> locationsList = AssetDbAdapter.getInstance(getContext()).getLocationByIdForHierarchy(Integer.parseInt(data));
                // The lookup's order is reversed before joining, so names appear in the opposite
                // order to how the hierarchy query returns them.
                Collections.reverse(locationsList);
                StringBuilder stringBuilder = new StringBuilder();
                for (int k = 0; k < locationsList.size(); k++) {
                    stringBuilder.append(locationsList.get(k).getLocationName() + " > ");
                }
                locationsList.clear();
                // Each name is followed by " > ", so dropping the last two characters leaves one
                // trailing space, e.g. "Site > Floor > " becomes "Site > Floor ". An empty
                // hierarchy list makes this substring call throw StringIndexOutOfBoundsException.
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
                // The status id and the default status id both start as the stored value.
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
                // OWNER reads the allotted-user column by its database constant rather than a
                // literal key.
                data = AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetId, AssetAppDb.COL_APP_USER_ID_ALLOTED_TO);
                AllottedUser alloteduser = AssetDbAdapter.getInstance(getContext()).getAllotedUserById(data);
                ((AddAssetsActivity) context).allottedId = Integer.parseInt(data);
                if (alloteduser != null) {
                    return alloteduser.getAllotedUserName();
                } else return "";

            default:
                // Any other control returns the stored value as-is, with no id parsing.
                return AssetDbAdapter.getInstance(getContext()).getAssetFieldValueData(assetId, sectionFields.getSectionControlId());

        }
    }
}
