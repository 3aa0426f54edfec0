/*
 * Collects filter choices for a pending-activity list: activity type, location, assignee, user
 * group, an activity-created choice, an activity status and free key/value custom fields. Starting
 * values come from loadBundle and are shown in onCreate. Each list filter opens
 * CommonDropDownForFilter with a request code. The assignee and user-group pickers first fetch
 * their options with executeTask, and onPostExecute opens the picker once the response arrives.
 * Picks come back through onActivityResult, which replaces the matching list and its summary text.
 * Submit puts the lists and two id strings into a result Intent under the keys loadBundle reads,
 * then finishes; clear resets them all.
 */
package com.zalvorix.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvorix.R;
import com.zalvorix.adapters.CustomFieldAdapter;
import com.zalvorix.adapters.DialogMultipleChoiceAdapter;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.CheckBoxDialogModel;
import com.zalvorix.models.CustomField;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.location.Locaton;
import com.zalvorix.models.pendingActivity.ActivityFilterResponse;
import com.zalvorix.models.pendingTicket.AssigneeFormat;
import com.zalvorix.models.pendingTicket.UserGroupFormat;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.TranslationUtil;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import simplifii.framework.activity.BaseActivity;
import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.utility.Preferences;

public class FiltersActivityForPendingActivity extends BaseActivity {
    @BindView(R.id.lay_activity_type)
    LinearLayout linearLayoutActivityType;
    @BindView(R.id.lay_location)
    LinearLayout linearLayoutLocation;
    @BindView(R.id.lay_activity_created)
    LinearLayout linearLayoutActivityCreated;
    @BindView(R.id.tv_activity_type)
    AppCompatTextView tv_activity_type;
    @BindView(R.id.tv_location)
    AppCompatTextView tv_location;
    @BindView(R.id.tv_activity_created)
    AppCompatTextView tv_activity_created;
    @BindView(R.id.lay_assignee)
    LinearLayout linearLayoutAssignee;
    @BindView(R.id.tv_assignee)
    AppCompatTextView tv_assignee;
    @BindView(R.id.lay_expndable)
    LinearLayout lay_expndable;
    @BindView(R.id.lay_expndable_activityStatus)
    LinearLayout lay_expndable_activityStatus;
    @BindView(R.id.lay_userGroup)
    LinearLayout linearUserGroup;
    @BindView(R.id.tv_userGroup)
    AppCompatTextView tv_userGroup;
    /*Translation Data*/
    @BindView(R.id.filter_activity_type)
    AppCompatTextView filter_activity_type;
    @BindView(R.id.filter_activity_created)
    AppCompatTextView filter_activity_created;
    @BindView(R.id.filter_assignee)
    AppCompatTextView filter_assignee;
    @BindView(R.id.filter_userGroup)
    AppCompatTextView filter_userGroup;
    @BindView(R.id.filter_location)
    AppCompatTextView filter_location;
    /**
     * Rebuilt by every initializeCheckBoxDialog call over the current itemList; makeCheckBoxDialog
     * reads the checked items from it.
     */
    DialogMultipleChoiceAdapter adapter;
    @BindView(R.id.lay_custom)
    LinearLayout layCustom;
    /**
     * Incremented for each custom row added and never lowered when a row is deleted, so each row's
     * tag stays distinct.
     */
    int customFieldIndex = 0;
    @BindView(R.id.rv_customField)
    RecyclerView rv_addCustom;
    /**
     * Assigned when setActivityCreated and setActivityStatus build their headers; clearAllFields
     * resets them through these references.
     */
    RadioGroup radioGroup, radioGroupActivityStatus;
    private ArrayList<BaseCategoryModel> activityTypeList = new ArrayList<>();
    private ArrayList<BaseCategoryModel> assigneeList = new ArrayList<>();
    private ArrayList<BaseCategoryModel> userGroupList = new ArrayList<>();
    private ArrayList<BaseCategoryModel> location = new ArrayList<>();
    /**
     * Holds the latest custom-field key pick and is also passed as the option list when a custom
     * title field opens the picker.
     */
    ArrayList<BaseCategoryModel> viewAssetCustomCreates = new ArrayList<>();
    /**
     * Filled by getCustomData just before submit and returned under "activity_custom".
     */
    ArrayList<BaseCategoryModel> saveCustomDataList = new ArrayList<>();
    /**
     * Tags of every custom row ever added, in order 0, 1, 2…, including rows that have since been
     * deleted.
     */
    ArrayList<Integer> integerArrayList = new ArrayList<>();
    ArrayList<ViewAssetCustomCreate> customSearchArrayList = new ArrayList<>();
    ArrayList<CustomField> arrayList = new ArrayList<>();
    /**
     * Maps a custom row's tag to its title field; an entry is added only when that title is
     * tapped.
     */
    HashMap<Integer, View> viewArrayList = new HashMap<>();
    CustomField customField = new CustomField("", "");
    CustomFieldAdapter customFieldAdapter = new CustomFieldAdapter(this, arrayList, viewAssetCustomCreates);
    String activityCreated;
    private String activity_type_name, assignee_name, location_name, assignee_not_found;
    private String textUserGroup, CustomFields;
    private TranslationUtil tranlationUtil;
    List<CheckBoxDialogModel> itemList,itemListActivityStatus;
    /**
     * The button with id 2 in each radio group, kept so clearAllFields can reset the groups.
     */
    RadioButton allRadioButton=null,allRadioButtonActivityStatus=null;
    /**
     * Tag of the custom title field tapped last; showSelectedCustom uses it to place the returned
     * key in the right row.
     */
    int pos;
    /**
     * The type, location, assignee and user-group strings are display summaries, while the
     * activity-created and activity-status strings hold numeric ids as text.
     */
    String activityTypeString = "", locationString = "", assigneeString = "", activityCreatedString = "",activityStatusString="", userGroupString = "";

