/*
 * Reacts to the ticket-closed checkbox by storing its state on the hosting UpdateTicketActivity
 * and switching the dependent views. When the box is checked and the ticket type needs an OTP, it
 * shows the pin entry and resend link. It then attaches one of two listener pairs, chosen by the
 * CCE_NAME_PHN app setting. It shows the closed-date input when Show_Ticket_Closed_Date is "1" and
 * hides the toggle-button row. Unchecking reverses this: the OTP views and closed-date input are
 * hidden and the toggle row is shown again.
 */
package com.zalvorix.activities.addticket

import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import com.zalvorix.R
import com.zalvorix.database.AssetDbAdapter
import com.goodiebag.pinview.Pinview

class TicketClosedCheckedChangeListener(
    private val fragment: UpdateTicketViewFragment,
    private val relativeLayoutCheckBox: RelativeLayout
) : CompoundButton.OnCheckedChangeListener {

    /**
     * The fragment's context must be an UpdateTicketActivity or the cast throws; isClosed is set
     * before any view changes.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton?, checked: Boolean) {

        (fragment.context as UpdateTicketActivity).isClosed = checked

        if (checked) {

            // Closing this ticket type needs an OTP, so show the pin entry and resend link
            if (AssetDbAdapter.getInstance(
                    fragment.getContext()
                ).isOTPRequiredForTicketType((fragment.context as UpdateTicketActivity).ticketTypeId)
            ) {

                // A value of "1" selects PinEnteredListener and SendOtpClickListener. Any other
                // value selects the "Two" listeners and also requests an OTP at once.
                if (AssetDbAdapter.getInstance(fragment.context)
                        .getAppSettingValueData("CCE_NAME_PHN") == "1"
                ) {

                    relativeLayoutCheckBox.findViewById<View>(R.id.pinview).visibility =
                        View.VISIBLE
                    relativeLayoutCheckBox.findViewById<View>(R.id.text_resend_otp).visibility =
                        View.VISIBLE

                    relativeLayoutCheckBox.findViewById<AppCompatTextView>(R.id.text_resend_otp).text =
                        AssetDbAdapter.getInstance(
                            fragment.getContext()
                        ).getTranslationDataByLableId("Resendotp")

                    relativeLayoutCheckBox.findViewById<Pinview>(R.id.pinview)
                        .setPinViewEventListener(PinEnteredListener(fragment))
                    relativeLayoutCheckBox.findViewById<AppCompatTextView>(R.id.text_resend_otp)
                        .setOnClickListener(SendOtpClickListener(fragment))

                } else {
                    // In this branch, visibility and text are set through the nested check_box_rel
                    // layout, while the listeners are still attached via relativeLayoutCheckBox
                    // directly.
                    relativeLayoutCheckBox.findViewById<RelativeLayout>(R.id.check_box_rel)
                        .findViewById<View>(R.id.pinview).visibility =
                        View.VISIBLE
                    relativeLayoutCheckBox.findViewById<RelativeLayout>(R.id.check_box_rel)
                        .findViewById<View>(R.id.text_resend_otp).visibility =
                        View.VISIBLE

                    relativeLayoutCheckBox.findViewById<RelativeLayout>(R.id.check_box_rel)
                        .findViewById<AppCompatTextView>(R.id.text_resend_otp).text =
                        AssetDbAdapter.getInstance(
                            fragment.getContext()
                        ).getTranslationDataByLableId("Resendotp")

                    relativeLayoutCheckBox.findViewById<Pinview>(R.id.pinview)
                        .setPinViewEventListener(PinEnteredListenerTwo(fragment))
                    relativeLayoutCheckBox.findViewById<AppCompatTextView>(R.id.text_resend_otp)
                        .setOnClickListener(SendOtpClickListenerTwo(fragment))
                    // Only this branch sends an OTP request as soon as the box is checked.
                    fragment.sendOtpRequest()
                }
            }

            // Exceptions while switching the closed-date and toggle views are printed and
            // swallowed, so the stored isClosed state stands.
            try {

                if (AssetDbAdapter.getInstance(fragment.context)
                        .getAppSettingValueData("Show_Ticket_Closed_Date") == "1"
                ) {
                    if (fragment.textInputLayoutClosedDate != null) {
                        fragment.textInputLayoutClosedDate?.visibility = View.VISIBLE
                    }
                }


                if (fragment.linearLayoutToggleButton != null) {
                    fragment.linearLayoutToggleButton?.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // Unchecking hides the OTP views whether or not they were shown, and hides the
            // closed-date input regardless of the setting.
            relativeLayoutCheckBox.findViewById<RelativeLayout>(R.id.check_box_rel)
                .findViewById<View>(R.id.pinview).visibility =
                View.GONE
            relativeLayoutCheckBox.findViewById<View>(R.id.text_resend_otp).visibility =
                View.GONE
            if (fragment.textInputLayoutClosedDate != null) {
                fragment.textInputLayoutClosedDate?.visibility = View.GONE
            }

            try {
                if (fragment.linearLayoutToggleButton != null) {
                    fragment.linearLayoutToggleButton?.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
