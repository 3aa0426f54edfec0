/*
 * Builds a form for adding an asset to an audit, then saves it to the server or to the local audit
 * table. onCreate reads `auditType`, `asset` and `assetCode`, which loadBundle fills from the
 * bundle. It turns the audit's column string from AssetDbAdapter into AuditDetail rows, adds a
 * trailing remark row, and shows one text input per row. The floating button copies typed text
 * back into those rows, validates them and checks for a duplicate asset code. Online, the rows are
 * posted under task 1083 and stored with flag 0 once onPostExecute sees message 34; offline, they
 * are stored at once with flag 1.
 */
package com.zalvorix.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.zalvorix.R
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetAppDb
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.assetview.Asset
import com.zalvorix.models.auditAsset.AuditDetail
import com.zalvorix.models.auditAsset.AuditType
import com.zalvorix.models.auditAsset.PostAuditEditData
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil
import com.getbase.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout

import org.json.JSONArray
import org.json.JSONException

import simplifii.framework.ListAdapters.CustomListAdapter
import simplifii.framework.ListAdapters.CustomListAdapterInterface
import simplifii.framework.utility.Util

/**
 * Serves both as the activity and as a CustomListAdapterInterface row binder over the same
 * `editauditDetailList`.
 */
class ExtraAssetKotlin : AppBaseActivity(), CustomListAdapterInterface {
    internal var asset: Asset? = null
    internal var assetCode: String? = null
    private var auditType: AuditType? = null
    /**
     * Rows behind the form, one per audit column plus the remark row. On submit they are rebuilt
     * from `editTextList`, so their order follows the inputs.
     */
    private var editauditDetailList: MutableList<AuditDetail>? = null
    /**
     * Rebuilt on each request so that it holds only the first form row.
     */
    private var auditList: MutableList<AuditDetail>? = null
    private lateinit var scrollView: ScrollView
    /**
     * Gates both the TextWatcher writes and the enabling of inputs in getView.
     */
    internal var isEditable: Boolean = true
    internal var customListAdapter: CustomListAdapter<*>? = null

    /**
     * Filled in the same loop that creates the form rows, so index i matches the i-th AuditDetail.
     * resetEditAuditDetailList depends on that order.
     */
    private val editTextList = ArrayList<AppCompatEditText>()

