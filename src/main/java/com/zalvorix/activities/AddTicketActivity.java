/*
 * Keeps the ticket form's state in public fields that the two pager pages write, and turns it into
 * JSON only when the user submits. onCreate reads labels, preferences and the starting location
 * from the local database, then builds both pages and keeps both alive so the custom-field rows
 * stay in the view tree. Submit validates in a fixed order and stops at the first empty required
 * field, posting only when every check passes. onPostExecute then either closes the screen with
 * RESULT_OK or shows the server's message. uploadFile stands apart and works only from its
 * arguments.
 */
package com.zalvorix.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvorix.R;
import com.zalvorix.asyncTasks.UploadTask;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.fragments.AddTicketAdditionFragment;
import com.zalvorix.fragments.AddTicketMainFragment;
import com.zalvorix.listeners.UploadingStatusListener;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.location.Locaton;
import com.zalvorix.models.pendingTicket.SaveTicketResponse;
import com.zalvorix.utils.ApiRequestGenerator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import simplifii.framework.ListAdapters.CustomPagerAdapter;
import simplifii.framework.utility.Preferences;

/**
 * The classic "raise a ticket" screen: a main page (AddTicketMainFragment) and a page of the
 * ticket module's custom fields (AddTicketAdditionFragment). The main page writes the chosen ids
 * and its input fields into this activity; Submit checks the required ones and posts the ticket
 * (SAVE_TICKET, 1055). Files picked on the main page are already uploaded under the reference
 * code kept in code, which the ticket carries.
 */
public class AddTicketActivity extends AppBaseActivity implements CustomPagerAdapter.PagerAdapterInterface {
    /**
     * Ties the save request to its reply in onPostExecute.
     */
    private static final int TASK_SAVE_TICKET = 1055;

    // Chosen ids, written by the main page.
    public int ticketTypeId, locationIdTicket, assetCategoryId, userGroupId, assigneeId, priorityTypeId,
            reportedBy, primaryLocationId, parentTicketID, ticketStatusDetailsId;
    /**
     * Never null, so validation can read the asset id even when no asset was passed in.
     */
    public Asset assetMain = new Asset();
    public Locaton locaton = new Locaton();
    /**
     * Null unless the launching bundle carried assets; its first entry is also assetMain.
     */
    public ArrayList<BaseCategoryModel> assetChips;
    public ArrayList<String> arlFileAttachmentPath = new ArrayList<>();
    /** Reference code of the files uploaded for this ticket; empty until the first upload. */
    public String code = "";
    public String userType = "";
    /**
     * Set by loadBundle when a scanned value came with the intent.
     */
    public boolean scannedFromOutSide;
    public String rawValueScanFromOutSide = "";
    public boolean isNotifyReportedByEnable;

    // Input fields of the main page.
    public EditText editText;
    public AppCompatMultiAutoCompleteTextView c_C_EditText;
    public AppCompatEditText phoneNumberEditText, descriptionEditText, remarksEditText, datePickerEditText,
            timePickerEditText, uploadEditText;

    // Field labels.
    public String name_ticket_type, txtParentTicket, txtStateName, location_name, user_group_name, assignee_name,
            cc, reported_by_name, phone_no, isNotifyReportedBy, reported_date, priority_name, description_name,
            remarks, upload_file_name, asset_name, textSelectAfile;

