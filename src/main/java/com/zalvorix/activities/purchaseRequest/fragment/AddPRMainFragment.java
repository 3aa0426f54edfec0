/*
 * Builds the main page of a purchase request form and handles its file attachments. initViews
 * makes one input row for each field returned by getFormList. addLinearChildView sets up each row
 * by its control id, stores its EditText in a field of the host AddPRActivity, and wires taps to
 * pickers, a date dialog or the attachment menu. Picker, gallery and camera results come back
 * through onActivityResult, which writes the chosen title and id onto the host activity. For a
 * request type it also rebuilds the pager's extra request page. Every path that toggles the
 * attachment menu reads and flips the same hidden flag.
 */
package com.zalvorix.activities.purchaseRequest.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.zalvorix.R;
import com.zalvorix.activities.purchaseRequest.activity.AddPRActivity;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.fragments.AppBaseFragment;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.allotedUser.AllottedUser;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.utils.AppUtil;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import simplifii.framework.utility.Preferences;

public class AddPRMainFragment extends AppBaseFragment {
    /**
     * Set in initViews only when the host is an AddPRActivity; the form building and result
     * handling below read it without a null check.
     */
    private AddPRActivity addPRActivity;
    private AssetDbAdapter dbAdapter;
    /**
     * Passed to AppUtil.showAttachmentMenu and flipped after every call, so all toggles share one
     * state; it starts true, so the first toggle passes true.
     */
    private boolean hidden = true;
    private RelativeLayout attachment;
    private CardView mRevealView;

    @Override
    public int getViewID() {
        return R.layout.fragment_add_ticket_main;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Must run before getFormList, because each field label and every row binding reads the
        // host activity.
        if (getActivity() instanceof AddPRActivity) {
            addPRActivity = (AddPRActivity) getActivity();
        }
        // Runs before the rows are built, so mRevealView and attachment already exist when the
        // UPLOADFILE row toggles the menu.
        initializeFileAttachmentView();
        // Must be set before the loop, because the Requested By row queries it for the current
        // user.
        dbAdapter = AssetDbAdapter.getInstance(getContext());
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        for (SectionFields sectionFields : getFormList()) {
            View view = addLinearChildView(sectionFields);
            linearLayout.addView(view);
        }
        // The rows are wrapped in one vertical LinearLayout because a ScrollView takes only a
        // single direct child.
        ScrollView scrollView = (ScrollView) findView(R.id.scrollView);
        scrollView.addView(linearLayout);
    }

    private void initializeFileAttachmentView() {
        attachment = (RelativeLayout) findView(R.id.attachment);
        mRevealView = (CardView) findView(R.id.reveal_items_card_view);
        // The camera, document and gallery menu starts invisible; only showAttachmentMenu changes
        // it later.
        mRevealView.setVisibility(View.INVISIBLE);
        ImageView imgCamera = (ImageView) findView(R.id.camera_view);
        ImageView imgDocument = (ImageView) findView(R.id.document_view);
        ImageView imgGallery = (ImageView) findView(R.id.gallery_view);
        imgCamera.setOnClickListener(this);
        imgDocument.setOnClickListener(this);
        imgGallery.setOnClickListener(this);
        RelativeLayout layout = (RelativeLayout) findView(R.id.attachment_rel_layout);
        // Tapping the attachment area toggles the menu with the current flag, then inverts the
        // flag for the next toggle.
        layout.setOnClickListener(v -> {
            AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
            hidden = !hidden;
        });
    }

