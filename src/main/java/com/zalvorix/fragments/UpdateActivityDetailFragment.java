/*
 * Builds and runs the form for updating one pending activity, using the data the host
 * ActivityDetails holds in activityDetailResponse. getFormList decides which fields appear and in
 * what order, and initViews turns each one into a row inside a vertical container placed in the
 * scroll view. addTextInputLayout hands the edit texts and check box it creates to fields on the
 * host, where the typed and picked values are read later. Dropdown picks and attachments return
 * through onActivityResult, and the mark-as-done check box drives the OTP request whose reply
 * onPostExecute turns into a toast.
 */
package com.zalvorix.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.zalvorix.R;
import com.zalvorix.activities.ActivityDetails;
import com.zalvorix.activities.AssetRelatedFieldActivity;
import com.zalvorix.activities.AssetsActivity;
import com.zalvorix.activities.CommonDropDownActivity;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.customtokenizer.SpaceTokenizer;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.MessageResponse;
import com.zalvorix.models.allotedUser.AllottedUser;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.pendingActivity.ActivityDetailData;
import com.zalvorix.models.pendingTicket.AssigneeFormat;
import com.zalvorix.models.pendingTicket.FreightChargesDetail;
import com.zalvorix.models.pendingTicket.UploadFiles;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.goodiebag.pinview.Pinview;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import simplifii.framework.asyncmanager.HttpParamObject;
import simplifii.framework.utility.Preferences;

/**
 * Every method casts getActivity() or the context to ActivityDetails without a check, so the
 * fragment must be attached to that activity before initViews runs and for as long as any of its
 * callbacks can fire.
 */
public class UpdateActivityDetailFragment extends AppBaseFragment {
    /**
     * Set by the ASSIGNEE case of addTextInputLayout. onActivityResult (request 31) and
     * setValueOnAssigneeEditText write into it, so the ASSIGNEE row must be built before either
     * can run. getFormList always adds that row.
     */
    public AppCompatEditText assigneeEditText;
    /**
     * Set by the "vendor" case. onActivityResult writes the chosen vendor name into it for request
     * 17.
     */
    public AppCompatEditText vendorEitText;
    /**
     * Set by the USER_GROUP case. It is filled for request 28, and that pick also updates the
     * assignee through setValueOnAssigneeEditText.
     */
    public AppCompatEditText userGroupEditText;
    /**
     * Read from the host's response in initViews. When it holds at least one entry, the AMOUNT
     * slot in the form becomes a freight-charges block instead of a plain amount field.
     */
    List<FreightChargesDetail> freightChargesDetail;
    /**
     * Set only when the host is an ActivityDetails. It is the object the check-box listener, the
     * OTP pin listener and makeJsonForOTP read from and write to.
     */
    private ActivityDetails activityDetail;
    /**
     * Content URI for cameraImageFile, handed to the camera app as EXTRA_OUTPUT so the photo is
     * written into that file.
     */
    private Uri uriForFile;
    /**
     * Created just before the camera is launched and read again in onActivityResult for request 2.
     * It must survive from launch to result, because its length and path are the only link to the
     * captured photo.
     */
    private File cameraImageFile;
    ImageView document_view;
    ImageView gallery_view;
    ImageView camera_view;
    CardView mRevealView;
    RelativeLayout attachment_rel_layout;
    /**
     * Mirrors the visibility of mRevealView. Each call to AppUtil.showAttachmentMenu receives the
     * current value and is followed by a flip, so every code path that toggles the menu must also
     * flip this flag, or the menu and the flag drift apart.
     */
    boolean hidden = true;
    LinearLayout freightChargesLayout;
    RelativeLayout attachment;
    /**
     * Holds the COMPLETIONDATE row's layout. The check-box listener shows and hides it, so it must
     * be assigned before any check box can be toggled.
     */
    private TextInputLayout completionTextInputLayout;
    /**
     * Set by addOTPView. It starts GONE and is shown by the check-box listener only when the
     * activity requires an OTP.
     */
    private ConstraintLayout constraintLayoutOTPHideShow;


    /**
     * Supplies the layout that contains the scrollView container and the attachment menu views,
     * which initViews and initializeFileAttachmentView look up through findView.
     */
    @Override
    public int getViewID() {
        return R.layout.fragment_add_ticket_main;
    }

