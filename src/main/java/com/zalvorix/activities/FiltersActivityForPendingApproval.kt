/*
 * Collects pending-approval filters (an approval status, one or more forms, and a from/to date
 * range) and hands them back to the caller. The fields are filled by loadBundle, and onCreate
 * shows whatever they hold at that point. Tapping the form or status row starts a request. Its
 * response in onPostExecute opens CommonDropDownForFilter, and the pick comes back through
 * onActivityResult. The date rows open a date picker that writes formatted strings into the date
 * fields. Submit returns all four values under the same keys loadBundle reads, and clear resets
 * them.
 */
package com.zalvorix.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.zalvorix.R
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.pendingApproval.ApprovalFormData
import com.zalvorix.models.pendingApproval.ApprovalFormResponse
import com.zalvorix.models.pendingApproval.ApprovalStatusData
import com.zalvorix.models.pendingApproval.ApprovalStatusResponse
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil
import com.zalvorix.utils.TranslationUtil
import java.util.Calendar
import simplifii.framework.utility.Preferences
import simplifii.framework.utility.Util

class FiltersActivityForPendingApproval : AppBaseActivity() {
    private lateinit var tranlationUtil: TranslationUtil
    /**
     * Current form selection. showSelectedItems clears and refills this list in place, and it is
     * passed to the form dropdown on each open.
     */
    private var formList = ArrayList<BaseCategoryModel>()
    private var approvalStatus = ApprovalStatusData()
    /**
     * Translated labels, filled only once the translation callback runs.
     */
    private var textStatus = ""
    private var textForm = ""
    private var textFrom = ""
    private var textTo = ""
    private var textDate = ""

