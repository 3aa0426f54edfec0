/*
 * As soon as it starts, opens SplashActivity in a cleared-top task and finishes itself, so it
 * never stays in the back stack.
 */
package com.zalvorix.activities

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

class RedirectionActivity : AppCompatActivity() {
    override fun onStart() {
        super.onStart()
        val intent = Intent(this, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }
}
