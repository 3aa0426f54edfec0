/*
 * Handles the close toggle by copying its checked state to the host activity's isClosed flag, then
 * switching the form between closing mode and normal mode. When the toggle is checked and the
 * ticket type requires an OTP, the pin entry and resend link are shown, and each pin event stores
 * the pin in the activity's otp_ticket. Closing mode also shows the closed-date field and hides
 * the toggle-button row. If the ticket type has reason mappings, the reason field is shown too.
 * Unchecking hides these views again and shows the toggle row.
 */
package com.zalvorix.fragments

import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.widget.AppCompatTextView

import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import com.goodiebag.pinview.Pinview

internal class OtpToggleListener(
    private val fragment: PendingTicketDetailMainFragment,
    private val pinview: Pinview,
    private val textResendOtp: AppCompatTextView
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        (fragment.context as PendingTicketDetailActivity).isClosed = isChecked
        if (isChecked) {
            if (AssetDbAdapter.getInstance(fragment.getContext())
                    .isOTPRequiredForTicketType((fragment.context as PendingTicketDetailActivity).ticketTypeId)
            ) {
                // With CCE_NAME_PHN set to "1" the OTP is only sent when resend is tapped
                if (AssetDbAdapter.getInstance(fragment.context)
                        .getAppSettingValueData("CCE_NAME_PHN") == "1"
                ) {
                    pinview.visibility = View.VISIBLE
                    textResendOtp.visibility = View.VISIBLE
                    textResendOtp.text = AssetDbAdapter.getInstance(fragment.getContext())
                        .getTranslationDataByLableId("Resendotp")
                    // Every pin event overwrites otp_ticket with the current value, so the
                    // activity always holds the latest entry.
                    pinview.setPinViewEventListener { pinview1, _ ->
                        (fragment.context as PendingTicketDetailActivity).otp_ticket =
                            pinview1.value
                    }
                    textResendOtp.setOnClickListener { fragment.sendOtpRequest() }
                } else {
                    pinview.visibility = View.VISIBLE
                    textResendOtp.visibility = View.VISIBLE
                    textResendOtp.text = AssetDbAdapter.getInstance(fragment.getContext())
                        .getTranslationDataByLableId("Resendotp")
                    pinview.setPinViewEventListener { pinview1, _ ->
                        (fragment.context as PendingTicketDetailActivity).otp_ticket =
                            pinview1.value
                    }
                    textResendOtp.setOnClickListener { fragment.sendOtpRequest() }
                    // In this branch the first OTP is requested right away, without waiting for a
                    // resend tap.
                    fragment.sendOtpRequest()
                }
            }
            // Each view group sits in its own try block, so a null layout here does not stop the
            // reason-field step below. A null closed-date field does skip hiding the toggle row,
            // though.
            try {
                fragment.textInputLayoutClosedDate!!.visibility = View.VISIBLE
                fragment.linearLayoutToggleButton!!.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // The reason field is shown only if the ticket type maps to at least one reason;
                // with none, it keeps its current visibility.
                if (AssetDbAdapter.getInstance(fragment.context)
                        .getTicketTypeReasonMappingData((fragment.context as PendingTicketDetailActivity).ticketTypeId).size > 0
                ) {
                    (fragment.context as PendingTicketDetailActivity).reasonTextInPutLayout!!.visibility =
                        View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Unchecking hides the OTP views but does not clear otp_ticket or the listeners that
            // were set earlier.
            pinview.visibility = View.GONE
            textResendOtp.visibility = View.GONE
            try {
                fragment.textInputLayoutClosedDate!!.visibility = View.GONE
                fragment.linearLayoutToggleButton!!.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // On uncheck, the reason field is hidden whatever the reason mappings are.
            try {
                (fragment.context as PendingTicketDetailActivity).reasonTextInPutLayout!!.visibility =
                    View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
