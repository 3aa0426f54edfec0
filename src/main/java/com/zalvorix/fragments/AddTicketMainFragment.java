/*
 * Builds and runs the main form of the ticket-creation screen inside AddTicketActivity, and uses
 * that activity's public fields as the shared store for every chosen value and id. initViews turns
 * the fixed descriptor list from getFormList into rows through addTextInputLayout, which wires
 * each row's listeners by its control id and keeps references to the edit texts that later steps
 * update. Pickers open as separate activities with request codes, and onActivityResult routes each
 * result back by the same code, resetting dependent fields as it goes. Attachments from the
 * camera, the gallery or the document picker are uploaded as multipart bodies, and further uploads
 * are chained onto the reference code the server returns.
 */
package com.zalvorix.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.zalvorix.R;
import com.zalvorix.activities.AddTicketActivity;
import com.zalvorix.activities.AssetRelatedFieldActivity;
import com.zalvorix.activities.AssigneeLocationsGoogleMap;
import com.zalvorix.activities.CommonDropDownForAssetTransfer;
import com.zalvorix.activities.CommonDropDownForFilter;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.customtokenizer.SpaceTokenizer;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.AddTicket.TicketAssetDetailsKeyValueModel;
import com.zalvorix.models.AddTicket.TicketAssetDetailsResponse;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.SaveFileModel;
import com.zalvorix.models.allotedUser.AllottedUser;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.location.Locaton;
import com.zalvorix.models.pendingTicket.AssigneeFormat;
import com.zalvorix.models.pendingTicket.AssigneeLocationResponse;
import com.zalvorix.models.pendingTicket.PriorityList;
import com.zalvorix.models.pendingTicket.ReportedUserData;
import com.zalvorix.models.pendingTicket.TicketListReponseData;
import com.zalvorix.models.pendingTicket.TicketStatus;
import com.zalvorix.models.pendingTicket.TicketStatusResponseData;
import com.zalvorix.models.pendingTicket.TicketTypeData;
import com.zalvorix.models.pendingTicket.UserGroupFormat;
import com.zalvorix.models.vendor.VendorDetailsResponse;
import com.zalvorix.network.ApiClass;
import com.zalvorix.network.OnResponseListener;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.plumillonforge.android.chipview.ChipView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import simplifii.framework.utility.CollectionUtils;
import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

public class AddTicketMainFragment extends AppBaseFragment {

    /**
     * Tracks whether the attachment menu card is currently hidden; it starts true to match the
     * INVISIBLE card set in initializeFileAttachmentView. Every caller of
     * AppUtil.showAttachmentMenu passes this value and then flips it, so any new caller must flip
     * it too or the next toggle runs in the wrong direction.
     */
    private boolean hidden = true;

    private String customImageSectionControl = "";

    /**
     * Row edit texts captured by addTextInputLayout while its switch runs; each stays null until
     * its row is built (PARENT_TICKET and STATUS_NAME only when Show_Ticketno_status is "1"), and
     * onActivityResult writes to them directly.
     */
    private AppCompatEditText reportedByEditText;
    private AppCompatEditText assigneeEditText;
    private AppCompatEditText edtParentTicket;
    private AppCompatEditText edtTicketStatus;
    private AppCompatEditText locationEditText;
    private AppCompatEditText userGroupEditText;
    private AppCompatEditText priorityEditText;
    private AppCompatEditText etTicketType;

    /**
     * Set by checkRuntimePermissionForPictureAndCamera just before the camera starts;
     * cameraImageFile is read back when the camera result arrives with request code 2.
     */
    private Uri uriForFile;
    private File cameraImageFile;
    private String realPath;

    /**
     * The anchor row and the reveal card that AppUtil.showAttachmentMenu animates; both are looked
     * up once in initializeFileAttachmentView.
     */
    private RelativeLayout attachment;
    private AddTicketActivity addTicketActivity;

    private CardView mRevealView;

    ChipView chipView;
    /**
     * True when the app setting SHOW_SUB_TICKETTYPE is "1". It is set in initViews before any row
     * exists and selects between the flat ticket-type list and the hierarchy of sub-ticket-type
     * sections.
     */
    private boolean showSubTicketOrNot;
    private AssetDbAdapter dbAdapter;

    /**
     * The top-level ticket type currently chosen. It starts as an empty instance so id comparisons
     * in isRemoveTicketTypeOrNot and the sub-type queries can run before anything is picked.
     */
    private TicketTypeData selectedTicketData = new TicketTypeData();


    /**
     * Maps each ticket type whose sub-type section is on screen to that section's view inside
     * linear_subTicketTypeSection. Every addView on the container is paired with a put here and
     * every removeAllViews with a clear, so the map and the container list the same sections.
     */
    public Map<TicketTypeData, View> holdsSelectTicketTypeAndItsViews = new HashMap<>();

    /**
     * Container for sub-ticket-type sections; it is created only by the TICKET_TYPE row when
     * SHOW_SUB_TICKETTYPE is "1" and stays null otherwise.
     */
    private LinearLayout linear_subTicketTypeSection;

    /**
     * The child type id last recorded in the section the user tapped, stored just before the
     * picker opens with request 59; the request-59 handler passes it to
     * removePreviousTicketTypeSection as the first section to drop.
     */
    private int clickPreviousTicketId = 0;

    /**
     * The reported-by user most recently bound. The REPORTED_BY info icon reads it to fetch vendor
     * details, and the PHONE_NUMBER row reads it to prefill the number.
     */
    private ReportedUserData reportedVendor = null;

    /**
     * Asset detail entries filled when the TICKET_ASSET_DETAILS task completes; it stays null
     * until then, and addChipView checks it once after a delay.
     */
    private ArrayList<TicketAssetDetailsKeyValueModel> ticketAssetDetailsList;

    /**
     * Position of the next attachment path to upload after the first one. It is set to 1 before
     * the camera or gallery opens and advanced by uploadMainFile as it chains further uploads.
     */
    private int uploadIndex;

    @Override
    public int getViewID() {
        return R.layout.fragment_add_ticket_main;
    }

    @Override
    public void initViews() {
        if (getActivity() instanceof AddTicketActivity) {
            addTicketActivity = (AddTicketActivity) getActivity();
        }
        dbAdapter = AssetDbAdapter.getInstance(getContext());

        initializeFileAttachmentView();

        // Vertical container for the asset chip row and one row per form descriptor; it is
        // attached to the ScrollView only after every row is built.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        List<SectionFields> formList = getFormList();


        // Read once here so later handlers use the flag instead of querying the setting again.
        if (AssetDbAdapter.getInstance(context).getAppSettingValueData("SHOW_SUB_TICKETTYPE").equals("1")) {
            showSubTicketOrNot = true;
        }

        // Placement of the asset chip row: when ticketAssetRequired is "1" it comes first; when
        // "0" it goes before descriptor index 1, i.e. right after the TICKET_TYPE row. With the
        // preference absent neither test matches (the default is "0" here and "" below), and no
        // chip row is added.
        if (Preferences.getData("ticketAssetRequired", "0").equals("1")) {
            layout.addView(addChipView());
        }

        for (int i = 0; i < formList.size(); i++) {
            if (i == 1 && Preferences.getData("ticketAssetRequired", "").equals("0")) {
                layout.addView(addChipView());
            }
            LinearLayout linearLayout = addTextInputLayout(formList.get(i));
            layout.addView(linearLayout);
        }

        ((ScrollView) findView(R.id.scrollView)).addView(layout);

        // handles the case when the asset chip is already filled
        if (addTicketActivity.assetChips != null) {
            addSelectedChip(addTicketActivity.assetChips);
        }
    }

    private void initializeFileAttachmentView() {
        // The camera, document and gallery icons route to onClick through this fragment, and the
        // attachment row only toggles the reveal menu.
        attachment = (RelativeLayout) findView(R.id.attachment);
        mRevealView = (CardView) findView(R.id.reveal_items_card_view);
        mRevealView.setVisibility(View.INVISIBLE);

        ImageView camera_view = (ImageView) findView(R.id.camera_view);
        ImageView document_view = (ImageView) findView(R.id.document_view);
        ImageView gallery_view = (ImageView) findView(R.id.gallery_view);
        camera_view.setOnClickListener(this);
        document_view.setOnClickListener(this);
        gallery_view.setOnClickListener(this);

        RelativeLayout attachment_rel_layout = (RelativeLayout) findView(R.id.attachment_rel_layout);
        attachment_rel_layout.setOnClickListener(view -> {
            AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
            hidden = !hidden;
        });
    }

    /**
     * Creates the sub-ticket-type container and stores it in linear_subTicketTypeSection as a side
     * effect, with eighteen_dp margins on both sides.
     */
    private LinearLayout createCustomViewLinearLayout() {
        linear_subTicketTypeSection = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins((int) getResources().getDimension(R.dimen.eighteen_dp), 0, (int) getResources().getDimension(R.dimen.eighteen_dp), 0);
        linear_subTicketTypeSection.setLayoutParams(params);
        linear_subTicketTypeSection.setOrientation(LinearLayout.VERTICAL);
        return linear_subTicketTypeSection;
    }

