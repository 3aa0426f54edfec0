/*
 * Shows a signature pad whose Save and Clear buttons are enabled only while the pad holds a
 * stroke.
 */
package com.zalvorix.activities

import android.os.Bundle
import android.view.View

import com.zalvorix.R
import com.zalvorix.utils.AppUtil
import com.github.gcacace.signaturepad.views.SignaturePad

class SignaturePadActivity : AppBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signature_pad)
        val mSignaturePad = findViewById<View>(R.id.signaturePad) as SignaturePad
        mSignaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {}
            // The first stroke enables both buttons, and clearing the pad disables them again.
            override fun onSigned() {
                findViewById<View>(R.id.saveButton).isEnabled = true
                findViewById<View>(R.id.clearButton).isEnabled = true
            }

            override fun onClear() {
                findViewById<View>(R.id.saveButton).isEnabled = false
                findViewById<View>(R.id.clearButton).isEnabled = false
            }
        })
        // Clearing fires onClear, which disables both buttons.
        findViewById<View>(R.id.clearButton).setOnClickListener { mSignaturePad.clear() }
        // Save shows the bitmap's toString text as a system message, not the image itself.
        findViewById<View>(R.id.saveButton).setOnClickListener { AppUtil.showSystemMessge(mSignaturePad.getSignatureBitmap().toString()) }
    }
}
