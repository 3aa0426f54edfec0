/*
 * Builds a filter screen for the "HardCopyRequest" custom fields and returns the chosen values to
 * the caller. onCreate reads the field definitions from AssetDbAdapter and inflates one row for
 * each field flagged as a filter. Each row's value view goes into one of two view lists, tagged
 * with its field definition. Values in mainSelectedList, which loadBundle fills from the incoming
 * bundle, are copied back into the matching views. Pick-list rows open single-choice or checkbox
 * dialogs that write into the row's text view. On submit the non-empty values are collected into a
 * list, returned under the same bundle key, and the activity finishes.
 */
package com.zalvorix.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.zalvorix.R
import com.zalvorix.adapters.DialogMultipleChoiceAdapter
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.CheckBoxDialogModel
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate
import com.zalvorix.utils.AppUtil
import com.google.android.material.textfield.TextInputLayout
import simplifii.framework.utility.DecimalDigitsInputFilter
import java.util.Arrays

class HardCopyFilterActivity : AppBaseActivity() {
    /**
     * Holds the previously chosen filters read by loadBundle; the submit getter clears and refills
     * this same list object and returns it as the result.
     */
    private var mainSelectedList = ArrayList<ViewAssetCustomCreate>()

    /**
     * Edit texts of free-entry rows; each tag is the row's ViewAssetCustomCreate, which later
     * passes cast back to read the columnControlId or write keyValue.
     */
    private val customEditTextLists = ArrayList<AppCompatEditText>()