    /**
     * Lays out the screen, shows the incoming selections and builds both expandable radio groups.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters_for_pending_activity);
        // The translation callback writes its labels through setText with view ids, not through
        // the bound fields.
        setTranslationData();
        ButterKnife.bind(this);
        // For user types "4" and "6" the signed-in user is looked up locally and appended to the
        // assignee selection when its child id is non-zero.
        if (Preferences.getData("userType", "").equals("4") || Preferences.getData("userType", "").equals("6")) {
            AssigneeFormat user = AssetDbAdapter.getInstance(this).getUserByUserId(Preferences.getData("userId", ""));
            if (user.getChildId() != 0) {
                assigneeString = user.getUser();
                assigneeList.add(user);
            }
        }
        rv_addCustom.setLayoutManager(new LinearLayoutManager(FiltersActivityForPendingActivity.this, LinearLayoutManager.VERTICAL, false));
        rv_addCustom.setAdapter(customFieldAdapter);
        setOnClickListenerOnLinearLayout(linearLayoutActivityType);
        setOnClickListenerOnLinearLayout(linearLayoutLocation);
        setOnClickListenerOnLinearLayout(linearLayoutActivityCreated);
        // The activity-created row is hidden; the same choice is offered by the expandable radio
        // group that setActivityCreated builds.
        linearLayoutActivityCreated.setVisibility(View.GONE);
        setOnClickListenerOnLinearLayout(linearLayoutAssignee);
        setOnClickListenerOnLinearLayout(linearUserGroup);
        tv_activity_type.setText(activityTypeString);
        // Integer.valueOf throws NumberFormatException if the stored user type is not a number;
        // "0" is the fallback when none is stored.
        int userType = Integer.valueOf(Preferences.getData("userType", "0"));
        if (userType == 4 || userType == 6) {
            String email = Preferences.getData("email", "0");
            String username = Preferences.getData("user_name", "0");
            // Types 4 and 6 see their own name and email here instead of the assignee summary.
            tv_assignee.setText(username + "(" + email + ")");
        } else
            tv_assignee.setText(assigneeString);
        tv_userGroup.setText(userGroupString);
        tv_location.setText(locationString);
        // Must run before the next three calls, because it creates itemList and
        // itemListActivityStatus, which they iterate.
        initializeCheckBoxDialog(this, tv_activity_created);
        // Maps the id to its label; for example "1" gives the translated "withAsset" text and ""
        // gives an empty label.
        tv_activity_created.setText(getActivityCreatedText(activityCreatedString));
        setActivityCreated();
        setActivityStatus();
    }

    /**
     * Builds a collapsible header holding one radio button per status (ids 0, 1, 2), pre-checks
     * the one matching activityStatusString and writes later picks back into that string.
     */
    private void setActivityStatus() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View convertView = layoutInflater.inflate(R.layout.lay_expand_header, lay_expndable_activityStatus, false);
        ImageView iv_arrow_right = (ImageView) convertView.findViewById(R.id.iv_arrow_right);
        radioGroupActivityStatus = convertView.findViewById(R.id.lay_radio_container);
        View lay_linked_asset = convertView.findViewById(R.id.lay_linked_asset);

