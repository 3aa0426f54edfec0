/*
 * Checks a serial number, typed twice or scanned, for one step of an asset swap, replace or
 * pullout flow chosen by the ITC_REQUEST_STATUS code. It then opens the asset screen, or the
 * add-asset screen for a new asset. loadBundle must set the request code and, for the 2003 and
 * 2006 "to" steps, the vendor and reference asset before onCreate reads them. The search button
 * and the scan result feed the same checks. For code 2006 the number must not be in the local
 * table yet. Any other code must match an asset row whose vendor and status suit the step.
 */
package com.zalvorix.activities

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageButton

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat

import com.zalvorix.R
import com.zalvorix.database.AssetAppDb
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.assetview.Asset
import com.zalvorix.models.vendor.Vendor
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScannerBuilder

import simplifii.framework.utility.Preferences

class ItcSwapActivity : AppBaseActivity() {

    /**
     * Stays an empty Vendor unless the code is 2003 or 2006. In those flows it is passed on as
     * SCAN_VENDOR instead of the vendor found for the asset.
     */
    private var vendorOldForDeplayedAsset = Vendor()
    /**
     * Comes from the bundle for 2003 and 2006. For the other codes it stays null until
     * openNextActivityAfterCheckCondition stores the first asset found.
     */
    var referenceAssetObject: Asset? = null
    private var requestCodeITC = 0
    /**
     * True only for codes 2003 and 2006. It picks the vendorId=0 query and the status 0-or-6 rule
     * in proceedAfterScanAssetOrSearchAsset.
     */
    var swapOrReplaceToCondition = false


    /**
     * For codes 2003 and 2006 both serializable extras must be there with the right types, or the
     * casts throw. Other codes leave the fields at their defaults.
     */
    override fun loadBundle(bundle: Bundle) {
        requestCodeITC = bundle.getInt("ITC_REQUEST_STATUS")
        // 2006: replace to, 2003: swap to
        if (requestCodeITC == 2006 ||
            requestCodeITC == 2003) {
            swapOrReplaceToCondition = true
            vendorOldForDeplayedAsset =
                bundle.getSerializable("SCAN_VENDOR") as Vendor
            referenceAssetObject =
                bundle.getSerializable("REFRENCE_ASSET_OBJECT") as (Asset)
        }
        // The base class gets the bundle only after the ITC fields are set.
        super.loadBundle(bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.itc_swap_layout)

        // The toolbar title is a translation looked up by the step's label. A missing or unknown
        // code gives an empty title.
        when (requestCodeITC) {
            2004 -> {
                initToolBar(
                    AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Swap From")
                )
            }

            2003 -> {
                initToolBar(
                    AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Swap To")
                )
            }
            2002 -> {
                initToolBar(
                    AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Pullout")
                )
            }
            2005 -> {
                initToolBar(
                    AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Replace From")
                )
            }
            2006 -> {
                initToolBar(
                    AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Replace To")
                )
            }
            else -> {
                initToolBar("")
            }
        }

        val scanButton = findViewById<ImageButton>(R.id.scanButton)
        val searchButton = findViewById<Button>(R.id.searchButton)
        val serialNumbereditText = findViewById<AppCompatEditText>(R.id.serialNumbereditText)
        val reEnterSerialNumberEditText = findViewById<AppCompatEditText>(R.id.reEnterSerialNumberEditText)

        scanButton.setOnClickListener {
            startScan()
        }

        // Both fields must be non-empty and equal. An empty first field shows message 25, and an
        // empty or differing second field shows 355. The check is case-sensitive, so "ab12" and
        // "AB12" are rejected here even though the later query matches with NOCASE.
        searchButton.setOnClickListener {
            if (serialNumbereditText.text!!.isNotEmpty()) {
                if (reEnterSerialNumberEditText.text!!.isNotEmpty()) {
                    if (serialNumbereditText.text.toString() == reEnterSerialNumberEditText.text.toString()) {


                        // For Replace To the serial must be new. If a row already has it,
                        // checkIfAssetCodeExistOrNot shows message 348 and nothing else happens.
                        if (requestCodeITC == 2006) {

                            val isAssetNotAddInLocalDatabase =
                                checkIfAssetCodeExistOrNot(serialNumbereditText.text.toString())
//                            after check asset not in local database, here we call to add asset screen
                            if (!isAssetNotAddInLocalDatabase) {

                                // open add asset screen with the vendor of the deployed asset
                                val bundle = Bundle()
                                // The add-asset screen gets the deployed asset's vendor, the typed
                                // serial and the reference asset, so the new asset can be created
                                // for this replacement.
                                bundle.putBoolean("IS_UPDATE_ASSET", false)
                                bundle.putSerializable(
                                    "SCAN_VENDOR",
                                    vendorOldForDeplayedAsset
                                )
                                bundle.putSerializable(
                                    "SCANNED_NEW_SERIAL_NO",
                                    serialNumbereditText.text.toString()
                                )
                                bundle.putInt(
                                    "REQUEST_CODE",
                                    requestCodeITC
                                )
                                bundle.putSerializable(
                                    "REFRENCE_ASSET_OBJECT",
                                    referenceAssetObject
                                )
                                bundle.putBoolean(
                                    "FROM_SCAN",
                                    true
                                )


                                startNextActivityForResult(bundle, AddAssetsActivity::class.java, 43)

                            }

                        } else {
                            // Codes other than 2006 look up an existing asset and check its vendor
                            // and status.
                            proceedAfterScanAssetOrSearchAsset(
                                serialNumbereditText.text.toString(),
                                requestCodeITC
                            )
                        }
                    } else {
                        showToast(
                            AssetDbAdapter.getInstance(context)
                                .getMessageByMassageCode("355").messageText)
                    }
                } else {
                    showToast(
                        AssetDbAdapter.getInstance(context)
                            .getMessageByMassageCode("355").messageText)
                }
            } else {
                showToast(
                    AssetDbAdapter.getInstance(context).getMessageByMassageCode("25")
                        .messageText)
            }
        }
    }


