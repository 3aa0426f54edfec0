/*
 * Builds and submits a purchase requisition form from an activity whose pages live in a ViewPager.
 * On creation it asks the server for purchase request types, sending the last stored response id
 * and modified date, and caches what comes back in the local database. Once translated labels
 * load, it builds the pager. On submit, getJsonFromData checks the header fields, reads custom
 * fields from pager child 1, and reads each request card stored in
 * linearLayoutsMapForMultipleRequest. It returns either a JSON payload or a sentinel string, which
 * onOptionsItemSelected turns into a toast or a SAVE_PR request. onPostExecute then uploads
 * attachments with the returned guid and returns to the home screen.
 */
package com.zalvorix.activities.purchaseRequest.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.zalvorix.R;
import com.zalvorix.activities.AppBaseActivity;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.activities.purchaseRequest.fragment.AddPRAdditionFragment;
import com.zalvorix.activities.purchaseRequest.fragment.AddPRMainFragment;
import com.zalvorix.activities.purchaseRequest.fragment.AddPRRequestFragment;
import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestTypeModel;
import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestTypeTabMappingModel;
import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestTypeTabModel;
import com.zalvorix.activities.purchaseRequest.model.RequestJsonModel;
import com.zalvorix.activities.purchaseRequest.response.RequestTypeResponse;
import com.zalvorix.activities.purchaseRequest.response.SavePrResponse;
import com.zalvorix.adapters.ViewPagerAdapter;
import com.zalvorix.asyncTasks.UploadTask;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.listeners.UploadingStatusListener;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.TranslationUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import simplifii.framework.utility.Preferences;

/**
 * Within this class the public id fields are only read or reset, so they must be set by other
 * classes before a submit can pass validation.
 */
public class AddPRActivity extends AppBaseActivity {