        // Tapping the header shows or hides the buttons and turns the arrow between 0 and 90
        // degrees.
        lay_linked_asset.setOnClickListener(v -> {
            if (radioGroupActivityStatus.getVisibility() == View.VISIBLE) {
                radioGroupActivityStatus.setVisibility(View.GONE);
                iv_arrow_right.setRotation(0);

            } else {
                radioGroupActivityStatus.setVisibility(View.VISIBLE);
                iv_arrow_right.setRotation(90);
            }
        });
        String actStatus = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("ActivityStatus");
        setText(actStatus, R.id.header_additional_info, convertView);
        RadioButton radioButtonActivityStatus = null;
        for (int i = 0; i < itemListActivityStatus.size(); i++) {
            RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.row_radio, radioGroupActivityStatus, false);
            radioButton.setText(itemListActivityStatus.get(i).getcheckBoxTitle());
            // activityStatusString may be empty or null, for instance after clearAllFields, so the
            // parse can throw; the exception is printed and no button is pre-checked.
            try{
                if (itemListActivityStatus.get(i).getId() == Integer.valueOf(activityStatusString)) {
                    radioButtonActivityStatus = radioButton;
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            // Kept so clearAllFields can find this group's id-2 button.
            if (itemListActivityStatus.get(i).getId()==2) {
                allRadioButtonActivityStatus=radioButton;
            }
            // The tag carries the status id that the change listener reads back.
            radioButton.setTag((itemListActivityStatus.get(i).getId()));
            radioGroupActivityStatus.addView(radioButton);
        }
        // Checked only after every button has been added to the group.
        if (radioButtonActivityStatus != null) {
            radioGroupActivityStatus.check(radioButtonActivityStatus.getId());
        }
        // Finds the child whose view id equals checkedId and stores its tag as text; picking the
        // id-1 entry stores "1". If the check is cleared with -1, no child matches and the string
        // stays as it was.
        radioGroupActivityStatus.setOnCheckedChangeListener((group, checkedId) -> {
            int childCount = group.getChildCount();
            String selectedId = "";
            for (int x = 0; x < childCount; x++) {
                RadioButton btn = (RadioButton) group.getChildAt(x);
                if (btn.getId() == checkedId) {
                    selectedId = String.valueOf(btn.getTag());
                    activityStatusString = selectedId;
                }
            }
        });
        lay_expndable_activityStatus.addView(convertView);
    }

    /**
     * Same collapsible pattern as setActivityStatus for the with/without-asset choice. Here a pick
     * also updates tv_activity_created.
     */
    private void setActivityCreated() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View convertView = layoutInflater.inflate(R.layout.lay_expand_header, lay_expndable, false);
        ImageView iv_arrow_right = (ImageView) convertView.findViewById(R.id.iv_arrow_right);
        radioGroup = convertView.findViewById(R.id.lay_radio_container);
        View lay_linked_asset = convertView.findViewById(R.id.lay_linked_asset);