    @Override
    public void initViews() {

        // Only this assignment is guarded. The rest of the method casts getActivity() directly, so
        // a different host fails at the first of those casts.
        if (getActivity() instanceof ActivityDetails)
            activityDetail = (ActivityDetails) getActivity();

        // The attachment menu views are wired first because the UPLOADFILE row's click handler
        // toggles mRevealView, and that view must already be found.
        initializeFileAttachmentView();


        // The container is built in code and collects every form row in list order. It is added to
        // the scroll view as that view's single child at the end of the method.
        LinearLayout mView = new LinearLayout(getContext());
        mView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mView.setOrientation(LinearLayout.VERTICAL);
        freightChargesDetail = ((ActivityDetails) getActivity()).activityDetailResponse.getFreightChargesDetail();


        // The order of this list is the on-screen order of the rows.
        List<SectionFields> mFormList = getFormList();


        for (int i = 0; i < mFormList.size(); i++) {
            SectionFields mInputLayoutModel = mFormList.get(i);

            // AMOUNT is not rendered as a text field here. It becomes a freight-charges block when
            // freightChargesDetail has entries, and otherwise nothing at all is added for it. For
            // example, with an empty or null detail list the form shows no amount row.
            if (mInputLayoutModel.getSectionControlId().equalsIgnoreCase("AMOUNT")
            ) {

                if (freightChargesDetail != null && freightChargesDetail.size() > 0) {
                    try {
                        // The host's freightChargesEditTexts list is passed in so the host can
                        // later read the charges entered in this block. The section label comes
                        // from the translation table under "Additional". Any exception is printed
                        // and leaves the form without an amount block.
                        freightChargesLayout = addFreightChargesLayout(((ActivityDetails) getContext()).freightChargesEditTexts, freightChargesDetail, false, AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Additional"), null, "", true, false);
                        freightChargesLayout.setVisibility(View.VISIBLE);
                        mView.addView(freightChargesLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else if (mInputLayoutModel.getSectionControlId().equalsIgnoreCase("MARKASDONE")) {
                mView.addView(addTextInputLayout(mInputLayoutModel));
                mView.addView(addOTPView());

            } else if (mInputLayoutModel.getSectionControlId().equalsIgnoreCase("VENDOR")) {
                if (((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getAmountToBe() != 4)
                    mView.addView(addTextInputLayout(mInputLayoutModel));
            } else {
                mView.addView(addTextInputLayout(mInputLayoutModel));
            }

        }

        // A ScrollView accepts a single direct child, so every row is collected in mView first and
        // then added in one call.
        ScrollView scrollview = (ScrollView) findView(R.id.scrollView);
        scrollview.addView(mView);
        hideKeyboard();
    }

    /**
     * Finds the attachment menu views and routes clicks on the three source icons to onClick. The
     * menu card starts INVISIBLE, which matches the initial value true of hidden.
     */
    private void initializeFileAttachmentView() {
        attachment = (RelativeLayout) findView(R.id.attachment);
        mRevealView = (CardView) findView(R.id.reveal_items_card_view);
        mRevealView.setVisibility(View.INVISIBLE);
        camera_view = (ImageView) findView(R.id.camera_view);
        document_view = (ImageView) findView(R.id.document_view);
        gallery_view = (ImageView) findView(R.id.gallery_view);
        camera_view.setOnClickListener(this);
        document_view.setOnClickListener(this);
        gallery_view.setOnClickListener(this);
        attachment_rel_layout = (RelativeLayout) findView(R.id.attachment_rel_layout);
        // Tapping the attachment row opens or closes the menu and flips hidden so the next toggle
        // goes the other way.
        attachment_rel_layout.setOnClickListener(view -> {
            AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
            hidden = !hidden;
        });
    }

    /**
     * Each of the three icons first closes the attachment menu and flips hidden, then starts its
     * picker 300 ms later through a Handler. The request code chosen here (2 for camera, 3 for
     * document, 1 for gallery) selects the branch in onActivityResult.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.camera_view:
                try {
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                    hidden = !hidden;
                    // The camera path goes through the permission check rather than straight to an
                    // intent. Exceptions raised inside the delayed runnable are caught and printed
                    // there.
                    new Handler().postDelayed(() -> {
                        try {
                            checkRuntimePermissionForPictureAndCamera();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 300);
                } catch (Exception e) {
                    showToast("No gallery found");
                }
                break;

            case R.id.document_view:
                try {
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                    hidden = !hidden;
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.setType("application/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(Intent.createChooser(intent, "Select PDF"), 3);
                    }, 300);
                } catch (Exception e) {
                    showToast("No Document found");
                }
                break;

            case R.id.gallery_view:
                try {
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                    hidden = !hidden;
                    new Handler().postDelayed(() -> {
                        // Opens an image picker that allows several images, with request code 1.
                        // onActivityResult lets AppUtil.getFileName collect every chosen file into
                        // the host's path list.
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                    }, 300);
                } catch (Exception e) {
                    showToast("No gallery found");
                }
                break;
        }
    }

    /**
     * Inflates one row template that holds several alternative layouts: a plain text input, a
     * check box, a CC email field, an asset-code field with a map icon, and an attached-file list.
     * The switch on the control id decides which of these shows, fills it from the activity
     * detail, and registers the views the host or this fragment needs later. Shared touch and
     * click listeners then open pickers or enable typing per control id. The finished row is
     * returned for initViews to add.
     */
    private LinearLayout addTextInputLayout(SectionFields mSectionFields) {

        @SuppressLint("InflateParams")
        LinearLayout linearLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.item_text_input_layout_update_activity, null);

        LinearLayout mLinearMain = linearLayout.findViewById(R.id.linear_main);
        LinearLayout mLinearCheck = linearLayout.findViewById(R.id.linear_check);
        LinearLayout mMainBody = linearLayout.findViewById(R.id.main_body);
        LinearLayout mLinearAttachedFileLayout = linearLayout.findViewById(R.id.linearLayout_list);


        TextInputLayout mInputLayout = mLinearMain.findViewById(R.id.layout_text_input_layout);
        ImageView txt_id = mLinearMain.findViewById(R.id.iv_add_asset_delete);
        ImageView backspace = mLinearMain.findViewById(R.id.backspace);

        AppCompatEditText mEditText = (AppCompatEditText) mInputLayout.getEditText();

        AppCompatCheckBox chk = mLinearCheck.findViewById(R.id.check_box_pending_ticket_detail);
        TextView checktext = mLinearCheck.findViewById(R.id.check_text);
        mLinearCheck.setVisibility(View.GONE);


        // The row's model is kept as the input layout's tag, so code holding only the view can
        // find its field name and control id.
        mInputLayout.setTag(mSectionFields);


        TextInputLayout mInputLayoutCC = linearLayout.findViewById(R.id.cc_layout_text_input_layout);
        AppCompatMultiAutoCompleteTextView ccEmail = mInputLayoutCC.findViewById(R.id.cc_email);


        LinearLayout mLinearMap = linearLayout.findViewById(R.id._linear_lay_map);
        TextInputLayout mInputLayoutMap = mLinearMap.findViewById(R.id.layout_text_input_layout_map);
        AppCompatEditText mEditTextMap = (AppCompatEditText) mInputLayoutMap.getEditText();
        ImageView mapImage = mLinearMap.findViewById(R.id.map_assignee);

        // Every main edit text starts non-focusable, so a tap arrives as a click that opens a
        // picker instead of the keyboard. The touch listener below makes only the remark, amount
        // and CC fields focusable again.
        mEditText.setFocusable(false);

        txt_id.setVisibility(View.INVISIBLE);
        backspace.setVisibility(View.GONE);


        switch (mSectionFields.getSectionControlId()) {
            case "assetName":
                mInputLayout.setHint(mSectionFields.getSectionFieldName());
                mEditText.setTextColor(getResourceColor(R.color.dark_gray_text));
                if (((ActivityDetails) getActivity()).activityDetailResponse != null)
                    mEditText.setText(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getAssetName());
                break;

            // Uses the map variant of the row in place of the plain one. The map icon appears only
            // when the asset code is not "NA". Tapping it looks up the asset locally by code and
            // opens AssetsActivity with request 23, but only if that lookup found an asset.
            case "assetCode":
                mInputLayoutMap.setHint(mSectionFields.getSectionFieldName());
                mEditTextMap.setTextColor(getResourceColor(R.color.dark_gray_text));
                mLinearMap.setVisibility(View.VISIBLE);
                mLinearMain.setVisibility(View.GONE);
                if (((ActivityDetails) getActivity()).activityDetailResponse != null)
                    mEditTextMap.setText(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getAssetCode());
                if(!(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getAssetCode().equals("NA"))){
                    mapImage.setVisibility(View.VISIBLE);
                }

                mapImage.setOnClickListener(v -> {
                    Asset selectedAsset = AssetDbAdapter.getAssetfromAssetCode( ((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getAssetCode());
                    Intent intent = new Intent(context, AssetsActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AssetObject", selectedAsset);
                    // POSITION_OF_SELECT_ASSET is -1 and REQUEST_CODE is 23, alongside the
                    // serialized asset itself.
                    bundle.putInt("REQUEST_CODE", 23);
                    bundle.putInt("POSITION_OF_SELECT_ASSET", -1);
                    intent.putExtras(bundle);
                    if (selectedAsset != null)
                        startActivityForResult(intent, 23);

                });

                break;
            case "locationId":
                mInputLayout.setHint(mSectionFields.getSectionFieldName());
                mEditText.setTextColor(getResourceColor(R.color.dark_gray_text));
                if (((ActivityDetails) getActivity()).activityDetailResponse != null)
                    mEditText.setText(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getLocationName());
                break;


            case "ACTIVITYTYPE":
                mInputLayout.setHint(mSectionFields.getSectionFieldName());
                mEditText.setTextColor(getResourceColor(R.color.dark_gray_text));
                if (((ActivityDetails) getActivity()).activityDetailResponse != null)
                    mEditText.setText(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getServiceTypeName());
                break;

            case "ASSIGNEE":
                mInputLayout.setHint(mSectionFields.getSectionFieldName());
                if (((ActivityDetails) getActivity()).activityDetailResponse != null)
                    mEditText.setText(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getAssigneeName());
                // Kept so onActivityResult and setValueOnAssigneeEditText can update the assignee
                // shown after a pick.
                this.assigneeEditText = mEditText;
                break;

            case "USER_GROUP":
                // When the app setting ACTIVITY_USER_GROUP_MANDATORY is "1", an asterisk is
                // appended to the hint to mark the field as required. Any other value leaves the
                // plain label.
                String mUG_mandatroy_setting = AssetDbAdapter.getInstance(context).getAppSettingValueData("ACTIVITY_USER_GROUP_MANDATORY");
                if (mUG_mandatroy_setting.equals("1")) {
                    mInputLayout.setHint(mSectionFields.getSectionFieldName() + "*");
                } else {
                    mInputLayout.setHint(mSectionFields.getSectionFieldName());
                }

                if (((ActivityDetails) getActivity()).activityDetailResponse != null)
                    mEditText.setText(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getUserGroupName());

                this.userGroupEditText = mEditText;
                break;

            case "DESCRIPTION":
                mInputLayout.setHint(mSectionFields.getSectionFieldName());
                mEditText.setTextColor(getResourceColor(R.color.dark_gray_text));
                if (((ActivityDetails) getActivity()).activityDetailResponse != null)
                    mEditText.setText(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getDescription());
                break;

            // The amount text is filled inside a try so a conversion failure only prints a trace.
            // setRawInputType brings up the decimal number keyboard once the field becomes
            // focusable. The edit text is handed to the host as amountEditText.
            case "AMOUNT":
                mInputLayout.setHint(mSectionFields.getSectionFieldName());
                if (((ActivityDetails) getActivity()).activityDetailResponse != null) {
                    try {
                        mEditText.setText(String.valueOf(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getAmount()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                ((ActivityDetails) getActivity()).amountEditText = mEditText;
                break;

            case "vendor":
                mInputLayout.setHint(mSectionFields.getSectionFieldName());
                if (((ActivityDetails) getActivity()).activityDetailResponse != null)
                    mEditText.setText(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getVendorName());
                this.vendorEitText = mEditText;
                break;

            // dueDateEditText is assigned only when the response exists. The COMPLETIONDATE date
            // picker reads that field to set its earliest allowed day.
            case "DUEDATE":
                mInputLayout.setHint(mSectionFields.getSectionFieldName());
                mEditText.setTextColor(getResourceColor(R.color.dark_gray_text));
                if (((ActivityDetails) getActivity()).activityDetailResponse != null) {
                    mEditText.setText(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getDueDate());
                    ((ActivityDetails) getActivity()).dueDateEditText = mEditText;
                }
                break;

            // When getIsNextDueDateEditable() is 0, only the edit text is hidden, not its hint
            // layout. The view is still handed to the host as nextDueDateEditText.
            case "NEXTDUEDATE":
                mInputLayout.setHint(mSectionFields.getSectionFieldName());
                mEditText.setTextColor(getResourceColor(R.color.dark_gray_text));
                if (((ActivityDetails) getActivity()).activityDetailResponse != null)
                    mEditText.setText(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getNextDueDate());
                if (((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getIsNextDueDateEditable() == 0)
                    mEditText.setVisibility(View.GONE);
                ((ActivityDetails) getActivity()).nextDueDateEditText = mEditText;
                break;


            case "SELECT_REMARK":
                mInputLayout.setHint(mSectionFields.getSectionFieldName());
                if (((ActivityDetails) getActivity()).activityDetailResponse != null)
                    mEditText.setText(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getRemarks());
                ((ActivityDetails) getActivity()).remarkEditText = mEditText;
                break;


            // Replaces the plain input with a multi-value autocomplete for CC emails. It is
            // prefilled from getActivityCC(), and its suggestions are the emails of every allotted
            // user from the local database.
            case "C_C":
                mInputLayout.setVisibility(View.GONE);
                mInputLayoutCC.setVisibility(View.VISIBLE);
                mInputLayoutCC.setHint(mSectionFields.getSectionFieldName());

                ccEmail.setText(((ActivityDetails) context).activityDetailResponse.getActivityDetail().getActivityCC());                //set Email for  CC as Multi Select
                ArrayList<AllottedUser> alottedusers = AssetDbAdapter.getInstance(getContext()).getAllotedUsers();
                ArrayList<String> emails = new ArrayList<>();
                for (AllottedUser allottedUser : alottedusers) {
                    String email = allottedUser.getEmail();
                    emails.add(email);
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                        android.R.layout.simple_list_item_1, emails);

                // A threshold of 1 makes suggestions appear after the first typed character.
                // SpaceTokenizer delimits the separate entries, and setSingleLine(false) lets
                // several addresses wrap.
                ccEmail.setThreshold(1);
                ccEmail.setAdapter(adapter);
                ccEmail.setTokenizer(new SpaceTokenizer());
                ccEmail.setSingleLine(false);

                // Each touch makes the field editable and opens the suggestion list. Returning
                // false lets the normal touch handling, such as cursor placement, continue.
                ccEmail.setOnTouchListener((v, event) -> {
                    ccEmail.setFocusableInTouchMode(true);
                    ccEmail.showDropDown();
                    return false;
                });
                ((ActivityDetails) getActivity()).activityCC = ccEmail;

                break;

            // Only the hint is set. The file count is written here later by onActivityResult once
            // this edit text has been registered as the host's uploadEditText on click.
            case "UPLOADFILE":
                mInputLayout.setHint(mSectionFields.getSectionFieldName());
                break;

            // Shows the check box in place of the text input and hands it to the host as
            // appCompatCheckBox. Its label is the field name.
            case "MARKASDONE":
                mLinearMain.setVisibility(View.GONE);
                mLinearCheck.setVisibility(View.VISIBLE);
                checktext.setText(mSectionFields.getSectionFieldName());
                ((ActivityDetails) getActivity()).appCompatCheckBox = chk;

                break;
            // The completion date starts hidden and prefilled with the current date-time converted
            // to the user's DateFormat preference. It becomes visible only when the mark-as-done
            // box is ticked and the SHOW_ACTIVITY_COMPLETION_DATE setting is "1".
            case "COMPLETIONDATE":
                completionTextInputLayout = mInputLayout;
                mInputLayout.setHint(mSectionFields.getSectionFieldName());
                mEditText.setTextColor(getResourceColor(R.color.dark_gray_text));
                completionTextInputLayout.setVisibility(View.GONE);
                mEditText.setText(AppUtil.getDate(AppUtil.getCurrentDatatTimeInAMpMFormat(), Preferences.getData("DateFormat", "")));
                ((ActivityDetails) getActivity()).completionDateEditText = mEditText;
                break;

            // Shows a labelled check box but hands nothing to the host. Because its tag is not
            // MARKASDONE, ticking it does not change isCompleted, yet it still runs the
            // completion-date and OTP visibility logic below.
            case "closedPreviousActivity":

                mLinearMain.setVisibility(View.GONE);
                mLinearCheck.setVisibility(View.VISIBLE);
                checktext.setText(mSectionFields.getSectionFieldName());

                break;

            // Hides the input body and lists the activity's own attached files, which can be
            // deleted. The FILE case below lists the service's files with the delete icons hidden.
            case "FILEATTACHMENT":
                mMainBody.setVisibility(View.GONE);
                mLinearAttachedFileLayout.setVisibility(View.VISIBLE);
                showFileAttachmentList(mLinearAttachedFileLayout);
                break;

            case "FILE":
                mMainBody.setVisibility(View.GONE);
                mLinearAttachedFileLayout.setVisibility(View.VISIBLE);
                showServiceAttachmentFileList(mLinearAttachedFileLayout);
                break;
        }
        // The control id is stored as the check box's tag so the shared listener can tell the
        // mark-as-done box apart. Every row gets this listener, but only rows whose check box is
        // visible can toggle it.
        chk.setTag(mSectionFields.getSectionControlId());

        chk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if ("MARKASDONE".equals(chk.getTag()))
                activityDetail.isCompleted = isChecked;


            // Ticking the box may show the completion date (depending on the app setting) and,
            // when getIsOTPRequired() is true, shows the OTP block and sends an OTP request at
            // once. Unticking always hides both, whatever the setting.
            if (isChecked) {
                if (AssetDbAdapter.getInstance(context).getAppSettingValueData("SHOW_ACTIVITY_COMPLETION_DATE").equals("1")) {
                    completionTextInputLayout.setVisibility(View.VISIBLE);
                }
                // Show the OTP input and request an OTP when the activity needs one
                if (activityDetail.activityDetailResponse.getActivityDetail().getIsOTPRequired()) {
                    constraintLayoutOTPHideShow.setVisibility(View.VISIBLE);
                    sendOtpRequest();
                }

            } else {
                constraintLayoutOTPHideShow.setVisibility(View.GONE);
                completionTextInputLayout.setVisibility(View.GONE);
            }


        });


        mEditText.setOnTouchListener((v, event) -> {
            if (mSectionFields.getSectionControlId().equalsIgnoreCase("SELECT_REMARK") || mSectionFields.getSectionControlId().equalsIgnoreCase("AMOUNT") || mSectionFields.getSectionControlId().equalsIgnoreCase("C_C")) {
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
            }
            return false;
        });

        // For the remark, amount and CC ids the first touch makes the non-focusable edit text
        // focusable, so typing becomes possible. Returning false keeps the click and focus
        // handling that follows.
        mEditText.setOnTouchListener((v, event) -> {
            if (mSectionFields.getSectionControlId().equalsIgnoreCase("SELECT_REMARK") ||
                    mSectionFields.getSectionControlId().equalsIgnoreCase("AMOUNT") ||
                    mSectionFields.getSectionControlId().equalsIgnoreCase("C_C")) {
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
            }
            return false;
        });


        // Maps each control id to its picker. Dropdowns return through onActivityResult with
        // request codes 31 (assignee), 28 (user group) and 17 (vendor). Date pickers write their
        // result straight into this edit text.
        mEditText.setOnClickListener(v -> {

            switch (mSectionFields.getSectionControlId()) {

                case "ASSIGNEE":
                    // With no user group chosen (userGroupId 0), the general assignee list opens.
                    // Otherwise only the assignees of that group, from
                    // getAssigneeFilterAccordingUserGroup, are offered. Both routes use request
                    // code 31, so they share one branch in onActivityResult.
                    if (((ActivityDetails) getContext()).userGroupId == 0) {
                        CommonDropDownActivity.startActivityForFilter(UpdateActivityDetailFragment.this, null, null, AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Assignee"), false, 31, "", 1005);
                    } else {
                        startActivityForFilter(UpdateActivityDetailFragment.this, AssetDbAdapter.getInstance(getContext()).getAssigneeFilterAccordingUserGroup(((ActivityDetails) getContext()).userGroupId), null, ((ActivityDetails) getActivity()).textAssignee, false, 31, ((ActivityDetails) getActivity()).textAssignee, 1052);
                    }
                    break;

                // The picker opens on today. Its minimum is the current time minus one second,
                // which disables past days but keeps today selectable.
                case "NEXTDUEDATE":
                    Calendar calendar = Calendar.getInstance();
                    int yearl = calendar.get(Calendar.YEAR);
                    int monthOfYear = calendar.get(Calendar.MONTH);
                    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, year, monthOfYear1, dayOfMonth1) -> {
                        // DatePickerDialog reports zero-based months, so one is added before the
                        // parts are joined with the app's separator and reformatted to the
                        // DateFormat preference. For example, a month index of 2 becomes 3.
                        String dobPicker = year + AppUtil.getDateFormatSeperator() + (monthOfYear1 + 1) + AppUtil.getDateFormatSeperator() + dayOfMonth1;
                        try {
                            mEditText.setText(AppUtil.getDate(dobPicker, Preferences.getData("DateFormat", "")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, yearl, monthOfYear, dayOfMonth);
                    datePickerDialog.setTitle("");
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                    datePickerDialog.show();
                    break;

                // The user-group list is filtered by location and asset. An asset code of "NA"
                // maps to asset id 0, and otherwise the local asset id is looked up from the code.
                // The pick returns as request 28.
                case "USER_GROUP":
                    int assetIdExecution;
                    int locationIdGetting;
                    ActivityDetailData activityDetailData = ((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail();
                    if (!activityDetailData.getAssetCode().equalsIgnoreCase("NA"))
                        assetIdExecution = AssetDbAdapter.getInstance(getContext()).getAssetByAssetCode(activityDetailData.getAssetCode());
                    else
                        assetIdExecution = 0;
                    if (activityDetailData.getLocationId() != 0)
                        locationIdGetting = activityDetailData.getLocationId();
                    else
                        locationIdGetting = 0;
                    startActivityForFilter(UpdateActivityDetailFragment.this, AssetDbAdapter.getInstance(getContext()).getUserGroupByRoleIdOnActivity(locationIdGetting, assetIdExecution), null, ((ActivityDetails) getActivity()).textUserGroup, false, 28, "", 1114);
                    break;

                // Opens the vendor list with request code 17. The title shown comes from the
                // translation table under "vendor".
                case "vendor":
                    startActivityForFilter(UpdateActivityDetailFragment.this, null, null,
                            AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("vendor"), false,
                            17, "", 1004);
                    break;

                // Registers this edit text as the host's uploadEditText before opening the
                // attachment menu. onActivityResult writes the attached-file count into that host
                // field.
                case "UPLOADFILE":
                    ((ActivityDetails) getActivity()).uploadEditText = mEditText;
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                    hidden = !hidden;
                    break;
                // The allowed range for the completion date runs from the due date, parsed with
                // the DateFormat preference, up to now. It depends on the DUEDATE row having set
                // the host's dueDateEditText, which that row does only when the response was
                // present.
                case "COMPLETIONDATE":
                    Calendar calendar2 = Calendar.getInstance();
                    int year2 = calendar2.get(Calendar.YEAR);
                    int monthOfYear2 = calendar2.get(Calendar.MONTH);
                    int dayOfMonth2 = calendar2.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog2 = new DatePickerDialog(getContext(), (view, year21, monthOfYear21, dayOfMonth21) -> {
                        String dobPicker2 = year21 + AppUtil.getDateFormatSeperator() + (monthOfYear21 + 1) + AppUtil.getDateFormatSeperator() + dayOfMonth21;
                        try {
                            mEditText.setText(AppUtil.getDate(dobPicker2, Preferences.getData("DateFormat", "")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, year2, monthOfYear2, dayOfMonth2);
                    datePickerDialog2.setTitle("");
                    datePickerDialog2.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog2.getDatePicker().setMinDate(AppUtil.getMilliSecofDate(Preferences.getData("DateFormat", ""), ((ActivityDetails) getActivity()).dueDateEditText.getText().toString().trim()));
                    datePickerDialog2.show();
                    break;
            }
        });

        return linearLayout;
    }

    /**
     * Inflates the OTP block and keeps its inner container in constraintLayoutOTPHideShow, hidden
     * until the mark-as-done box is ticked. Every pin event copies the current pin value into
     * activityDetail.otp, where the host reads it. Tapping the resend label sends another request.
     */
    private ConstraintLayout addOTPView() {

        @SuppressLint("InflateParams")
        ConstraintLayout constraintLayout = (ConstraintLayout) getActivity().getLayoutInflater().inflate(R.layout.layout_for_otp, null);
        constraintLayoutOTPHideShow = constraintLayout.findViewById(R.id.cl_otp);
        constraintLayoutOTPHideShow.setVisibility(View.GONE);
        Pinview pinView = constraintLayout.findViewById(R.id.pinview_OTP);
        AppCompatTextView tv_resend_OTP_Label = constraintLayout.findViewById(R.id.tv_resend_OTP_Label);
        tv_resend_OTP_Label.setText(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Resendotp"));

        pinView.setPinViewEventListener((pinview, fromUser) -> activityDetail.otp = pinview.getValue());

        tv_resend_OTP_Label.setOnClickListener(v -> sendOtpRequest());
        return constraintLayout;
    }

    /**
     * The JSON body for the OTP request: referenceId is the constant 3 and referenceNo is the
     * activity history id. deviceId is the stored FCM registration id, or an empty string when
     * none is saved. reportedBy is 0.
     */
    private String makeJsonForOTP() throws JSONException {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("referenceId", 3);
        jsonObject.put("referenceNo", activityDetail.activityDetailResponse.getActivityDetail().getActivityHistoryId());
        jsonObject.put("deviceId", Preferences.getData("fcm_registration_id", ""));
        jsonObject.put("reportedBy", 0);
        return String.valueOf(jsonObject);
    }

    /**
     * Builds the request and runs it as task 1059, which onPostExecute turns into a toast. If
     * building the JSON throws, the trace is printed and obj is still null when it reaches
     * executeTask.
     */
    private void sendOtpRequest() {

        HttpParamObject obj = null;
        try {
            obj = ApiRequestGenerator.commonPasswordData(null, makeJsonForOTP(), MessageResponse.class, AppConstant.PAGE_URLS.OTP_REQUEST);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        executeTask(1059, obj);

    }

    /**
     * Adds a header row (with its delete icon hidden) followed by one row per attached file, but
     * only when the list is non-empty. Each text view's tag is its index for the viewer, and each
     * delete icon's tag is its UploadFiles entry.
     */
    private void showFileAttachmentList(LinearLayout mLinearAttachedFileLayout) {

        String fileURL = ((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getFileUrl();
        if (((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getActvityAttachedFile() != null && ((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getActvityAttachedFile().size() > 0) {
            @SuppressLint("InflateParams") View view = getActivity().getLayoutInflater().inflate(R.layout.file_attachment_layout, null);
            TextView FileAttachmentTextView = view.findViewById(R.id.tv_file_attachment);
            ImageView FileDeleteIcon = view.findViewById(R.id.ic_action_delete_file);
            FileDeleteIcon.setVisibility(View.GONE);
            FileAttachmentTextView.setText(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("AttachedFile"));
            FileAttachmentTextView.setTextSize(getResources().getDimension(R.dimen.six_sp));
            mLinearAttachedFileLayout.addView(view);
            for (int i = 0; i < ((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getActvityAttachedFile().size(); i++) {
                @SuppressLint("InflateParams") View view1 = getActivity().getLayoutInflater().inflate(R.layout.file_attachment_layout, null);

                TextView FileAttachmentTextView1 = view1.findViewById(R.id.tv_file_attachment);
                FileAttachmentTextView1.setTag(i);
                FileAttachmentTextView1.setTextSize(getResources().getDimension(R.dimen.five_dp));
                ImageView FileDeleteIcon1 = view1.findViewById(R.id.ic_action_delete_file);
                FileDeleteIcon1.setTag(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getActvityAttachedFile().get(i));
                FileAttachmentTextView1.setText(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getActvityAttachedFile().get(i).getFileName());

                // The index is read from the tag when the row is clicked, so the viewer opens the
                // file at that position in the response list, together with the shared file URL.
                FileAttachmentTextView1.setOnClickListener(v -> {
                    int index = (int) FileAttachmentTextView1.getTag();
                    AppUtil.openDialogViewImage(requireContext(), fileURL, ((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getActvityAttachedFile().get(index));
                });
                // The row is removed from the screen first, then fileDelete sends the attachment
                // id to the server. The view does not wait for the server's answer.
                FileDeleteIcon1.setOnClickListener(v -> {
                    UploadFiles uploadFiles = (UploadFiles) FileDeleteIcon1.getTag();
                    mLinearAttachedFileLayout.removeView(view1);
                    fileDelete(uploadFiles.getId());
                });
                mLinearAttachedFileLayout.addView(view1);
            }
        }
    }


    /**
     * Same layout as showFileAttachmentList but for the service's attached files. Every delete
     * icon, including each per-file one, is hidden, so these rows can only be opened, not deleted.
     * The viewer call is wrapped in a try that prints any failure.
     */
    private void showServiceAttachmentFileList(LinearLayout mLinearAttachedFileLayout) {

        String fileURL = ((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getFileUrl();
        if (((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getServiceAttachedFile() != null && ((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getServiceAttachedFile().size() > 0) {
            @SuppressLint("InflateParams") View view = getActivity().getLayoutInflater().inflate(R.layout.file_attachment_layout, null);
            TextView FileAttachmentTextView = view.findViewById(R.id.tv_file_attachment);
            ImageView FileDeleteIcon = view.findViewById(R.id.ic_action_delete_file);
            FileDeleteIcon.setVisibility(View.GONE);
            FileAttachmentTextView.setText(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("AttachedFile"));
            mLinearAttachedFileLayout.addView(view);
            for (int i = 0; i < ((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getServiceAttachedFile().size(); i++) {
                @SuppressLint("InflateParams") View view1 = getActivity().getLayoutInflater().inflate(R.layout.file_attachment_layout, null);

                TextView FileAttachmentTextView1 = view1.findViewById(R.id.tv_file_attachment);
                FileAttachmentTextView1.setTag(i);
                FileAttachmentTextView1.setTextSize(getResources().getDimension(R.dimen.seven_sp));
                ImageView FileDeleteIcon1 = view1.findViewById(R.id.ic_action_delete_file);
                FileDeleteIcon1.setTag(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getServiceAttachedFile().get(i));

                FileDeleteIcon1.setVisibility(View.GONE);
                FileAttachmentTextView1.setText(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getServiceAttachedFile().get(i).getFileName());

                FileAttachmentTextView1.setOnClickListener(v -> {
                    try {
                        int index = (int) FileAttachmentTextView1.getTag();
                        AppUtil.openDialogViewImage(context, fileURL, ((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getServiceAttachedFile().get(index));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                FileDeleteIcon1.setOnClickListener(v -> {
                    UploadFiles uploadFiles = (UploadFiles) FileDeleteIcon1.getTag();
                    mLinearAttachedFileLayout.removeView(view1);
                    fileDelete(uploadFiles.getId());
                });
                mLinearAttachedFileLayout.addView(view1);
            }
        }
    }

    /**
     * Sends the attachment id as fileAttachmentId to the FILE_DELETE endpoint as task 1075. A JSON
     * failure is printed and leaves an empty object as the body.
     */
    private void fileDelete(int fileAttachmentId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fileAttachmentId", fileAttachmentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        executeTask(1075, ApiRequestGenerator.commonPasswordData(null, String.valueOf(jsonObject), MessageResponse.class, AppConstant.PAGE_URLS.FILE_DELETE));
    }

    /**
     * Builds a form entry that carries only the label and the control id. addTextInputLayout
     * relies on nothing else in it.
     */
    private SectionFields sectionFieldsObject(String name, String icId) {
        SectionFields obj = new SectionFields();
        obj.setSectionFieldName(name);
        obj.setSectionControlId(icId);
        return obj;
    }

    /**
     * Builds the form in display order. Some rows depend on the data: FILE appears only when
     * service files exist and FILEATTACHMENT only when activity files exist. When getAmountToBe()
     * is 4, USER_GROUP, AMOUNT and NEXTDUEDATE are left out, and initViews also drops vendor. When
     * it is 3, only AMOUNT is left out. For any other value all of these rows are present.
     */
    private List<SectionFields> getFormList() {
        List<SectionFields> formList = new ArrayList<>();

        formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).textAssetCode, "assetCode"));
        formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).textAssetName, "assetName"));
        formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).textAssetLocation, "locationId"));
        formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).textAssetActivityType, "ACTIVITYTYPE"));


        if ( ((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getServiceAttachedFile()!=null && ((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getServiceAttachedFile().size() > 0){
            formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).file, "FILE"));
        }

        if (((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getAmountToBe() != 4)
            formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).textUserGroup, "USER_GROUP"));

        formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).textAssignee, "ASSIGNEE"));
        formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).textDescription, "DESCRIPTION"));
        if (!(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getAmountToBe() == 4) && !(((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getAmountToBe() == 3)) {
            formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).textAmount, "AMOUNT"));
        }

        formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).textVendor, "vendor"));

        formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).textDueData, "DUEDATE"));
        if (((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getAmountToBe() != 4)
            formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).textNextDueDate, "NEXTDUEDATE"));
        formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).textMarkAsDone, "MARKASDONE"));
        formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).textCompletionDate, "COMPLETIONDATE"));
        formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).textRemark, "SELECT_REMARK"));
        formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).textCC, "C_C"));
        formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).textUploadFile, "UPLOADFILE"));

        if (((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getActvityAttachedFile() != null && ((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getActvityAttachedFile().size() > 0) {
            formList.add(sectionFieldsObject(((ActivityDetails) getActivity()).file_attachment, "FILEATTACHMENT"));
        }

        return formList;
    }

    /**
     * After a user group is picked, the assignee is filled in automatically when that group has
     * exactly one assignee, with the host's assigneeId set to its child id. With zero or several
     * assignees the field is cleared and assigneeId becomes 0. For example, a group with three
     * members leaves the choice to the user.
     */
    private void setValueOnAssigneeEditText(int userGroupId) {
        ArrayList<AssigneeFormat> assignees = AssetDbAdapter.getInstance(getContext()).getAssigneeFilterAccordingUserGroup(userGroupId);
        if (assignees.size() == 1) {
            assigneeEditText.setText(assignees.get(0).getTitle());
            ((ActivityDetails) getActivity()).assigneeId=(assignees.get(0).getChildId());
        } else {
            assigneeEditText.setText("");
            ((ActivityDetails) getActivity()).assigneeId=0;
        }
    }


    /**
     * Handles only RESULT_OK. Requests 17, 31 and 28 carry a BaseCategoryModel under
     * KEY_SERIALIZABLE_OBJECT. Requests 1, 3 and 2 replace the host's list of attachment paths and
     * show the count in uploadEditText.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == 17 || requestCode == 31 || requestCode == 28) {

                    Bundle mBundle = data.getExtras();
                    if (mBundle != null) {
                        BaseCategoryModel cat = (BaseCategoryModel) mBundle.getSerializable("KEY_SERIALIZABLE_OBJECT");
                        if (cat != null) {
                            switch (requestCode) {
                                case 17:
                                    // Picking the "--Select--" entry clears the field and resets
                                    // the matching host id to 0. Any other entry stores its title
                                    // and child id. The same rule applies to assignee and user
                                    // group.
                                    if (cat.getTitle().equalsIgnoreCase("--Select--") ) {
                                        vendorEitText.setText("");
                                        ((ActivityDetails) getActivity()).vendorId = 0;
                                    } else {
                                        vendorEitText.setText(cat.getTitle());
                                        ((ActivityDetails) getActivity()).vendorId = cat.getChildId();

                                    }
                                    break;
                                case 31:
                                    if (cat.getTitle().equalsIgnoreCase("--Select--") ) {
                                        assigneeEditText.setText("");
                                        ((ActivityDetails) getActivity()).assigneeId = 0;
                                    } else {
                                        assigneeEditText .setText(cat.getTitle());
                                        ((ActivityDetails) getActivity()).assigneeId = cat.getChildId();
                                    }
                                    break;

                                case 28:
                                    if (cat.getTitle().equalsIgnoreCase("--Select--") ) {
                                        userGroupEditText.setText("");
                                        ((ActivityDetails) getActivity()).userGroupId = 0;
                                    } else {
                                        userGroupEditText.setText(cat.getTitle());
                                        ((ActivityDetails) getActivity()).userGroupId = cat.getChildId();
                                        // A new user group also refreshes the assignee, since the
                                        // set of valid assignees depends on the group.
                                        setValueOnAssigneeEditText(cat.getChildId());

                                    }
                                    break;
                            }
                        }
                    }
                } else {
                    // Gallery result: the old paths are cleared, then AppUtil.getFileName adds
                    // each chosen image to the same list. The text shows the count with the
                    // singular file string, or stays empty when nothing was added.
                    if (requestCode == 1) {
                        try {
                            if (((ActivityDetails) getActivity()).arlFileAttachmentPath != null)
                                ((ActivityDetails) getActivity()).arlFileAttachmentPath.clear();
                            AppUtil.getFileName(getContext(), data, ((ActivityDetails) getActivity()).arlFileAttachmentPath);
                            if (((ActivityDetails) getActivity()).arlFileAttachmentPath.size() > 0) {
                                ((ActivityDetails) getActivity()).uploadEditText.setText(((ActivityDetails) getActivity()).arlFileAttachmentPath.size() + " " + getString(R.string.file));
                            } else {
                                ((ActivityDetails) getActivity()).uploadEditText.setText("");
                            }
                        } catch (Exception e) {
                            showToast("Something went wrong");
                        }
                    } else if (requestCode == 3) {
                        try {
                            if (((ActivityDetails) getActivity()).arlFileAttachmentPath != null)
                                ((ActivityDetails) getActivity()).arlFileAttachmentPath.clear();
                            // The chosen document is copied into the cache through a new
                            // AssetRelatedFieldActivity instance, and its path becomes the only
                            // entry, so the count shown is always 1. Any exception shows a generic
                            // toast.
                            String fileName = new AssetRelatedFieldActivity().makeFileCopyInCacheDir(data.getData());
                            Log.d("fileName", fileName);
                            ((ActivityDetails) getActivity()).arlFileAttachmentPath.add(fileName);
                            if (((ActivityDetails) getActivity()).arlFileAttachmentPath.size() > 0) {
                                ((ActivityDetails) getActivity()).uploadEditText.setText(((ActivityDetails) getActivity()).arlFileAttachmentPath.size() + " " + getString(R.string.file));
                            } else {
                                ((ActivityDetails) getActivity()).uploadEditText.setText("");
                            }
                        } catch (Exception e) {
                            showToast("Something went wrong");
                        }
                    } else if (requestCode == 2) {
                        try {
                            if (((ActivityDetails) getActivity()).arlFileAttachmentPath != null)
                                ((ActivityDetails) getActivity()).arlFileAttachmentPath.clear();
                            if (AppUtil.largeFileSized(cameraImageFile.length())) {
                                showToast("File size exceeds from " + Preferences.getData("fileSize", 0) + " MB");
                                ((ActivityDetails) getActivity()).uploadEditText.setText("");
                            } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat
                                    .checkSelfPermission(context, Manifest.permission
                                            .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                showToast(context.getString(R.string.location_permission));
                            } else {
                                File mFile = AppUtil.getLocationAndTimeForImage(context, cameraImageFile.getAbsolutePath());
                                ((ActivityDetails) getActivity()).arlFileAttachmentPath.add(mFile.getAbsolutePath());
                                ((ActivityDetails) getActivity()).uploadEditText.setText(((ActivityDetails) getActivity()).arlFileAttachmentPath.size() + " " + getString(R.string.file));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else {
                // Camera apps given EXTRA_OUTPUT may return no data intent, so request 2 runs the
                // same steps here with data null, using cameraImageFile saved at launch.
                if (requestCode == 2) {
                    try {
                        if (((ActivityDetails) getActivity()).arlFileAttachmentPath != null)
                            ((ActivityDetails) getActivity()).arlFileAttachmentPath.clear();

                        if (AppUtil.largeFileSized(cameraImageFile.length())) {
                            showToast("File size exceeds from " + Preferences.getData("fileSize", 0) + " MB");
                            ((ActivityDetails) getActivity()).uploadEditText.setText("");
                        } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat
                                .checkSelfPermission(context, Manifest.permission
                                        .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            showToast(context.getString(R.string.location_permission));
                        } else {
                            File mFile = AppUtil.getLocationAndTimeForImage(context, cameraImageFile.getAbsolutePath());
                            ((ActivityDetails) getActivity()).arlFileAttachmentPath.add(mFile.getAbsolutePath());
                            ((ActivityDetails) getActivity()).uploadEditText.setText(((ActivityDetails) getActivity()).arlFileAttachmentPath.size() + " " + getString(R.string.file));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }



    /**
     * This method show multiple file choosers .
     */

    private void showMultipleFileChooser(EditText editText) {
        // Opens a file-system picker rooted at mnt with any extension allowed. The selection
        // listener first clears the host's paths and adds up the byte sizes of all chosen files;
        // for example, 3 MB plus 4 MB is checked as 7 MB. Over the limit, the target edit text is
        // cleared. Otherwise the selected paths replace the host's list and the text shows the
        // count with the singular or plural string.
        DialogProperties properties = new DialogProperties();
        // multiple selection, files only
        properties.selection_mode = 1;
        properties.selection_type = 0;
        properties.root = new File("mnt");
        properties.error_dir = new File("/mnt");
        properties.offset = new File("/mnt");
        properties.extensions = null;
        FilePickerDialog dialog = new FilePickerDialog(getActivity(), properties);
        dialog.setTitle("Select a File");
        dialog.setDialogSelectionListener(files -> {
            if (((ActivityDetails) getActivity()).arlFileAttachmentPath != null)
                ((ActivityDetails) getActivity()).arlFileAttachmentPath.clear();
            long length = 0;
            if (files.length > 0) {
                for (String filePath : files) {
                    File file = new File(filePath);
                    length = length + file.length();
                }
            }
            if (AppUtil.largeFileSized(length)) {
                showToast("File size exceeds from " + Preferences.getData("fileSize", 0) + " MB");
                editText.setText("");
            } else {
                ((ActivityDetails) getActivity()).arlFileAttachmentPath = new ArrayList<>(Arrays.asList(files));
                if (files.length == 1) {
                    editText.setText(files.length + " " + getString(R.string.file));
                } else {
                    editText.setText(files.length + " " + getString(R.string.files));
                }
            }
        });
        dialog.show();
    }


    /**
     * The camera opens only when the camera, read-storage and write-storage permissions are all
     * granted. Otherwise all three are requested together with request code 3, and the user has to
     * tap the camera icon again afterwards.
     */
    public void checkRuntimePermissionForPictureAndCamera() {
        if ((ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission
                .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // A temporary image file and a content URI for it are created first. The camera
                // writes into that URI, and onActivityResult reads the file back through
                // cameraImageFile. If the file cannot be created, the camera is not started.
                cameraImageFile = AppUtil.createTempImageFile(context);
                if (cameraImageFile != null) {
                    uriForFile = AppUtil.generateUri(context, cameraImageFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
                    startActivityForResult(intent, 2);
                }
            }
        } else {
            ActivityCompat.requestPermissions(getActivity(), (new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}), 3);
        }
    }

    /**
     * Only task 1059, the OTP request, is handled, and only when a result arrived. Message code 34
     * shows the local message stored under code "193". Any other code shows the local message
     * whose code equals the returned number.
     */
    @Override
    public void onPostExecute(Object result, int request, Object... params) {
        super.onPostExecute(result, request, params);
        if (result != null) {
            switch (request) {

                case 1059:
                    MessageResponse mOtpResponse = (MessageResponse) result;
                    if (mOtpResponse.getMessage() == 34) {
                        String mOTPErrorMessage = AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode("193").getMessageText();
                        showToast(mOTPErrorMessage);

                    } else {
                        String mOtpResponseMessage = AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode(String.valueOf(mOtpResponse.getMessage())).getMessageText();
                        showToast(mOtpResponseMessage);
                    }
                    break;
            }
        }
    }
}
