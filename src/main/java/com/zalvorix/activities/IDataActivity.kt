/*
 * Lets the user choose which screen receives scan results and saves that choice. onCreate
 * registers the receiver for the scan result broadcast action, and onDestroy unregisters the same
 * receiver. The choice is stored under "IDataScanScreen" as 1 for the asset list or 2 for the
 * audit screen.
 */
package com.zalvorix.activities

import android.content.IntentFilter
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import com.zalvorix.R
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.receivers.MyReceiver
import simplifii.framework.utility.Preferences

class IDataActivity : AppBaseActivity() {

    /**
     * Kept in a field so that onDestroy can unregister the same instance it registered.
     */
    var myIDATAReceiver: MyReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_idata)
        myIDATAReceiver = MyReceiver()

        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.SCANRESULT")
        registerReceiver(myIDATAReceiver, intentFilter)
        initToolBar("I DATA")
        radioButtonSetting()


    }

    private fun radioButtonSetting() {
        val assetList = findViewById<RadioButton>(R.id.rd_asset_list)
        val auditScreen = findViewById<RadioButton>(R.id.rd_audit_screen)
        val radioGoup = findViewById<RadioGroup>(R.id.radio_group)

        assetList.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("AssetListItem")
        auditScreen.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("unverifiedAssetInAudit")

        // The default of 1 means the asset list option is checked when no choice has been saved
        // yet. Any other stored value leaves both options unchecked.
        if (Preferences.getData("IDataScanScreen", 1) == 1) {
            assetList.isChecked = true
        } else if (Preferences.getData("IDataScanScreen", 1) == 2)
            auditScreen.isChecked = true

        // Saves the new choice as soon as the selection changes. There is no separate confirm
        // step.
        radioGoup.setOnCheckedChangeListener { group, checkedId ->

            if (checkedId == R.id.rd_asset_list) {
                Preferences.saveData("IDataScanScreen", 1)
            } else if (checkedId == R.id.rd_audit_screen) {
                Preferences.saveData("IDataScanScreen", 2)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(myIDATAReceiver)

    }

}