    /**
     * Inflates one row, hides the map and container views, then applies per-field behaviour chosen
     * by the section control id.
     */
    private View addLinearChildView(SectionFields sectionFields) {
        View view = addPRActivity.getLayoutInflater().inflate(R.layout.item_text_input_layout_add_ticket, null);
        TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.layout_text_input_layout);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id._relative_lay_input_container_ad);
        LinearLayout tvMapLayout = (LinearLayout) view.findViewById(R.id._linear_lay_map);
        TextInputLayout tvLayoutTextInputLayoutMap = (TextInputLayout) tvMapLayout.findViewById(R.id.layout_text_input_layout_map);
        AppCompatEditText etTextInputMap = (AppCompatEditText) tvLayoutTextInputLayoutMap.getEditText();
        AppCompatEditText etTextInput = (AppCompatEditText) textInputLayout.getEditText();
        ImageView imgMap = (ImageView) tvMapLayout.findViewById(R.id.map_assignee);
        relativeLayout.setVisibility(View.GONE);
        tvMapLayout.setVisibility(View.GONE);
        // The SectionFields object goes on the layout as its tag, and the control id goes on the
        // EditText, so each row can be identified later.
        textInputLayout.setTag(sectionFields);
        imgMap.setVisibility(View.GONE);
        // Non-focusable, so a tap fires the click listener instead of opening the keyboard; only
        // DESCRIPTION becomes editable, in the touch listener.
        etTextInput.setFocusable(false);
        etTextInput.setTag(sectionFields.getSectionControlId());
        // Caps typed or set text at 200 characters.
        etTextInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        String sectionControlId = sectionFields.getSectionControlId();
        // 65535 is the largest char value and no case assigns it, so an unknown control id matches
        // no branch and only gets the common setup.
        char c = 65535;
        switch (sectionControlId) {
            case "Request Type":
                c = 0;
                break;
            case "LOCATION":
                c = 3;
                break;
            case "Required Date":
                c = 2;
                break;
            case "Requested On":
                c = 1;
                break;
            case "Requested By":
                c = 5;
                break;
            case "UPLOADFILE":
                c = 7;
                break;
            case "DESCRIPTION":
                c = 6;
                break;
            case "DEPARTMENT":
                c = 4;
                break;
        }
        if (c == 0) {
            // A trailing " *" marks the field as required in its hint.
            textInputLayout.setHint(sectionFields.getSectionFieldName() + " *");
            etTextInput.setFocusable(false);
            addPRActivity.etRequestType = etTextInput;
        } else if (c == 1) {
            textInputLayout.setHint(sectionFields.getSectionFieldName());
            // The pattern comes from the stored "DateFormat" preference, so Requested On shows
            // today's date in the user's chosen format.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(Preferences.getData("DateFormat",""));
            etTextInput.setText(sdf.format(new Date()));
            etTextInput.setClickable(false);
            // Disabled, so the request date stays the date the form was opened.
            textInputLayout.setEnabled(false);
            addPRActivity.etRequestedON = etTextInput;
        } else if (c == 2) {
            textInputLayout.setHint(sectionFields.getSectionFieldName());
            addPRActivity.etRequiredDate = etTextInput;
        } else if (c == 3) {
            textInputLayout.setHint(sectionFields.getSectionFieldName() + " *");
            addPRActivity.etLocation = etTextInput;
        } else if (c == 4) {
            // The department is marked required only when the host flag equals "1"; any other
            // value leaves a plain hint.
            if (addPRActivity.REQUISITION_DEPARTMENT_REQUIRED.equals("1")) {
                textInputLayout.setHint(sectionFields.getSectionFieldName() + " *");
            } else {
                textInputLayout.setHint(sectionFields.getSectionFieldName());
            }
            addPRActivity.etDepartment = etTextInput;
        } else if (c == 5) {
            textInputLayout.setHint(sectionFields.getSectionFieldName() + " *");
            String currentUserId = Preferences.getData("userId","");
            // Prefills Requested By with the logged-in user, found by the stored userId.
            AllottedUser allottedUser = dbAdapter.getAllotedUserById(currentUserId);
            etTextInput.setText(allottedUser.getAllotedUserName());
            String userType = Preferences.getData("userType","");
            // Users of type "4" can't change Requested By; other types may pick another user with
            // the click listener.
            if (userType.equals("4")) {
                textInputLayout.setEnabled(false);
            }
            // Seeds the id that a later pick from the Requested By filter overwrites.
            addPRActivity.requestedById = allottedUser.getChildId();
            addPRActivity.etRequestedBy = etTextInput;
        } else if (c == 6) {
            // Same rule as DEPARTMENT: a "1" flag adds the required marker.
            if (addPRActivity.REQUISITION_DESCRIPTION_REQUIRED.equals("1")) {
                textInputLayout.setHint(sectionFields.getSectionFieldName() + " *");
            } else {
                textInputLayout.setHint(sectionFields.getSectionFieldName());
            }
            addPRActivity.etDescription = etTextInput;
        } else if (c == 7) {
            textInputLayout.setHint(sectionFields.getSectionFieldName());
            addPRActivity.etUploadFile = etTextInput;
        }
        // Only a DESCRIPTION row turns focusable here, letting the user type into it. The listener
        // returns false, so the touch still reaches normal EditText handling.
        etTextInput.setOnTouchListener((v, event) -> {
            String sectionControlId1 = sectionFields.getSectionControlId();
            char c1 = 65535;
            // Only the one case sets c1 to 0, and only after an equals check on DESCRIPTION; every
            // other id keeps the sentinel, so nothing changes.
            switch (sectionControlId1.hashCode()) {
                case 428414940:
                    if (sectionControlId1.equals("DESCRIPTION")) {
                        c1 = 0;
                    }
                    break;
            }
            if (c1 == 0) {
                addPRActivity.etDescription.setFocusable(true);
                addPRActivity.etDescription.setFocusableInTouchMode(true);
            }
            return false;
        });

        // Dispatches by control id. Request Type, Location, Department and Requested By open a
        // filter screen, Required Date opens a calendar, and UPLOADFILE toggles the attachment
        // menu. Requested On and DESCRIPTION keep the sentinel and do nothing.
        etTextInput.setOnClickListener(v -> {
            String sectionControlId12 = sectionFields.getSectionControlId();
            char c12 = 65535;
            switch (sectionControlId12) {
                case "Request Type":
                    c12 = 0;
                    break;
                case "LOCATION":
                    c12 = 1;
                    break;
                case "Required Date":
                    c12 = 2;
                    break;
                case "Requested By":
                    c12 = 5;
                    break;
                case "UPLOADFILE":
                    c12 = 3;
                    break;
                case "DEPARTMENT":
                    c12 = 4;
                    break;
            }
            if (c12 != 0) {
                if (c12 != 1) {
                    if (c12 != 2) {
                        if (c12 != 3) {
                            if (c12 != 4) {
                                if (c12 == 5) {
                                    // Requested By passes an empty string where the other filters
                                    // pass their current label.
                                    startActivityForFilter(this, null, null, addPRActivity.tRequestedBy, false,
                                            16, "", 1005);
                                }
                            } else {
                                startActivityForFilter(this, null, null, addPRActivity.tDepartment, false,
                                        13, addPRActivity.tDepartment, 1001);
                            }
                        } else {
                            // Shares the hidden flag with the attachment area and the menu icons,
                            // so opening from either place keeps the toggle in step.
                            AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                            hidden = !hidden;
                        }
                    } else {
                        // Writes the picked date into the Required Date field in MM/dd/yyyy form;
                        // earlier dates are disabled in the picker.
                        AppUtil.getDateFromCalenderWithDisabledPreviousDate(getContext(), addPRActivity.etRequiredDate, "MM/dd/yyyy");
                    }

                } else {
                    startActivityForFilter(this, null, null, addPRActivity.tLocation, false,
                            10, addPRActivity.tLocation, 1006);
                }
            } else {
                startActivityForFilter(this, null, null, addPRActivity.tRequestedType, false,
                        79, addPRActivity.tRequestedType, 1133);
            }

        });
        return view;
    }

    /**
     * Each menu icon first toggles the menu shut, then starts its chooser 300 ms later on a
     * Handler.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.camera_view:
                try {
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                    hidden = !hidden;
                    new Handler().postDelayed(() -> {
                        try {
                            // Passes request code 3, which onActivityResult reads as a camera
                            // capture.
                            checkRuntimePermissionForPictureAndCamera(3);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }, 300);
                } catch (Exception e) {
                    showToast("No gallery found");
                }
                break;
            case R.id.document_view:
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                hidden = !hidden;
                // The chosen files are counted into the upload field and stored on the host
                // activity.
                new Handler().postDelayed(() -> showMultipleFileChooser(addPRActivity.etUploadFile), 300);
                break;
            case R.id.gallery_view:
                try {
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                    hidden = !hidden;
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        // Allows several images; onActivityResult request code 1 collects them
                        // through AppUtil.getFileName.
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                    }, 300);
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
                break;
        }
    }

    /**
     * Fields appear in this fixed order. DEPARTMENT is added only when HIDE_SHOW_DEPARTMENT_ON_PR
     * is "1" and REQUISITION_DEPARTMENT is "0", giving 8 rows instead of 7.
     */
    private List<SectionFields> getFormList() {
        List<SectionFields> sectionFieldsList = new ArrayList<>();
        sectionFieldsList.add(sectionFieldsObject(addPRActivity.tRequestedType, "Request Type"));
        sectionFieldsList.add(sectionFieldsObject(addPRActivity.tRequestedON, "Requested On"));
        sectionFieldsList.add(sectionFieldsObject(addPRActivity.tRequiredDate, "Required Date"));
        sectionFieldsList.add(sectionFieldsObject(addPRActivity.tLocation, "LOCATION"));
        if (addPRActivity.HIDE_SHOW_DEPARTMENT_ON_PR.equals("1") && addPRActivity.REQUISITION_DEPARTMENT.equals("0")) {
            sectionFieldsList.add(sectionFieldsObject(addPRActivity.tDepartment, "DEPARTMENT"));
        }
        sectionFieldsList.add(sectionFieldsObject(addPRActivity.tRequestedBy, "Requested By"));
        sectionFieldsList.add(sectionFieldsObject(addPRActivity.tDescription, "DESCRIPTION"));
        sectionFieldsList.add(sectionFieldsObject(addPRActivity.tUploadFile, "UPLOADFILE"));
        return sectionFieldsList;
    }
    /**
     * The display name becomes the hint text, and the control id selects the behaviour in
     * addLinearChildView.
     */
    private SectionFields sectionFieldsObject(String displayName, String controlId) {
        SectionFields sectionFields = new SectionFields();
        sectionFields.setSectionFieldName(displayName);
        sectionFields.setSectionControlId(controlId);
        return sectionFields;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and results without data stop here, so fields keep their earlier
        // values.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        // These four codes return a serialized BaseCategoryModel; its title fills the visible
        // field and its child id goes to the matching id on the host.
        if (requestCode == 79 ||
                requestCode == 10 ||
                requestCode == 13 ||
                requestCode == 16) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    BaseCategoryModel baseCategoryModel = (BaseCategoryModel) extras.getSerializable("KEY_SERIALIZABLE_OBJECT");
                    if (baseCategoryModel != null) {
                        if (requestCode == 10) {
                            addPRActivity.etLocation.setText(baseCategoryModel.getTitle());
                            addPRActivity.locationId = baseCategoryModel.getChildId();
                        } else if (requestCode == 13) {
                            addPRActivity.etDepartment.setText(baseCategoryModel.getTitle());
                            addPRActivity.departmentId = baseCategoryModel.getChildId();
                        } else if (requestCode == 16) {
                            addPRActivity.etRequestedBy.setText(baseCategoryModel.getTitle());
                            addPRActivity.requestedById = baseCategoryModel.getChildId();
                        } else if (requestCode == 79) {
                            addPRActivity.etRequestType.setText(baseCategoryModel.getTitle());
                            addPRActivity.requestTypeId = baseCategoryModel.getChildId();
                            // Counts tabs for the new request type. A count of zero means no
                            // request page is added back after the removal below.
                            int count = AssetDbAdapter.getInstance(getContext()).getAllPurchaseRequestTypeTabCount(baseCategoryModel.getChildId());

                            //REMOVE ADD MORE REQUEST FRAGMENT
                            if (AssetDbAdapter.getInstance(getContext()).getCustomFieldByPRType(1).isEmpty()) {
                                if (addPRActivity.adapter.getCount() == 2) {
                                    // runOnUiThread runs at once when called on the UI thread, as
                                    // onActivityResult is, so the removal happens before the
                                    // addFrag below.
                                    addPRActivity.runOnUiThread(() -> {
                                        addPRActivity.adapter.remove(new AddPRRequestFragment(), 1);
                                        addPRActivity.adapter.notifyDataSetChanged();
                                        // Clearing the map drops the input rows of the removed
                                        // request page.
                                        addPRActivity.linearLayoutsMapForMultipleRequest.clear();
                                    });
                                }
                            } else {
                                if (addPRActivity.adapter.getCount() == 3) {
                                    addPRActivity.runOnUiThread(() -> {
                                        addPRActivity.adapter.remove(new AddPRRequestFragment(), 2);
                                        addPRActivity.adapter.notifyDataSetChanged();
                                        addPRActivity.linearLayoutsMapForMultipleRequest.clear();
                                    });
                                }
                            }
                            if (count > 0) {
                                // Adds the request page back, titled from the "request"
                                // translation, only when the chosen type has at least one tab.
                                addPRActivity.adapter.addFrag(new AddPRRequestFragment(), dbAdapter.getTranslationDataByLableId("request"));
                                addPRActivity.runOnUiThread(() -> addPRActivity.adapter.notifyDataSetChanged());
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 1) {
            try {
                if (addPRActivity.arlFileAttachmentPath != null) {
                    addPRActivity.arlFileAttachmentPath.clear();
                    AppUtil.getFileName(getContext(), data, addPRActivity.arlFileAttachmentPath);
                    if (addPRActivity.arlFileAttachmentPath.size() > 0) {
                        String textFile = addPRActivity.arlFileAttachmentPath.size() + " " + getString(R.string.file);
                        addPRActivity.etUploadFile.setText(textFile);
                    } else {
                        addPRActivity.etUploadFile.setText("");
                    }
                }
            } catch (Exception e) {
                showToast("Something went wrong");
                e.printStackTrace();
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            try {
                // The camera returns only the "data" bitmap extra, so it is saved through AppUtil
                // to get a Uri and then a file path.
                Bitmap bit = (Bitmap) data.getExtras().get("data");
                Uri imagePath = AppUtil.getImageUri(getContext(), bit);
                String mpath = AppUtil.getRealPathFromURI(getContext(), imagePath);
                File file = new File(mpath);
                // A capture replaces any earlier attachments, so the list holds at most this one
                // path.
                addPRActivity.arlFileAttachmentPath.clear();
                String path;
                // An oversized capture clears the field and returns before the path is added,
                // leaving the list empty.
                if (AppUtil.largeFileSized(file.length())) {
                    showToast("File size exceeds from " + Preferences.getData("fileSize",0) + " MB");
                    addPRActivity.etUploadFile.setText("");
                    return;
                }
                addPRActivity.arlFileAttachmentPath.add(file.getAbsolutePath());
                path = addPRActivity.arlFileAttachmentPath.size() + " " + getString(R.string.file);
                addPRActivity.etUploadFile.setText(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Starts the capture only when camera, read and write storage permissions are all granted.
     * Otherwise it requests all three with code 3 and starts no capture in this call.
     */
    public void checkRuntimePermissionForPictureAndCamera(int pictureForResult) {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, pictureForResult);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    3);
        }
    }

    /**
     * The total size of all selected files is checked against the limit, not each file alone. For
     * example, files of 3 MB and 4 MB count as 7 MB.
     */
    private void showMultipleFileChooser(final EditText selectedFile) {
        DialogProperties properties = new DialogProperties();
        // Multiple selection of files only
        properties.selection_mode = 1;
        // Zero selection type and null extensions pass straight to the picker library, with no
        // filtering of their own here.
        properties.selection_type = 0;
        properties.root = new File("mnt");
        properties.error_dir = new File("/mnt");
        properties.offset = new File("/mnt");
        properties.extensions = null;
        FilePickerDialog filePickerDialog = new FilePickerDialog(context, properties);
        filePickerDialog.setTitle(addPRActivity.textSelectAfile);
        // The earlier attachments are cleared before the size check, so an oversized pick leaves
        // nothing attached.
        filePickerDialog.setDialogSelectionListener(files -> {
            if (addPRActivity.arlFileAttachmentPath != null) {
                addPRActivity.arlFileAttachmentPath.clear();
            }
            long length = 0;
            if (files.length > 0) {
                for (String fileLength : files) {
                    File file = new File(fileLength);
                    length += file.length();
                }
            }
            if (AppUtil.largeFileSized(length)) {
                showToast("File size exceeds from " + Preferences.getData("fileSize", "0 MB"));
                selectedFile.setText("");
            } else {
                try {
                    // Replaces the list with a new one, so the cleared list above is no longer the
                    // one the host holds.
                    addPRActivity.arlFileAttachmentPath = new ArrayList<>(Arrays.asList(files));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Picks the singular "Link" translation for exactly one file and "Links" for any
                // other count.
                if (files.length == 1) {
                    selectedFile.setText(files.length + " " + AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Link"));
                } else {
                    selectedFile.setText(files.length + " " + AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Links"));
                }
            }
        });
        filePickerDialog.show();
    }
}
