package com.zalvorix.fragments

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged
import com.zalvorix.R
import com.zalvorix.activities.CommonDropDownActivity
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.pendingTicket.TicketDetailResponse
import com.zalvorix.utils.AppUtil
import com.google.android.material.textfield.TextInputLayout
import simplifii.framework.ListAdapters.CustomListAdapterInterface
import simplifii.framework.utility.DecimalDigitsInputFilter
import java.util.Locale

class PendingTicketActivityDetailCustom : AppBaseFragment(), CustomListAdapterInterface {
    private var organisation: String? = null

    @JvmField
    var pendingTicketDetailActivity: PendingTicketDetailActivity? = null

    /**
     * Rows of any other type get no view.
     */
    override fun getViewForObject(`object`: Any, position: Int): View? {
        when (`object`) {
            // Check if `object` is of type `TicketDetail`
            is TicketDetail -> {
                val textInputLayout = getRelativeLayout(R.layout.item_text_input_layout)
                addtextWatcherForPendingTicket(textInputLayout, `object`.ticketDetailInfoType,
                    `object` as TicketDetail, pendingTicketDetailActivity)
                return textInputLayout
            }
            // Check if `object` is of type `TicketDetailInformation`
            is TicketDetailInformation -> {
                val autoCompleteTextView = getRelativeLayout(R.layout.item_text_input_auto_complete)
                val assignMachine:TextInputLayout = autoCompleteTextView.findViewById(R.id.auto_unit_assignas)
                // This runs for every TicketDetailInformation row, so machineNo ends up pointing
                // at the last row inflated.
                pendingTicketDetailActivity!!.machineNo = assignMachine
                addtextWatcherForTicketDetailInformationAutocomplete(autoCompleteTextView,
                    `object`.sectionControlId, `object`, pendingTicketDetailActivity)
                return autoCompleteTextView
            }
            is SectionFields -> {
                val addTextInputLayout:RelativeLayout = addTextInputLayoutForSingleActivity(`object`)
                return addTextInputLayout
            }
        }
        return null
    }

