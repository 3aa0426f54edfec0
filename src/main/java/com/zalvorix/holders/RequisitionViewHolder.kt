/*
 * Binds an ItemDetailsRequisition to six labelled fields and keeps one TextWatcher on quantity for
 * the holder's whole life. Each edit after binding writes quantity and a recomputed total back
 * into the bound row, then calls requisitionAdapterCallBack.dataChange().
 */
package com.zalvorix.holders

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.zalvorix.R
import com.zalvorix.interfaces.RequisitionAdapterCallBack
import com.zalvorix.models.pendingApproval.ApproovalSelectData.ItemDetailsRequisition
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal

/**
 * Shows one requisition item as a form. Only the quantity can be changed: the item's quantity and
 * total (quantity x price) follow it, and the callback is told so the screen's sum is redone.
 */
class RequisitionViewHolder(view: View, private val requisitionAdapterCallBack: RequisitionAdapterCallBack) :
    BaseRecyclerHolder(view) {

    /**
     * All views are looked up once, when the holder is made, and are reused for every row bound to
     * it.
     */
    private val typeInputLayout: TextInputLayout = view.findViewById(R.id.typeInputLayout)
    private val type: AppCompatEditText = view.findViewById(R.id.type)
    private val assetInputLayout: TextInputLayout = view.findViewById(R.id.assetInputLayout)
    private val asset: AppCompatEditText = view.findViewById(R.id.asset)
    private val descriptionInputLayout: TextInputLayout = view.findViewById(R.id.descriptionInputLayout)
    private val description: AppCompatEditText = view.findViewById(R.id.description)
    private val quantityInputLayout: TextInputLayout = view.findViewById(R.id.quantityInputLayout)
    private val quantity: AppCompatEditText = view.findViewById(R.id.quantity)
    private val rateInputLayout: TextInputLayout = view.findViewById(R.id.rateInputLayout)
    private val rate: AppCompatEditText = view.findViewById(R.id.rate)
    private val totalInputLayout: TextInputLayout = view.findViewById(R.id.totalInputLayout)
    private val total: AppCompatEditText = view.findViewById(R.id.total)

    /** The bound item; null while binding, so filling the fields changes nothing. */
    private var item: ItemDetailsRequisition? = null

    init {
        quantity.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // While item is null, as during onBind, the watcher returns at once, so
                // quantity.setText in onBind writes nothing back and fires no dataChange.
                val current = item ?: return
                current.quantity = s.toString()
                current.total = try {
                    // BigDecimal keeps the decimal exact: quantity "3" and price "12.50" give
                    // "37.50".
                    BigDecimal(current.quantity).multiply(BigDecimal(current.price)).toString()
                } catch (e: NumberFormatException) {
                    "0"
                }
                // total has no watcher, so setting it does not re-enter this method.
                total.setText(current.total)
                requisitionAdapterCallBack.dataChange()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onBind(data: Any?, adapterPosition: Int) {
        super.onBind(data, adapterPosition)
        // Cleared before the fills so the watcher ignores them; item is set again only after total
        // has been filled.
        item = null
        val row = data as ItemDetailsRequisition
        typeInputLayout.hint = "Type"
        type.setText(row.requestType)
        assetInputLayout.hint = "Asset/Item Name"
        asset.setText(row.requisitionItem)
        descriptionInputLayout.hint = "Description"
        description.setText(row.remarks)
        quantityInputLayout.hint = "Quantity"
        quantity.setText(row.quantity)
        rateInputLayout.hint = "Rate"
        rate.setText(row.price)
        totalInputLayout.hint = "Total"
        total.setText(row.total)
        item = row
    }
}