    /**
     * Builds one form row from a descriptor. The inflated item offers a plain text input, a map
     * row (edit text plus icon), a cc multi-complete field and a checkbox row; the switch shows
     * the right one for the control id, fills defaults and keeps references. The touch and click
     * listeners then open the matching picker or enable typing.
     */
    @SuppressLint("ClickableViewAccessibility")
    LinearLayout addTextInputLayout(SectionFields datum) {

        LinearLayout linearLayout = (LinearLayout) (addTicketActivity.getLayoutInflater().inflate(R.layout.item_text_input_layout_add_ticket, null));
        TextInputLayout inputLayout = linearLayout.findViewById(R.id.layout_text_input_layout);
        LinearLayout mapLinearLayout = linearLayout.findViewById(R.id._linear_lay_map);
        RelativeLayout checkBoxRelativeLayout = linearLayout.findViewById(R.id.relative_lay_reported_by_switch);
        // The checkbox row is hidden by default and shown only for isNotifyReportedBy.
        checkBoxRelativeLayout.setVisibility(View.GONE);

        TextInputLayout textInputLayoutMap = mapLinearLayout.findViewById(R.id.layout_text_input_layout_map);

        // region : created for assigning value to cc ticket field
        TextInputLayout cCTextInputLayoutMap = linearLayout.findViewById(R.id.cc_layout_text_input_layout);
        AppCompatMultiAutoCompleteTextView emailEditText = cCTextInputLayoutMap.findViewById(R.id.email_c_c);
        // endregion

        AppCompatEditText editTextMap = (AppCompatEditText) textInputLayoutMap.getEditText();

        AppCompatEditText editText = (AppCompatEditText) inputLayout.getEditText();

        ImageView iv_map_assignee = mapLinearLayout.findViewById(R.id.map_assignee);

        // The map row is hidden by default; only ASSIGNEE and REPORTED_BY make it visible, in
        // place of the plain input.
        mapLinearLayout.setVisibility(View.GONE);

        // Tagging the input layout with its descriptor lets code holding only the view recover
        // which field it is.
        inputLayout.setTag(datum);

        if (editText != null) {
            // Edit texts start non-focusable so a tap reaches the click listener that opens a
            // picker; free-text fields regain focus in the touch listener below. The 200-character
            // cap is replaced for PHONE_NUMBER.
            editText.setFocusable(false);
            editText.setTag(datum.getSectionControlId());
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        }

        if (editTextMap != null) {
            editTextMap.setFocusable(false);

        }
        iv_map_assignee.setVisibility(View.GONE);

        switch (datum.getSectionControlId()) {
            // getFormList builds no assetCode descriptor, so initViews never takes this branch.
            case "assetCode":
                linear_subTicketTypeSection.setVisibility(View.VISIBLE);
                mapLinearLayout.setVisibility(View.GONE);
                inputLayout.setVisibility(View.GONE);
                break;
            // When sub-ticket-types are enabled, the container for their sections is appended
            // under this row, so sections appear directly below the ticket type.
            case "TICKET_TYPE":

                inputLayout.setHint(datum.getSectionFieldName() + " *");

                etTicketType = editText;

                if (AssetDbAdapter.getInstance(context).getAppSettingValueData("SHOW_SUB_TICKETTYPE").equals("1")) {
                    linearLayout.addView(createCustomViewLinearLayout());
                }
                break;
            case "ASSIGNEE":
                mapLinearLayout.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.GONE);

                // The map icon requests assignee coordinates for the current user group;
                // onPostExecute then opens the map screen with request 48, and that result sets
                // the assignee.
                iv_map_assignee.setOnClickListener(v -> {
                    // call Web api
                    getAssigneeCoordinate(addTicketActivity.userGroupId);

                });

                // The icon appears only when SHOW_LOCATION_MAP is "1". setClickable(false) below
                // must stay after setOnClickListener, because setting a click listener makes a
                // view clickable again.
                String locationMap = dbAdapter.getAppSettingValueData("SHOW_LOCATION_MAP");
                if (locationMap.equals("1")) {
                    iv_map_assignee.setVisibility(View.VISIBLE);
                }
                textInputLayoutMap.setHint(datum.getSectionFieldName());

                String disableAssigneeMap = dbAdapter.getAppSettingValueData("TICKET_DISABLE_ASSIGNEE");

                if (disableAssigneeMap.equals("1")) {
                    editTextMap.setEnabled(false);
                    iv_map_assignee.setClickable(false);
                }

                assigneeEditText = editTextMap;

                break;

            // region : created for assigning value to cc ticket field
            case "C_C":
                inputLayout.setVisibility(View.GONE);
                cCTextInputLayoutMap.setVisibility(View.VISIBLE);
                cCTextInputLayoutMap.setHint(datum.getSectionFieldName());

                List<AllottedUser> allottedUsers = AssetDbAdapter.getInstance(getContext()).getAllotedUsers();
                ArrayList<String> emailArray = new ArrayList<>();
                for (AllottedUser allottedUser : allottedUsers) {
                    emailArray.add(allottedUser.getEmail());
                }

                ArrayAdapter adapter = new ArrayAdapter<>(context,
                        android.R.layout.simple_list_item_1, emailArray);

                emailEditText.setThreshold(1);
                emailEditText.setAdapter(adapter);
                emailEditText.setTokenizer(new SpaceTokenizer());

                emailEditText.setSingleLine(false);
                // Touching makes the field editable and opens the suggestion list; returning false
                // lets the normal touch handling place the cursor and raise the keyboard.
                emailEditText.setOnTouchListener((v, event) -> {
                    emailEditText.setFocusableInTouchMode(true);
                    emailEditText.showDropDown();
                    return false;
                });

                addTicketActivity.c_C_EditText = emailEditText;

                break;
            // endregion

            case "REPORTED_BY":
                mapLinearLayout.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.GONE);
                textInputLayoutMap.setHint(datum.getSectionFieldName() + " *");

                String bindReportedByOption = dbAdapter.getAppSettingValueData("TKTREPORTEDBYBIND");

                ArrayList<ReportedUserData> reportedBy = getReportedDataBySelectedAssetData(addTicketActivity.assetMain);
                if (reportedBy != null && reportedBy.size() == 1) {
                    ReportedUserData item = reportedBy.get(0);
                    String userId = Preferences.getData("userId", "");

                    reportedVendor = item;
                    editTextMap.setText(item.getUserName());
                    if (item.getUserId() == Integer.parseInt(userId) && bindReportedByOption.equals("0")) {
                        editTextMap.setEnabled(false);
                    } else {
                        editTextMap.setEnabled(true);
                    }

                    addTicketActivity.reportedBy = item.getUserId();
                }


                // The info icon reads reportedByEditText, which is assigned at the end of this
                // case, before any click can fire. It shows only when TKTREPORTEDBYBIND is "2".
                iv_map_assignee.setOnClickListener(v -> {
                    if (reportedVendor != null && !reportedByEditText.getText().toString().trim().equalsIgnoreCase("")) {
                        getVendorDetails(reportedVendor.getVendorId());
                    } else showToast("No vendor");
                });

                if (bindReportedByOption.equals("2")) {
                    iv_map_assignee.setVisibility(View.VISIBLE);
                    iv_map_assignee.setImageResource(R.drawable.ic_info);
                }