    /**
     * Text views of pick-list and date-time rows, tagged the same way as the edit texts.
     */
    private val customTextViewLists = ArrayList<AppCompatTextView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filters)
        val dbm = AssetDbAdapter.getInstance(this)
        val title = dbm.getTranslationDataByLableId("Filters")
        initToolBar(title)
        val filterConstantLayout = findViewById<LinearLayout>(R.id.filterConstantViewAdded)
        filterConstantLayout.visibility = View.GONE

        val filterDynamicLayout = findViewById<LinearLayout>(R.id.filterDynamicViewAdded)
        filterDynamicLayout.visibility = View.VISIBLE

        // The !! below requires the query to return a list; a null result throws a
        // NullPointerException.
        val dynamicList = dbm.getCustomFieldByModuleName("HardCopyRequest")

        for (custom in dynamicList!!) {
            // Only definitions with isFilter equal to 1 get a row; every other value skips the
            // field.
            if (custom.isFilter == 1) {
                val rowCustomView = addRowCustoms(custom)
                findViewById<LinearLayout>(R.id.filterDynamicViewAdded)
                        .addView(rowCustomView)
            }
        }

        // Must run after the loop, because it only fills views already registered by
        // addRowCustoms.
        setDataOnPreviousSelectFilter()
    }

    /**
     * Matches stored values to views by columnControlId: a stored entry with id X and keyValue
     * "Open" sets "Open" on every registered view whose tag has id X. If two stored entries share
     * an id, the later one wins.
     */
    private fun setDataOnPreviousSelectFilter() {
        for (customCreate in mainSelectedList) {
            for (customText in customTextViewLists) {
                val viewCustomCreateTextList = customText.tag as ViewAssetCustomCreate
                val textListKey = viewCustomCreateTextList.columnControlId
                val selectedKey = customCreate.columnControlId
                if (selectedKey == textListKey) {
                    customText.text = customCreate.keyValue
                }
            }
        }

        // Same match for free-entry rows; setText is used because these are edit texts.
        for (customCreate in mainSelectedList) {
            for (customEditText in customEditTextLists) {
                val viewCustomCreateTextList = customEditText.tag as ViewAssetCustomCreate
                val editTextKey = viewCustomCreateTextList.columnControlId
                val selectedKey = customCreate.columnControlId
                if (selectedKey == editTextKey) {
                    customEditText.setText(customCreate.keyValue)
                }
            }
        }
    }

    override fun loadBundle(bundle: Bundle?) {
        super.loadBundle(bundle)
        // Requires a non-null bundle; the !! throws otherwise, and the unchecked cast fails if the
        // key holds another type. The key matches the one setSelectedResult writes.
        mainSelectedList = bundle!!.getSerializable("HARD_COPY_FILTER_LIST") as ArrayList<ViewAssetCustomCreate>
    }

    /**
     * Inflates one filter row, configures its input by field type, registers its value view in
     * exactly one list, and wires the row click to a picker; returns the row for the caller to
     * attach.
     */
    private fun addRowCustoms(item: ViewAssetCustomCreate): View {
        val mainLayout = layoutInflater.inflate(R.layout.row_filter_views, null) as LinearLayout
        val linearToBeAddDynamicRow = mainLayout.findViewById<LinearLayout>(R.id.linearToBeAddDynamicRow)
        val textInputLayoutRow = mainLayout.findViewById<TextInputLayout>(R.id.textInputLayoutRow)
        val titleOfRow = mainLayout.findViewById<AppCompatTextView>(R.id.titleOfRow)
        val valueOfRow = mainLayout.findViewById<AppCompatTextView>(R.id.valueOfRow)

        titleOfRow.text = item.keyName

        // Matching ignores case. Types other than TEXT, NUMBER and DECIMAL leave the inflated
        // visibilities unchanged.
        when (item.fieldType.toUpperCase()) {
            "TEXT" -> {
                textInputLayoutRow.visibility = View.VISIBLE
                textInputLayoutRow.hint = item.keyName
                linearToBeAddDynamicRow.visibility = View.GONE
                // Starts non-focusable so the field does not take focus on its own; the touch
                // listener below makes it focusable once the user touches it.
                textInputLayoutRow.editText!!.isFocusable = false
            }

            "NUMBER" -> {
                textInputLayoutRow.visibility = View.VISIBLE
                textInputLayoutRow.hint = item.keyName
                linearToBeAddDynamicRow.visibility = View.GONE

                textInputLayoutRow.editText!!.isFocusable = false
                // NUMBER and DECIMAL differ only in the decimal flag on the input type; both get
                // the same DecimalDigitsInputFilter(10, 2), which replaces any earlier filters.
                textInputLayoutRow.editText!!.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                textInputLayoutRow.editText!!.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(10, 2))
            }

            "DECIMAL" -> {
                textInputLayoutRow.visibility = View.VISIBLE
                textInputLayoutRow.hint = item.keyName
                linearToBeAddDynamicRow.visibility = View.GONE

                textInputLayoutRow.editText!!.isFocusable = false
                textInputLayoutRow.editText!!.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                textInputLayoutRow.editText!!.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(10, 2))
            }
        }

        textInputLayoutRow.editText!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                textInputLayoutRow.editText!!.isFocusableInTouchMode = true
                textInputLayoutRow.editText!!.isFocusable = true
                // Returning false lets the edit text still handle the touch itself after focus has
                // been turned back on.
                return false
            }
        })

        val itemList = item.pickList
        // Each field lands in exactly one list. Fields with a non-empty pick list, and date-time
        // fields, are read from the value text view, and all others from the edit text.
        if ((itemList != null && !itemList.isEmpty()) || item.fieldType.toUpperCase() == "DATETIME") {
            valueOfRow.tag = item
            customTextViewLists.add(valueOfRow)
        } else {
            textInputLayoutRow.editText!!.tag = item
            customEditTextLists.add(textInputLayoutRow.editText as AppCompatEditText)
        }

        linearToBeAddDynamicRow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val itemList = item.pickList
                // A date-time field without a pick list opens the date-time picker. A field with a
                // pick list opens the dialog its type selects, and DATE and IMAGECHECKBOX do
                // nothing.
                if (itemList == null && item.fieldType.toUpperCase() == "DATETIME") {
                    AppUtil.showDateTimePickerDialog(this@HardCopyFilterActivity, valueOfRow)
                } else if (itemList != null) {
                    // Splits the pick list on commas and drops trailing empty entries, e.g.
                    // "High:3,Low:1," gives ["High:3", "Low:1"].
                    val list = ArrayList(Arrays.asList(*itemList.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()))
                    when (item.fieldType.toUpperCase()) {
                        "RADIOBUTTON" -> makeListDialog(list, true, valueOfRow, item.keyName)

                        "CHECKBOX" -> makeCheckBoxDialog(this@HardCopyFilterActivity, list, false, valueOfRow, item.keyName)

                        "DATETIME" -> AppUtil.showDateTimePickerDialog(this@HardCopyFilterActivity, valueOfRow)

                        "DATE" -> {
                        }

                        "DROPDOWN" -> makeListDialog(list, false, valueOfRow, item.keyName)

                        "MULTISELECTDROPDOWN" -> makeCheckBoxDialog(this@HardCopyFilterActivity, list, false, valueOfRow, item.keyName)

                        "IMAGECHECKBOX" -> {
                        }
                    }
                }
            }
        })

        return mainLayout
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_asset_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_clear -> clearData()
            // Clear leaves the screen open; submit finishes it with a result.
            R.id.action_submit -> setSelectedResult()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reading the getter rebuilds mainSelectedList from the views before it is packed, so the
     * result reflects the current screen, not the incoming list.
     */
    private fun setSelectedResult() {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("HARD_COPY_FILTER_LIST", listViewCustomsByTextAndEditTextLists)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Reading this property has side effects: it clears mainSelectedList and writes each non-empty
     * view's text into its tagged definition's keyValue. It adds text-view rows first, then
     * edit-text rows, and skips blank fields, which keep any old keyValue but are left out.
     */
    private val listViewCustomsByTextAndEditTextLists: ArrayList<ViewAssetCustomCreate>
        get() {
            mainSelectedList.clear()
            var isDataPermit = false
            for (customText in customTextViewLists) {
                val viewCustomCreateTextList = customText.tag as ViewAssetCustomCreate
                if (!customText.text.toString().isEmpty()) {
                    viewCustomCreateTextList.keyValue = customText.text.toString()
                    mainSelectedList.add(viewCustomCreateTextList)
                    isDataPermit = true
                }
            }

            for (customEdit in customEditTextLists) {
                val viewCustomCreateTextList = customEdit.tag as ViewAssetCustomCreate
                if (!customEdit.text.toString().isEmpty()) {
                    viewCustomCreateTextList.keyValue = customEdit.text.toString()
                    mainSelectedList.add(viewCustomCreateTextList)
                    isDataPermit = true
                }
            }

            if (!isDataPermit) {
                mainSelectedList.clear()
            }

            return mainSelectedList
        }

    /**
     * Blanks every registered view and the stored list, so a submit right after this returns an
     * empty list.
     */
    private fun clearData() {
        for (customText in customTextViewLists) {
            customText.text = ""
        }

        for (customEdit in customEditTextLists) {
            customEdit.setText("")
        }
        mainSelectedList.clear()
    }

    /**
     * Shows the pick-list labels in a single-choice dialog, with radio-button rows when
     * isRadioList is true and plain activated rows otherwise; picking a label writes it into the
     * given view and closes the dialog.
     */
    private fun makeListDialog(arrayList: ArrayList<String>, isRadioList: Boolean, editText: AppCompatTextView, title: String) {
        val alertDialogBuilder = AlertDialog.Builder(this, R.style.MyDialogTheme)
        alertDialogBuilder.setTitle(title)

        var adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1)
        if (isRadioList) {
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice)
        }

        var i = 0
        // Stays 0 when no label matches the current text, so the first item is preselected; if
        // labels repeat, the last match wins.
        var checkedItem = 0
        while (i < arrayList.size) {
            // Only the part before the first colon is shown, e.g. "High:3" shows "High". For "" or
            // ":" every part is empty and gets dropped, so ifEmpty supplies [""] and arr[0] cannot
            // go out of range.
            val arr = arrayList[i].split("\\:".toRegex()).dropLastWhile { it.isEmpty() }
                    .ifEmpty { listOf("") }.toTypedArray()

            // Both sides are trimmed of spaces and control characters before the exact,
            // case-sensitive comparison.
            if (editText.text.toString().trim { it <= ' ' } == arr[0].trim { it <= ' ' }) {
                checkedItem = i
            }
            adapter.add(arr[0])
            i++
        }
        alertDialogBuilder.setSingleChoiceItems(adapter, checkedItem) { dialog, which ->
            val strName = adapter.getItem(which)
            editText.text = strName
            dialog.dismiss()
        }
        alertDialogBuilder.show()
    }

    /**
     * Shows the pick-list labels as checkboxes, pre-checks those already in the view's
     * comma-separated text, and on Submit writes the checked titles back joined by commas; Cancel
     * leaves the text unchanged.
     */
    private fun makeCheckBoxDialog(mContext: Context, allow_items: ArrayList<String>, isRadioList: Boolean, editText: AppCompatTextView, sectionFieldName: String) {
        var strName: String?
        val checkBoxDialogModelList = ArrayList<CheckBoxDialogModel>()
        // Current text "A, b" splits into ["A", " b"]; entries are trimmed before matching.
        val editTextList = editText.text.toString()
                .split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        for (itemString in allow_items) {
            // Labels are cut at the first colon, the same way makeListDialog does it.
            val arr = itemString.split("\\:".toRegex()).dropLastWhile { it.isEmpty() }
                    .ifEmpty { listOf("") }.toTypedArray()
            strName = arr[0]
            checkBoxDialogModelList.add(CheckBoxDialogModel(strName, false, ""))
        }

        //check values in checkboxmodellist which are already present in list
        if (editTextList.isNotEmpty()) {
            for (editTextItem in editTextList) {
                val strEdiextItem = editTextItem.trim { it <= ' ' }
                // Blank entries, e.g. from "A,,B", are skipped.
                if (!strEdiextItem.equals("", ignoreCase = true)) {
                    var checkBoxCount = 0
                    while (checkBoxCount < checkBoxDialogModelList.size) {
                        val strStoredModel = checkBoxDialogModelList[checkBoxCount].getcheckBoxTitle().trim { it <= ' ' }
                        // The comparison ignores case, so " b" checks a model titled "B". The
                        // break checks only the first model with that title.
                        if (strStoredModel.equals(strEdiextItem, ignoreCase = true)) {
                            checkBoxDialogModelList[checkBoxCount].isChecked = true
                            break
                        }
                        checkBoxCount++
                    }
                }
            }
        }
        val adapter = DialogMultipleChoiceAdapter(mContext, checkBoxDialogModelList)
        AlertDialog.Builder(mContext)
                .setTitle(sectionFieldName)
                .setAdapter(adapter, null)
                .setPositiveButton(AssetDbAdapter.getInstance(mContext)!!.getTranslationDataByLableId("Submit")) { dialog, which ->
                    val checkedList = adapter.checkedItem
                    val stringBuilder = StringBuilder()
                    for (objCheckModel in checkedList) {
                        stringBuilder.append(objCheckModel.getcheckBoxTitle()).append(",")
                    }
                    // Drops the trailing comma. If nothing is checked, the builder is empty and
                    // the view's text is cleared.
                    val commaSeparated = if (stringBuilder.isNotEmpty()) stringBuilder.substring(0, stringBuilder.length - 1) else stringBuilder
                    editText.text = commaSeparated.toString()
                }
                .setNegativeButton(AssetDbAdapter.getInstance(mContext)!!.getTranslationDataByLableId("Cancel")) { dialog, which -> dialog.dismiss() }
                .show()
    }
}