    private fun addtextWatcherForTicketDetailInformationAutocomplete(
        textInputLayoutAutoUnitAssignedAs: RelativeLayout,
        sectionControlId: String?,
        ticketDetailInformation: TicketDetailInformation,
        pendingTicketDetailActivity: PendingTicketDetailActivity?
    ) {

        val autoCompleteTextView: AutoCompleteTextView = textInputLayoutAutoUnitAssignedAs
            .findViewById(R.id.tv_autocompletetextview)
        val autocompleteTextViewAllAssets = AssetDbAdapter.getInstance(context).allAssetsData
        val adapter:AutocompleteTextViewAdapter = AutocompleteTextViewAdapter(
            requireContext(),
            R.layout.simple_dropdown_item_1line,
            autocompleteTextViewAllAssets
        )
        autoCompleteTextView.setAdapter(adapter)
        val supportedSectionArrayAdd: ArrayList<String> =
            ArrayList<String>(listOf("CURRENTLOCATION_IO", "VENDOR_IO", "MACHINE_IO", "ASSETS_IO"))
        val layoutMap:LinearLayout = textInputLayoutAutoUnitAssignedAs.findViewById<LinearLayout>(R.id._linear_lay_map)
        val textInputLayoutMap:TextInputLayout = layoutMap.findViewById(R.id.layout_text_input_layout_map)
        val editTextMap:EditText = textInputLayoutMap.editText!!
        // Only the four map-capable sections parse fieldValue as JSON. "label" and "value" must
        // both be present, and "value" must parse as an Int, or the call throws.
        if (ticketDetailInformation.getFieldValue()!=null &&
            supportedSectionArrayAdd.contains(sectionControlId)) {
            val jsonObjectDetailInfoValue = JsonObject(ticketDetailInformation.getFieldValue())
            // The label is passed as filterData's textView, so labels equal to a filterData key
            // such as "Vendor" also get that adapter. The parsed Int picks the length rule.
            addTextWatcherForAutocompleteTicketDetails(
                textInputLayoutAutoUnitAssignedAs, autoCompleteTextView,
                jsonObjectDetailInfoValue.getString("label")!!,
                jsonObjectDetailInfoValue.getString("value")!!.toInt(),
                ticketDetailInformation, pendingTicketDetailActivity
            )
        }
        textInputLayoutAutoUnitAssignedAs.findViewById<TextView>(R.id.tv_heading)
            .setText(ticketDetailInformation.getTicketDetailInfoLabel())
        // Visibility is switched on only for MACHINE_IO, but the click listener below is attached
        // for every section.
        if (sectionControlId.equals("MACHINE_IO")) {
            textInputLayoutAutoUnitAssignedAs.findViewById<Button>(R.id.add_another_asset)
                .setVisibility(View.VISIBLE)
        }
        textInputLayoutAutoUnitAssignedAs.findViewById<Button>(R.id.add_another_asset)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Each click inflates and appends one more layout to ticketDetailInfoRelative;
                    // nothing here limits how many are added.
                    val dynamicLayout = addTextInputLayoutTicketDetailInformation(sectionControlId, ticketDetailInformation)
                    pendingTicketDetailActivity!!.ticketDetailInfoRelative.addView(
                        dynamicLayout);
                }
            })
        // Each section stores its AutoCompleteTextView on the activity and tags it with its info
        // object. A later row of the same section replaces the earlier reference.
        when (sectionControlId) {
            "MACHINE_IO" -> {
                editTextMap.setText(ticketDetailInformation.getTicketDetailInfoLabel())
                textInputLayoutMap.setHint(ticketDetailInformation.getTicketDetailInfoLabel())
                pendingTicketDetailActivity!!.autoMachine = autoCompleteTextView
                autoCompleteTextView.setTag(ticketDetailInformation)
            }

            "ASSETS_IO" -> {
                textInputLayoutAutoUnitAssignedAs.setHint(ticketDetailInformation.getTicketDetailInfoLabel())
                pendingTicketDetailActivity!!.autoAsset = autoCompleteTextView
                autoCompleteTextView.setTag(ticketDetailInformation)
            }

            "CURRENTLOCATION_IO" -> {
                editTextMap.setText(ticketDetailInformation.getTicketDetailInfoLabel())
                pendingTicketDetailActivity!!.autoLocation = autoCompleteTextView
                autoCompleteTextView.setTag(ticketDetailInformation)
            }

            "VENDOR_IO" -> {
                editTextMap.setText(ticketDetailInformation.getTicketDetailInfoLabel())
                pendingTicketDetailActivity!!.autoVendor = autoCompleteTextView
                autoCompleteTextView.setTag(ticketDetailInformation)
            }
        }


    }

    private fun addTextWatcherForAutocompleteTicketDetails(
        textInputLayoutAutocomplete: RelativeLayout,
        editText: AutoCompleteTextView,
        textView: String,
        value: Int,
        ticketDetailInformation: TicketDetailInformation,
        pendingTicketDetailActivity: PendingTicketDetailActivity?
    ) {

        val layoutMap:LinearLayout = textInputLayoutAutocomplete.findViewById<LinearLayout>(R.id._linear_lay_map)
        layoutMap.setVisibility(View.VISIBLE)
        val textInputLayoutMap:TextInputLayout = layoutMap.findViewById(R.id.layout_text_input_layout_map)
        val editTextMap:EditText = textInputLayoutMap.getEditText()!!
        val tvMapLocation:TextView = layoutMap.findViewById<TextView>(R.id.tv_map_location)
        tvMapLocation.setVisibility(View.VISIBLE)
        tvMapLocation.setText("View Map")
        tvMapLocation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The snapshot is taken before mapAsset runs. Coordinates stored in the callback
                // are not in it until the next refresh.
                pendingTicketDetailActivity!!.ticketDetailData =
                    getTicketDetailData(ticketDetailInformation)
                mapAsset(editTextMap.getText().toString(),
                    object : MapCallBack {
                        override fun onLocationsReceived(
                            latitude: Double,
                            longitude: Double,
                            address: String?
                        ) {
                            // A null address ends the callback with no map opened and the stored
                            // latitude, longitude and address left as they were.
                            if (address != null) {
                                (context as PendingTicketDetailActivity?)!!
                                    .callMapIntent(
                                        latitude,
                                        longitude,
                                        address,
                                        pendingTicketDetailActivity!!.currentLatitude,
                                        pendingTicketDetailActivity.currentLongitude
                                    )
                                ticketDetailInformation.setLatitude(latitude)
                                ticketDetailInformation.setLongitude(longitude)
                                ticketDetailInformation.setAddress(address)
                            }
                        }
                    })
            }
        })
        filterData(
            textInputLayoutAutocomplete,
            editText,
            textView, value, ticketDetailInformation,
            pendingTicketDetailActivity
        )
        textInputLayoutAutocomplete.findViewById<ImageView>(R.id.backspace)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The backspace hides itself and the map row, clears the text, then refreshes
                    // ticketDetailData so the activity sees the cleared state.
                    textInputLayoutAutocomplete.findViewById<ImageView>(R.id.backspace)
                        .setVisibility(View.GONE)
                    layoutMap.setVisibility(View.GONE)
                    editText.setText("")
                    editText.setFocusable(true)
                    pendingTicketDetailActivity!!.ticketDetailData =
                        getTicketDetailData(ticketDetailInformation)
                }
            })
    }

    private fun addtextWatcherForPendingTicket(
        textInputLayout: RelativeLayout,
        ticketDetailInfoType:String?,
        ticketDetail: TicketDetail,
        pendingTicketDetailActivity: PendingTicketDetailActivity?
    ) {
        when (ticketDetailInfoType) {
            "NUMBER" -> {
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay)
                    .setInputType(InputType.TYPE_CLASS_NUMBER)
                // The stored value is shown before filterData attaches its watcher.
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).setText(ticketDetail.fieldValue)
                filterData(
                    textInputLayout, null,
                    ticketDetailInfoType, 0, ticketDetail,
                    pendingTicketDetailActivity
                )
            }

            "DATETIME" -> {
                // TYPE_NULL stops the soft keyboard from editing the field, which suits date and
                // time values.
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay)
                    .setInputType(InputType.TYPE_NULL)
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).setText(ticketDetail.fieldValue)
                filterData(
                    textInputLayout, null,
                    ticketDetailInfoType, 0, ticketDetail,
                    pendingTicketDetailActivity
                )
            }

            "DATE" -> {
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay)
                    .setInputType(InputType.TYPE_NULL)
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).setText(ticketDetail.fieldValue)
                filterData(
                    textInputLayout, null,
                    ticketDetailInfoType, 0, ticketDetail,
                    pendingTicketDetailActivity
                )
            }

            "TIME" -> {
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay)
                    .setInputType(InputType.TYPE_NULL)
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).setText(ticketDetail.fieldValue)
                filterData(
                    textInputLayout, null,
                    ticketDetailInfoType, 0, ticketDetail,
                    pendingTicketDetailActivity
                )
            }

            "DECIMAL" -> {
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay)
                    .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL)
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).setText(ticketDetail.fieldValue)
                filterData(
                    textInputLayout, null,
                    ticketDetailInfoType, 0, ticketDetail,
                    pendingTicketDetailActivity
                )
            }

            else -> {
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).setText(ticketDetail.fieldValue)
                filterData(
                    textInputLayout, null,
                    ticketDetailInfoType, 0, ticketDetail,
                    pendingTicketDetailActivity
                )
            }
        }
    }

    private fun filterData(
        textInputLayout: RelativeLayout,
        editText: AutoCompleteTextView?,
        textView: String?,
        value: Int,
        ticketDetail: TicketDetail,
        pendingTicketDetailActivity: PendingTicketDetailActivity?
    ) {
        val supportedSections: ArrayList<String> = ArrayList<String>(
            listOf(
                "NAME", "NAME_SCAN_SEQ",
                "NAME_CYCLE_COUNT", "SERIAL_NUMBER",
                "DESCRIPTION", "BARCODE"
            )
        )
        val uppercaseString:String? = ticketDetail.fieldName?.uppercase(Locale.getDefault())
        // This marks name-like fields (NAME, SERIAL_NUMBER, BARCODE and similar) with value 11,
        // compared case-insensitively through uppercasing. Only the scan handler reads
        // ticketDetail.value; the length rules further down switch on the value parameter instead.
        if (supportedSections.contains(uppercaseString)) {
            ticketDetail.value = 11
        }
        textInputLayout.findViewById<EditText>(R.id.et_text_input_lay)
            .doAfterTextChanged {
                // The watcher is attached only after the initial setText in
                // addtextWatcherForPendingTicket. Loading the stored value therefore never reaches
                // this block, so it neither rewrites fieldValue nor starts the scan path. Only
                // user edits and scans do.
                ticketDetail.fieldValue = it?.toString() ?: ""
                // An instructionFileId of -11 routes the text through the scan check. isScan and
                // scannedInstructionFileId are set on the activity before the scanned text is
                // judged.
                if (ticketDetail.instructionFileId == -11) {
                    pendingTicketDetailActivity!!.isScan = true
                    pendingTicketDetailActivity.scannedInstructionFileId =
                        ticketDetail.instructionFileId
                    val jsonObjectString = ticketDetail.scanDetails
                    // scanDetails must hold JSON with TicketPrefix, InventoryCode and AssetCode.
                    // If scanDetails is null, or any of those keys yields null, the !! throws
                    // inside the text watcher.
                    val jsonObject = JsonObject(jsonObjectString!!)
                    val scannedText = it?.toString() ?: ""
                    // A scan is accepted when the scanned text contains any one of the three
                    // codes. Anything else is rejected, the field is cleared, and its input type
                    // is restored.
                    if(scannedText.contains(jsonObject.getString("TicketPrefix")!!) ==true ||
                        scannedText.contains(jsonObject.getString("InventoryCode")!!)==true ||
                        scannedText.contains(jsonObject.getString("AssetCode")!!)==true){
                        val ticketDetailData = getTicketDetailData(ticketDetail)
                        pendingTicketDetailActivity.messageToServer =
                            ticketDetailData?.let { it1 ->
                                convertListIntoString(
                                    it1
                                )
                            }
                        // One AssetDetailFragment is created lazily and reused for every later
                        // accepted scan on this fragment.
                        if(assetDetailFragment == null){
                            assetDetailFragment = AssetDetailFragment()
                        }
                        pendingTicketDetailActivity.isMachineScan = true
                        // ticketDetail.value is passed as set at the top of filterData, so
                        // name-like fields go up as 11.
                        assetDetailFragment!!.callUpdateAsset(null,
                            scannedText, ticketDetail.value,
                            pendingTicketDetailActivity.currentLatitude, pendingTicketDetailActivity.detailActivity,
                            pendingTicketDetailActivity.currentLongitude, pendingTicketDetailActivity.isScan,
                            pendingTicketDetailActivity.scannedInstructionFileId)
                    }else{
                        // A rejected scan unlocks the field by clearing readOnly. The user can
                        // then type a code by hand.
                        ticketDetail.readOnly = false
                        Toast.makeText(pendingTicketDetailActivity.applicationContext,
                            "Invalid code! Please use these codes for it: "+
                                    jsonObject.getString("TicketPrefix")+" or "+jsonObject.getString("InventoryCode")+
                                    " or "+jsonObject.getString("AssetCode"),Toast.LENGTH_LONG).show()
                        // Clearing the text fires this same watcher again with an empty string.
                        textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).setText(null)
                        // Codes 2 and 4 get numeric decimal input back; the listed text codes get
                        // multi-line sentence-case text. Any other code keeps whatever input type
                        // the field already had.
                        if (ticketDetail.value == 2 ||
                            ticketDetail.value == 4
                        ) {
                            textInputLayout.findViewById<EditText>
                                (R.id.et_text_input_lay).inputType = InputType.TYPE_CLASS_NUMBER or
                                    InputType.TYPE_NUMBER_FLAG_DECIMAL
                        }else{
                            when (ticketDetail.value) {
                                1, 3, 5, 6, 8, 10, 11 -> {
                                    textInputLayout.findViewById<EditText>
                                            (R.id.et_text_input_lay).inputType =
                                        InputType.TYPE_CLASS_TEXT or
                                                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                                }
                            }
                        }
                    }
                }
                // This runs after every text change, including accepted and rejected scans. The
                // activity's ticketDetailData therefore always reflects the latest fieldValue.
                pendingTicketDetailActivity!!.ticketDetailData =
                    getTicketDetailData(ticketDetail)
            }
        // The adapter cases dereference editText with !!. Only the label-driven path from
        // addTextWatcherForAutocompleteTicketDetails supplies a non-null AutoCompleteTextView.
        // Every caller in addtextWatcherForPendingTicket passes null.
        when (textView) {
            "Vendor" -> {
                val vendorList = AssetDbAdapter.getInstance(context).vendorListData
                val adapterVendor:AutocompleteTextViewAdapter = AutocompleteTextViewAdapter(
                    requireContext(),
                    R.layout.simple_dropdown_item_1line,
                    vendorList
                )
                editText!!.setAdapter(adapterVendor)

            }

            "STATICMASTERDATA" -> {
                // Unit suggestions exist only for value 3; other values under STATICMASTERDATA get
                // no adapter.
                when (value) {
                    3 -> {
                        val orgId = CommonFunctions.loadPreference(
                            Constants.KEY_ORGANIZATION_ID,
                            ""
                        )
                        val unitArray: MutableList<String?> = ArrayList()
                        unitArray.add("kM")
                        unitArray.add("Cm")
                        unitArray.add("Feet")
                        unitArray.add("Inch")
                        unitArray.add("Meter")
                        unitArray.add("Miles")
                        unitArray.add("MilliMeter")
                        unitArray.add("Pound")
                        unitArray.add("Kilogram")
                        unitArray.add("Ounce")
                        unitArray.add("Celsius")
                        unitArray.add("Fahrenheit")
                        unitArray.add("Kelvin")
                        unitArray.add("Grams")

                        // When the stored organisation id matches this constant, the four-unit
                        // list replaces the general unit list rather than extending it. A missing
                        // preference reads as "" and gets the general list.
                        if (orgId == Constants.C_JPMC) {
                            val unitArrayJPMC: MutableList<String?> = ArrayList()
                            unitArrayJPMC.add("kV")
                            unitArrayJPMC.add("rpm")
                            unitArrayJPMC.add("Gm/Cm^3")
                            unitArrayJPMC.add("Hz (cycle/sec)")
                            editText!!.setAdapter(
                                ArrayAdapter(requireContext(),
                                    R.layout.simple_dropdown_item_1line, unitArrayJPMC.toTypedArray<String?>())
                            )
                        } else {
                            editText!!.setAdapter(
                                ArrayAdapter(requireContext(),
                                    R.layout.simple_dropdown_item_1line, unitArray.toTypedArray<String?>())
                            )
                        }
                    }
                }
            }

            "LOCATION_IO" -> {
                val locationList = AssetDbAdapter.getInstance(context).allActiveLocationList
                val adapter:AutocompleteTextViewAdapter = AutocompleteTextViewAdapter(
                    requireContext(),
                    R.layout.simple_dropdown_item_1line,
                    locationList
                )
                editText!!.setAdapter(adapter)
            }

            "CYCLECOUNT_CORP" -> {
                editText!!.setAdapter(
                    ArrayAdapter(requireContext(), R.layout.simple_dropdown_item_1line,
                        Constants.STATUS_LIST
                    )
                )
            }

            "PARENT_INVENTORY" -> {
                val inventoryList = AssetDbAdapter.getInstance(context).inventoryListData
                val adapterInventory:AutocompleteTextViewAdapter = AutocompleteTextViewAdapter(
                    requireContext(),
                    R.layout.simple_dropdown_item_1line,
                    inventoryList
                )
                editText!!.setAdapter(adapterInventory)
            }

            "VERIFYASSET_CORP", "VERIFYASSET_PIX" -> {
                editText!!.setAdapter(
                    ArrayAdapter(requireContext(), R.layout.simple_dropdown_item_1line,
                        Constants.VERIFY_ASSET_PIX
                    )
                )
            }

            "NEWCURRENTLOCATION_CORP" ->
                editText!!.setAdapter(
                    ArrayAdapter(requireContext(), R.layout.simple_dropdown_item_1line,
                        Constants.BUILDINGS_LIST
                    )
                )

            "ASSETSTATUS_CORP", "ASSETSTATUS_PIX" -> {
                val assetStatusList:ArrayList<String?> = AssetDbAdapter.getInstance(context)
                    .assetStatusList
                val assetStatusAdapter:AutocompleteTextViewAdapter = assetStatusList
                    .let {
                        AutocompleteTextViewAdapter(
                            requireContext(),
                            R.layout.simple_dropdown_item_1line,
                            it
                        )
                    }
                editText!!.setAdapter(assetStatusAdapter)
            }
        }
        // Each code applies one InputFilter.LengthFilter. Field limits are parsed with toInt, so a
        // non-numeric maxLength throws NumberFormatException.
        when (value) {
            // The "500" filter goes on first and is then replaced when maxLength is present,
            // because assigning filters swaps out the whole array. A blank maxLength falls back to
            // 500 again; a value like "80" gives 80.
            2 -> {
                textInputLayout.findViewById<EditText>
                    (R.id.et_text_input_lay).inputType = InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
                checkShortManualInputText(textInputLayout, "500")
                if (ticketDetail?.maxLength != null) {
                    if (ticketDetail.maxLength?.trim { it <= ' ' }!!.isEmpty()) {
                        checkShortManualInputText(textInputLayout, "500")
                    } else {
                        checkShortManualInputText(
                            textInputLayout,
                            ticketDetail.maxLength
                        )
                    }
                }
            }

            4 -> {
                textInputLayout.findViewById<EditText>
                    (R.id.et_text_input_lay).inputType = InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
                checkShortManualInputText(textInputLayout, "500")
                if (ticketDetail?.maxLength != null) {
                    if (ticketDetail.maxLength?.trim { it <= ' ' }!!.isEmpty()) {
                        checkShortManualInputText(textInputLayout, "500")
                    } else {
                        checkShortManualInputText(
                            textInputLayout,
                            ticketDetail.maxLength
                        )
                    }
                }
            }

            // The limit is chosen in this order: the field's maxLength, then the app default
            // setting, then "1000". The result is capped at Constants.TEXT_BOX_LENGTH, so the
            // smaller of the two wins. For example, "40" against a larger cap gives 40.
            9 -> {
                var maxLenght = ticketDetail?.maxLength
                if (maxLenght == null || maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = appSettingDefaultMaxLength
                }
                if (maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = "1000"
                }
                var maxLength = Constants.TEXT_BOX_LENGTH
                if (maxLenght.toInt() < maxLength) {
                    maxLength = maxLenght.toInt()
                }
                checkShortManualInputText(textInputLayout, maxLength.toString())
            }

            // This follows the same fallback chain as code 9, with a final default of "150" and a
            // cap of Constants.NAME_LENGTH.
            1, 3 -> {
                var maxLenght = ticketDetail?.maxLength
                if (maxLenght == null || maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = appSettingDefaultMaxLength
                }
                if (maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = "150"
                }
                var maxLength = Constants.NAME_LENGTH
                if (maxLenght.toInt() < maxLength) {
                    maxLength = maxLenght.toInt()
                }
                checkShortManualInputText(textInputLayout, maxLength.toString())
            }

            // Code 11 ignores the app default setting and applies no cap constant. Only the
            // field's own maxLength or "150" is used.
            11 -> {
                val maxLength:Int = (if ((ticketDetail!!.maxLength == null) ||
                    (ticketDetail.maxLength!!.trim { it <= ' ' }.isEmpty())
                ) {
                    "150"
                } else ticketDetail!!.maxLength)!!.toInt()
                checkShortManualInputText(textInputLayout, maxLength.toString())
            }

            // The first check here uses isEmpty without trimming. A whitespace-only maxLength such
            // as "  " skips the app setting and lands directly on "50". The result is capped at
            // Constants.SNO_LENGTH.
            5, 6, 10 -> {
                var maxLenght = ticketDetail?.maxLength
                if (maxLenght == null || maxLenght.isEmpty()) {
                    maxLenght = appSettingDefaultMaxLength
                }
                if (maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = "50"
                }
                var maxLength = Constants.SNO_LENGTH
                if (maxLenght.toInt() < maxLength) {
                    maxLength = maxLenght.toInt()
                }
                checkShortManualInputText(textInputLayout, maxLength.toString())
            }

            // This is the same chain as 1 and 3, with a default of "50" and a cap of
            // Constants.BARCODE_LENGTH.
            7 -> {
                var maxLenght = ticketDetail?.maxLength
                if (maxLenght == null || maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = appSettingDefaultMaxLength
                }
                if (maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = "50"
                }
                var maxLength = Constants.BARCODE_LENGTH
                if (maxLenght.toInt() < maxLength) {
                    maxLength = maxLenght.toInt()
                }
                checkShortManualInputText(textInputLayout, maxLength.toString())
            }

            // This is the same chain, with a default of "150" and a cap of
            // Constants.DESCRIPTION_LENGTH.
            8 -> {
                var maxLenght = ticketDetail?.maxLength
                if (maxLenght == null || maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = appSettingDefaultMaxLength
                }
                if (maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = "150"
                }
                var maxLength = Constants.DESCRIPTION_LENGTH
                if (maxLenght.toInt() < maxLength) {
                    maxLength = maxLenght.toInt()
                }
                checkShortManualInputText(textInputLayout, maxLength.toString())
            }
        }
    }

    fun addTextInputLayoutForSingleActivity(sectionFields: SectionFields): RelativeLayout {
        // Inflating with a null parent means layout parameters on the XML root are ignored.
        val relativeLayout:RelativeLayout = activity!!.layoutInflater
            .inflate(R.layout.item_text_input_layout, null) as RelativeLayout
        val textInputLayout:TextInputLayout = relativeLayout.findViewById(R.id.layout_text_input_layout)
        val editText:AppCompatEditText = relativeLayout.findViewById(R.id.et_text_input_lay)
        editText.clearFocus()
        val addAssetDelete:ImageView = relativeLayout.findViewById(R.id.iv_add_asset_delete)
        val backSpace=relativeLayout.findViewById<ImageView>(R.id.backspace)
        val linearLayoutList:LinearLayout = relativeLayout.findViewById(R.id.linearLayout_list)
        val linearLayoutEditText=relativeLayout.findViewById<LinearLayout>(R.id.linearLayout_editText)
        val layoutMap = relativeLayout.findViewById<LinearLayout>(R.id._linear_lay_map)
        val textInputLayoutMap = layoutMap.findViewById<TextInputLayout>(R.id.layout_text_input_layout_map)
        val editTextMap = textInputLayoutMap.editText!!
        layoutMap.setVisibility(View.GONE)
        // Every field starts non-focusable, so a tap reaches the click listener instead of opening
        // the keyboard. Only AMOUNT regains focus, and only after Enter.
        editTextMap.setFocusable(false)
        editText.isFocusable = false
        editText.isCursorVisible = false
        addAssetDelete.visibility = View.INVISIBLE
        textInputLayout.tag = sectionFields
        val sectionControlId = sectionFields.sectionControlId
        if (sectionControlId != null) {
            when (sectionControlId) {
                "START_DATE" -> {
                    textInputLayout.hint = "" + sectionFields.sectionFieldName + "*"
                    editText.isFocusable = false
                    backSpace.visibility = View.GONE
                    editText.setTextColor(getResourceColor(R.color.black))
                    pendingTicketDetailActivity!!.startDate = editText
                }
                "ACTIVITY_STATUS" -> {
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editText.isFocusable = false
                    backSpace.visibility = View.GONE
                    editText.setTextColor(getResourceColor(R.color.black))
                    pendingTicketDetailActivity!!.activityStatusEditText = editText
                    pendingTicketDetailActivity!!.activityStatusRelativeLayout = relativeLayout
                }
                "AMOUNT" -> {
                    backSpace.visibility = View.GONE
                    editText.setTextColor(getResourceColor(R.color.black))
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editText.isFocusable = false
                    // The amount watcher is attached only when the form is editable and
                    // isAccessEditableForm is 1. Otherwise the field only displays its value.
                    if (pendingTicketDetailActivity!!.formEditable) {
                        if (pendingTicketDetailActivity!!.ticketDetailDataForFregment!!
                                .isAccessEditableForm == 1
                        ) {
                            editText.setOnTouchListener(object: AmountTouchListener(editText) {
                                    override fun onRightDrawableClicked(view: EditText?) {
                                    }
                            })
                            // Setting filters replaces any filters already on this field. The
                            // watcher below then rewrites the entered text as follows.
                            editText.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(15, 2)))
                            editText.addTextChangedListener(object : TextWatcher {
                                override fun beforeTextChanged(
                                    s: CharSequence,
                                    start: Int,
                                    count: Int,
                                    after: Int
                                ) {
                                }

                                override fun onTextChanged(
                                    s: CharSequence,
                                    start: Int,
                                    before: Int,
                                    count: Int
                                ) {
                                }

                                override fun afterTextChanged(s: Editable) {
                                    try {
                                        // Empty text stores amount "0.0" but leaves the field
                                        // empty. Text containing "-" or "," is reset to "0.0"; for
                                        // example, "12,5" becomes "0.0". That setText re-enters
                                        // this watcher and stores "0.0" through the last branch.
                                        if (editText
                                                .getText()
                                                .toString()
                                                .equals("", ignoreCase = true)
                                        ) {
                                            pendingTicketDetailActivity!!.amount = "0.0"
                                        } else if (editText.getText().toString().contains("-")
                                        ) {
                                            pendingTicketDetailActivity!!.amount = "0.0"
                                            editText.setText("0.0")
                                        } else if (editText.getText().toString().contains(",")
                                        ) {
                                            pendingTicketDetailActivity!!.amount = "0.0"
                                            editText.setText("0.0")
                                        } else {
                                            pendingTicketDetailActivity!!.amount =
                                                "" + editText.getText().toString()
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            })
                        }
                    }
                    pendingTicketDetailActivity!!.amountRelativeLayout = relativeLayout
                    pendingTicketDetailActivity!!.amountEditText = editText
                }

                "VENDOR" -> {
                    textInputLayout.hint = sectionFields.sectionFieldName
                    backSpace.visibility = View.GONE
                    editText.isFocusable = false
                    editText.setTextColor(getResourceColor(R.color.black))
                    // A null organisation fails both checks, so the field stays enabled. The field
                    // is disabled only for the one named organisation.
                    if (!organisation.equals(
                            "",
                            ignoreCase = true
                        ) && organisation.equals("creambell", ignoreCase = true)
                    ) {
                        editText.isClickable = false
                        editText.isEnabled = false
                    }
                    pendingTicketDetailActivity!!.venderNameEditText = editText
                }

                "LOCATION" -> {
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editText.isSingleLine = false
                    editText.isFocusable = false
                    editText.setTextColor(getResourceColor(R.color.black))
                    pendingTicketDetailActivity!!.inventoryLocationIdEditText = editText
                }
                "COMPLETED_DATE" -> {
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editText.isSingleLine = false
                    editText.isFocusable = false
                    editText.setTextColor(getResourceColor(R.color.black))
                    pendingTicketDetailActivity!!.completedDateEditText = editText
                }

                "ACTIVITYTYPE" -> {
                    editText.isFocusable = false
                    textInputLayout.hint = "" + sectionFields.sectionFieldName + "*"
                    backSpace.visibility = View.GONE
                    editText.setTextColor(getResourceColor(R.color.black))
                    pendingTicketDetailActivity!!.activityTypeEditText = editText
                }

                "UPLOADFILE" -> {
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editText.isSingleLine = false
                    editText.isFocusable = false
                    editText.setTextColor(getResourceColor(R.color.black))
                    pendingTicketDetailActivity!!.uploadFileActivityDetailEditText = editText
                }

                "ASSIGNEE" -> {
                    backSpace.visibility = View.GONE
                    textInputLayout.hint = "" + sectionFields.sectionFieldName + "*"
                    editText.isFocusable = false
                    editText.setTextColor(getResourceColor(R.color.black))
                    pendingTicketDetailActivity!!.assigneeActivityDetailEditText = editText
                }

                "FILEATTACHMENT" -> {
                    linearLayoutEditText.visibility = View.GONE
                    linearLayoutList.visibility = View.VISIBLE
                    // Completed activities and completed tickets lose the delete action
                    val isActivityCompleted =
                        pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails!!.isCompleteActivity == 2
                    showFileAttachmentListForSingleActivity(
                        linearLayoutList,
                        if (pendingTicketDetailActivity!!.ticketDetailDataForFregment!!.ticketStatusId == 2) true else isActivityCompleted
                    )
                }

                "USER_GROUP" -> {
                    backSpace.visibility = View.GONE
                    textInputLayout.hint =
                        if (AssetDbAdapter.getInstance(context).getAppSettingValueData("ACTIVITY_USER_GROUP_MANDATORY") == "1") "" + sectionFields.sectionFieldName + "*" else sectionFields.sectionFieldName
                    editText.isFocusable = false
                    editText.setTextColor(getResourceColor(R.color.black))
                    if (!organisation.equals(
                            "",
                            ignoreCase = true
                        ) && organisation.equals("creambell", ignoreCase = true)
                    ) {
                        editText.isClickable = false
                        editText.isEnabled = false
                    }
                    pendingTicketDetailActivity!!.userGroupActivityDetailEditText = editText

                    // Any missing part of the ticket response leaves the field empty and
                    // userGroudIdForActivity unchanged. The exception is printed and setup
                    // continues.
                    try {
                        editText.setText(
                            (context as PendingTicketDetailActivity?)!!.ticketDetailResponse!!.activityDetails!!.userGroupName
                        )
                        (context as PendingTicketDetailActivity?)!!.userGroudIdForActivity =
                            (context as PendingTicketDetailActivity?)!!.ticketDetailResponse!!.activityDetails!!.userGroupId
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "C_C" -> {
                    backSpace.visibility = View.GONE
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editText.setTextColor(getResourceColor(R.color.black))
                    pendingTicketDetailActivity!!.activityCC = editText
                }
            }
        }
        try {
            // The key and click listeners exist only for editable forms with isAccessEditableForm
            // equal to 1. In any other state every field is display-only.
            if (pendingTicketDetailActivity!!.formEditable) {
                if (pendingTicketDetailActivity!!.ticketDetailDataForFregment!!
                        .isAccessEditableForm == 1
                ) {
                    editText.setOnKeyListener(object: View.OnKeyListener
                            {
                        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                            if (sectionFields.sectionControlId.equals(
                                    "AMOUNT", ignoreCase = true
                                )
                            ) {
                                // Only an Enter key-down on AMOUNT is consumed. Every other key,
                                // and every other field, returns false so default handling
                                // continues.
                                if (event.action == KeyEvent.ACTION_DOWN) {
                                    when (keyCode) {
                                        KeyEvent.KEYCODE_ENTER -> {
                                            hideKeyboard() // hide the keyboard
                                            editText.isFocusable = true
                                            editText.isFocusableInTouchMode = true
                                            return true
                                        }
                                    }
                                }
                            }
                            return false
                        }
                    })
                    editText.setOnClickListener(object: View.OnClickListener
                    {
                        override fun onClick(v: View) {
                            val sectionControlId = sectionFields.sectionControlId
                            if (sectionControlId != null) {
                                when (sectionControlId) {
                                    "ACTIVITYTYPE" -> if (!pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail!!.isActivity) {
                                        startActivityForFilter(
                                            this@PendingTicketActivityDetailCustom,
                                            null,
                                            null,
                                            "Activity Type",
                                            false,
                                            38,
                                            "Activity Type",
                                            1065
                                        )
                                    }

                                    "START_DATE" ->
                                        if (!pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail!!.isActivity) {
                                            AppUtil.getFutureToCurrentDateFromCalender(
                                                context,
                                                editText, "START_DATE"
                                            )
                                        }

                                    "LOCATION" -> CommonDropDownActivity.startActivityForFilter(
                                        this@PendingTicketActivityDetailCustom,
                                        null,
                                        null,
                                        "Location",
                                        false,
                                        39,
                                        "",
                                        1067
                                    )

                                    "VENDOR" -> {
                                        val venderName = AssetDbAdapter.getInstance(context)
                                            .getTranslationDataByLableId("vendor")
                                        startActivityForFilter(
                                            this@PendingTicketActivityDetailCustom,
                                            null,
                                            null,
                                            venderName,
                                            false,
                                            17,
                                            "",
                                            1004
                                        )
                                    }

                                    "UPLOADFILE" -> {
                                        AppUtil.showAttachmentMenu(
                                            mRevealView, attachment,
                                            hiddenFileAttachment
                                        )
                                        // The current hidden state is passed first and then
                                        // flipped. Consecutive taps therefore alternate the
                                        // attachment menu.
                                        hiddenFileAttachment = !hiddenFileAttachment
                                        setSectionFieldsImage(sectionFields)
                                    }

                                    "USER_GROUP" -> if (pendingTicketDetailActivity !!.ticketDetailResponse!!.ticketDetail != null) {
                                        // The category stays 0 when the ticket has no asset
                                        // (assetId 0) or the asset is missing from the local
                                        // database.
                                        var assetCategoryId = 0
                                        if (pendingTicketDetailActivity !!.ticketDetailResponse!!.ticketDetail!!.
                                                assetId != 0
                                        ) {
                                            val asset =  AssetDbAdapter.getInstance(context)
                                                .getAssetFromDatabase(pendingTicketDetailActivity !!.
                                                ticketDetailResponse!!.ticketDetail!!.assetId)
                                            if (asset != null) {
                                                assetCategoryId = asset.categoryId
                                            }
                                        }
                                        val userGroupByRoleList = AssetDbAdapter.getInstance(
                                            context
                                        ).
                                        getUserGroupByRoleIdOnActivity(
                                            pendingTicketDetailActivity!!.
                                            ticketDetailResponse!!.ticketDetail!!.locationId,assetCategoryId)
                                        val userGroup = AssetDbAdapter.getInstance(context).
                                        getTranslationDataByLableId(
                                            "UserGroup"
                                        )
                                        startActivityForFilter(
                                            this@PendingTicketActivityDetailCustom,
                                            userGroupByRoleList,
                                            null,
                                            userGroup,
                                            false,
                                            28,
                                            "",
                                            1114
                                        )
                                    }

                                    "ASSIGNEE" -> actionOnClickOfAssignee((context as PendingTicketDetailActivity?)!!.userGroudIdForActivity)
                                }
                            }
                        }
                    })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return relativeLayout
    }

    private fun checkShortManualInputText(
        textInputLayout: RelativeLayout,
        maxLength: String?
    ) {
        // A blank limit falls back to Constants.NAME_LENGTH. A null limit throws at the !!, and a
        // non-numeric one throws in toInt. The filter array is replaced, so any earlier filter on
        // the field is dropped.
        val maxLengthNumber:Int = if (maxLength!!.trim { it <= ' ' }
                .isEmpty()) {
            Constants.NAME_LENGTH
        } else {
            maxLength.toInt()
        }
        textInputLayout.findViewById<EditText>(R.id.et_text_input_lay)
            .filters = arrayOf(InputFilter.LengthFilter(maxLengthNumber))
    }

    /**
     * The setting is read from the database on every access. A missing setting becomes "", which
     * the callers' blank checks then replace with their own defaults.
     */
    private val appSettingDefaultMaxLength: String
        private get() = AssetDbAdapter.getInstance(requireContext()).getAppSettingValueData(
            TicketDetailResponse.APP_SETTING_DEFAULT_MAX_LENGTH
        ) ?: ""
}