    /**
     * One title per page; its size also sets how many pages exist and how many stay alive.
     */
    private final List<String> pageTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ticket);
        AssetDbAdapter db = AssetDbAdapter.getInstance(this);
        initToolBar(db.getTranslationDataByLableId("AddTicket"));
        userType = Preferences.getData("userType", "");
        // A missing LocationId preference gives 0; a non-numeric one makes parseInt throw.
        primaryLocationId = Integer.parseInt(Preferences.getData("LocationId", "0"));
        // The ticket's starting location: the one asset's own with ticketBindLocation "1", else
        // the user's primary location with "0".
        String bindLocation = Preferences.getData("ticketBindLocation", "0");
        Locaton startLocation = null;
        // With binding "1", the asset's location is used only when exactly one asset was passed;
        // any other binding value, or "1" with zero or several assets, keeps the empty default.
        if (bindLocation.equals("1") && assetChips != null && assetChips.size() == 1) {
            startLocation = db.getLocationById(assetMain.getLocationId());
        } else if (bindLocation.equals("0")) {
            startLocation = db.getLocationById(primaryLocationId);
        }
        // A lookup that finds nothing keeps the empty default Locaton.
        if (startLocation != null) {
            locaton = startLocation;
        }
        // Loaded once here; ticketJson uses these labels to name the missing field in its toast.
        name_ticket_type = db.getTranslationDataByLableId("TicketType");
        txtParentTicket = db.getTranslationDataByLableId("ParentTicket");
        txtStateName = db.getTranslationDataByLableId("StatusName");
        location_name = db.getTranslationDataByLableId("Locations");
        user_group_name = db.getTranslationDataByLableId("UserGroup");
        assignee_name = db.getTranslationDataByLableId("Assignee");
        cc = db.getTranslationDataByLableId("TicketCC");
        reported_by_name = db.getTranslationDataByLableId("ReportedBy");
        phone_no = db.getTranslationDataByLableId("Contact No");
        isNotifyReportedBy = db.getTranslationDataByLableId("notifiyReportedBy");
        reported_date = db.getTranslationDataByLableId("ReportedDate");
        priority_name = db.getTranslationDataByLableId("Priority");
        description_name = db.getTranslationDataByLableId("Description");
        remarks = db.getTranslationDataByLableId("Remarks");
        upload_file_name = db.getTranslationDataByLableId("UploadFile");
        asset_name = db.getTranslationDataByLableId("Assets");
        textSelectAfile = db.getTranslationDataByLableId("SelectAFile");

        pageTitles.add(db.getTranslationDataByLableId("Main"));
        pageTitles.add(db.getTranslationDataByLableId("Additional"));
        ViewPager viewPager = findViewById(R.id.pager);
        // The pager asks this activity for each page's fragment and title, with pageTitles as the
        // items.
        viewPager.setAdapter(new CustomPagerAdapter<>(getSupportFragmentManager(), pageTitles, this));
        // A limit equal to the page count keeps both pages' views alive, so the custom fields can
        // be read without the user opening the second tab.
        viewPager.setOffscreenPageLimit(pageTitles.size());
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    /** selectedAssets: the asset the ticket is raised for; SCANNED_RAW_VALUE: a scanned location code. */
    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        // Only the first asset becomes assetMain; an absent or empty list leaves the defaults.
        ArrayList<BaseCategoryModel> assets = (ArrayList<BaseCategoryModel>) bundle.getSerializable("selectedAssets");
        if (assets != null && !assets.isEmpty()) {
            assetChips = assets;
            assetMain = (Asset) assets.get(0);
        }
        String scanned = bundle.getString("SCANNED_RAW_VALUE");
        if (scanned != null) {
            scannedFromOutSide = true;
            rawValueScanFromOutSide = scanned;
        }
    }

    @Override
    public Fragment getFragmentItem(int position, Object listItem) {
        // Position 0 is the main page; every other position is the additional page.
        return position == 0 ? new AddTicketMainFragment() : new AddTicketAdditionFragment();
    }

    @Override
    public CharSequence getPageTitle(int position, Object listItem) {
        // Each item is one of the title strings from pageTitles.
        return (CharSequence) listItem;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_asset_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_clear) {
            // Starting afresh drops every value entered.
            finish();
            // Relaunching with the same intent keeps the bundle's assets and scanned value.
            startActivity(getIntent());
            return true;
        }
        if (item.getItemId() == R.id.action_submit) {
            String json = ticketJson();
            // Null means a required field was empty and a toast already said which, so nothing is
            // sent.
            if (json != null) {
                showProgressDialog(false);
                executeTask(TASK_SAVE_TICKET, ApiRequestGenerator.ticketData(null, json,
                        SaveTicketResponse.class, AppConstant.PAGE_URLS.SAVE_TICKET));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The ticket to save, or null after telling which required field is empty. */
    private String ticketJson() {
        AssetDbAdapter db = AssetDbAdapter.getInstance(this);
        // Checks run in a fixed order and stop at the first failure, so the user hears about one
        // field at a time. The asset is required only when the ticketAssetRequired preference is
        // "1".
        if (Preferences.getData("ticketAssetRequired", "0").equals("1") && assetMain.getAssetId() == 0) {
            return missing(asset_name);
        }
        // For each chosen id below, 0 means nothing has been picked.
        if (ticketTypeId == 0) {
            return missing(name_ticket_type);
        }
        if (locationIdTicket == 0) {
            return missing(location_name);
        }
        if (userGroupId == 0) {
            return missing(user_group_name);
        }
        if (reportedBy == 0) {
            return missing(reported_by_name);
        }
        if (priorityTypeId == 0) {
            return missing(priority_name);
        }
        String description = textOf(descriptionEditText);
        // Description and phone are required only when their app settings equal "1".
        if (description.isEmpty() && db.getAppSettingValueData("TICKET_DESCRIPTION_REQUIRED").equals("1")) {
            return missing(description_name);
        }
        String phone = textOf(phoneNumberEditText);
        if (phone.isEmpty() && db.getAppSettingValueData("CCE_NAME_PHN").equals("1")) {
            return missing(phone_no);
        }
        // The date is always required but the time is not; with no time, reportedDate is the date
        // alone after trim.
        if (textOf(datePickerEditText).isEmpty()) {
            return missing(reported_date);
        }
        JSONObject ticket = new JSONObject();
        try {
            JSONArray customFields = new JSONArray();
            // If the additional page has no view, findAdditionPage gives null and the custom-field
            // list is empty, so custom checks are skipped.
            for (ViewAssetCustomCreate custom : customFieldsOf(findAdditionPage())) {
                // A null value counts as empty; a required field left blank stops the save, and
                // the toast names it by its key name.
                String value = custom.getKeyValue() == null ? "" : custom.getKeyValue().trim();
                if (custom.getIsRequired() == 1 && value.isEmpty()) {
                    return missing(custom.getKeyName());
                }
                customFields.put(new JSONObject().put("ModuleMetaDataId", custom.getModuleMetaDataId())
                        .put("KeyName", custom.getKeyName()).put("KeyValue", value));
            }
            ticket.put("userId", Preferences.getData("userId", ""));
            // Optional ids are added only when nonzero, so the JSON leaves them out rather than
            // sending 0.
            if (assetMain.getAssetId() != 0) {
                ticket.put("assetId", assetMain.getAssetId());
            }
            ticket.put("ticketTypeId", ticketTypeId);
            ticket.put("locationId", locationIdTicket);
            ticket.put("groupId", userGroupId);
            ticket.put("assigneeId", assigneeId);
            ticket.put("priorityTypeId", priorityTypeId);
            ticket.put("reportedBy", reportedBy);
            ticket.put("reportedDate", (textOf(datePickerEditText) + " " + textOf(timePickerEditText)).trim());
            ticket.put("description", description);
            ticket.put("remarks", textOf(remarksEditText));
            ticket.put("ticketCC", c_C_EditText == null ? "" : c_C_EditText.getText().toString().trim());
            ticket.put("ccePhone", phone);
            ticket.put("isNotifyReportedBy", isNotifyReportedByEnable);
            if (parentTicketID != 0) {
                ticket.put("parentTicketId", parentTicketID);
            }
            if (ticketStatusDetailsId != 0) {
                ticket.put("ticketStatusDetailId", ticketStatusDetailsId);
            }
            // Added only once an upload has set code.
            if (!code.isEmpty()) {
                ticket.put("ticketReferenceCode", code);
            }
            ticket.put("customFields", customFields);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ticket.toString();
    }

    private String missing(String fieldName) {
        // The toast shows the field's label followed by the can_not_be_empty string.
        showToast(fieldName + " " + getString(R.string.can_not_be_empty));
        return null;
    }

    private static String textOf(EditText field) {
        // A field the main page has not set yet reads as empty instead of throwing.
        return field == null ? "" : field.getText().toString().trim();
    }

    private View findAdditionPage() {
        // Finds the page by fragment type rather than by pager position.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddTicketAdditionFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The custom fields whose rows are on the page; each row's input layout is tagged with its field. */
    private static List<ViewAssetCustomCreate> customFieldsOf(View view) {
        List<ViewAssetCustomCreate> fields = new ArrayList<>();
        // A tagged TextInputLayout ends the search down that branch; other groups are walked
        // depth-first, so fields come back in view-tree order.
        if (view instanceof TextInputLayout && view.getTag() instanceof ViewAssetCustomCreate) {
            fields.add((ViewAssetCustomCreate) view.getTag());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                fields.addAll(customFieldsOf(group.getChildAt(i)));
            }
        }
        return fields;
    }

    @Override
    public void onPostExecute(Object response, int taskCode, Object... params) {
        super.onPostExecute(response, taskCode, params);
        hideProgressDialog();
        // Any other task, or a null response, only hides the dialog.
        if (taskCode != TASK_SAVE_TICKET || response == null) {
            return;
        }
        SaveTicketResponse saveTicketResponse = (SaveTicketResponse) response;
        AssetDbAdapter db = AssetDbAdapter.getInstance(this);
        // Message 34 is handled as success: database message 175 is toasted, RESULT_OK goes to the
        // caller and the screen closes. Any other code is looked up as a message and shown in a
        // snackbar, and the screen stays open.
        if (saveTicketResponse.getMessage() == 34) {
            showToast(db.getMessageByMassageCode("175").getMessageText());
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            showSnackBarMessage(findViewById(R.id.pager),
                    db.getMessageByMassageCode(String.valueOf(saveTicketResponse.getMessage())).getMessageText());
        }
    }

    /**
     * Uploads files for a saved record under taskCode (1055 ticket, 1076 ticket activity, 1081
     * asset). Other screens call this on an instance they create for it, so it uses only its
     * arguments.
     */
    public void uploadFile(Context context, int taskCode, ArrayList<String> filePath, String guidId,
                           String ticketId, String ticketNumber) {
        // The upload runs as an async task whose listener does nothing on progress or completion,
        // so callers get no result from here.
        new UploadTask(context, filePath, 1, taskCode, guidId, ticketId, new UploadingStatusListener() {
            @Override
            public void onUploadComplete(String string) {
            }

            @Override
            public void onProgressUpdate(int progress) {
            }
        }, ticketNumber).execute();
    }
}