    /**
     * Zero means no request type is chosen, and getJsonFromData rejects a submit while it stays
     * zero; clearAllFields sets it back to zero.
     */
    public int requestTypeId = 0;
    public int locationId = 0;
    public int departmentId = 0;
    public int requestedById = 0;
    /**
     * Running sum of the line totals computed in case 7 of getJsonArrayForRequestData; each submit
     * sets it to zero first, so totals from an earlier attempt are not added twice.
     */
    public double totalAmount = 0;
    /**
     * Only values that are CardView instances are read when building line items. HashMap keeps no
     * insertion order, so each line carries its own index in the JSON rather than depending on its
     * position in requisitionDetails.
     */
    public HashMap<Integer, View> linearLayoutsMapForMultipleRequest = new HashMap<>();
    /**
     * The four settings are read once in onCreate and later compared with equals against "1" or
     * "0", so the code relies on each setting being present.
     */
    public String REQUISITION_DEPARTMENT_REQUIRED;
    public String REQUISITION_DEPARTMENT;
    public String REQUISITION_DESCRIPTION_REQUIRED;
    public String HIDE_SHOW_DEPARTMENT_ON_PR;
    public ViewPager viewPager;
    /**
     * Not assigned anywhere in this class, yet clearAllFields and getJsonFromData read them, so
     * they must be set before either of those runs.
     */
    public AppCompatEditText etRequestType, etDepartment, etLocation, etRequestedBy, etRequiredDate, etRequestedON;
    public AppCompatEditText etUploadFile, etDescription;
    public ViewPagerAdapter adapter;
    /**
     * The label fields below are filled inside the translation callback, before setupViewPager
     * creates the pages.
     */
    public String tRequestedType, tRequestedON, tRequiredDate, tLocation, tDepartment, tRequestedBy;
    public String tUploadFile, tDescription, tType, tTotalAmount, tItem, tAsset, tCatalog, tFreeText;
    public String tAvailableStock, tUnit, tRemarks, tQuantity, tAveragePrice, tHSNCode, tTotal;
    public String textSelectAfile;
    /**
     * Paths of files to upload once the server confirms the save; clearAllFields empties the list.
     */
    public ArrayList<String> arlFileAttachmentPath;
    /**
     * Captured in onCreateOptionsMenu; submit is disabled while the payload is built and
     * re-enabled in every branch of the submit switch.
     */
    public MenuItem menuItemClear, menuItemEdit, menuItemCopy, menuItemSubmit;
    /**
     * Rebuilt on each call to getJsonArrayForRequestData and set back to null once getJsonFromData
     * has copied it into the payload.
     */
    private JSONArray jsonRequestArray;
    /**
     * Holds one card's custom values; it is created only when that card has a child 9 and is
     * cleared after being attached to that card's JSON.
     */
    private JSONArray jsonArrayRequestCustom;
    private AssetDbAdapter dbAdapter;
    private TranslationUtil translationUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pr);
        // getRequestTypeData calls AssetDbAdapter.getInstance directly, so it does not need the
        // dbAdapter field that is assigned on the next line.
        getRequestTypeData();

        dbAdapter = AssetDbAdapter.getInstance(this);
        // The settings read here drive the header department and description checks in
        // getJsonFromData and the per-line department check in case 6.
        HIDE_SHOW_DEPARTMENT_ON_PR = dbAdapter.getAppSettingValueData("HIDE_SHOW_DEPARTMENT_ON_PR");
        REQUISITION_DEPARTMENT_REQUIRED = dbAdapter.getAppSettingValueData("REQUISITION_DEPARTMENT_REQUIRED");
        REQUISITION_DEPARTMENT = dbAdapter.getAppSettingValueData("REQUISITION_DEPARTMENT");
        REQUISITION_DESCRIPTION_REQUIRED = dbAdapter.getAppSettingValueData("REQUISITION_DESCRIPTION_REQUIRED");

        // The pager is built inside the translation callback, which reads the viewPager field at
        // the moment it runs, so that field has to be assigned by then.
        setTranslationData();
        initToolBar(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("PurchaseRequisition"));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.pager);
        // The tabs are linked before any adapter exists; they take their titles from whatever
        // adapter setupViewPager later attaches.
        tabLayout.setupWithViewPager(viewPager);
        arlFileAttachmentPath = new ArrayList<>();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Sends the highest stored response id and the last modified date for this task code, so the
     * request can be limited to changes since the last sync.
     */
    private void getRequestTypeData() {
        // The dialog shown here is hidden at the end of onPostExecute, whatever the result.
        showProgressDialog(false);
        String maxId = AssetDbAdapter.getInstance(this).getMaxResponseIDByTaskCode(AppConstant.TASK_CODES.PURCHASE_REQUEST_TYPE);
        String lastModifiedDate = AssetDbAdapter.getInstance(this).getLastUpdatedDateTaskCode(AppConstant.TASK_CODES.PURCHASE_REQUEST_TYPE);
        executeTask(AppConstant.TASK_CODES.PURCHASE_REQUEST_TYPE, ApiRequestGenerator.getPurchaseRequestType(maxId, lastModifiedDate));
    }

    @Override
    public void onPostExecute(Object o, int taskCode, Object... params) {
        super.onPostExecute(o, taskCode, params);

        // Branches on task code: PURCHASE_REQUEST_TYPE refreshes the local cache, and SAVE_PR
        // reports the outcome of a submit.
        if (o != null) {
            if (taskCode == AppConstant.TASK_CODES.PURCHASE_REQUEST_TYPE) {
                RequestTypeResponse response = (RequestTypeResponse) o;
                ArrayList<PurchaseRequestTypeModel> arrayList = response.getReqType();
                // Tabs and tab mappings are written only when at least one request type came back,
                // because they are inserted along with the id list built from those types.
                if (!arrayList.isEmpty()) {
                    AssetDbAdapter.getInstance(this).insertPurchaseRequestType(arrayList);
                    ArrayList<PurchaseRequestTypeTabModel> arrayListTab = response.getReqTypeMap();
                    // Builds a comma list of the returned type ids. For ids 3, 5 and 7,
                    // separatorCount is 2; indexes 0 and 1 append the id plus ", ", and index 2
                    // appends only the id, giving "3, 5, 7".
                    int separatorCount = arrayList.size() - 1;
                    if (!arrayListTab.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i <= separatorCount; i++) {
                            if (i < separatorCount) {
                                builder.append(arrayList.get(i).getRequestTypeId()).append(", ");
                            } else {
                                builder.append(arrayList.get(i).getRequestTypeId());
                            }
                        }

                        // The same id list is passed to both the tab insert and the mapping
                        // insert.
                        AssetDbAdapter.getInstance(this).insertPurchaseRequestTypeTab(arrayListTab, builder);
                        ArrayList<PurchaseRequestTypeTabMappingModel> arrayListMap = response.getReqTypeCategory();

                        if (!arrayListMap.isEmpty()) {
                            AssetDbAdapter.getInstance(this).insertPurchaseRequestTypeTabMapping(arrayListMap, builder);
                        }
                    }
                }
                // The sync marker is stored even when the type list is empty, so the next fetch
                // starts from the newest id and date the server returned.
                AssetDbAdapter.getInstance(this).insert(AppConstant.TASK_CODES.PURCHASE_REQUEST_TYPE, response.getMaxReturnResponseId(), response.getMaxReturnModifiedDate());
            } else if (taskCode == AppConstant.TASK_CODES.SAVE_PR) {
                SavePrResponse response = (SavePrResponse) o;
                // A message value of 34 is treated as success: the message text for code 328 is
                // shown, attachments are uploaded, and the app goes home with a cleared stack.
                if (response.getMessage() == 34) {
                    showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("328").getMessageText());
                    // Uploading needs both a nonzero requisition id and a guid; without them, or
                    // with no attachments, the activity still navigates home.
                    if (response.getRequisitionId() != 0 && response.getGuid() != null) {
                        if (arlFileAttachmentPath != null && arlFileAttachmentPath.size() > 0) {
                            uploadFile(this, AppConstant.TASK_CODES.SAVE_PR, arlFileAttachmentPath, response.getGuid(), "", "");
                        }
                    }
                    startActivityWithClearStack(HomeActivity.class);
                } else if (response.getMessage() == 2) {
                    showToast("Requested Item/Asset can't be duplicate");
                } else {
                    showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("47").getMessageText());
                }


            }
        } else {
            showToast((String) o);
        }
        // Runs for every task code and for both the null and non-null result, so the progress
        // dialog opened for either request is closed.
        hideProgressDialog();
    }

    /**
     * Starts an UploadTask that sends every path in filePath, tagged with callTo and guid; the
     * listener methods are empty, so neither progress nor completion is reported back here.
     */
    public void uploadFile(Context context, int callTo, ArrayList<String> filePath, String guid, String userIds, String bookId) {
        new UploadTask(context, filePath, 1, callTo, guid, userIds, new UploadingStatusListener() {
            @Override
            public void onProgressUpdate(int i) {

            }

            @Override
            public void onUploadComplete(String s) {

            }
        }, bookId).execute();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Shows only Clear and Submit; Edit and Copy are inflated but hidden on this screen.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.add_pr_view_menu, menu);

        menuItemClear = menu.findItem(R.id.action_clear);
        menuItemEdit = menu.findItem(R.id.action_edit);
        menuItemCopy = menu.findItem(R.id.action_copy);
        menuItemSubmit = menu.findItem(R.id.action_submit);

        menuItemClear.setVisible(true);
        menuItemEdit.setVisible(false);
        menuItemCopy.setVisible(false);
        menuItemSubmit.setVisible(true);


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_clear) {
            clearAllFields();
            return true;
        } else if (itemId == R.id.action_submit) {
            // Resets the sum before building, because case 7 adds each line total to totalAmount
            // again on every attempt.
            totalAmount = 0;
            hideSoftKeyboard();
            // Disabling submit keeps a second tap from starting another build while this one runs;
            // every branch below enables it again.
            menuItemSubmit.setEnabled(false);
            String jsonForData = getJsonFromData();
            Log.d("mainJson", jsonForData);
            // The field-name sentinels mean a header check failed; "" means a line item failed and
            // the error is already on that field; "error" means a required custom field was empty.
            switch (jsonForData) {
                case "requestTypeId":
                case "locationId":
                case "departmentId":
                case "requestedById":
                case "description":
                    menuItemSubmit.setEnabled(true);
                    showToast("Please fill required fields");
                    return false;
                case "":
                    menuItemSubmit.setEnabled(true);
                    showToast("");
                    return false;
                case "error":
                    menuItemSubmit.setEnabled(true);
                    return false;
                case "requestJsonError":
                    menuItemSubmit.setEnabled(true);
                    return false;
                default:
                    // Any other string is the finished JSON. Submit is enabled again as soon as
                    // the request is queued, not when the response arrives.
                    postPrData(jsonForData);
                    menuItemSubmit.setEnabled(true);
                    return true;
            }
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Resets the header inputs, the attachment list, and the request type, location and department
     * ids, then empties the custom fields and drops the request page. Everything is wrapped in one
     * catch, so a failure partway leaves the later steps undone without crashing.
     */
    private void clearAllFields() {
        try {
            etRequestType.setText("");
            etRequiredDate.setText("");
            etLocation.setText("");
            if (etDepartment != null)
                etDepartment.setText("");
            etUploadFile.setText("");
            etDescription.setText("");
            etRequestType.setText("");
            arlFileAttachmentPath.clear();
            requestTypeId = 0;
            locationId = 0;
            departmentId = 0;
            clearCustomData();
            // With no custom fields for PR type 1 the pager has no Additional page, so the request
            // page sits at position 1; otherwise it sits at position 2, behind Main and
            // Additional.
            if (AssetDbAdapter.getInstance(this).getCustomFieldByPRType(1).isEmpty()) {
                if (adapter.getCount() == 2) {
                    // The adapter change and the clearing of the card map run together on the UI
                    // thread, so the map is emptied at the same time the page that held those
                    // cards is removed.
                    runOnUiThread(() -> {
                        adapter.remove(new AddPRRequestFragment(), 1);
                        adapter.notifyDataSetChanged();
                        linearLayoutsMapForMultipleRequest.clear();
                    });

                }
            } else if (adapter.getCount() == 3) {
                runOnUiThread(() -> {
                    adapter.remove(new AddPRRequestFragment(), 2);
                    adapter.notifyDataSetChanged();
                    linearLayoutsMapForMultipleRequest.clear();
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the same view nesting that makeCustomAddJson reads and blanks every field's edit text.
     * Only loop index 1 does any work, and it uses viewPager.getChildAt, so it follows child view
     * order, not adapter position.
     */
    private void clearCustomData() {
        // setupViewPager sets the offscreen limit to 2, so the loop covers indexes 0 and 1 and
        // reaches index 1.
        if (viewPager.getOffscreenPageLimit() != 0) {
            int tabCount = viewPager.getOffscreenPageLimit();
            for (int i = 0; i < tabCount; i++) {
                if (i == 1) {
                    View view = viewPager.getChildAt(i);
                    if (view instanceof ViewGroup) {
                        ViewGroup topLevel = (ViewGroup) view;
                        for (int j = 0; j < topLevel.getChildCount(); j++) {
                            View viewScroll = topLevel.getChildAt(j);
                            if (viewScroll instanceof ScrollView) {
                                ScrollView scrollView = (ScrollView) viewScroll;
                                if (scrollView.getChildAt(0) instanceof LinearLayout) {
                                    LinearLayout linearLayout = (LinearLayout) scrollView.getChildAt(0);
                                    for (int k = 0; k < linearLayout.getChildCount(); k++) {
                                        // Each row's first child is cast to TextInputLayout, so
                                        // any other kind of row throws and is caught in
                                        // clearAllFields.
                                        ViewGroup viewGroup = (ViewGroup) linearLayout.getChildAt(k);
                                        TextInputLayout textInputLayout = (TextInputLayout) viewGroup.getChildAt(0);
                                        if (textInputLayout.getEditText() != null)
                                            textInputLayout.getEditText().setText("");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Validates each request card and turns it into one JSON object in jsonRequestArray. It
     * returns false at the first invalid field, after setting an error on that field. Each card is
     * expected to hold CardView, LinearLayout, a child LinearLayout tagged with a
     * RequestJsonModel, and inside that a row list in which position matters.
     */
    private boolean getJsonArrayForRequestData() {
        jsonRequestArray = new JSONArray();
        for (Map.Entry<Integer, View> entry : linearLayoutsMapForMultipleRequest.entrySet()) {
            View view = entry.getValue();
            if (view instanceof CardView) {
                CardView cardView = (CardView) view;
                LinearLayout cardUpperLinearLayout = (LinearLayout) cardView.getChildAt(0);
                LinearLayout linearLayout = (LinearLayout) cardUpperLinearLayout.getChildAt(1);

                // A row list with a single child means no type has been chosen for this card yet,
                // so the card stops validation here.
                if (linearLayout.getChildCount() == 1) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) linearLayout.getChildAt(0);
                    TextInputLayout textInputLayout = (TextInputLayout) constraintLayout.getChildAt(0);
                    textInputLayout.setError("Please Select Type");
                    return false;
                }

                // The tag carries the card's request id, catalog type, stock and index, which the
                // cases below read and fill in.
                RequestJsonModel requestJsonModel = (RequestJsonModel) linearLayout.getTag();

                // Row positions: 0 type, 1 ignored, 2 unit, 3 quantity, 4 remarks, 5 price, 6
                // department, 7 total, 9 custom fields.
                LinearLayout linearLayoutTabType = (LinearLayout) linearLayout.getChildAt(1);
                Log.d("linearLayoutTabType", String.valueOf(linearLayoutTabType.getChildCount()));


                // Child 8 is skipped; child 9 holds the custom fields and ends the scan
                for (int i = 0; i < linearLayoutTabType.getChildCount(); i++) {
                    if (i == 8) {
                        continue;
                    }

                    if (i == 9) {
                        jsonArrayRequestCustom = new JSONArray();
                        LinearLayout linearLayout1 = (LinearLayout) linearLayoutTabType.getChildAt(i);
                        if (!getRequestCustom(linearLayout1, requestJsonModel.getIndex())) {
                            return false;
                        }
                        break;
                    } else {
                        ConstraintLayout constraintLayout = (ConstraintLayout) linearLayoutTabType.getChildAt(i);
                        TextInputLayout textInputLayout = (TextInputLayout) constraintLayout.getChildAt(0);
                        if (textInputLayout.getEditText() != null) {
                            String value = textInputLayout.getEditText().getText().toString();
                            Log.d("textInputLayout", i + " " + value);
                            switch (i) {
                                // An empty type always fails, but only request id 4 copies the
                                // typed text into the model as its request type.
                                case 0:
                                    if (!value.equalsIgnoreCase("")) {
                                        if (requestJsonModel.getRequestId() == 4) {
                                            requestJsonModel.setRequestType(value);
                                        }
                                    } else {
                                        textInputLayout.setError("Request Type required");
                                        return false;
                                    }
                                    break;
                                case 1:
                                    break;
                                case 2:
                                    // For request ids 1 and 3 the unit name is turned into a
                                    // stored unit value through getUnitByName, except when id 3
                                    // has catalog type 2, which keeps the typed text like every
                                    // other id.
                                    if (requestJsonModel.getRequestId() == 1 || requestJsonModel.getRequestId() == 3) {
                                        if (requestJsonModel.getRequestId() == 3 && requestJsonModel.getCatalogType() == 2) {
                                            requestJsonModel.setUnit(value);
                                        } else {
                                            requestJsonModel.setUnit(String.valueOf(AssetDbAdapter.getInstance(this).getUnitByName(value)));
                                        }
                                    } else {
                                        requestJsonModel.setUnit(value);
                                    }
                                    break;
                                case 3:
                                    // For request id 1 the header requestTypeId looks up its type;
                                    // if no type is found, this returns false without setting a
                                    // field error.
                                    if (requestJsonModel.getRequestId() == 1) {
                                        PurchaseRequestTypeModel purchaseRequestTypeModel = AssetDbAdapter.getInstance(this).getPurchaseRequestById(requestTypeId);
                                        if (purchaseRequestTypeModel != null) {
                                            if (!value.trim().equalsIgnoreCase("")) {
                                                double quantity = Double.parseDouble(value.trim());
                                                // With AllowItemStockZero equal to 1, the quantity
                                                // may not exceed available stock: with stock 5,
                                                // entering 7 fails, 3 is stored, and 0 fails the
                                                // greater-than-zero check.
                                                if (purchaseRequestTypeModel.getAllowItemStockZero() == 1) {
                                                    if (quantity > requestJsonModel.getStock()) {
                                                        textInputLayout.setError("Quantity cannot be more than Available Stock");
                                                        return false;
                                                    } else if (quantity > 0) {
                                                        // The checks use the value parsed as a double, but
                                                        // the stored quantity is parsed again as an int.
                                                        requestJsonModel.setQuantity(Integer.parseInt(value));
                                                    } else {
                                                        textInputLayout.setError("Quantity should be more then 0");
                                                        return false;
                                                    }
                                                } else {
                                                    if (quantity > 0) {
                                                        requestJsonModel.setQuantity(Integer.parseInt(value));
                                                    } else {
                                                        textInputLayout.setError("Quantity should be more then 0");
                                                        return false;
                                                    }
                                                }
                                            } else {
                                                textInputLayout.setError("Quantity required");
                                                return false;
                                            }
                                        } else {
                                            return false;
                                        }
                                    } else {
                                        // Request ids other than 1 only reject an empty quantity
                                        // or the literal text "0".
                                        if (!value.equalsIgnoreCase("") && !value.equalsIgnoreCase("0")) {
                                            requestJsonModel.setQuantity(Integer.parseInt(value));
                                        } else {
                                            textInputLayout.setError("Quantity required");
                                            return false;
                                        }
                                    }
                                    break;
                                case 4:
                                    requestJsonModel.setRemarks(value);
                                    break;
                                case 5:
                                    // Price is read from row 5 as a double, and case 7 multiplies
                                    // it by the quantity.
                                    requestJsonModel.setPrice(Double.parseDouble(value));
                                    break;
                                case 6:
                                    // A per-line department is read only when departments are
                                    // shown on PRs, the line is not request id 1, and
                                    // REQUISITION_DEPARTMENT is 1; with that setting at 0,
                                    // getJsonFromData checks the header department instead.
                                    if (HIDE_SHOW_DEPARTMENT_ON_PR.equals("1") && requestJsonModel.getRequestId() != 1) {
                                        if (REQUISITION_DEPARTMENT.equals("1")) {
                                            if (!value.equalsIgnoreCase(""))
                                                requestJsonModel.setDepartmentId(AssetDbAdapter.getInstance(this).getDepartmentByName(value.trim()));
                                            else {
                                                // An empty department fails only when departments
                                                // are required and the line is request id 2 or
                                                // catalog type 2; otherwise the model's department
                                                // is left as it was.
                                                if (REQUISITION_DEPARTMENT_REQUIRED.equalsIgnoreCase("1") && (requestJsonModel.getRequestId() == 2 || requestJsonModel.getCatalogType() == 2)) {
                                                    textInputLayout.setError("Please Select Department");
                                                    return false;
                                                }
                                            }
                                        }
                                    }
                                    break;
                                case 7:
                                    // Depends on cases 3 and 5 having already run, which the
                                    // ascending loop guarantees. For quantity 4 and price 12.5 the
                                    // line total is 50.0, and that amount is added to totalAmount.
                                    double total = requestJsonModel.getQuantity() * requestJsonModel.getPrice();
                                    requestJsonModel.setTotal(total);
                                    totalAmount += total;
                                    break;
                            }
                        }
                    }
                }
                // Built only after every row passed; a card that failed returned false earlier and
                // added nothing.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("requisitionDetailId", requestJsonModel.getRequisitionDetailId());
                    jsonObject.put("requestId", requestJsonModel.getRequestId());
                    jsonObject.put("requestType", requestJsonModel.getRequestType());
                    jsonObject.put("quantity", requestJsonModel.getQuantity());
                    jsonObject.put("price", requestJsonModel.getPrice());
                    jsonObject.put("total", requestJsonModel.getTotal());
                    jsonObject.put("departmentId", requestJsonModel.getDepartmentId());
                    jsonObject.put("remarks", requestJsonModel.getRemarks());
                    jsonObject.put("unit", requestJsonModel.getUnit());
                    jsonObject.put("availableStock", requestJsonModel.getStock());
                    jsonObject.put("index", requestJsonModel.getIndex());
                    // Attached and then set to null, so a later card without a row 9 does not
                    // carry this card's custom values.
                    if (jsonArrayRequestCustom != null) {
                        jsonObject.put("requestCustom", jsonArrayRequestCustom);
                        jsonArrayRequestCustom = null;
                    }
                    jsonRequestArray.put(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // An empty card map also reaches here, producing an empty array that still counts as
        // valid.
        return true;
    }

    /**
     * Adds one object per custom row to jsonArrayRequestCustom, which the caller must create
     * before calling. Optional rows are added even when empty, and their value is null if the row
     * has no edit text. A required row that is blank stops the scan, and rows already added stay
     * in the array.
     */
    private boolean getRequestCustom(LinearLayout linearLayout, int index) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) linearLayout.getChildAt(i);
            TextInputLayout textInputLayout = (TextInputLayout) viewGroup.getChildAt(0);
            ViewAssetCustomCreate tag = (ViewAssetCustomCreate) textInputLayout.getTag();
            String value = null;
            if (textInputLayout.getEditText() != null)
                value = textInputLayout.getEditText().getText().toString().trim();
            if (tag.getIsRequired() == 0) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("moduleMetaDataId", tag.getModuleMetaDataId());
                    jsonObject.put("keyName", tag.getKeyName());
                    jsonObject.put("keyValue", value);
                    jsonObject.put("index", index);
                    jsonArrayRequestCustom.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (value == null || value.equals("")) {
                    // The error text is the field's key name followed by ", error".
                    textInputLayout.setError(tag.getKeyName() + ", error");
                    return false;
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("moduleMetaDataId", tag.getModuleMetaDataId());
                        jsonObject.put("keyName", tag.getKeyName());
                        jsonObject.put("keyValue", value);
                        jsonObject.put("index", index);
                        jsonArrayRequestCustom.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    private void postPrData(String jsonForData) {
        // The response comes back through onPostExecute under SAVE_PR.
        executeTask(AppConstant.TASK_CODES.SAVE_PR, ApiRequestGenerator.commonPasswordData(null, jsonForData, SavePrResponse.class, AppConstant.PAGE_URLS.SAVE_PR));
    }

    /**
     * Checks the header in a fixed order and returns the name of the first check that fails;
     * otherwise it returns the assembled JSON. It returns "error" when a custom field is missing
     * and "" when a line item fails.
     */
    private String getJsonFromData() {
        JSONObject jsonObject = new JSONObject();
        if (requestTypeId == 0) {
            return "requestTypeId";
        } else if (locationId == 0) {
            return "locationId";
        } else if (requestedById == 0) {
            return "requestedById";
        } else if (REQUISITION_DEPARTMENT_REQUIRED.equals("1") && REQUISITION_DEPARTMENT.equals("0") && departmentId == 0) {
            return "departmentId";
        } else if (etDescription.getText() != null && REQUISITION_DESCRIPTION_REQUIRED.equals("1") && etDescription.getText().toString().trim().equalsIgnoreCase("")) {
            return "description";
        } else {
            try {
                jsonObject.put("requisitionId", 0);
                jsonObject.put("company", "");
                // The stored user id is parsed as an int; if parsing throws, the catch skips the
                // puts after it in this block, and the payload is still sent.
                jsonObject.put("userId", Integer.parseInt(Preferences.getData("userId", "")));
                jsonObject.put("requestTypeId", requestTypeId);
                jsonObject.put("locationId", locationId);
                jsonObject.put("requestedBy", requestedById);
                jsonObject.put("description", etDescription.getText().toString().trim());
                jsonObject.put("departmentId", departmentId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (etRequestedON.getText() != null)
                    jsonObject.put("requestedOn", etRequestedON.getText().toString().trim());
                if (etRequiredDate.getText() != null)
                    jsonObject.put("requiredDate", etRequiredDate.getText().toString().trim());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // When custom fields exist, a missing required one makes the first element the
                // "keyName,error" string. An empty array makes get(0) throw, and the catch then
                // leaves requisitionDetailsCustoms out.
                if (makeCustomAddJson(viewPager).get(0).toString().contains("error")) {
                    return "error";
                } else {
                    // makeCustomAddJson walks the page a second time here, so the fields are read
                    // twice on a successful submit.
                    jsonObject.put("requisitionDetailsCustoms", makeCustomAddJson(viewPager));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Line items are collected only when the chosen request type has tab rows stored
            // locally; otherwise the payload has no requisitionDetails or totalAmount.
            int isCountRequestedTab = AssetDbAdapter.getInstance(this).getAllPurchaseRequestTypeTabCount(requestTypeId);
            if (isCountRequestedTab > 0) {
                if (!getJsonArrayForRequestData()) {
                    // The failing field already shows its error, so "" tells onOptionsItemSelected
                    // to stop without a message of its own.
                    return "";
                }

                try {
                    if (jsonRequestArray == null) {
                        return "";
                    }
                    jsonObject.put("requisitionDetails", jsonRequestArray);
                    jsonObject.put("totalAmount", totalAmount);
                    // Cleared after copying, so an old array is never sent if a later build stops
                    // early.
                    jsonRequestArray = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return jsonObject.toString();
        }
    }


    /**
     * Reads custom fields from the page at ViewPager child 1. The expected nesting is
     * ViewGroup, ScrollView, LinearLayout, then one row per field whose first child is a
     * TextInputLayout tagged with its ViewAssetCustomCreate. Optional fields are always included.
     * The first empty required field returns an error array instead of the collected values.
     */
    public JSONArray makeCustomAddJson(ViewPager viewPager) throws Exception {
        // Returns either the collected objects or, when a required field is empty, a one-element
        // array holding "keyName,error".
        JSONArray jsonArray = new JSONArray();

        if (viewPager.getOffscreenPageLimit() != 0) {
            int tabCount = viewPager.getOffscreenPageLimit();
            // With the offscreen limit at 2, index 1 is the only loop pass that reads fields; it
            // takes child 1 of the pager's views.
            for (int i = 0; i < tabCount; i++) {
                if (i == 1) {
                    View view = viewPager.getChildAt(i);
                    if (view instanceof ViewGroup) {
                        ViewGroup topLevel = (ViewGroup) view;
                        for (int j = 0; j < topLevel.getChildCount(); j++) {
                            View viewScroll = topLevel.getChildAt(j);
                            if (viewScroll instanceof ScrollView) {
                                ScrollView scrollView = (ScrollView) viewScroll;
                                if (scrollView.getChildAt(0) instanceof LinearLayout) {
                                    LinearLayout linearLayout = (LinearLayout) scrollView.getChildAt(0);
                                    for (int k = 0; k < linearLayout.getChildCount(); k++) {
                                        ViewGroup viewGroup = (ViewGroup) linearLayout.getChildAt(k);
                                        TextInputLayout textInputLayout = (TextInputLayout) viewGroup.getChildAt(0);
                                        ViewAssetCustomCreate tag = (ViewAssetCustomCreate) textInputLayout.getTag();
                                        String value = null;
                                        if (textInputLayout.getEditText() != null)
                                            value = textInputLayout.getEditText().getText().toString().trim();
                                        JSONObject jsonObject = new JSONObject();

                                        if (tag.getIsRequired() == 0) {
                                            jsonObject.put("moduleMetaDataId", tag.getModuleMetaDataId());
                                            jsonObject.put("keyName", tag.getKeyName());
                                            jsonObject.put("keyValue", value);
                                        } else {
                                            if (value == null || value.equals("")) {
                                                JSONArray errArrayObj = new JSONArray();
                                                errArrayObj.put(tag.getKeyName() + "," + "error");
                                                // The field itself only shows "required", while the
                                                // returned string names the key so the caller can
                                                // detect it.
                                                textInputLayout.setError("required");
                                                return errArrayObj;
                                            } else {
                                                jsonObject.put("moduleMetaDataId", tag.getModuleMetaDataId());
                                                jsonObject.put("keyName", tag.getKeyName());
                                                jsonObject.put("keyValue", value);
                                            }
                                        }
                                        jsonArray.put(jsonObject);
                                        // showSystemMessge is given the page index i, not the row
                                        // index k.
                                        AppUtil.showSystemMessge(i + "");
                                    }
                                    AppUtil.showSystemMessge(i + "");
                                }
                            }
                        }
                    }
                    AppUtil.showSystemMessge(i + "");
                }
            }
        }
        return jsonArray;
    }

    private void setTranslationData() {
        // The callback assigns every label before it calls setupViewPager, so the pages are
        // created only once translations are loaded.
        translationUtil = new TranslationUtil(() -> {
            tRequestedType = translationUtil.getTranslationText("RequestedType");
            tRequestedON = translationUtil.getTranslationText("RequestedOn");
            tRequiredDate = translationUtil.getTranslationText("RequiredDate");
            tLocation = translationUtil.getTranslationText("Locations");
            tDepartment = translationUtil.getTranslationText("Department");
            tRequestedBy = translationUtil.getTranslationText("RequestedBy");
            tUploadFile = translationUtil.getTranslationText("UploadFile");
            tDescription = translationUtil.getTranslationText("Description");
            tType = translationUtil.getTranslationText("Type");
            tTotalAmount = translationUtil.getTranslationText("TotalAmount");
            tItem = translationUtil.getTranslationText("Item");
            tAsset = translationUtil.getTranslationText("Asset");
            tCatalog = translationUtil.getTranslationText("Catalog");
            tFreeText = translationUtil.getTranslationText("FreeTextForAsset");
            tAvailableStock = translationUtil.getTranslationText("AvailableStock");
            tUnit = translationUtil.getTranslationText("Unit");
            tRemarks = translationUtil.getTranslationText("Remarks");
            tQuantity = translationUtil.getTranslationText("Quantity");
            tAveragePrice = translationUtil.getTranslationText("AveragePrice");
            tHSNCode = translationUtil.getTranslationText("HSNCode");
            tTotal = translationUtil.getTranslationText("Total");
            textSelectAfile = translationUtil.getTranslationText("SelectAFile");
            setupViewPager(viewPager);
        });
        translationUtil.loadData(this);
    }

    /**
     * Main is always added. Additional Information is added only when PR type 1 has custom fields,
     * which is the same test clearAllFields uses to find the request page's position.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new AddPRMainFragment(), dbAdapter.getTranslationDataByLableId("Main"));
        if (!AssetDbAdapter.getInstance(this).getCustomFieldByPRType(1).isEmpty()) {
            adapter.addFrag(new AddPRAdditionFragment(), dbAdapter.getTranslationDataByLableId("AdditionalInformation"));
        }

        // A limit of 2 keeps nearby pages' views alive, so clearCustomData and makeCustomAddJson
        // can reach the Additional page's fields while another page is showing.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        hideSoftKeyboard();
    }


}