    /**
     * One parsed column entry: the "~~" separated parts map to columnName, keyName and
     * columnControlId in that order.
     */
    private inner class ObjectModel {
        internal var keyName: String? = null
        internal var columnControlId: String? = null
        internal var columnName: String? = null

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_extra_asset)
        try {
            // An exception from the translation lookup or toolbar setup is only printed, and the
            // form is still built.
            initToolBar(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("extraAsset"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        scrollView = findViewById(R.id.scrollView)
        val linearLayout = AppUtil.getLinearLayout(this)
        // `auditType!!` throws if the bundle had no "AUDIT_OBJECT", so loadBundle must have run
        // first.
        val columnNameValueFromAuditDetailTable = AssetDbAdapter.getInstance(this).getColumnNameValueFromAuditDetailTable(auditType!!.getAuditId())
        editauditDetailList = getListData(getSeperatorColumnName(columnNameValueFromAuditDetailTable))
        // Inputs are added in list order, which keeps `editTextList` aligned with
        // `editauditDetailList`.
        for (i in editauditDetailList!!.indices) {
            linearLayout.addView(addTextInputLayout(editauditDetailList!![i]))
        }
        linearLayout.isFocusable = true
        scrollView.addView(linearLayout)

        val fl = findViewById<FloatingActionButton>(R.id.fabButton)
        fl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {
                    // Copies the typed text into the rows first, so the checks below see the
                    // current input rather than the initial values.
                    resetEditAuditDetailList()

                    if (AppUtil.remarkContainValue(editauditDetailList!!)) {
                        val message: String = AppUtil.checkFieldsValidation(editauditDetailList!!)
                        // A result of "-1" means the fields passed; any other string is a message
                        // code that is looked up and shown in a dialog.
                        if (message.equals("-1", true)) {
                            //  data adding in audit detail
                            val assetAlreadyPresentInAudit = AssetDbAdapter
                                    .getInstance(this@ExtraAssetKotlin)
                                    .isAssetPresentInAuditTableBasedOnAssetCode(editauditDetailList!![0].keyValue, auditType!!.getAuditId())
                            // status 4 occour when the status of the asset in audit table is extra asset
                            if (assetAlreadyPresentInAudit == 4) {
                                // Result 4 and every other result except 100 show the same
                                // "assetAlreadyExists" text. Only 100 lets the asset be saved. The
                                // duplicate check uses the first row's keyValue, which is the
                                // first column in the audit's column string.
                                showSnackBarMessage(toolbar, AssetDbAdapter
                                        .getInstance(this@ExtraAssetKotlin)
                                        .getTranslationDataByLableId("assetAlreadyExists"), 3000)
                                return
                            } else if (assetAlreadyPresentInAudit != 100) {
                                showSnackBarMessage(toolbar, AssetDbAdapter
                                        .getInstance(this@ExtraAssetKotlin)
                                        .getTranslationDataByLableId("assetAlreadyExists"), 3000)
                                return
                            } else {
                                // Online, the local insert waits for the server reply in
                                // onPostExecute. Offline, the rows are stored with a last argument
                                // of 1 instead of 0, and the screen closes at once.
                                if (Util.isConnectingToInternet(this@ExtraAssetKotlin)) {
                                    getDataFromAudit(4)
                                } else {
                                    AssetDbAdapter.getInstance(this@ExtraAssetKotlin)
                                            .insertAssetDetailInAuditTable(editauditDetailList, asset, auditType!!.getAuditId(), 1)
                                    finish()
                                }
                            }
                        } else {
                            val massageByMassageCode = AssetDbAdapter.getInstance(this@ExtraAssetKotlin).getMessageByMassageCode(message)
                            showAlertDialog(this@ExtraAssetKotlin, massageByMassageCode!!.messageText)
                        }
                    } else {
                        // Message code 145 is shown when AppUtil.remarkContainValue rejects the
                        // rows.
                        val massageByMassageCode = AssetDbAdapter.getInstance(this@ExtraAssetKotlin).getMessageByMassageCode("145")
                        showAlertDialog(this@ExtraAssetKotlin, massageByMassageCode!!.messageText)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Runs after dialogs and caught exceptions, but not after the two duplicate-asset
                // returns, which leave onClick early.
                hideKeyboard()
            }
        })
    }

    /**
     * Builds the audit edit JSON from a random audit id, the given action code, a one-row list
     * holding the first form row, the full row list, the constant 2, the audit id, an empty
     * JSONArray and an empty meta map. It logs the JSON and posts it under task code 1083, the
     * code onPostExecute matches. A JSONException reaches the click handler's catch.
     */
    @Throws(JSONException::class)
    fun getDataFromAudit(actionPerformed: Int) {
        auditList = ArrayList()
        auditList!!.add(editauditDetailList!![0])

        val audit_id = AppUtil.getRandomNumber()
        val api_meta_data = HashMap<String, String>()

        val jsonObject: String = CommanAuditListItem.getAuditEditJson(audit_id, actionPerformed, auditList!!, editauditDetailList,
                2, auditType!!.getAuditId(), JSONArray(), api_meta_data)
        AppUtil.showSystemMessge(jsonObject)
        executeTask(1083, ApiRequestGenerator.commonPasswordData(null, jsonObject, PostAuditEditData::class.java
                , AppConstant.PAGE_URLS.AUDIT))

    }

    /**
     * Handles only task 1083. Message 34 stores the rows with flag 0 and closes the screen even if
     * the insert throws. Any other code is looked up as a message and shown in a snackbar; a null
     * lookup throws inside the try and is printed.
     */
    override fun onPostExecute(responseData: Any, taskCode: Int, vararg params: Any) {
        super.onPostExecute(responseData, taskCode, *params)
        hideKeyboard()
        when (taskCode) {
            1083 -> try {
                val statusCode = (responseData as PostAuditEditData).message
                if (statusCode == 34) {
                    try {
                        AssetDbAdapter.getInstance(this)
                                .insertAssetDetailInAuditTable(editauditDetailList, asset, auditType!!.getAuditId(), 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    finish()
                } else {
                    showSnackBarMessage(toolbar, AssetDbAdapter
                            .getInstance(this)
                            .getMessageByMassageCode(statusCode.toString())!!
                            .messageText)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Every column row gets status 4. With an asset, assetCode and assetName rows get the stored
     * field value as keyValue and isEditable 1, and other rows get "" and 0. tempKeyValue holds
     * the stored value, with "NA" turned into "". Example: columns assetCode and location, asset
     * code A1, location NA gives assetCode keyValue A1, temp A1, and location keyValue "", temp
     * "".
     */
    private fun getListData(model: List<ObjectModel>): MutableList<AuditDetail> {
        val dataList = ArrayList<AuditDetail>()
        val size = model.size
        for (i in 0 until size) {
            val auditData = AuditDetail()
            auditData.columnControlId = model[i].columnControlId
            auditData.keyName = model[i].keyName
            auditData.status = 4
            if (asset != null) {
                auditData.assetId = asset!!.assetId
                val value = AssetDbAdapter.getInstance(this).getAssetFieldValueData(asset!!.assetId, model[i].columnName)
                // `columnName!!` needs every parsed entry to have at least a column-name part, or
                // this throws.
                if (model[i].columnName!!.equals("assetCode", ignoreCase = true)) {
                    auditData.isEditable = 1
                    auditData.keyValue = value
                } else if (model[i].columnName!!.equals("assetName", ignoreCase = true)) {
                    auditData.isEditable = 1
                    auditData.keyValue = value
                } else {
                    auditData.isEditable = 0
                    auditData.keyValue = ""
                }

                if (value.equals("NA", ignoreCase = true)) {
                    auditData.tempKeyValue = ""

                } else
                    auditData.tempKeyValue = value
            } else {
                // Without an asset, only the assetCode row is prefilled, with the bundle's
                // `assetCode`. Every row in this branch ends with isEditable 0 and an empty
                // tempKeyValue.
                if (model[i].columnName!!.equals("assetCode", ignoreCase = true)) {
                    auditData.isEditable = 1
                    auditData.keyValue = assetCode
                } else {
                    auditData.keyValue = ""
                }
                auditData.isEditable = 0
                auditData.tempKeyValue = ""
                auditData.isEditable = 0

            }

            auditData.columnName = model[i].columnName

            dataList.add(auditData)
        }
        // The remark row copies assetId, showInList and status from the first row. It is appended
        // even when there are no column rows, in which case it stays a blank AuditDetail.
        val auditData = AuditDetail()
        try {
            if (dataList.size > 0) {
                auditData.assetId = dataList[0].assetId
                auditData.showInList = dataList[0].showInList
                auditData.keyName = "remark"
                auditData.keyValue = ""
                auditData.status = dataList[0].status


                auditData.isEditable = 0
                auditData.columnName = "Remarks"

            }

            dataList.add(auditData)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return dataList
    }

    /**
     * Splits the column string on commas, then each entry on "~~". Trailing empty parts are
     * dropped, and parts beyond the third are ignored. "assetCode~~Asset Code~~7" gives columnName
     * assetCode, keyName "Asset Code" and columnControlId 7. An empty string yields an empty list,
     * because the single empty piece is dropped.
     */
    private fun getSeperatorColumnName(allColumnNameAuditTable: String): List<ObjectModel> {
        val objectModelList = ArrayList<ObjectModel>()
        try {
            val seperatorColumnName = allColumnNameAuditTable.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in seperatorColumnName.indices) {

                val auditDetailObject = ObjectModel()
                val objects = seperatorColumnName[i].split("\\~~".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (j in objects.indices) {
                    println(objects[j])
                    if (j == 0) {
                        auditDetailObject.columnName = objects[j]
                    }
                    if (j == 1) {
                        auditDetailObject.keyName = objects[j]
                    }
                    if (j == 2) {
                        auditDetailObject.columnControlId = objects[j]
                    }

                }


                // Entries with fewer than three parts are still added, with the missing fields
                // left null.
                objectModelList.add(auditDetailObject)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return objectModelList
    }

    /**
     * The `as?` casts yield null when a key is absent or holds another type. Only `auditType` is
     * later dereferenced with `!!`.
     */
    override fun loadBundle(bundle: Bundle) {
        super.loadBundle(bundle)
        asset = bundle.getSerializable("Asset") as? Asset
        assetCode = bundle.getString("assetCode")
        auditType = bundle.getSerializable("AUDIT_OBJECT") as? AuditType

    }

    /**
     * Binds one row of `editauditDetailList` by position: keyName as the label, tempKeyValue as
     * the old value, and keyValue in the edit box. The ViewHolder is stored in the view's tag and
     * reused when `convertView` is recycled.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup, resourceID: Int, inflater: LayoutInflater): View {
        var convertView = convertView
        val holder: ViewHolder

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.audit_single_select_row, parent, false)
            holder = ViewHolder()
            holder.textViewName = convertView!!.findViewById<View>(R.id.audit_text_single_select_row_name) as TextView
            holder.textViewValueOld = convertView.findViewById<View>(R.id.audit_text_single_select_row_value) as TextView
            holder.editTextValue = convertView.findViewById<View>(R.id.audit_edit_text) as EditText
            if (holder.editTextValue != null) {
                // While `isEditable` is true, each change writes the box's text into the row at
                // the position captured when this view was first inflated.
                holder.editTextValue?.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (isEditable) {
                            val `val` = holder.editTextValue?.text.toString()
                            editauditDetailList!![position].keyValue = `val`
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    override fun afterTextChanged(s: Editable) {

                    }
                })
            }
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        holder.textViewName!!.text = editauditDetailList!![position].keyName
        holder.textViewValueOld!!.text = editauditDetailList!![position].tempKeyValue
        holder.editTextValue!!.setText(editauditDetailList!![position].keyValue)
        holder.editTextValue!!.tag = position

        // Rows with showInList 1, other than the remark, are read-only and hide the old value.
        // Rows with isEditable 0 show the old value and accept input, with the cursor placed at
        // the end. All other rows are read-only.
        if (isEditable && editauditDetailList != null) {

            if (editauditDetailList!![position].showInList == 1 && !editauditDetailList!![position].keyName.equals("remark", ignoreCase = true)) {
                holder.textViewValueOld!!.visibility = View.GONE
                holder.editTextValue!!.isEnabled = false
            } else if (editauditDetailList!![position].isEditable == 0) {
                holder.textViewValueOld!!.visibility = View.VISIBLE
                holder.editTextValue!!.isEnabled = true
                if (holder.editTextValue != null) {
                    holder.editTextValue!!.setSelection(holder.editTextValue!!.text.length)
                }
            } else {
                holder.textViewValueOld!!.visibility = View.GONE
                holder.editTextValue!!.isEnabled = false
            }
            if (editauditDetailList!![position].keyName.equals("remark", ignoreCase = true)) {
                // Remark rows show the translated "Remarks" label instead of the key name.
                holder.textViewName!!.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Remarks")
            }
        } else {
            holder.textViewValueOld!!.visibility = View.GONE
            holder.editTextValue!!.isEnabled = false
        }


        return convertView
    }

    /**
     * Inflates one input row and stores its AuditDetail in the edit text's tag so
     * resetEditAuditDetailList can map the text back.
     */
    @SuppressLint("InflateParams")
    private fun addTextInputLayout(auditDetail: AuditDetail): LinearLayout {
        val layout = layoutInflater.inflate(R.layout.add_extra_asset_row, null) as LinearLayout
        val linearLayout = layout.findViewById<LinearLayout>(R.id.linear_main)
        val textInputLayout = linearLayout.findViewById<View>(R.id.layout_text_input_layout) as TextInputLayout
        val editText = textInputLayout.editText as AppCompatEditText
        // assetCode and assetName inputs stay enabled only when tempKeyValue is empty, so values
        // loaded from a passed asset cannot be edited.
        if (auditDetail.columnName.equals("assetCode", ignoreCase = true) || auditDetail.columnName.equals("assetName", ignoreCase = true)) {
            editText.isEnabled = auditDetail.tempKeyValue.equals("", ignoreCase = true)
        }
        editText.setTextColor(getResourceColor(R.color.dark_gray_text))
        // The hint gets a "*" only for the asset code or name columns when no asset was passed.
        // The remark row uses its raw keyName.
        textInputLayout.hint = if (auditDetail.keyName.equals("remark", ignoreCase = true))
            auditDetail.keyName
        else if ((auditDetail.columnName.equals(AssetAppDb.COL_ASSET_CODE, ignoreCase = true)
                        || auditDetail.columnName.equals(AssetAppDb.COL_ASSET_NAME, ignoreCase = true)) && asset == null)
            auditDetail.keyName + "*"
        else
            auditDetail.keyName

        // The field starts with tempKeyValue, or with keyValue when no asset was passed in, so a
        // prefilled value is what resetEditAuditDetailList later copies into keyValue.
        editText.setText(if (asset == null) auditDetail.keyValue else auditDetail.tempKeyValue)
        editText.tag = auditDetail
        editTextList.add(editText)


        return layout

    }

    /**
     * Clears the list, then re-adds the same tagged AuditDetail objects in input order, each with
     * keyValue set to its box's current text. Nothing happens while the list is null.
     */
    private fun resetEditAuditDetailList() {
        if (editauditDetailList != null) {
            editauditDetailList!!.clear()
            for (i in editTextList.indices) {
                val tag: AuditDetail = editTextList[i].tag as AuditDetail
                tag.keyValue = editTextList[i].text.toString()
                editauditDetailList!!.add(tag)
            }
        }
    }

    /**
     * Caches the three row views per list item so recycled views skip the findViewById lookups.
     */
    private inner class ViewHolder {
        internal var textViewName: TextView? = null
        internal var textViewValueOld: TextView? = null
        internal var editTextValue: EditText? = null
    }


}