                reportedByEditText = editTextMap;
                break;
            case "PRIORITY":
                // The default priority comes from the local table; any exception leaves the field
                // blank and priorityTypeId unchanged.
                try {
                    PriorityList defaultDisplayPriority = dbAdapter.getDefaultDisplayPriority();
                    editText.setText(defaultDisplayPriority.getPriority());
                    addTicketActivity.priorityTypeId = defaultDisplayPriority.getPriorityId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                inputLayout.setHint(datum.getSectionFieldName() + " *");
                priorityEditText = editText;
                break;
            // The phone row is shown only when CCE_NAME_PHN is "1". Because getFormList puts
            // REPORTED_BY before PHONE_NUMBER, reportedVendor is already bound here whenever a
            // single reported-by candidate was found, so the number can be prefilled.
            case "PHONE_NUMBER":
                String ticketNumber = dbAdapter.getAppSettingValueData("CCE_NAME_PHN");

                if (ticketNumber.equals("1")) {
                    inputLayout.setVisibility(View.VISIBLE);
                    inputLayout.setHint(datum.getSectionFieldName() + " *");
                    editText.setSingleLine(true);
                    editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    editText.setInputType(InputType.TYPE_CLASS_PHONE);
                    // The 10-character filter replaces the 200-character one set earlier, since
                    // setFilters swaps out the whole array.
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

                    if (reportedVendor != null) {
                        editText.setText(reportedVendor.getUserMobileNo());
                        addTicketActivity.phoneNumberEditText = editText;
                    }

                    addTicketActivity.phoneNumberEditText = editText;
                } else {
                    inputLayout.setVisibility(View.GONE);
                }
                break;
            // The location is prefilled from the activity's location object; the try absorbs a
            // missing object. The locking rules follow, and a location id of 0 then reopens the
            // field whatever they decided.
            case "LOCATION":
                inputLayout.setHint(datum.getSectionFieldName() + " *");

                // Both preferences are parsed with Integer.valueOf, so a non-numeric stored value
                // throws here.
                int disableLocation = Integer.valueOf(Preferences.getData("ticketLocationDisable", "0"));
                int type = Integer.valueOf(Preferences.getData("userType", "0"));

                if (editText != null) {

                    try {
                        editText.setText(addTicketActivity.locaton.getLocationName());
                        addTicketActivity.locationIdTicket = addTicketActivity.locaton.getLocationId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                locationEditText = editText;
                String disableDefaultLocation = dbAdapter.getAppSettingValueData("TICKET_DEFAULT_LOCATION");
                // Example: ticketLocationDisable "1", userType "4", TICKET_DEFAULT_LOCATION "0"
                // and LocationId "0" reapply the activity's location; the same user with
                // TICKET_DEFAULT_LOCATION at any other value gets the field locked.
                if (disableLocation != 0) {
                    if (type == 4) {
                        if (disableDefaultLocation.equalsIgnoreCase("0")) {
                            if (Preferences.getData("LocationId", "0").equalsIgnoreCase("0")) {
                                addTicketActivity.locationIdTicket = addTicketActivity.locaton.getLocationId();
                                locationEditText.setText(addTicketActivity.locaton.getLocationName());
                            }

                        } else {
                            locationEditText.setEnabled(false);
                            locationEditText.setFocusable(false);
                        }
                    }
                }

                if (addTicketActivity.locaton.getLocationId() == 0) {
                    locationEditText.setEnabled(true);
                    locationEditText.setFocusable(true);
                }


                // For a scan coming from outside the app, the raw value is split on the resource
                // separator followed by the location marker. A value that begins with that
                // separator leaves an empty first element, and the second element is parsed as a
                // location id and looked up locally.
                if (addTicketActivity.scannedFromOutSide) {
                    try {
                        String[] strArray = addTicketActivity.rawValueScanFromOutSide.split(getResources().getString(R.string.for_split_key) + "!!LOC!!-");

                        if (strArray[0].equalsIgnoreCase("") || strArray[0].equalsIgnoreCase("!!LOC!!-")) {

                            try {
                                Locaton locaton = AssetDbAdapter.getInstance(context).getLocationById(Integer.parseInt(strArray[1]));
                                if (editText != null) {
                                    editText.setText(locaton.getLocationName());
                                }
                                addTicketActivity.locationIdTicket = locaton.getLocationId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
                break;

            // The reported date defaults to now, formatted with the DateFormat preference; a
            // formatting failure leaves the field empty.
            case "REPORTED_DATE":
                inputLayout.setHint(datum.getSectionFieldName() + " *");

                try
                {
                    editText.setText(AppUtil.getDate(AppUtil.getCurrentDatatTimeInAMpMFormat(),
                            Preferences.getData("DateFormat","")));

                }
                catch (Exception e){
                    e.printStackTrace();
                }

                addTicketActivity.datePickerEditText = editText;
                break;
            case "USER_GROUP":
                inputLayout.setHint(datum.getSectionFieldName() + " *");
                userGroupEditText = editText;
                break;
            // The asterisk marks the description as required only when TICKET_DESCRIPTION_REQUIRED
            // is "1".
            case "DESCRIPTION":
                String description = dbAdapter.getAppSettingValueData("TICKET_DESCRIPTION_REQUIRED");
                if (description.equals("1")) {
                    inputLayout.setHint(datum.getSectionFieldName() + " *");
                } else {
                    inputLayout.setHint(datum.getSectionFieldName());
                }
                editText.setSingleLine(false);
                addTicketActivity.descriptionEditText = editText;
                break;
            // The remark row keeps its layout visible but hides the edit text itself.
            case "SELECT_REMARK":
                inputLayout.setHint(datum.getSectionFieldName());
                editText.setSingleLine(false);
                addTicketActivity.remarksEditText = editText;
                editText.setVisibility(View.GONE);
                break;
            // Notification defaults to on. The activity flag is set before setChecked(true);
            // checking the box also fires the listener, which writes the same value.
            case "isNotifyReportedBy":
                inputLayout.setVisibility(View.GONE);
                checkBoxRelativeLayout.setVisibility(View.VISIBLE);

                TextView text = checkBoxRelativeLayout.findViewById(R.id.check_text);
                text.setText(datum.getSectionFieldName());

                AppCompatCheckBox isReportedByCheckBox = checkBoxRelativeLayout.findViewById(R.id.check_box_pending_ticket_detail);
                isReportedByCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    ((AddTicketActivity) context).isNotifyReportedByEnable = isChecked;
                });

                // region : default value is true
                ((AddTicketActivity) context).isNotifyReportedByEnable = true;
                isReportedByCheckBox.setChecked(true);
                // endregion
                break;
            // The reported time defaults to the current time from AppUtil.getTime; tapping opens a
            // time picker that overwrites it.
            case "REPORTEDTIME":

                inputLayout.setHint(datum.getSectionFieldName() + " *");
                addTicketActivity.timePickerEditText = editText;

                String time = AppUtil.getTime();
                addTicketActivity.timePickerEditText.setText(time);

                break;
            // This field only shows how many files are attached; tapping it toggles the same
            // attachment menu as the attachment row.
            case "UPLOADFILE":

                inputLayout.setHint(datum.getSectionFieldName());
                addTicketActivity.uploadEditText = editText;

                break;
            // Parent ticket and status rows exist only when Show_Ticketno_status is "1"; otherwise
            // they are hidden and their edit text fields stay null.
            case "PARENT_TICKET":
                String ticketStatusDisplay = AssetDbAdapter.getInstance(context).getAppSettingValueData("Show_Ticketno_status");
                if (ticketStatusDisplay.equals("1")) {
                    inputLayout.setHint(datum.getSectionFieldName());
                    edtParentTicket = editText;
                } else inputLayout.setVisibility(View.GONE);
                break;
            case "STATUS_NAME":
                String ticketStatusDisplayone = AssetDbAdapter.getInstance(context).getAppSettingValueData("Show_Ticketno_status");
                if (ticketStatusDisplayone.equals("1")) {
                    inputLayout.setHint(datum.getSectionFieldName());
                    edtTicketStatus = editText;
                } else inputLayout.setVisibility(View.GONE);
                break;


        }

        // Enables focus on touch for the fields meant for typing, so the keyboard can open;
        // returning false keeps the default touch handling. The PHONE_NUMBER check repeats the
        // CCE_NAME_PHN test because phoneNumberEditText is set only when that setting is "1".
        editText.setOnTouchListener((v, event) -> {
            switch (datum.getSectionControlId()) {
                case "PHONE_NUMBER":
                    String ticketNumber = dbAdapter.getAppSettingValueData("CCE_NAME_PHN");
                    if (ticketNumber.equals("1")) {
                        addTicketActivity.phoneNumberEditText.setFocusable(true);
                        addTicketActivity.phoneNumberEditText.setFocusableInTouchMode(true);
                    }

                    break;
                case "DESCRIPTION":
                    addTicketActivity.descriptionEditText.setFocusable(true);
                    addTicketActivity.descriptionEditText.setFocusableInTouchMode(true);
                    break;

                //region : created for assigning value to cc ticket field
                case "C_C":
                    try {
                        addTicketActivity.c_C_EditText.setFocusableInTouchMode(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //endregion
                case "SELECT_REMARK":
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    break;

            }
            return false;
        });

        // Clicks on the map-row edit text open pickers: reported-by uses request 30, and assignee
        // uses request 31 with the assignee list of the current group. The assignee picker opens
        // only once a user group is chosen, that is when userGroupId is non-zero.
        editTextMap.setOnClickListener(view -> {
            switch (datum.getSectionControlId()) {
                case "REPORTED_BY":
                    if (addTicketActivity.assetMain.getPartnerId() == 0 && addTicketActivity.assetMain.getVendorId() == 0) {
                        startActivityForFilter(AddTicketMainFragment.this, new ArrayList<>(), null, addTicketActivity.reported_by_name, false, 30, addTicketActivity.reported_by_name, 1051);
                    } else {
                        startActivityForFilter(AddTicketMainFragment.this, new ArrayList<>(), null, addTicketActivity.reported_by_name, false, 30, addTicketActivity.reported_by_name, 1051);

                    }
                    break;
                case "ASSIGNEE":
                    if (addTicketActivity.userGroupId != 0) {
                        startActivityForFilter(AddTicketMainFragment.this, dbAdapter.getAssigneeFilterAccordingUserGroup(addTicketActivity.userGroupId), null, addTicketActivity.assignee_name, false, 31, addTicketActivity.assignee_name, 1052);

                    }
                    break;
            }
        });


        editText.setOnClickListener(view -> {

            switch (datum.getSectionControlId()) {
                case "LOCATION":
                    // A user of type 4 may choose a location only when no LocationId preference is
                    // stored; every other user type can always choose.
                    int userType = Integer.valueOf(Preferences.getData("userType", "0"));
                    int locationId = Integer.valueOf(Preferences.getData("LocationId", "0"));
                    if (userType == 4) {
                        if (userType == 4 && locationId == 0) {
                            startActivityForFilter(AddTicketMainFragment.this, null, null, addTicketActivity.location_name, false, 10, addTicketActivity.location_name, 1006);
                        }
                    } else {
                        startActivityForFilter(AddTicketMainFragment.this, null, null, addTicketActivity.location_name, false, 10, addTicketActivity.location_name, 1006);
                    }
                    break;
                case "USER_GROUP":
                    // The user-group picker is filtered by category, location, ticket type and
                    // role; an empty roleId preference makes parseInt throw before the picker
                    // opens.
                    startActivityForFilterUserGroup(AddTicketMainFragment.this, addTicketActivity.user_group_name, false, 28, 1050, addTicketActivity.assetCategoryId, addTicketActivity.locationIdTicket, addTicketActivity.ticketTypeId, Integer.parseInt(Preferences.getData("roleId", "")));
                    break;
                case "REPORTED_DATE":
                    AppUtil.getDateFromCalender(getActivity(), addTicketActivity.datePickerEditText);
                    break;
                case "REPORTEDTIME":
                    AppUtil.getTimePickerDualog(getActivity(), addTicketActivity.timePickerEditText);

                    break;
                case "PRIORITY":
                    // Priorities are filtered by the current asset category, location and ticket
                    // type, which is why a change to any of these clears the chosen priority in
                    // onActivityResult.
                    startActivityForFilterAndPriority(AddTicketMainFragment.this, addTicketActivity.priority_name, false, 29, 1047, addTicketActivity.assetMain.getCategoryId(), addTicketActivity.locationIdTicket, addTicketActivity.ticketTypeId);
                    break;
                case "UPLOADFILE":

                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                    hidden = !hidden;

                    break;

                case "TICKET_TYPE":

                    try {
                        // Opens the top-level ticket-type picker; passing parent id 0 and request
                        // 35 separates it from the section pickers, which use request 59.
                        actionOnClickEditText(35, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "PARENT_TICKET":
                    // Parent tickets and statuses are fetched from the server first; the progress
                    // dialog shown here is hidden in the response callbacks, which then open the
                    // picker with request 91 or 92.
                    showProgressDialog(false);
                    getTicketList(datum);
                    break;
                case "STATUS_NAME":
                    showProgressDialog(false);
                    getTicketStatus(datum);
                    break;
            }
        });

        return linearLayout;
    }

    /**
     * Chooses the reported-by candidates for an asset. Because && binds tighter than ||, the first
     * test reads (bind "2" and partner set) or (bind "1" and partner set); for example, bind "1"
     * with partnerId 12 loads users whose vendorId is 12. A type-4 user with bind "0" gets only
     * their own row, and every other case gets an empty list.
     */
    private ArrayList<ReportedUserData> getReportedDataBySelectedAssetData(Asset assetMain) {
        String bindReportedByOption = dbAdapter.getAppSettingValueData("TKTREPORTEDBYBIND");

        if (bindReportedByOption.equalsIgnoreCase("2") && assetMain.getPartnerId() != 0
                || bindReportedByOption.equalsIgnoreCase("1") && assetMain.getPartnerId() != 0) {
            String query = "select * from reportedUser where reportedUser.vendorId=" +
                    assetMain.getPartnerId();
            return dbAdapter.getReportedByUser(query);
        } else if (addTicketActivity.userType.equals("4") && bindReportedByOption.equals("0")) {
            String query = "select * from reportedUser WHERE userId= " + Preferences.getData("userId", "");
            return dbAdapter.getReportedByUser(query);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Runs as a background task; the response arrives in onPostExecute under ASSIGNEE_CO_ORDINATE.
     * The group id is sent as text even when it is 0.
     */
    private void getAssigneeCoordinate(int userGroupId) {
        executeTask(AppConstant.TASK_CODES.ASSIGNEE_CO_ORDINATE, ApiRequestGenerator.getData(AppConstant.TASK_CODES.ASSIGNEE_CO_ORDINATE, null, AppConstant.PAGE_URLS.LOCATION_ASSIGNEE, "", "", "", String.valueOf(userGroupId), AssigneeLocationResponse.class, 0));
    }

    @Override
    public EditText setTextInputLayout(ViewAssetCustomCreate custom, LinearLayout linearLayoutParentOfTextInputLayout, boolean isRequired) {
        return super.setTextInputLayout(custom, linearLayoutParentOfTextInputLayout, isRequired);
    }

    /**
     * The progress dialog is hidden on both success and error. A response without vendor detail
     * shows a toast instead of the popup.
     */
    private void getVendorDetails(int vendorId) {
        showProgressDialog(false);
        ApiClass.INSTANCE.getVendorDetails(vendorId, new OnResponseListener() {
            @Override
            public void onResponse(Object data) {
                VendorDetailsResponse vendorDetailsResponse = (VendorDetailsResponse) data;
                if (vendorDetailsResponse.getVendorDetail() != null)
                    showVendorDetailPopup(vendorDetailsResponse.getVendorDetail());
                else showToast("This is not a Vendor");
                hideProgressDialog();
            }

            @Override
            public void onError(Object errorData) {
                hideProgressDialog();
            }
        });

    }

    /**
     * Builds the asset chip row and publishes its edit text as addTicketActivity.editText, which
     * the ticket-type and asset handlers later write to. Tapping it opens the asset picker with
     * request 27 for either value of ticketAssetRequired.
     */
    View addChipView() {
        View layoutView = addTicketActivity.getLayoutInflater().inflate(R.layout.item_chip_view, null);
        TextInputLayout inputLayout = layoutView.findViewById(R.id.layout_text_input_layout);
        addTicketActivity.editText = layoutView.findViewById(R.id.et_text_input_lay);
        ImageView iv_asset_details = layoutView.findViewById(R.id.iv_asset_details);
        iv_asset_details.setVisibility(View.GONE);
        chipView = layoutView.findViewById(R.id.chip_view_add_asset);

        ImageView iv_add_asset_delete = layoutView.findViewById(R.id.iv_add_asset_delete);
        iv_add_asset_delete.setVisibility(View.GONE);


        addTicketActivity.editText.setOnClickListener(view -> {
            if (Preferences.getData("ticketAssetRequired", "0").equals("0")) {

                startActivityForFilter(AddTicketMainFragment.this, null, null,
                        addTicketActivity.asset_name, false, 27, addTicketActivity.asset_name, 1045);


            } else if (Preferences.getData("ticketAssetRequired", "0").equals("1")) {

                startActivityForFilter(AddTicketMainFragment.this, null, null,
                        addTicketActivity.asset_name, false, 27, addTicketActivity.asset_name, 1045);

            }
        });

        addTicketActivity.editText.setFocusable(false);
        addTicketActivity.editText.clearFocus();

        // The asterisk follows ticketAssetRequired, and TICKET_ASSETCODE_DISPLAY "0" hides the
        // input entirely.
        if (Preferences.getData("ticketAssetRequired", "0").equals("1")) {
            inputLayout.setHint(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Assets") + " *");
        } else {
            inputLayout.setHint(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Assets"));
        }

        // Region : flag for hiding and showing the asset detail information
        String assetDetailsFlag = AssetDbAdapter.getInstance(context).getAppSettingValueData("TICKET_ASSETCODE_DISPLAY");

        if (assetDetailsFlag.equals("0")) {
            inputLayout.setVisibility(View.GONE);
        }
        // Region : End

        // call Web api
        if (Util.isConnectingToInternet(getContext()) && addTicketActivity.assetMain.getAssetId() != 0 && assetDetailsFlag.equals("1")) {
            getAssetDetailsData(addTicketActivity.assetMain.getAssetId());
        }

        // Checked once, 2 seconds after the row is built: the details icon appears only if the
        // details response has arrived by then with at least one entry. A later response leaves
        // the icon hidden for this row.
        new Handler().postDelayed(() -> {
            // Region : flag for hiding and showing the asset detail information
            if (ticketAssetDetailsList != null && ticketAssetDetailsList.size() > 0 && assetDetailsFlag.equals("1")) {
                iv_asset_details.setVisibility(View.VISIBLE);
                iv_asset_details.setOnClickListener(v -> {
                    showTicketAssetDetailPopup(ticketAssetDetailsList);
                });
            }
        }, 2000);

        return layoutView;
    }

    /**
     * The progress dialog opened here is hidden in onPostExecute when the task completes.
     */
    private void getAssetDetailsData(int assetId) {
        executeTask(AppConstant.TASK_CODES.TICKET_ASSET_DETAILS, ApiRequestGenerator.getTicketAssetDetailsData(AppConstant.PAGE_URLS.TICKET_ASSET_DETAILS, assetId, TicketAssetDetailsResponse.class));
        showProgressDialog(false);
    }

    /**
     * Opens the shared drop-down picker. For request codes 27, 28, 29 and 31 the third argument is
     * sent as chipList with selected_list null; for any other code it goes the other way, so
     * request 30 with null sends null for both.
     */
    @Override
    public void startActivityForFilter(Fragment fragment, ArrayList list, ArrayList chipListOrSelected, String hint, boolean is_multi_selected, int reqCode, String img, int taskCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        if (27 == reqCode || 29 == reqCode || 28 == reqCode || 31 == reqCode) {
            bundle.putSerializable("chipList", chipListOrSelected);
            bundle.putSerializable("selected_list", null);
        } else {
            bundle.putSerializable("chipList", null);
            bundle.putSerializable("selected_list", chipListOrSelected);
        }
        bundle.putString("title", hint);
        bundle.putSerializable("is_multi_select", is_multi_selected);
        bundle.putString("Title2", img);
        bundle.putInt("selected_list_taskCode", taskCode);

        // The current ticket type id is added only for task 1045 when ticketAssetRequired is
        // stored as "0"; the default here is "1", so an absent preference adds nothing.
        if (taskCode == 1045 && Preferences.getData("ticketAssetRequired", "1").equalsIgnoreCase("0")) {
            bundle.putInt("TICKET_TYPE_ID_FOR_BIND_ASSET", addTicketActivity.ticketTypeId);
        }

        Intent intent = new Intent(fragment.getActivity(), CommonDropDownForFilter.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, reqCode);
    }

    /**
     * Only RESULT_OK results are handled. All picker codes share one path that reads the chosen
     * BaseCategoryModel, and a missing bundle or model is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideKeyboard();
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 35:
                case 10:
                case 59:
                case 27:
                case 29:
                case 30:
                case 28:
                case 31:
                case 48:
                case 91:
                case 92:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        BaseCategoryModel baseCategoryModel = (BaseCategoryModel) bundle.getSerializable("KEY_SERIALIZABLE_OBJECT");

                        if (baseCategoryModel != null) {

                            // The role id is parsed before the inner switch, so an empty roleId
                            // preference makes every picker result throw here.
                            int isUserGroupShowRoleBased = Integer.parseInt(Preferences.getData("roleId", ""));
                            switch (requestCode) {
                                // A new location sets both the ticket and primary location ids,
                                // clears priority because its picker depends on location, and
                                // recomputes the user group and assignee for the new combination.
                                case 10:
                                    locationEditText.setText(baseCategoryModel.getTitle());

                                    // assigned value in global variable
                                    Locaton locaton = (Locaton) baseCategoryModel;
                                    addTicketActivity.locationIdTicket = locaton.getLocationId();
                                    addTicketActivity.primaryLocationId = locaton.getLocationId();
                                    addTicketActivity.priorityTypeId = 0;
                                    priorityEditText.setText("");
                                    setUserGroupAndAssigneeValue(getUserGroupFilterData(addTicketActivity.assetCategoryId, addTicketActivity.locationIdTicket, addTicketActivity.ticketTypeId, isUserGroupShowRoleBased));
                                    addTicketActivity.descriptionEditText.setFocusable(false);
                                    break;
                                // A new asset rebinds reported-by. Exactly one candidate is bound
                                // as is. Otherwise a type-4 user with bind "0" or "1" takes the
                                // first candidate and the field is locked; any other case clears
                                // the field and unlocks it.
                                case 27:
                                    Asset asset = (Asset) baseCategoryModel;
                                    addTicketActivity.assetMain = asset;

                                    ArrayList<ReportedUserData> reportedBy = getReportedDataBySelectedAssetData(asset);
                                    if (reportedBy != null && reportedBy.size() == 1) {
                                        ReportedUserData item = reportedBy.get(0);
                                        reportedVendor = item;
                                        reportedByEditText.setText(item.getUserName());
                                        addTicketActivity.reportedBy = item.getUserId();
                                    } else {
                                        String bindReportedByOption = dbAdapter.getAppSettingValueData("TKTREPORTEDBYBIND");
                                        if (addTicketActivity.userType.equals("4") && bindReportedByOption.equals("0")) {
                                            if (reportedBy != null && !reportedBy.isEmpty()) {
                                                ReportedUserData item = reportedBy.get(0);
                                                reportedVendor = item;
                                                reportedByEditText.setText(item.getUserName());
                                                addTicketActivity.reportedBy = item.getUserId();
                                                reportedByEditText.setEnabled(false);
                                            }
                                        } else if (addTicketActivity.userType.equals("4") && bindReportedByOption.equals("1")) {
                                            if (reportedBy != null && !reportedBy.isEmpty()) {
                                                ReportedUserData item = reportedBy.get(0);
                                                reportedVendor = item;
                                                reportedByEditText.setText(item.getUserName());
                                                addTicketActivity.reportedBy = item.getUserId();
                                                reportedByEditText.setEnabled(false);
                                            }
                                        } else {
                                            reportedByEditText.setText("");
                                            addTicketActivity.reportedBy = 0;
                                            reportedByEditText.setEnabled(true);
                                        }
                                    }

                                    // Chip text combines code and name, e.g. code A7 and name Pump
                                    // give "A7 ( Pump )". The category id is looked up by asset id
                                    // rather than read from the picked object.
                                    addTicketActivity.editText.setText(asset.getAssetCode() + " ( " + asset.getAssetName() + " )");

                                    addTicketActivity.assetCategoryId = dbAdapter.getCategoryIdFromAssetId(asset.getAssetId());

                                    // region : binding default location to asset location
                                    String defaultLocation = dbAdapter.getAppSettingValueData("TICKET_DEFAULT_LOCATION");
                                    // When TICKET_DEFAULT_LOCATION is "1", the location follows
                                    // the asset.
                                    if (defaultLocation.equalsIgnoreCase("1")) {
                                        locationEditText.setText(asset.getLocation());
                                        addTicketActivity.locationIdTicket = asset.getLocationId();
                                    }
                                    // endregion

                                    setUserGroupAndAssigneeValue(getUserGroupFilterData(addTicketActivity.assetCategoryId, addTicketActivity.locationIdTicket, addTicketActivity.ticketTypeId, isUserGroupShowRoleBased));
                                    priorityEditText.setText("");
                                    addTicketActivity.priorityTypeId = 0;

                                    // Without sub-ticket-types, a single ticket type for the new
                                    // asset is picked automatically, and a prior choice survives
                                    // only if it is still in the list. With sub-ticket-types, the
                                    // type and every section are reset.
                                    if (Preferences.getData("ticketAssetRequired", "0").equals("1")) {
                                        if (!showSubTicketOrNot) {
                                            ArrayList<TicketTypeData> ticketTypeDataList = dbAdapter.getTicketTypeDataByCategoryIdForSubTicketType(addTicketActivity.assetMain.getCategoryId(), addTicketActivity.ticketTypeId, showSubTicketOrNot);
                                            if (ticketTypeDataList != null) {
                                                if (ticketTypeDataList.size() == 1) {
                                                    etTicketType.setText(ticketTypeDataList.get(0).getTicketType());
                                                    selectedTicketData = ticketTypeDataList.get(0);
                                                    addTicketActivity.ticketTypeId = ticketTypeDataList.get(0).getTicketTypeId();
                                                } else {
                                                    // region : clear the ticket type when it does not fit the new asset
                                                    if (isRemoveTicketTypeOrNot(ticketTypeDataList, selectedTicketData) || ticketTypeDataList.size() == 0) {
                                                        selectedTicketData = new TicketTypeData();
                                                        etTicketType.setText("");
                                                        addTicketActivity.ticketTypeId = 0;
                                                    }
                                                    // endregion
                                                }
                                            }
                                        } else {
                                            selectedTicketData = new TicketTypeData();
                                            etTicketType.setText("");
                                            addTicketActivity.ticketTypeId = 0;
                                            linear_subTicketTypeSection.removeAllViews();
                                            holdsSelectTicketTypeAndItsViews.clear();
                                        }
                                    }

                                    break;
                                // The --Select-- entry clears only the visible name;
                                // addTicketActivity.reportedBy is left as it was on that path.
                                case 30:
                                    if (baseCategoryModel.getTitle().equals("--Select--"))
                                        reportedByEditText.setText("");
                                    else {
                                        reportedByEditText.setText(baseCategoryModel.getTitle());
                                        addTicketActivity.reportedBy = baseCategoryModel.getChildId();


                                        // The full reported-by record is reloaded by user id to
                                        // get the mobile number. phone_no also supplied the
                                        // PHONE_NUMBER row's label in getFormList, but the rows
                                        // already exist, so overwriting it here does not change
                                        // the hint.
                                        ReportedUserData reportedUser = dbAdapter.getReportedByUserByUserId(String.valueOf(((ReportedUserData) baseCategoryModel).getUserId()));
                                        reportedVendor = reportedUser;

                                        String ticketNumber1 = dbAdapter.getAppSettingValueData("CCE_NAME_PHN");
                                        if (ticketNumber1.equals("1")) {
                                            addTicketActivity.phoneNumberEditText.setText(reportedUser.getUserMobileNo());
                                            addTicketActivity.phone_no =reportedUser.getUserMobileNo();
                                        }

                                    }
                                    break;
                                case 28:
                                    setUserGroupAndAssigneeValue((UserGroupFormat) baseCategoryModel);
                                    break;
                                // An assignee is accepted only when the user-group field has text;
                                // otherwise the group id is reset to 0.
                                case 31:
                                    if (!userGroupEditText.getText().toString().equals("")) {
                                        assigneeEditText.setText(baseCategoryModel.getTitle());
                                        addTicketActivity.assigneeId = baseCategoryModel.getChildId();
                                    } else {
                                        addTicketActivity.userGroupId = 0;
                                    }
                                    break;
                                case 29:
                                    if (baseCategoryModel.getTitle().equals("--Select--")) {
                                        priorityEditText.setText("");
                                    } else {
                                        priorityEditText.setText(baseCategoryModel.getTitle());
                                        addTicketActivity.priorityTypeId = baseCategoryModel.getChildId();
                                    }
                                    break;
                                // A new top-level ticket type, when the asset is optional, clears
                                // the asset, clears reported-by unless TKTREPORTEDBYBIND is "0",
                                // and clears the location when ticketBindLocation is "1". It then
                                // recomputes the group and assignee with the new type id and
                                // clears the priority.
                                case 35:
                                    etTicketType.setText(baseCategoryModel.getTitle());
                                    selectedTicketData = (TicketTypeData) baseCategoryModel;

                                    if (Preferences.getData("ticketAssetRequired", "0").equals("0")) {
                                        addTicketActivity.editText.setText("");
                                        addTicketActivity.assetMain = new Asset();

                                        // region : reset the bound reported by value
                                        String bindReportedByOption = dbAdapter.getAppSettingValueData("TKTREPORTEDBYBIND");

                                        if (!bindReportedByOption.equals("0")) {
                                            reportedByEditText.setText("");
                                            addTicketActivity.reportedBy = 0;
                                            reportedByEditText.setEnabled(true);
                                        }
                                        // endregion

                                        addTicketActivity.assetMain = new Asset();
                                        if (Preferences.getData("ticketBindLocation", "0").equals("1")) {
                                            locationEditText.setText("");
                                            addTicketActivity.locationIdTicket = 0;
                                        }
                                    }

                                    addTicketActivity.ticketTypeId = baseCategoryModel.getChildId();
                                    setUserGroupAndAssigneeValue(getUserGroupFilterData(addTicketActivity.assetCategoryId, addTicketActivity.locationIdTicket, baseCategoryModel.getChildId(), isUserGroupShowRoleBased));
                                    priorityEditText.setText("");
                                    addTicketActivity.priorityTypeId = 0;

                                    // With sub-ticket-types, picking a type that has no section
                                    // yet removes all sections first. A section for it is then
                                    // added only if it has child types; picking type 5 again keeps
                                    // its section and adds nothing.
                                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("SHOW_SUB_TICKETTYPE").equals("1")) {

                                        // remove all sub ticket type views when the selected type is not already shown
                                        if (removeAllViewsIfNotExist(selectedTicketData)) {
                                            linear_subTicketTypeSection.removeAllViews();
                                            holdsSelectTicketTypeAndItsViews.clear();
                                        }

                                        ArrayList<TicketTypeData> ticketTypeData;
                                        if (Preferences.getData("ticketAssetRequired", "0").equals("1")) {
                                            ticketTypeData = AssetDbAdapter.getInstance(context).getTicketTypeDataByCategoryIdForSubTicketType(addTicketActivity.assetMain.getCategoryId(), selectedTicketData.getTicketTypeId(), showSubTicketOrNot);
                                        } else {
                                            ticketTypeData = AssetDbAdapter.getInstance(context).getTicketTypeDataByCategoryIdForSubTicketType(0, selectedTicketData.getTicketTypeId(), showSubTicketOrNot);
                                        }

                                        boolean addTicketSectionOrNot = addTicketSectionOrNot(selectedTicketData);
                                        if (addTicketSectionOrNot && ticketTypeData.size() > 0) {
                                            View ticketTypeSectionLayout = addTicketTypeSection(selectedTicketData);
                                            linear_subTicketTypeSection.addView(ticketTypeSectionLayout);
                                            holdsSelectTicketTypeAndItsViews.put(selectedTicketData, ticketTypeSectionLayout);
                                        }

                                    }

                                    break;
                                // A sub-type was chosen in a section. The section tagged with the
                                // chosen type's parent shows its name and records its id as
                                // setValueTagId, which later chain removals follow.
                                case 59:
                                    TicketTypeData ticketTypeData = (TicketTypeData) baseCategoryModel;
                                    addTicketActivity.ticketTypeId = ticketTypeData.getTicketTypeId();

                                    if (holdsSelectTicketTypeAndItsViews.size() > 0) {
                                        for (Map.Entry<TicketTypeData, View> entry : holdsSelectTicketTypeAndItsViews.entrySet()) {
                                            TextInputLayout linerLayout = (TextInputLayout) ((LinearLayout) entry.getValue()).getChildAt(0);
                                            AppCompatEditText editText = (AppCompatEditText) linerLayout.getEditText();
                                            TicketTypeData previousTicketType = (TicketTypeData) editText.getTag();

                                            if (ticketTypeData.getParentTicketTypeId2() == previousTicketType.getTicketTypeId()) {
                                                editText.setText(ticketTypeData.getTicketType());
                                                previousTicketType.setSetValueTagId(ticketTypeData.getTicketTypeId());
                                                editText.setTag(previousTicketType);
                                            }
                                        }
                                    }

                                    // With more than one section, the chain that started at the
                                    // previously chosen child is removed. Example: sections 5
                                    // (child 8) and 8; reopening 5 and picking 9 drops section 8
                                    // and its descendants, then adds a section for 9 if 9 has
                                    // children.
                                    if (holdsSelectTicketTypeAndItsViews.size() > 1) {
                                        removePreviousTicketTypeSection(ticketTypeData, clickPreviousTicketId, holdsSelectTicketTypeAndItsViews);
                                    }

                                    ArrayList<TicketTypeData> ticketTypeDataList;

                                    if (Preferences.getData("ticketAssetRequired", "0").equals("1")) {
                                        ticketTypeDataList = AssetDbAdapter.getInstance(context).getTicketTypeDataByCategoryIdForSubTicketType(addTicketActivity.assetMain.getCategoryId(), ticketTypeData.getTicketTypeId(), showSubTicketOrNot);
                                    } else {
                                        ticketTypeDataList = AssetDbAdapter.getInstance(context).getTicketTypeDataByCategoryIdForSubTicketType(0, ticketTypeData.getTicketTypeId(), showSubTicketOrNot);
                                    }

                                    boolean addTicketSectionOrNot = addTicketSectionOrNot(ticketTypeData);
                                    if (addTicketSectionOrNot && ticketTypeDataList.size() > 0) {
                                        View ticketTypeSectionLayout = addTicketTypeSection(ticketTypeData);
                                        linear_subTicketTypeSection.addView(ticketTypeSectionLayout);
                                        holdsSelectTicketTypeAndItsViews.put(ticketTypeData, ticketTypeSectionLayout);
                                    }

                                    // The user group and assignee are recomputed with the most
                                    // specific chosen type, because ticketTypeId now holds the
                                    // sub-type id.
                                    setUserGroupAndAssigneeValue(getUserGroupFilterData(addTicketActivity.assetCategoryId, addTicketActivity.locationIdTicket, baseCategoryModel.getChildId(), isUserGroupShowRoleBased));
                                    break;

                                // Request 48 comes from the assignee map screen opened in
                                // onPostExecute.
                                case 48:
                                    assigneeEditText.setText(baseCategoryModel.getTitle());
                                    addTicketActivity.assigneeId = baseCategoryModel.getChildId();
                                    break;
                                case 91:
                                    edtParentTicket.setText(baseCategoryModel.getTitle());
                                    addTicketActivity.parentTicketID = baseCategoryModel.getChildId();
                                    break;
                                case 92:
                                    // Choosing --Select-- leaves the status text and id unchanged.
                                    if (!baseCategoryModel.getTitle().equalsIgnoreCase("--Select--")) {

                                        TicketStatus ticketStatus = (TicketStatus) baseCategoryModel;
                                        edtTicketStatus.setText(baseCategoryModel.getTitle());
                                        addTicketActivity.ticketStatusDetailsId = ticketStatus.getTicketStatusId();
                                    }

                                    break;
                            }
                        }
                    }
                    break;
                // Gallery result: the path list is cleared, refilled by AppUtil.getFileName, and
                // counted into the upload field. Only the first file is uploaded here;
                // uploadMainFile chains the rest, starting from uploadIndex 1.
                case 1:
                    try {
                        if (addTicketActivity.arlFileAttachmentPath != null) {
                            addTicketActivity.arlFileAttachmentPath.clear();
                        }
                        AppUtil.getFileName(getContext(), data, addTicketActivity.arlFileAttachmentPath);

                        if (addTicketActivity.arlFileAttachmentPath.size() > 0) {
                            addTicketActivity.uploadEditText.setText(addTicketActivity.arlFileAttachmentPath.size() + " " + getString(R.string.file));

                            multiPart(new File(addTicketActivity.arlFileAttachmentPath.get(0)));


                        } else {
                            addTicketActivity.uploadEditText.setText("");
                        }

                    } catch (Exception e) {
                        showToast("Something went wrong");
                        e.printStackTrace();
                    }
                    break;

                // Camera result: an oversize file empties the upload field. Otherwise location
                // permission is required, because the uploaded file is the one
                // AppUtil.getLocationAndTimeForImage returns, while the original path is what goes
                // into the list.
                case 2:
                    try {
                        if (addTicketActivity.arlFileAttachmentPath != null) {
                            addTicketActivity.arlFileAttachmentPath.clear();
                        }
                        boolean largeFileSized = AppUtil.largeFileSized(cameraImageFile.length());
                        if (largeFileSized) {
                            showToast("File size exceeds from " + Preferences.getData("fileSize", 0) + " MB");
                            addTicketActivity.uploadEditText.setText("");
                        } else {
                            boolean isPermissionGranted = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                    || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                            if (!isPermissionGranted) {
                                showToast(context.getString(R.string.location_permission));
                            } else {
                                addTicketActivity.arlFileAttachmentPath.add(cameraImageFile.getAbsolutePath());
                                addTicketActivity.uploadEditText.setText(((AddTicketActivity) context).arlFileAttachmentPath.size() + " " + getString(R.string.file));
                                multiPart(AppUtil.getLocationAndTimeForImage(context, cameraImageFile.getAbsolutePath()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Document result: the chosen URI is copied into the cache directory and its path
                // replaces the list. The upload starts when the list holds exactly one path.
                case 3:
                    try {
                        if (addTicketActivity.arlFileAttachmentPath != null) {
                            ((AddTicketActivity) context).arlFileAttachmentPath.clear();
                        }
                        Uri selUri1 = data.getData();
                        AssetRelatedFieldActivity activity = new AssetRelatedFieldActivity();
                        String path = activity.makeFileCopyInCacheDir(selUri1);


                        ((AddTicketActivity) context).arlFileAttachmentPath.add(path);

                        if (((AddTicketActivity) context).arlFileAttachmentPath.size() > 0)
                            ((AddTicketActivity) context).uploadEditText.setText(((AddTicketActivity) context).arlFileAttachmentPath.size() + " " + getString(R.string.file));
                        else ((AddTicketActivity) context).uploadEditText.setText("");

                        if (((AddTicketActivity) context).arlFileAttachmentPath.size() == 1) {
                            multiPart(new File(path));
                        }
                    } catch (Exception e) {
                        showToast("Something went wrong");

                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Always clears the assignee first. Group id 0 writes a single space into both fields and
     * zeroes both ids. Otherwise the group's assignees are scanned, and the last one flagged as
     * default wins; for entries A (flag 0) and B (flag 1), B is set.
     */
    private void setUserGroupAndAssigneeValue(UserGroupFormat baseCategoryModel) {
        addTicketActivity.assigneeId = 0;
        assigneeEditText.setText("");
        if (baseCategoryModel.getChildId() == 0) {
            userGroupEditText.setText(" ");
            addTicketActivity.userGroupId = baseCategoryModel.getChildId();
            addTicketActivity.assigneeId = 0;
            assigneeEditText.setText(" ");
        } else {
            userGroupEditText.setText(baseCategoryModel.getTitle());
            addTicketActivity.userGroupId = baseCategoryModel.getChildId();

            ArrayList<AssigneeFormat> assigneeFilterAccordingUserGroup = dbAdapter.getAssigneeFilterAccordingUserGroup(addTicketActivity.userGroupId);
            if (assigneeFilterAccordingUserGroup != null && !assigneeFilterAccordingUserGroup.isEmpty()) {
                for (AssigneeFormat assigneeFormat : assigneeFilterAccordingUserGroup) {
                    if (assigneeFormat.getDefaultAssignee() == 1) {
                        addTicketActivity.assigneeId = assigneeFormat.getChildId();
                        assigneeEditText.setText(assigneeFormat.getTitle());
                    }
                }
            }
        }
    }

    // Recursion for ticket type
    private void removePreviousTicketTypeSection(TicketTypeData newTicketTypeData, int previousTicketType2, Map<TicketTypeData, View> holdsSelectTicketTypeAndItsViews) {
        try {
            for (Map.Entry<TicketTypeData, View> entry : holdsSelectTicketTypeAndItsViews.entrySet()) {
                if (newTicketTypeData.getTicketTypeId() != previousTicketType2) {
                    // Each section's root is a LinearLayout whose first child is the
                    // TextInputLayout, and its edit text carries the section's TicketTypeData as
                    // its tag, as set up in addTicketTypeSection.
                    TextInputLayout textInputLayout = (TextInputLayout) ((LinearLayout) entry.getValue()).getChildAt(0);
                    AppCompatEditText editTextMap = (AppCompatEditText) textInputLayout.getEditText();

                    TicketTypeData previousTicketType = (TicketTypeData) editTextMap.getTag();

                    if (previousTicketType2 == previousTicketType.getTicketTypeId()) {
                        linear_subTicketTypeSection.removeView(entry.getValue());
                        holdsSelectTicketTypeAndItsViews.remove(entry.getKey());
                        removePreviousTicketTypeSection(newTicketTypeData, previousTicketType.getSetValueTagId(), holdsSelectTicketTypeAndItsViews);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtil.showSystemMessge(String.valueOf(holdsSelectTicketTypeAndItsViews.size()));
    }

    /**
     * Returns false as soon as a section exists for the same ticket type id, compared by id rather
     * than by map key; an empty map gives true.
     */
    private boolean removeAllViewsIfNotExist(TicketTypeData selectedTicketData) {
        for (Map.Entry<TicketTypeData, View> entry : holdsSelectTicketTypeAndItsViews.entrySet()) {
            if (entry.getKey().getTicketTypeId() == selectedTicketData.getTicketTypeId()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when no section for this ticket type id is on screen yet, so the same type never gets
     * two sections.
     */
    private boolean addTicketSectionOrNot(TicketTypeData selectedTicketData) {
        for (Map.Entry<TicketTypeData, View> entry : holdsSelectTicketTypeAndItsViews.entrySet()) {
            if (selectedTicketData.getTicketTypeId() == entry.getKey().getTicketTypeId()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the chosen id is absent from the list, meaning the ticket type no longer fits; an
     * empty list also gives true.
     */
    private boolean isRemoveTicketTypeOrNot(ArrayList<TicketTypeData> ticketTypeDataByCategoryIdForSubTicketType, TicketTypeData baseCategoryModel) {

        boolean removeAllViews = true;
        for (int i = 0; i < ticketTypeDataByCategoryIdForSubTicketType.size(); i++) {
            if (ticketTypeDataByCategoryIdForSubTicketType.get(i).getTicketTypeId() == baseCategoryModel.getTicketTypeId()) {
                removeAllViews = false;
            }
        }
        return removeAllViews;

    }

    /**
     * Inflates one sub-type section. Its edit text carries the parent TicketTypeData as a tag, and
     * removal code reads it back through getChildAt(0) of the root, so the layout must keep the
     * TextInputLayout as the first child of a LinearLayout root.
     */
    private View addTicketTypeSection(TicketTypeData ticketTypeData) {
        View view = LayoutInflater.from(context).inflate(R.layout.ticket_type_section, null, false);
        TextInputLayout inputLayout = view.findViewById(R.id.inputLayout_subTicketTypeSection);

        AppCompatEditText editTextMap = (AppCompatEditText) inputLayout.getEditText();

        if (ticketTypeData != null && editTextMap != null) {

            inputLayout.setHint(ticketTypeData.getTicketType() + " " +
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("TicketType"));

            inputLayout.setTag(ticketTypeData);
            editTextMap.setTag(ticketTypeData);
            editTextMap.setOnClickListener(view1 -> {
                try {
                    // The section's current child id is recorded before the picker opens, so the
                    // request-59 result knows which branch to drop; the picker lists this type's
                    // children.
                    TicketTypeData ticketType = (TicketTypeData) editTextMap.getTag();

                    clickPreviousTicketId = ticketType.getSetValueTagId();

                    actionOnClickEditText(59, ticketType.getTicketTypeId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }

        return view;
    }

    /**
     * Picks the list for the ticket-type picker. In sub-type mode it lists the children of
     * llcTicketTypeID, filtered by the asset category when an asset is required and by category 0
     * otherwise. In flat mode it lists the asset category's types, falling back to all types when
     * that list is empty.
     */
    private void actionOnClickEditText(final int actionNumber, final int llcTicketTypeID) {
        ArrayList<TicketTypeData> list = null;

        if (showSubTicketOrNot) {
            if (Preferences.getData("ticketAssetRequired", "0").equals("1")) {
                list = dbAdapter.getTicketTypeDataByCategoryIdForSubTicketType(addTicketActivity.assetMain.getCategoryId(), llcTicketTypeID, showSubTicketOrNot);
            } else {
                list = dbAdapter.getTicketTypeDataByCategoryIdForSubTicketType(0, llcTicketTypeID, showSubTicketOrNot);
            }

        } else {
            if (Preferences.getData("ticketAssetRequired", "0").equals("1")) {
                list = dbAdapter.getTicketTypeDataByCategoryId(addTicketActivity.assetMain.getCategoryId());
                if (list.size() == 0) {
                    list = dbAdapter.getAllTicketType();
                }

            } else {
                list = dbAdapter.getAllTicketType();
            }

        }

        startActivityForFilter(AddTicketMainFragment.this, list, null, addTicketActivity.name_ticket_type, false, actionNumber, addTicketActivity.name_ticket_type, 1054);
    }

    /**
     * Applies preselected asset chips; with several items, each one overwrites the chip text and
     * category, so the last item wins. The auto-selection query uses assetMain's category, not the
     * chip's.
     */
    private void addSelectedChip(List<BaseCategoryModel> baseCategoryList) {
        for (BaseCategoryModel item : baseCategoryList) {
            Asset asset = (Asset) item;

            addTicketActivity.editText.setText(asset.getAssetCode() + " ( " + asset.getAssetName() + " )");

            addTicketActivity.assetCategoryId = asset.getCategoryId();

            if (Preferences.getData("ticketAssetRequired", "0").equals("1")) {
                if (!showSubTicketOrNot) {
                    ArrayList<TicketTypeData> ticketTypeDataList = dbAdapter.getTicketTypeDataByCategoryIdForSubTicketType(addTicketActivity.assetMain.getCategoryId(), addTicketActivity.ticketTypeId, showSubTicketOrNot);
                    if (ticketTypeDataList != null) {
                        if (ticketTypeDataList.size() == 1) {
                            etTicketType.setText(ticketTypeDataList.get(0).getTicketType());
                            selectedTicketData = ticketTypeDataList.get(0);
                            addTicketActivity.ticketTypeId = ticketTypeDataList.get(0).getTicketTypeId();
                        }
                    }
                }
            }


        }
    }

    public void setText(String title, AppCompatEditText editText) {
        editText.setText(title);
    }

    /**
     * The order of this list sets both the on-screen order and the build order. Later rows depend
     * on it, for example PHONE_NUMBER reading the reportedVendor that REPORTED_BY binds first, and
     * initViews inserting the asset chip at index 1.
     */
    private List<SectionFields> getFormList() {
        List<SectionFields> list = new ArrayList<>();

        list.add(sectionFieldsObject(addTicketActivity.name_ticket_type, "TICKET_TYPE"));
        list.add(sectionFieldsObject(addTicketActivity.txtParentTicket, "PARENT_TICKET"));
        list.add(sectionFieldsObject(addTicketActivity.txtStateName, "STATUS_NAME"));
        list.add(sectionFieldsObject(addTicketActivity.location_name, "LOCATION"));
        list.add(sectionFieldsObject(addTicketActivity.user_group_name, "USER_GROUP"));
        list.add(sectionFieldsObject(addTicketActivity.assignee_name, "ASSIGNEE"));
        //region : created for assigning value to cc ticket field
        list.add(sectionFieldsObject(addTicketActivity.cc, "C_C"));
        // endregion
        list.add(sectionFieldsObject(addTicketActivity.reported_by_name, "REPORTED_BY"));
        list.add(sectionFieldsObject(addTicketActivity.phone_no, "PHONE_NUMBER"));
        list.add(sectionFieldsObject(addTicketActivity.isNotifyReportedBy, "isNotifyReportedBy"));
        list.add(sectionFieldsObject(addTicketActivity.reported_date, "REPORTED_DATE"));
        list.add(sectionFieldsObject(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("ReportedTime"), "REPORTEDTIME"));
        list.add(sectionFieldsObject(addTicketActivity.priority_name, "PRIORITY"));
        list.add(sectionFieldsObject(addTicketActivity.description_name, "DESCRIPTION"));
        list.add(sectionFieldsObject(addTicketActivity.remarks, "SELECT_REMARK"));
        list.add(sectionFieldsObject(addTicketActivity.upload_file_name, "UPLOADFILE"));

        return list;
    }

    /**
     * Builds a descriptor holding only a display name and a control id; the control id is what
     * addTextInputLayout and the listeners switch on.
     */
    private SectionFields sectionFieldsObject(String name, String referenceCode) {
        SectionFields sectionFields = new SectionFields();
        sectionFields.setSectionFieldName(name);
        sectionFields.setSectionControlId(referenceCode);

        return sectionFields;
    }

    private void showMultipleFileChooser(final EditText editText) {
        DialogProperties properties = new DialogProperties();
        properties.selection_mode = DialogConfigs.MULTI_MODE;
        properties.selection_type = DialogConfigs.FILE_SELECT;
        properties.root = new File("mnt");
        properties.error_dir = new File("/mnt");
        properties.offset = new File("/mnt");
        properties.extensions = null;

        FilePickerDialog dialog = new FilePickerDialog(context, properties);
        dialog.setTitle(((AddTicketActivity) context).textSelectAfile);
        dialog.setDialogSelectionListener(files -> {

            if (((AddTicketActivity) context).arlFileAttachmentPath != null) {
                addTicketActivity.arlFileAttachmentPath.clear();
            }

            int count = files.length;
            long fileSize = 0;

            if (count > 0) {

                for (String fileName : files) {
                    File file = new File(fileName);
                    fileSize = fileSize + file.length();
                }

            }

            boolean largeFileSized = AppUtil.largeFileSized(fileSize);

            if (largeFileSized) {
                showToast("File size exceeds from " + Preferences.getData("fileSize", "0 MB"));
                editText.setText("");
            } else {
                try {
                    addTicketActivity.arlFileAttachmentPath = new ArrayList<>(Arrays.asList(files));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (files.length == 1) {
                    editText.setText(files.length + " " + AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Link"));
                } else {
                    editText.setText(files.length + " " + AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Links"));
                }

            }

        });
        dialog.show();
    }

    /**
     * Runs on every resume, including the return from each picker, so the description field drops
     * focus and the keyboard closes; descriptionEditText must already exist, which the DESCRIPTION
     * row guarantees.
     */
    @Override
    public void onResume() {
        super.onResume();
        addTicketActivity.descriptionEditText.setFocusable(false);
        addTicketActivity.descriptionEditText.clearFocus();
        hideKeyboard();
    }

    /**
     * Same picker screen as the user-group variant but without a role; used with request 29 for
     * priorities.
     */
    public void startActivityForFilterAndPriority(Fragment fragment, String hint, boolean is_multi_selected, int reqCode, int taskCode, int categoryId, int locationId, int ticketTypeId) {
        Bundle bundle = new Bundle();

        bundle.putString("title", hint);
        bundle.putSerializable("is_multi_select", is_multi_selected);

        bundle.putInt("selected_list_taskCode", taskCode);

        bundle.putInt("CATEGORY_ID", categoryId);
        bundle.putInt("LOCATION_ID", locationId);
        bundle.putInt("TICKET_TYPE_ID", ticketTypeId);
        Intent intent = new Intent(fragment.getActivity(), CommonDropDownForAssetTransfer.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, reqCode);
    }

    /**
     * Opens the filtered picker with category, location, ticket type and role ids; the result
     * returns under reqCode (28 from the USER_GROUP row).
     */
    public void startActivityForFilterUserGroup(Fragment fragment, String hint, boolean is_multi_selected, int reqCode, int taskCode, int categoryId, int locationId, int ticketTypeId, int roleId) {
        Bundle bundle = new Bundle();

        bundle.putString("title", hint);
        bundle.putSerializable("is_multi_select", is_multi_selected);

        bundle.putInt("selected_list_taskCode", taskCode);

        bundle.putInt("CATEGORY_ID", categoryId);
        bundle.putInt("LOCATION_ID", locationId);
        bundle.putInt("TICKET_TYPE_ID", ticketTypeId);
        bundle.putInt("ROLE_ID", roleId);

        Intent intent = new Intent(fragment.getActivity(), CommonDropDownForAssetTransfer.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, reqCode);
    }


    /**
     * The progress dialog is hidden for every job, and a null result is ignored.
     */
    @Override
    public void onPostExecute(Object object, int jobCode, Object... params) {
        super.onPostExecute(object, jobCode, params);
        hideProgressDialog();
        if (object != null) {
            switch (jobCode) {
                // Coordinates are passed to the map screen, whose chosen assignee comes back with
                // request 48.
                case AppConstant.TASK_CODES.ASSIGNEE_CO_ORDINATE:
                    AssigneeLocationResponse response = (AssigneeLocationResponse) object;

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CO_ORDINATE_DATA", response);

                    Intent intent = new Intent(getActivity(), AssigneeLocationsGoogleMap.class);
                    intent.putExtras(bundle);

                    startActivityForResult(intent, 48);
                    break;
                case AppConstant.TASK_CODES.TICKET_ASSET_DETAILS:

                    TicketAssetDetailsResponse ticketAssetDetailsResponse = (TicketAssetDetailsResponse) object;
                    // A new list replaces any earlier one, so details from a previous asset do not
                    // linger; an empty response leaves it empty and the icon stays hidden.
                    ticketAssetDetailsList = new ArrayList<>();

                    if (CollectionUtils.isNotEmpty(ticketAssetDetailsResponse.getAssetDetailListView())) {
                        ticketAssetDetailsList.addAll(ticketAssetDetailsResponse.getAssetDetailListView());
                    }

                    break;
            }
        }
    }

    /**
     * Each attachment option first toggles the menu closed, then waits 300 ms before launching.
     * The try blocks cover only the toggle and the posting, not the delayed launch.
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
                            uploadIndex = 1;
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
                        // Documents use ACTION_OPEN_DOCUMENT limited to application types, with
                        // result code 3.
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
                        // no limit on number of uploading files
                        Intent intent = new Intent();
                        intent.setType("image/*");

                        // Multiple selection is requested only on API 18 and above; the result
                        // returns as request 1.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        }
                        uploadIndex = 1;

                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                    }, 300);
                } catch (Exception e) {
                    showToast("No gallery found");
                }
                break;
        }
    }


    /**
     * With camera permission, a temporary file becomes EXTRA_OUTPUT, through AppUtil.generateUri
     * with a write grant on API 23 and above and a plain file URI before that. The result returns
     * as request 2. Without permission, only the request is made, and its answer goes to the
     * activity's permission callback rather than to onActivityResult.
     */
    public void checkRuntimePermissionForPictureAndCamera() {
        boolean isPermissionForCameraGranted = (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);

        if (isPermissionForCameraGranted) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                cameraImageFile = AppUtil.createTempImageFile(context);
                uriForFile = AppUtil.generateUri(context, cameraImageFile);
                realPath = cameraImageFile.getAbsolutePath();
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            } else {
                cameraImageFile = AppUtil.createTempImageFile(context);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
            }

            startActivityForResult(cameraIntent, 2);
        } else {
            int requestCode = 3;
            ActivityCompat.requestPermissions((AddTicketActivity) context, new String[]{Manifest.permission.CAMERA}, requestCode);
        }
    }

    private void getTicketList(SectionFields datum) {
        ApiClass.INSTANCE.getTicketList(new OnResponseListener() {

            @Override
            public void onResponse(Object data) {
                TicketListReponseData ticketListReponseData = (TicketListReponseData) data;

                // The response object is passed as the picker list, so TicketListReponseData must
                // itself be an ArrayList; the result returns as request 91.
                startActivityForFilter(AddTicketMainFragment.this, ticketListReponseData, null, datum.getSectionFieldName(), false, 91, datum.getSectionFieldName(), 1153);
                hideProgressDialog();
            }

            @Override
            public void onError(Object data) {
                hideProgressDialog();

            }
        });
    }

    /**
     * Builds the status picker list: a --Select-- entry with id 0 first, then statuses with status
     * 1 whose parent status id is 1 or 6. An active status with parent 3 is left out, and so is an
     * inactive one with parent 6.
     */
    private void getTicketStatus(SectionFields datum) {
        ApiClass.INSTANCE.getTicketStatus(new OnResponseListener() {
            @Override
            public void onResponse(Object data) {
                TicketStatusResponseData ticketStatusData = (TicketStatusResponseData) data;

                ArrayList<TicketStatus> ticketList = new ArrayList<>();
                ticketList.add(new TicketStatus(0, "--Select--", 0, 1));
                for (TicketStatus tee : ticketStatusData.getTicketStatus()) {
                    if (tee.getStatus() == 1) {
                        if (tee.getParentTicketStatusId() == 1 || tee.getParentTicketStatusId() == 6) {
                            ticketList.add(tee);
                        }
                    }
                }

                startActivityForFilter(AddTicketMainFragment.this, ticketList, null, datum.getSectionFieldName(), false, 92, datum.getSectionFieldName(), 1154);
                hideProgressDialog();
            }

            @Override
            public void onError(Object data) {
                hideProgressDialog();
            }
        });
    }


    private void multiPart(File file) {
        try {
            MultipartBody.Part partFile = MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            Log.d("Images", partFile.toString());
            uploadMainFile(partFile, addTicketActivity.code, Preferences.getData("userId", ""));
        } catch (Exception e) {
            MultipartBody.Part partFile = MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            Log.d("Images", partFile.toString());
            uploadMainFile(partFile, addTicketActivity.code, Preferences.getData("userId", ""));
        }
    }

    /**
     * Each call shows the progress dialog and each response hides it. On success the returned
     * reference code replaces activity.code, so later uploads attach to the same reference.
     */
    public void uploadMainFile(final MultipartBody.Part file, String code, String userId) {
        showProgressDialog(false);
        ApiClass.INSTANCE.onUpdateMainFile(file,
                RequestBody.create(MediaType.parse("text/plain"), code),
                RequestBody.create(MediaType.parse("text/plain"), userId),
                new OnResponseListener() {
                    @Override
                    public void onResponse(Object data) {
                        SaveFileModel saveFileModel = (SaveFileModel) data;
                        addTicketActivity.code = saveFileModel.get(0).getReferenceCode().trim();
                        Log.d("FileResponse", "" + saveFileModel.get(0).getReferenceCode());

                        // Remaining paths are launched from uploadIndex on, and the index advances
                        // past each. Example: 3 paths with uploadIndex 1 launch uploads for 1 and
                        // 2 and leave the index at 3, so those two responses start nothing
                        // further.
                        if (((AddTicketActivity) getActivity()).arlFileAttachmentPath.size() > 1) {
                            while (uploadIndex < ((AddTicketActivity) getActivity()).arlFileAttachmentPath.size()) {
                                File f = new File(((AddTicketActivity) getActivity()).arlFileAttachmentPath.get(uploadIndex));
                                Log.d("FileResponseCode", ((AddTicketActivity) getActivity()).arlFileAttachmentPath.get(uploadIndex));
                                MultipartBody.Part partFileMore = MultipartBody.Part.createFormData("files", f.getName(),
                                        RequestBody.create(MediaType.parse("image/*"), f));
                                uploadMainFile(partFileMore, saveFileModel.get(0).getReferenceCode().trim(), Preferences.getData("userId", ""));
                                uploadIndex++;
                            }
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Object errorData) {
                        // Errors show the error object's text as a toast and close the progress
                        // dialog; no retry is made.
                        Toast.makeText(context, errorData.toString(), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }
                });
    }

}