    /**
     * Builds one of three queries on viewAsset and reads the first matching row. It checks the
     * row's status against a rule for the step and opens the asset screen, or shows message 51 for
     * a wrong status or 348 for no row. Both callers skip code 2006, so taskCode here is never
     * 2006.
     */
    private fun proceedAfterScanAssetOrSearchAsset(
        barcode: String?, taskCode: Int
    ) {
        try {
            var query = ""
            // single quotes are doubled so the code stays inside the SQL string literal
            val safeBarcode = barcode?.replace("'", "''")

            // A pullout with isPullOut "2" matches the code whatever the vendor. Other "from"
            // steps need an asset with a non-zero vendorId, and the swap/replace "to" steps need
            // vendorId 0.
            if (taskCode == 2002 &&
                (Preferences.getData("isPullOut", "0") == "2")) {
                query =
                    "SELECT * FROM viewAsset" + AssetDbAdapter.assetCondition + " WHERE (" + AssetAppDb.COL_ASSET_CODE + " =  '" + safeBarcode + "' COLLATE NOCASE )"
            } else if (!swapOrReplaceToCondition) {
                query =
                    "SELECT * FROM viewAsset" + AssetDbAdapter.assetCondition + " WHERE (" + AssetAppDb.COL_ASSET_CODE + " =  '" + safeBarcode + "' COLLATE NOCASE ) and viewAsset.vendorId!=0 "
            } else {
                query =
                    "SELECT * FROM viewAsset" + AssetDbAdapter.assetCondition + " WHERE (" + AssetAppDb.COL_ASSET_CODE + " =  '" + safeBarcode + "' COLLATE NOCASE ) and viewAsset.vendorId=0  "
            }


            // Only the first row is used if the code matches several, for example "AB12" and
            // "ab12" under COLLATE NOCASE.
            val cursor: Cursor = AssetDbAdapter.getInstance(this).getCursorBySqliteQuery(query)
            if (cursor != null && cursor.count != 0) {
                cursor.moveToFirst()
                val asset =
                    AssetDbAdapter.getAssetFromCursor(cursor)
                cursor.close()
                // The status is looked up by statusId as a string. A missing status makes the !!
                // below throw, and the catch at the end takes it.
                val status = AssetDbAdapter.getInstance(this).getStatusDataByStatusId(asset.statusId.toString() + "")

                // Allowed defaultSelected values: pullout with isPullOut "2" needs 4. Pullout with
                // "1", and any other non-"to" step, needs 5 or 1. A "to" step needs 0 or 6.
                if (taskCode == 2002) {
                    if (Preferences.getData("isPullOut", "1") == "2") {
                        if (status!!.defaultSelected == 4) {
                            openNextActivityAfterCheckCondition(taskCode, asset)
                        } else {
                            showToast(
                                AssetDbAdapter.getInstance(context)
                                    .getMessageByMassageCode("51").messageText)
                        }
                    } else if (Preferences.getData("isPullOut", "1") == "1") {
                        if (status!!.defaultSelected == 5 || status!!
                                .defaultSelected == 1
                        ) {
                            openNextActivityAfterCheckCondition(taskCode, asset)
                        } else {
                            showToast(
                                AssetDbAdapter.getInstance(context)
                                    .getMessageByMassageCode("51").messageText)

                        }
                    }
                } else if (!swapOrReplaceToCondition) {

                    if (status!!.defaultSelected == 5 || status!!
                            .defaultSelected == 1
                    ) {
                        openNextActivityAfterCheckCondition(taskCode, asset)
                    } else {
                        showToast(
                            AssetDbAdapter.getInstance(context)
                                .getMessageByMassageCode("51").messageText)
                    }
                } else if (swapOrReplaceToCondition) {

                    if (status!!.defaultSelected == 0 || status!!
                            .defaultSelected == 6
                    ) {
                        openNextActivityAfterCheckCondition(taskCode, asset)
                    } else {
                        showToast(
                            AssetDbAdapter.getInstance(context)
                                .getMessageByMassageCode("51").messageText)
                    }

                } else {
                    showToast(
                        AssetDbAdapter.getInstance(context)
                            .getMessageByMassageCode("348").messageText)
                }

            } else {
                // No row matched the query for this step, so the scan or search ends with message
                // 348.
                showToast(
                    AssetDbAdapter.getInstance(context)
                        .getMessageByMassageCode("348").messageText)
            }
        } catch (exp: java.lang.Exception) {
            exp.printStackTrace()
        }
    }

