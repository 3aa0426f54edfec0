/*
 * Lets the user type a tag id, pick one of two mutually exclusive radio options, and write that id
 * to an NFC tag through a write dialog fragment. While the activity is resumed it claims
 * foreground dispatch, so a tag brought near the device arrives as a new intent to this same
 * instance. onNewIntent then passes the tag's Ndef handle and the typed id to the write fragment,
 * if one is showing. On devices without NFC, onCreate returns early, and onPause and onResume skip
 * every adapter call.
 */
package com.zalvorix.activities

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import com.zalvorix.R
import com.zalvorix.fragments.NFCWriteFragment
import com.zalvorix.interfaces.Listener
import com.zalvorix.utils.AppUtil

class NFCIntegrationActivity : AppBaseActivity(), Listener {
    private lateinit var nfcAdapter: NfcAdapter
    private var mNfcWriteFragment: NFCWriteFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nfc_integration)
        initToolBar("NFC Tag Setting")
        // Returning here leaves nfcAdapter uninitialized and no listeners attached, which is why
        // onPause and onResume check isInitialized first.
        if (NfcAdapter.getDefaultAdapter(this) == null) {
            Toast.makeText(AppBaseActivity.context, "This device doesn't support NFC", Toast.LENGTH_SHORT)
                    .show()
            return
        }
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        val radioAssetCode = findViewById<View>(R.id.radioAssetCode) as RadioButton
        // The two radios mirror each other: checking Asset sets Location to false, and Location's
        // listener then sets Asset to true, which is already true, so the chain stops there.
        radioAssetCode.setOnCheckedChangeListener { buttonView, isChecked ->
            val radioLocationCode = findViewById<View>(R.id.radioLocationCode) as RadioButton
            radioLocationCode.isChecked = !isChecked
        }
        val radioLocation = findViewById<View>(R.id.radioLocationCode) as RadioButton
        radioLocation.setOnCheckedChangeListener { buttonView, isChecked ->
            val radioAssetCode = findViewById<View>(R.id.radioAssetCode) as RadioButton
            radioAssetCode.isChecked = !isChecked
        }
        val buttonSubmitTag = findViewById<View>(R.id.buttonSubmitTag) as AppCompatButton
        // Passes whatever fragment reference is cached, which stays null until onNewIntent has
        // looked one up.
        buttonSubmitTag.setOnClickListener { AppUtil.showWriteFragment(mNfcWriteFragment, getFragmentManager()) }
    }

    override fun onPause() {
        super.onPause()
        // No adapter is set on devices without NFC
        if (!::nfcAdapter.isInitialized) return
        nfcAdapter.disableForegroundDispatch(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without EXTRA_TAG yield null and are ignored.
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        if (tag != null) {
            Toast.makeText(this, getString(R.string.message_tag_detected), Toast.LENGTH_SHORT).show()
            // Ndef.get returns null for tags without NDEF support, and that null is passed to the
            // fragment unchanged.
            val tech = Ndef.get(tag)
            val etTagId = findViewById<View>(R.id.etTagId) as AppCompatEditText
            val id = etTagId.text.toString()
            // The fragment is looked up by tag on every intent, so only a write dialog currently
            // added under NFCWriteFragment.TAG receives the tag; otherwise the safe call does
            // nothing.
            mNfcWriteFragment = fragmentManager
                    .findFragmentByTag(NFCWriteFragment.TAG) as? NFCWriteFragment
            mNfcWriteFragment?.onNfcDetected(tech, id)
        }
    }

    override fun onResume() {
        super.onResume()
        // No adapter is set on devices without NFC
        if (!::nfcAdapter.isInitialized) return
        val iFilter = IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)
        val mFilters: Array<IntentFilter>
        mFilters = arrayOf(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED), iFilter, IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED))
        // SINGLE_TOP makes dispatch reuse the running instance, delivering tags through
        // onNewIntent instead of stacking a new activity.
        val pIntent = PendingIntent.getActivity(this, 0, Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0)
        // The tech list is null, so the three intent filters alone describe what is dispatched.
        nfcAdapter.enableForegroundDispatch(this, pIntent, mFilters, null)
    }

    /**
     * The dialog show and dismiss callbacks need no handling here.
     */
    override fun onDialogDisplayed() {}
    override fun onDialogDismissed() {}
}
