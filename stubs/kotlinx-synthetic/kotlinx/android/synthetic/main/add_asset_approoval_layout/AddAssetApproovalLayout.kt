// Stand-in for the view properties that the removed Kotlin Android Extensions plugin generated for
// res/layout/add_asset_approoval_layout.xml: each one looks its view up with findViewById.
package kotlinx.android.synthetic.main.add_asset_approoval_layout

import android.app.Activity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputLayout
import com.zalvorix.R

/**
 * Each read calls findViewById again, where the plugin's properties kept found views in a
 * per-activity cache, so repeated reads cost a lookup every time here.
 */
val Activity.titleReqDate: AppCompatTextView get() = findViewById(R.id.titleReqDate)
val Activity.valueReqDate: AppCompatTextView get() = findViewById(R.id.valueReqDate)
val Activity.titleReqUser: AppCompatTextView get() = findViewById(R.id.titleReqUser)
val Activity.valueReqUser: AppCompatTextView get() = findViewById(R.id.valueReqUser)
val Activity.discardReasonLayout: LinearLayout get() = findViewById(R.id.discardReasonLayout)
val Activity.titleReasonDiscard: TextView get() = findViewById(R.id.titleReasonDiscard)
val Activity.valueReasonDiscard: TextView get() = findViewById(R.id.valueReasonDiscard)
val Activity.titleDiscardDate: TextView get() = findViewById(R.id.titleDiscardDate)
val Activity.valueDiscardDate: TextView get() = findViewById(R.id.valueDiscardDate)
val Activity.processFlowDetail: LinearLayout get() = findViewById(R.id.processFlowDetail)
val Activity.linearAdditionalInfo: LinearLayout get() = findViewById(R.id.linearAdditionalInfo)
val Activity.addtionalMainLinear: LinearLayout get() = findViewById(R.id.addtionalMainLinear)
val Activity.cardLinearInfoApprovedHistory: LinearLayout get() = findViewById(R.id.cardLinearInfoApprovedHistory)
val Activity.remarksLayout: RelativeLayout get() = findViewById(R.id.remarksLayout)
val Activity.textInputApprovalStatus: TextInputLayout get() = findViewById(R.id.textInputApprovalStatus)
val Activity.textInputRemarks: TextInputLayout get() = findViewById(R.id.textInputRemarks)
val Activity.editTextApprovalStatus: AppCompatEditText get() = findViewById(R.id.editTextApprovalStatus)
val Activity.editTextRemarks: AppCompatEditText get() = findViewById(R.id.editTextRemarks)