    /**
     * Opens AssetsActivity for the asset, with the step's code as both REQUEST_CODE and the result
     * request code.
     */
    private fun openNextActivityAfterCheckCondition(taskCode: Int, asset: Asset) {
        // The first asset found in a "from" step becomes the reference asset, unless one came from
        // the bundle, which then stays.
        if (referenceAssetObject == null) {
            referenceAssetObject = asset
        }
        val bundle = Bundle()
        bundle.putSerializable("AssetObject", asset)
//            for swap and replace to it is different vendor in that case we have to use differenent vendor object
        if (swapOrReplaceToCondition) {
            // A "to" asset has vendorId 0, so the vendor comes from the deployed asset of the
            // earlier step instead.
            bundle.putSerializable("SCAN_VENDOR", vendorOldForDeplayedAsset)
        } else {
            // On "from" steps the asset's own vendor is looked up by its vendorId.
            val vendor = AssetDbAdapter.getInstance(this)
                .getVendorInformationByVendorId(asset.vendorId)
            bundle.putSerializable("SCAN_VENDOR", vendor)
        }
        bundle.putInt("REQUEST_CODE", taskCode)

        bundle.putSerializable(
            "REFRENCE_ASSET_OBJECT",
            referenceAssetObject
        )

        startNextActivityForResult(
            bundle,
            AssetsActivity::class.java, taskCode
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The barcode menu action goes through the permission checks. Other items go only to the
        // base handler.
        if (item.itemId == R.id.action_barcode_reader) {
            checkPermissionForScanning()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With assetScan "1", location is checked before the camera. Otherwise only the camera is
     * checked.
     */
    private fun checkPermissionForScanning() {
        if (Preferences.getData("assetScan", "0") == "1") {
            checkRuntimePermission(this)
        } else {
            checkRuntimePermissionForPictureAndCamera()
        }
    }

    /**
     * Both fine and coarse location must be granted. If not, both are requested together with
     * request code 2, and scanning does not start from this call.
     */
    private fun checkRuntimePermission(context: Activity) {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The camera check follows only when callLocation returns true.
            if (callLocation(context, "assetScan")) {
                checkRuntimePermissionForPictureAndCamera()
            }

        } else {
            ActivityCompat.requestPermissions(
                context,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                2
            )
        }
    }

    /**
     * Without camera permission it asks for it with request code 3 and returns without scanning.
     */
    private fun checkRuntimePermissionForPictureAndCamera() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // With assetScan "1", callLocation is asked again here, so the scanner opens only when
            // it returns true.
            if (Preferences.getData("assetScan", "0") == "1") {
                if (callLocation(
                        this, "assetScan"
                    )
                ) {
                    startScan()
                }
            } else {
                startScan()
            }

        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.CAMERA
                ),
                3
            )
        }
    }


    /**
     * Opens the back camera scanner with autofocus and a beep. Its result goes through the same
     * path as the search button, but with no second entry to compare.
     */
    fun startScan() {
        invalidateOptionsMenu()
        MaterialBarcodeScannerBuilder()
            .withActivity(this)
            .withEnableAutoFocus(true)
            .withBleepEnabled(true)
            .withBackfacingCamera()
            .withText("Searching...")
            .withResultListener{ barcode ->
                val code = barcode.displayValue
                // An empty scanned value is ignored.
                if (code.isNotEmpty()) {

                    // Same as the search button: for Replace To, a code not already local opens
                    // the add-asset screen with request code 43.
                    if (requestCodeITC == 2006) {

                        val isAssetNotAddInLocalDatabase =
                            checkIfAssetCodeExistOrNot(code)
//                            after check asset not in local database, here we call to add asset screen
                        if (!isAssetNotAddInLocalDatabase) {

                            // open add asset screen with the vendor of the deployed asset
                            val bundle = Bundle()
                            bundle.putBoolean("IS_UPDATE_ASSET", false)
                            bundle.putSerializable(
                                "SCAN_VENDOR",
                                vendorOldForDeplayedAsset
                            )
                            bundle.putSerializable(
                                "SCANNED_NEW_SERIAL_NO",
                                code
                            )
                            bundle.putInt(
                                "REQUEST_CODE",
                                requestCodeITC
                            )
                            bundle.putSerializable(
                                "REFRENCE_ASSET_OBJECT",
                                referenceAssetObject
                            )
                            bundle.putBoolean(
                                "FROM_SCAN",
                                true
                            )


                            startNextActivityForResult(bundle, AddAssetsActivity::class.java, 43)

                        }

                    } else {
                        proceedAfterScanAssetOrSearchAsset(
                            code,
                            requestCodeITC
                        )
                    }
                }

            }
            .build()
            .startScan()

    }

    /**
     * Returns true when any viewAsset row has exactly this code, and then shows message 348. It
     * returns false when no row has it or the query throws.
     */
    private fun checkIfAssetCodeExistOrNot(assetCode: String?): Boolean {
        try {
            // single quotes are doubled so the code stays inside the SQL string literal
            val safeAssetCode = assetCode?.replace("'", "''")
            // Unlike the queries in proceedAfterScanAssetOrSearchAsset, this match has no NOCASE
            // collation and no assetCondition. "AB12" therefore does not count as a match for
            // "ab12".
            val searchQuery = "SELECT * FROM viewAsset WHERE " + AssetAppDb.COL_ASSET_CODE + "= '" + safeAssetCode + "'"
            val cursor1: Cursor? = AssetDbAdapter.getInstance(this).getCursorBySqliteQuery(searchQuery)
            if (cursor1 != null && cursor1.count != 0) {
                cursor1.moveToFirst()
                cursor1.close()
                showToast(
                    AssetDbAdapter.getInstance(context)
                        .getMessageByMassageCode("348").messageText)
                return true
            }
        } catch (exp: java.lang.Exception) {
            exp.printStackTrace()
        }
        // A query failure returns false, so the caller goes on to open the add-asset screen.
        return false
    }


}