    /**
     * Formatted date strings in the user's DateFormat preference; valueDateForm holds the "from"
     * date and also sets the minimum for the "to" picker.
     */
    private var valueDateTo = ""
    private var valueDateForm = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filters_for_pending_approoval)
        // Row titles stay as laid out until translations finish loading, then the callback
        // overwrites them.
        setTranslationData()
        setOnClickListener(R.id.layForm, R.id.lay_status, R.id.lay_toDate, R.id.lay_fromDate)
        setText(approvalStatus.title, R.id.textValue_status)
        setText(AppUtil.getShowMoreFromList(formList), R.id.textValue_layForm)
        setText(valueDateTo, R.id.textValue_toDate)
        setText(valueDateForm, R.id.textValue_fromDate)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.add_asset_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun setTranslationData() {
        tranlationUtil = TranslationUtil(object : TranslationUtil.OnTranslationLoadListener {
            override fun onLoadTranslation() {
                initToolBar(tranlationUtil.getTranslationText("Filters"))
                textForm = tranlationUtil.getTranslationText("Form")
                textStatus = tranlationUtil.getTranslationText("Status")
                textDate = tranlationUtil.getTranslationText("Date")
                textFrom = tranlationUtil.getTranslationText("From")
                textTo = tranlationUtil.getTranslationText("to")
                setText(textForm, R.id.title_layForm)
                setText(textStatus, R.id.title_status)
                // The title is built from two translations, e.g. "From" and "Date" give "From
                // Date".
                setText(textFrom + " " + textDate, R.id.title_fromDate)
                setText(textTo + " " + textDate, R.id.title_toDate)
            }

        })
        tranlationUtil.loadData(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.layForm -> getApprovalFormData()
            // The status list arrives in onPostExecute under TASK_CODES.APPROVAL_STATUS.
            R.id.lay_status -> getApprovalStatusData(3)
            R.id.lay_fromDate -> getDateFromCalender(this, R.id.textValue_fromDate)
            R.id.lay_toDate -> getDateFromCalender(this, R.id.textValue_toDate)

        }
    }

    override fun loadBundle(bundle: Bundle?) {
        super.loadBundle(bundle)
        if (bundle != null) {
            try {
                // Any missing key throws here (a null cast or the !! below), and the catch
                // swallows it. Fields assigned before the failure keep their new values and later
                // ones keep their defaults. For example, without "pendingApproovalFormData", both
                // dates stay "".
                formList = bundle.getSerializable("approovalForms") as ArrayList<BaseCategoryModel>
                approvalStatus = bundle.getSerializable("approovalStatus") as ApprovalStatusData
                valueDateForm = bundle.getString("pendingApproovalFormData")!!
                valueDateTo = bundle.getString("pendingApproovalToData")!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_clear -> clearData()
            R.id.action_submit -> setSelectedResult()
        }

        // Returns the superclass result whichever item was handled.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each view is blanked together with its backing field, so submitting right after this returns
     * an empty status, no forms and empty dates.
     */
    private fun clearData() {
        setText("", R.id.textValue_status)
        approvalStatus = ApprovalStatusData()
        setText("", R.id.textValue_layForm)
        // Cleared in place rather than replaced, so any reference already holding this list sees
        // it empty.
        formList.clear()
        setText("", R.id.textValue_toDate)
        valueDateTo = ""
        setText("", R.id.textValue_fromDate)
        valueDateForm = ""

    }

    /**
     * Keys match those read in loadBundle, so the caller can pass these results straight back on
     * the next launch.
     */
    private fun setSelectedResult() {
        val intent = Intent()
        val extras = Bundle()

        extras.putSerializable("approovalStatus", approvalStatus)
        extras.putSerializable("approovalForms", formList)
        // Strings are Serializable, so getString in loadBundle reads these values back.
        extras.putSerializable("pendingApproovalFormData", valueDateForm)
        extras.putSerializable("pendingApproovalToData", valueDateTo)

        intent.putExtras(extras)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun getApprovalFormData() {
        val httpParamObject = ApiRequestGenerator.getData(
            AppConstant.TASK_CODES.APPROVAL_FORM, null,
            AppConstant.PAGE_URLS.APPROVAL_FORM, "0",
            "", "", "", ApprovalFormResponse::class.java,
            0
        )
        // The response is handled in onPostExecute under TASK_CODES.APPROVAL_FORM.
        executeTask(AppConstant.TASK_CODES.APPROVAL_FORM, httpParamObject)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and results without data leave the current filters untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {

                val extras = data.extras
                when (requestCode) {
                    AppConstant.REQ_CODES.APPROOVAL_STATUS -> {
                        approvalStatus = extras!!.getSerializable("KEY_SERIALIZABLE_OBJECT") as ApprovalStatusData
                        setText((approvalStatus)!!.title, R.id.textValue_status)
                    }
                    AppConstant.REQ_CODES.APPROOVAL_FORM -> {
                        val selectedForms = extras!!.getSerializable("KEY_SERIALIZABLE_OBJECT") as List<BaseCategoryModel>
                        // An empty form selection keeps the previous forms and their text instead
                        // of clearing them.
                        if (!selectedForms.isEmpty()) {
                            showSelectedItems(selectedForms as List<BaseCategoryModel?>?, formList, R.id.textValue_layForm)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Replaces the contents of selectedCategories with selectModels and writes a summary of
     * titles. With A, B, C and D it shows "A , B & 2 more"; with A and B it shows "A , B"; with A
     * alone it shows "A"; with none the view stays blank.
     */
    private fun showSelectedItems(
        selectModels: List<BaseCategoryModel?>?,
        selectedCategories: ArrayList<BaseCategoryModel>,
        resId: Int
    ) {

        findViewById<TextView>(resId).text = ""
        selectedCategories.clear()
        selectedCategories.addAll(selectModels as Collection<BaseCategoryModel>)
        // Computed before the size check. For fewer than two items it is negative but unused.
        val more = (selectedCategories.size - 2).toString() + ""
        if (selectedCategories.size >= 3) {
            findViewById<TextView>(resId).text = selectedCategories[0].title + " , " + selectedCategories[1].title + " & " + more + " more"
        } else if (selectedCategories.size == 2) {
            findViewById<TextView>(resId).text = selectedCategories[0].title + " , " + selectedCategories[1].title
        } else if (selectedCategories.size == 1) {
            findViewById<TextView>(resId).text = selectedCategories[0].title
        }
    }


    override fun onPostExecute(response: Any?, taskCode: Int, vararg params: Any) {
        super.onPostExecute(response, taskCode, *params)
        // A null response or an empty list opens no dropdown.
        if (response != null) {
            when (taskCode) {
                AppConstant.TASK_CODES.APPROVAL_STATUS -> {
                    val approvalStatusResponse = response as ApprovalStatusResponse
                    val list = approvalStatusResponse.statusList
                    if (!list!!.isEmpty()) {
                        val statusList = approvalStatusResponse.statusList
                        // The status call passes null as the third argument where the form call
                        // passes formList. The request codes route each pick back to the matching
                        // branch of onActivityResult.
                        CommonDropDownForFilter.startActivityForFilter(this, statusList as ArrayList<ApprovalStatusData>, null,
                            AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Status"), false, AppConstant.REQ_CODES.APPROOVAL_STATUS, "", AppConstant.TASK_CODES.APPROVAL_STATUS)
                    }
                }
                AppConstant.TASK_CODES.APPROVAL_FORM -> {
                    val approvalFormResponse = response as ApprovalFormResponse
                    val formLists = approvalFormResponse.formList
                    if (!formLists!!.isEmpty()) {
                        val formList2 = approvalFormResponse.formList
                        CommonDropDownForFilter.startActivityForFilter(this, formList2 as ArrayList<ApprovalFormData>, formList,
                            AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Form"), true, AppConstant.REQ_CODES.APPROOVAL_FORM, "", AppConstant.TASK_CODES.APPROVAL_FORM)
                    }
                }
            }
        }
    }


    /**
     * Opens a date picker starting on today and stores the chosen date for the row identified by
     * resId.
     */
    fun getDateFromCalender(context: Context, resId: Int) {
        // Get Current Date
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]
        val datepickerdialog = DatePickerDialog(context, R.style.MyDatePicker, { view, year, monthOfYear, dayOfMonth ->
            try {
                // The picker's months are zero-based. For example, monthOfYear 2 becomes 3 and is
                // written unpadded between the separators before AppUtil.getDate reformats it.
                val mon = monthOfYear + 1
                val date = """$year${AppUtil.getDateFormatSeperator()}$mon${AppUtil.getDateFormatSeperator()}$dayOfMonth"""
                val strDate = AppUtil.getDate(date, Preferences.getData("DateFormat", ""))
                setText(strDate, resId)
                // Only the two date views update a backing field; the text is set for any resId.
                if (resId == R.id.textValue_fromDate) {
                    valueDateForm = strDate
                } else if (resId == R.id.textValue_toDate) {
                    valueDateTo = strDate
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, year, month, day)
        // The "to" date cannot be earlier than the chosen "from" date
        if (resId == R.id.textValue_toDate && valueDateForm.isNotEmpty()) {
            try {
                // Appends a midnight time so the minimum is the start of the "from" day. If
                // Util.getDateFormat cannot parse this string, the catch leaves the picker without
                // a minimum.
                val minDate = "$valueDateForm 12:00:00 AM"
                val dateFormat = Util.getDateFormat()

                val selectedDate = dateFormat.parse(minDate)

                val picker = datepickerdialog.datePicker
                picker.minDate = selectedDate.time
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Shown only after the minimum date is applied, so the limit is already in place when the
        // user sees the calendar.
        datepickerdialog.show()
    }
}