        lay_linked_asset.setOnClickListener(v -> {
            if (radioGroup.getVisibility() == View.VISIBLE) {
                radioGroup.setVisibility(View.GONE);
                iv_arrow_right.setRotation(0);

            } else {
                radioGroup.setVisibility(View.VISIBLE);
                iv_arrow_right.setRotation(90);
            }
        });
        RadioButton radioButtonActCreated = null;
        String actCreated = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("activityCreated");
        setText(actCreated, R.id.header_additional_info, convertView);
        for (int i = 0; i < itemList.size(); i++) {
            RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.row_radio, radioGroup, false);
            radioButton.setText(itemList.get(i).getcheckBoxTitle());
            // Unlike the status group, this parse is not wrapped in a try, so
            // activityCreatedString must hold a number when this runs.
            if (itemList.get(i).getId() == Integer.valueOf(activityCreatedString)) {
                radioButtonActCreated = radioButton;
            }
            // Id 2 is the "All" entry, used by clearAllFields as the reset target.
            if (itemList.get(i).getId()==2) {
                allRadioButton=radioButton;
            }
            radioButton.setTag((itemList.get(i).getId()));
            radioGroup.addView(radioButton);
        }
        if (radioButtonActCreated != null) {
            radioGroup.check(radioButtonActCreated.getId());
        }
        // Keeps both the id string and the visible label in step with the checked button.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int childCount = group.getChildCount();
            String selectedId = "";
            for (int x = 0; x < childCount; x++) {
                RadioButton btn = (RadioButton) group.getChildAt(x);
                if (btn.getId() == checkedId) {
                    selectedId = String.valueOf(btn.getTag());
                    activityCreatedString = selectedId;
                    tv_activity_created.setText(btn.getText().toString());
                }
            }
        });
        lay_expndable.addView(convertView);
    }

    /**
     * Reuses add_asset_menu and shows its add item, which appends a custom field row through
     * addView.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_asset_menu, menu);
        menu.findItem(R.id.action_add).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Reads the same keys that setSelectedResult writes, so a previous result can be passed back
     * in to restore the selection. Each list becomes a short summary through
     * AppUtil.getShowMoreFromList.
     */
    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        activityTypeList = (ArrayList<BaseCategoryModel>) bundle.getSerializable("activityType");
        location = (ArrayList<BaseCategoryModel>) bundle.getSerializable("location");
        assigneeList = (ArrayList<BaseCategoryModel>) bundle.getSerializable("assignee");
        userGroupList = (ArrayList<BaseCategoryModel>) bundle.getSerializable("userGroup");
        activityCreatedString = bundle.getString("activityCreated");
        activityStatusString = bundle.getString("activity_status");
        activityTypeString = AppUtil.getShowMoreFromList(activityTypeList);
        locationString = AppUtil.getShowMoreFromList(location);
        assigneeString = AppUtil.getShowMoreFromList(assigneeList);
        userGroupString = AppUtil.getShowMoreFromList(userGroupList);
    }

    /**
     * Turns comma-separated status ids into translated labels joined by ", ": 1 is Open, 2 is
     * Closed, 6 is Assigned, and other ids are skipped. Blank parts are ignored, but a non-numeric
     * part throws NumberFormatException. For example "1, 6" becomes the Open and Assigned labels
     * joined by ", ".
     */
    private String getStatusString(String userRole) {
        String[] strArray = userRole.split("\\,");
        String statusString = "";
        if (strArray.length > 0) {
            for (int i = 0; i < strArray.length; i++) {
                if (!strArray[i].trim().equalsIgnoreCase("")) {
                    switch (Integer.valueOf(strArray[i].trim())) {
                        case 1:
                            statusString = statusString + AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Open") + ", ";
                            break;
                        case 2:
                            statusString = statusString + AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Closed") + ", ";
                            break;
                        case 6:
                            statusString = statusString + AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Assigned") + ", ";
                    }
                }
            }
        }
        // Drops the trailing ", " left by the loop; an empty result is returned as is.
        return !statusString.equalsIgnoreCase("") ? statusString.substring(0, statusString.length() - 2) : statusString;
    }

    /**
     * Empties the selection lists in place, blanks the summaries and resets the activity-created
     * choice to "All" (id 2).
     */
    private void clearAllFields() {
        location.clear();
        assigneeList.clear();
        userGroupList.clear();
        viewAssetCustomCreates.clear();
        activityTypeList.clear();
        tv_location.setText("");
        tv_activity_created.setText(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("All"));
        tv_activity_type.setText("");
        tv_assignee.setText("");
        tv_userGroup.setText("");
        locationString = "";
        assigneeString = "";
        userGroupString = "";
        // Checking the "All" button also fires the group listener, which sets the label and id
        // string; the explicit assignment below sets the id anyway.
        if(allRadioButton!=null)
            radioGroup.check(allRadioButton.getId());
        if(allRadioButtonActivityStatus!=null)
        radioGroupActivityStatus.check(-1);
        activityCreatedString= String.valueOf(2);
        activityTypeString = "";
        activityStatusString = "";
        activityStatusString = "";
        // Rebuilds the item lists so the checked flags follow the label that now reads "All".
        initializeCheckBoxDialog(this,tv_activity_created);
    }

    /**
     * Returns the current lists under the keys loadBundle reads, plus the collected custom pairs,
     * with RESULT_OK, then closes the screen.
     */
    private void setSelectedResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("activityType", activityTypeList);
        bundle.putSerializable("location", location);
        bundle.putSerializable("assignee", assigneeList);
        bundle.putSerializable("userGroup", userGroupList);
        bundle.putSerializable("activity_custom", saveCustomDataList);
        bundle.putString("activityCreated", activityCreatedString);
        bundle.putString("activity_status", activityStatusString);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Submit runs getCustomData first so saveCustomDataList is filled before setSelectedResult
     * packs it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_submit:
                getCustomData();
                setSelectedResult();
                break;
            case R.id.action_clear:
                clearAllFields();
                break;
            case R.id.action_add:
                addView();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends a custom field row, tags its title field with the next index and makes a title tap
     * open the picker with request 90. The delete icon removes the row from the layout only; its
     * index stays in integerArrayList.
     */
    private void addView() {
        View view = getLayoutInflater().inflate(R.layout.activity_custom_field_layout, null);
        final EditText edtFieldTitle = view.findViewById(R.id.edt_section);
        final AppCompatEditText edtFieldValue = view.findViewById(R.id.edt_value);
        ImageView iv_delete = view.findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(v -> removeView(view));
        (edtFieldTitle).setTag(customFieldIndex);
        integerArrayList.add(customFieldIndex);
        edtFieldTitle.setOnClickListener(v -> {
            // Records which row asked, because the result arrives later in onActivityResult
            // without a row reference.
            pos = (int) edtFieldTitle.getTag();
            viewArrayList.put(pos, edtFieldTitle);
            startActivityForFilter(this, viewAssetCustomCreates, null, "Custom Fields", true, 90, "Custom Fields", 1152);
        });
        layCustom.addView(view);
        customFieldIndex++;
    }

    private void removeView(View view) {
        layCustom.removeView(view);
    }

    /**
     * Activity type opens the picker directly (request 38) and location opens it with no option
     * list (request 10). Assignee and user group first fetch their options.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lay_activity_type:
                CommonDropDownForFilter.startActivityForFilter(this, null, activityTypeList, "Activity Type", true, 38, "Activity Type", 1074);
                break;
            case R.id.lay_location:
                startActivityForFilter(this, null, null, "location", true, 10, "", 1006);
                break;
            case R.id.lay_activity_created:
                showRadioButtonDialog(this, tv_activity_created, activityCreated);
                break;
            case R.id.lay_assignee:
                // The response comes back in onPostExecute, which picks the list to show by
                // comparing this task code with AppConstant.TASK_CODES values.
                getAssigneeDataAndLocationDataForActivityFilter(1096);
                break;
            case R.id.lay_userGroup:
                getAssigneeDataAndLocationDataForActivityFilter(1115);
                break;
        }
    }

    /**
     * Both pickers send the same ACTIVITY_FILTER request; the task code is all that decides which
     * list of the response is shown.
     */
    private void getAssigneeDataAndLocationDataForActivityFilter(int taskCode) {
        executeTask(taskCode, ApiRequestGenerator.getData(taskCode, null, AppConstant.PAGE_URLS.ACTIVITY_FILTER, "0", "", "", "", ActivityFilterResponse.class, 0));
    }

    /**
     * Opens CommonDropDownForFilter for a result. For request codes 27, 28, 29 and 90, the current
     * selection goes under "chipList" and "selected_list" is null; every other code swaps the two.
     * For example, user group (28) passes userGroupList as chipList, and assignee (31) passes
     * assigneeList as selected_list.
     */
    public void startActivityForFilter(Activity activity, ArrayList list, ArrayList selectedList, String title, boolean is_multi_select, int requestCode, String title2, int selected_list_taskCode) {
        Bundle b = new Bundle();
        b.putSerializable("list", list);
        if (requestCode == 27 || requestCode == 29 || requestCode == 28 || requestCode == 90) {
            b.putSerializable("chipList", selectedList);
            b.putSerializable("selected_list", null);
        } else {
            b.putSerializable("chipList", null);
            b.putSerializable("selected_list", selectedList);
        }
        b.putString("title", title);
        b.putSerializable("is_multi_select", is_multi_select);
        b.putString("Title2", title2);
        b.putInt("selected_list_taskCode", selected_list_taskCode);
        Intent intent = new Intent(activity, CommonDropDownForFilter.class);
        intent.putExtras(b);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Handles the extras from any returned Intent without checking resultCode, reading the picked
     * items from "KEY_SERIALIZABLE_OBJECT" and routing them by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                List items_selected = (List) bundle.getSerializable("KEY_SERIALIZABLE_OBJECT");
                switch (requestCode) {
                    case 10:
                        showSelectedItems(items_selected, location, tv_location);
                        break;
                    case 28:
                        showSelectedItems(items_selected, userGroupList, tv_userGroup);
                        break;
                    case 31:
                        showSelectedItems(items_selected, assigneeList, tv_assignee);
                        break;
                    case 38:
                        showSelectedItems(items_selected, activityTypeList, tv_activity_type);
                        break;
                    // Only the first picked item is used as the custom field key.
                    case 90:
                        if (items_selected != null && items_selected.size() > 0) {
                            ViewAssetCustomCreate objects = new ViewAssetCustomCreate();
                            objects.setKeyName(((BaseCategoryModel) items_selected.get(0)).getTitle());
                            customSearchArrayList.add(objects);
                            showSelectedCustom(items_selected, viewAssetCustomCreates);
                        }
                }
            }
        }
    }

    /**
     * Replaces the target list's contents in place, so the field that setSelectedResult later
     * sends holds the new picks. Then it writes a summary: a first title of "--Select--" blanks
     * it, three or more give "A , B & N more" with N = size − 2 (five picks give "& 3 more"), two
     * give "A , B", one gives "A", and none gives a single space.
     */
    private void showSelectedItems(List<BaseCategoryModel> selectedlist, ArrayList<BaseCategoryModel> categoryModelArrayList, TextView textView) {
        textView.setText("");
        categoryModelArrayList.clear();
        if (categoryModelArrayList != null) {
            categoryModelArrayList.addAll(selectedlist);
        }
        if (categoryModelArrayList.size() > 0) {
            if (categoryModelArrayList.get(0).getTitle().equalsIgnoreCase("--Select--")) {
                textView.setText("");
            } else {
                String showMoresting = categoryModelArrayList.size() - 2 + "";
                if (categoryModelArrayList != null && categoryModelArrayList.size() >= 3) {
                    textView.setText(categoryModelArrayList.get(0).getTitle() + " , " + categoryModelArrayList.get(1).getTitle() + " & " + showMoresting + " more");
                } else if (categoryModelArrayList != null && categoryModelArrayList.size() == 2) {
                    textView.setText(categoryModelArrayList.get(0).getTitle() + " , " + categoryModelArrayList.get(1).getTitle());
                } else if (categoryModelArrayList != null && categoryModelArrayList.size() == 1) {
                    textView.setText(categoryModelArrayList.get(0).getTitle());
                }
            }
        } else
            textView.setText(" ");
    }

    /**
     * Replaces the custom-key list with the picks and writes the first title into the row that was
     * tapped, or blanks it for "--Select--".
     */
    private void showSelectedCustom(List<BaseCategoryModel> selectedlist, ArrayList<BaseCategoryModel> categoryModelArrayList) {
        categoryModelArrayList.clear();
        if (categoryModelArrayList != null) {
            categoryModelArrayList.addAll(selectedlist);
        }
        // integerArrayList holds tags 0, 1, 2… in insertion order, so the matching index i equals
        // pos, the key that viewArrayList was filled with.
        for (int i = 0; i < integerArrayList.size(); i++) {
            if (integerArrayList.get(i) == pos) {
                if (categoryModelArrayList.get(0).getTitle().equalsIgnoreCase("--Select--")) {
                    ((EditText) viewArrayList.get(i)).setText("");
                } else {
                    ((EditText) viewArrayList.get(i)).setText(categoryModelArrayList.get(0).getTitle());
                }
            }
        }
    }

    /**
     * Builds the activity-created choices (All = 2, withoutAsset = 0, withAsset = 1) and the
     * status choices (0, 1, 2) from translated labels. Then it marks as checked each
     * activity-created entry whose label matches, ignoring case, a comma-separated part of
     * textView's text. For example, a text of the "All" label checks the id-2 entry. Status
     * entries are never pre-checked here.
     */
    public void initializeCheckBoxDialog(Context context, AppCompatTextView textView) {
        itemList = new ArrayList<>();
        String all = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("All");
        itemList.add(new CheckBoxDialogModel(all, 2, false, ""));
        String activityNoAsset = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("withoutAsset");
        itemList.add(new CheckBoxDialogModel(activityNoAsset, 0, false, ""));
        String activityWithAsset = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("withAsset");
        itemList.add(new CheckBoxDialogModel(activityWithAsset, 1, false, ""));

        /*Activity Status Type*/
        itemListActivityStatus = new ArrayList<>();
        String overDue = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Ove");
        itemListActivityStatus.add(new CheckBoxDialogModel(overDue, 0, false, ""));
        String today = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Tod");
        itemListActivityStatus.add(new CheckBoxDialogModel(today, 1, false, ""));
        String planned = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Pla");
        itemListActivityStatus.add(new CheckBoxDialogModel(planned, 2, false, ""));
        String[] addressArray = textView.getText().toString().split("\\,");
        if (addressArray.length > 0) {
            for (int i = 0; i < addressArray.length; i++) {
                if (!addressArray[i].trim().equalsIgnoreCase("")) {
                    for (int j = 0; j < itemList.size(); j++) {
                        String address = itemList.get(j).getcheckBoxTitle();
                        if (address.trim().equalsIgnoreCase(addressArray[i].trim())) {
                            itemList.get(j).setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
        // The context argument is used only here, for the adapter.
        adapter = new DialogMultipleChoiceAdapter(context, itemList);
    }

    /**
     * Shows a single-choice dialog over itemList, pre-checked from the text view's label. A pick
     * dismisses the dialog, stores the id in activityCreatedString and shows the label.
     */
    private void showRadioButtonDialog(Context context, AppCompatTextView textView, String title) {
        initializeCheckBoxDialog(context,textView);
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        dialog.setContentView(R.layout.layout_radio_group_dialog);
        List<CheckBoxDialogModel> list_item = new ArrayList<>();
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
        TextView title_view = (TextView) dialog.findViewById(R.id.title);
        title_view.setText(title);
        for (int i = 0; i < itemList.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(itemList.get(i).getcheckBoxTitle());
            radioButton.setChecked(itemList.get(i).isChecked());
            radioButton.setTag((itemList.get(i).getId()));
            radioGroup.addView(radioButton);
        }
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int childCount = group.getChildCount();
            String selectedName = "";
            String selectedId = "";
            for (int x = 0; x < childCount; x++) {
                RadioButton btn = (RadioButton) group.getChildAt(x);
                if (btn.getId() == checkedId) {
                    dialog.dismiss();
                    selectedId = String.valueOf(btn.getTag());
                    selectedName = btn.getText().toString();
                    activityCreatedString = selectedId;
                    textView.setText(selectedName);
                }
            }
        });
        dialog.show();
    }

    /**
     * Returns the label for an activity-created id, or "" when the id is empty, unmatched or
     * itemList is empty or null; for example "0" gives the withoutAsset label. A non-numeric id
     * throws from parseInt.
     */
    private String getActivityCreatedText(String activityCreatedId) {
        if (itemList!=null) {
            if (itemList.size() > 0) {
                if (activityCreatedId.equalsIgnoreCase("")) {
                    return "";
                }
                int index = Integer.parseInt(activityCreatedId);
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).getId() == index) {
                        return itemList.get(i).getcheckBoxTitle();
                    }
                }
                return "";
            } else return "";
        }
        else
            return "";
    }

    /**
     * Multi-choice dialog over the same items. OK writes the checked labels joined by ", " with
     * the trailing separator cut off, and nothing checked writes "". Cancel leaves the text as it
     * was.
     */
    public void makeCheckBoxDialog(Context context, final AppCompatTextView textView, String title) {
        initializeCheckBoxDialog(context, textView);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setAdapter(adapter, null).setPositiveButton("OK", (dialog, whichButton) -> {
            String checked_string = "";
            List<CheckBoxDialogModel> model = adapter.getCheckedItem();
            for (CheckBoxDialogModel model_inner : model) {
                checked_string += model_inner.getcheckBoxTitle() + ", ";
            }
            if (checked_string != null && !checked_string.isEmpty()) {
                checked_string = checked_string.substring(0, checked_string.length() - 2);
            }
            textView.setText(checked_string);
        })
                .setNegativeButton("Cancel", (dialog, whichButton) -> {
                    dialog.dismiss();

                }).show();
    }

    /**
     * The callback sets the toolbar title, caches the labels later used as picker and dialog
     * titles, and fills the filter headers; loadData(this) starts the load that calls it.
     */
    private void setTranslationData() {
        tranlationUtil = new TranslationUtil(() -> {
            initToolBar(tranlationUtil.getTranslationText("Filters"));
            assignee_name = tranlationUtil.getTranslationText("Assignee");
            textUserGroup = tranlationUtil.getTranslationText("UserGroup");
            location_name = tranlationUtil.getTranslationText("Locations");
            activityCreated = tranlationUtil.getTranslationText("activityCreated");
            activity_type_name = tranlationUtil.getTranslationText("ActivityType");
            assignee_not_found = tranlationUtil.getTranslationText("AssigneeNotFound");
            setText(activity_type_name, R.id.filter_activity_type);
            setText(tranlationUtil.getTranslationText("ActivityCreated"), R.id.filter_activity_created);
            setText(assignee_name, R.id.filter_assignee);
            setText(textUserGroup, R.id.filter_userGroup);
            setText(location_name, R.id.filter_location);
        });
        tranlationUtil.loadData(this);
    }


    @Override
    public void onBackgroundError(RestException e, Exception exception, int requestCode, Object... args) {
        super.onBackgroundError(e, exception, requestCode, args);
    }

    /**
     * Any non-null result is cast to ActivityFilterResponse. Assignee options open the picker with
     * request 31, user groups with request 28 and locations with request 36, each passing the
     * current selection for pre-marking.
     */
    @Override
    public void onPostExecute(Object result, int taskCode, Object... args) {
        super.onPostExecute(result, taskCode, args);
        if (result != null) {
            ActivityFilterResponse commonObjectResponse = (ActivityFilterResponse) result;
            if (commonObjectResponse != null) {
                switch (taskCode) {
                    case AppConstant.TASK_CODES.LOCATION_FOR_ACTIVITY_FILTER:
                        ArrayList<Locaton> location = (ArrayList) commonObjectResponse.getLocation();
                        CommonDropDownForFilter.startActivityForFilter(FiltersActivityForPendingActivity.this, location, this.location, location_name, true, 36, location_name, 1097);
                        break;
                    case AppConstant.TASK_CODES.ASSIGNEE_DATA_FOR_ACTIVITY_FILTER:
                        ArrayList<AssigneeFormat> user = (ArrayList) commonObjectResponse.getUser();
                        startActivityForFilter(FiltersActivityForPendingActivity.this, user, this.assigneeList, assignee_name, true, 31, assignee_name, 1096);
                        break;
                    case AppConstant.TASK_CODES.USER_GROUP_DATA_FOR_ACTIVITY_FILTER:
                        ArrayList<UserGroupFormat> userGroup = (ArrayList) commonObjectResponse.getUserGroup();
                        startActivityForFilter(FiltersActivityForPendingActivity.this, userGroup, this.userGroupList, textUserGroup, true, 28, textUserGroup, 1096);
                        break;
                }
            }
        }
    }

    /**
     * Walks each custom row's nested LinearLayouts to find TextInputLayouts by their hint text.
     * "Custom Field" fills the key, and "Value" fills the value and adds the pair to
     * saveCustomDataList. Only these literal hints match, so a row whose hints differ is not
     * collected.
     */
    private void getCustomData() {
        for (int i = 0; i < layCustom.getChildCount(); i++) {
            ViewAssetCustomCreate viewAssetCustomCreate = new ViewAssetCustomCreate();
            ViewGroup buttonHolder = (ViewGroup) layCustom.getChildAt(i);
            if (buttonHolder instanceof LinearLayout) {
                for (int k = 0; k < buttonHolder.getChildCount(); k++) {
                    View button = buttonHolder.getChildAt(k);
                    if (button instanceof LinearLayout) {
                        ViewGroup qty_holder = (ViewGroup) button;
                        for (int l = 0; l < qty_holder.getChildCount(); l++) {
                            View qty_holder_button = qty_holder.getChildAt(l);
                            if (qty_holder_button instanceof TextInputLayout) {
                                TextInputLayout qty_button = (TextInputLayout) qty_holder_button;
                                EditText buttonEditText = qty_button.getEditText();
                                // Key and value are set on the same object, so the pair is
                                // complete once both fields of the row have been visited,
                                // whichever comes first.
                                String key = qty_button.getHint().toString();
                                switch (key){
                                    case "Custom Field":
                                        viewAssetCustomCreate.setKeyName(buttonEditText.getText().toString());
                                        break;
                                    case "Value":
                                        viewAssetCustomCreate.setKeyValue(buttonEditText.getText().toString());
                                        saveCustomDataList.add(viewAssetCustomCreate);
                                        break;
                                }

                            }
                        }

                    }

                }
            }
        }
    }
}
