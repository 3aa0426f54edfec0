/*
 * Shows one purchase-order line item as a read-only style form inside a list row, with one
 * labelled text field per value. The init block looks up each TextInputLayout and
 * AppCompatEditText pair once. onBind then casts the bound data to ItemDetails, sets each hint and
 * text, and shows or hides the discount and tax fields using the item's line-level flags. Each
 * flag branch sets visibility both ways, so a holder bound again only shows the fields the current
 * item allows.
 */
package com.zalvorix.holders

import android.text.Editable
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.zalvorix.R
import com.zalvorix.models.pendingApproval.ApproovalSelectData.ItemDetails
import com.google.android.material.textfield.TextInputLayout

class PurchaseOrderViewHolder(view: View) : BaseRecyclerHolder(view) {

    /**
     * Fields come in pairs: the TextInputLayout carries the hint and is the view whose visibility
     * is switched, and the AppCompatEditText inside it carries the value.
     */
    var typeInputLayout: TextInputLayout
    var type: AppCompatEditText

    var assetInputLayout: TextInputLayout
    var asset: AppCompatEditText

    var descriptionInputLayout: TextInputLayout
    var description: AppCompatEditText

    var quantityInputLayout: TextInputLayout
    var quantity: AppCompatEditText

    var unitInputLayout: TextInputLayout
    var unit: AppCompatEditText

    var rateInputLayout: TextInputLayout
    var rate: AppCompatEditText

    var discountInputLayout: TextInputLayout
    var discount: AppCompatEditText

    var amountInputLayout: TextInputLayout
    var amount: AppCompatEditText

    var taxTypeInputLayout: TextInputLayout
    var taxType: AppCompatEditText

    var taxAmountInputLayout: TextInputLayout
    var taxAmount: AppCompatEditText

    var totalInputLayout: TextInputLayout
    var total: AppCompatEditText

    var consumerInputLayout: TextInputLayout
    var consumer: AppCompatEditText


    init {
        // The view types come from the declared field types, so each id must belong to a view of
        // that class in the row layout.
        typeInputLayout = view.findViewById(R.id.typeInputLayout)
        type = view.findViewById(R.id.type)

        assetInputLayout = view.findViewById(R.id.assetInputLayout)
        asset = view.findViewById(R.id.asset)

        descriptionInputLayout = view.findViewById(R.id.descriptionInputLayout)
        description = view.findViewById(R.id.description)

        quantityInputLayout = view.findViewById(R.id.quantityInputLayout)
        quantity = view.findViewById(R.id.quantity)

        unitInputLayout = view.findViewById(R.id.unitInputLayout)
        unit = view.findViewById(R.id.unit)

        rateInputLayout = view.findViewById(R.id.rateInputLayout)
        rate = view.findViewById(R.id.rate)

        discountInputLayout = view.findViewById(R.id.discountInputLayout)
        discount = view.findViewById(R.id.discount)

        amountInputLayout = view.findViewById(R.id.amountInputLayout)
        amount = view.findViewById(R.id.amount)

        taxTypeInputLayout = view.findViewById(R.id.taxTypeInputLayout)
        taxType = view.findViewById(R.id.taxType)

        taxAmountInputLayout = view.findViewById(R.id.taxAmountInputLayout)
        taxAmount = view.findViewById(R.id.taxAmount)

        totalInputLayout = view.findViewById(R.id.totalInputLayout)
        total = view.findViewById(R.id.total)

        consumerInputLayout = view.findViewById(R.id.consumerInputLayout)
        consumer = view.findViewById(R.id.consumer)


    }

    override fun onBind(data: Any?, adapterPosition: Int) {
        super.onBind(data, adapterPosition)
        // Null data is rejected with an explicit NullPointerException before the cast, and any
        // other non-ItemDetails object fails at the cast with a ClassCastException.
        if (data == null)
            throw NullPointerException("null cannot be cast to non-null type com.zalvorix.models.pendingApproval.ApproovalSelectData.ItemDetails")
        val item = data as ItemDetails
        typeInputLayout.hint = "Type"
        // Only an exactly empty itemName falls back to the fixed word "Asset"; a name such as
        // "Laptop" is shown as is, and a blank of spaces is not treated as empty.
        if (item.itemName == "") {
            type.text = Editable.Factory.getInstance().newEditable("Asset")
        } else {
            type.text = Editable.Factory.getInstance().newEditable(item.itemName)
        }
        descriptionInputLayout.hint = "Description"
        description.text = Editable.Factory.getInstance().newEditable(item.remarks)

        assetInputLayout.hint = "Asset/Item Name"
        asset.text = Editable.Factory.getInstance().newEditable(item.item)

        quantityInputLayout.hint = "Quantity"
        quantity.text = Editable.Factory.getInstance().newEditable(item.quantity)

        unitInputLayout.hint = "Unit"
        unit.text = Editable.Factory.getInstance().newEditable(item.unit)

        rateInputLayout.hint = "Rate"
        rate.text = Editable.Factory.getInstance().newEditable(item.rate)

        taxAmountInputLayout.hint = "Tax Amount"
        // This text is only visible when taxAtLineItem is true, and in that case the tax branch
        // below overwrites it with totalTax; otherwise the whole layout is hidden.
        taxAmount.text = Editable.Factory.getInstance().newEditable(item.totalAmount)

        // The discount field is filled and made visible only when discountAtLineItem is true. This
        // method hides it otherwise.
        if (item.discountAtLineItem) {
            discountInputLayout.hint = "Discount"
            discount.text = Editable.Factory.getInstance().newEditable(item.discount)
            discountInputLayout.visibility =  View.VISIBLE
        } else {
            discountInputLayout.visibility =  View.GONE
        }

        // Tax type, tax amount and total are shown or hidden together by the same flag. Total
        // shows totalAmount, while the always-visible Amount field shows item.total.
        if (item.taxAtLineItem) {
            taxTypeInputLayout.hint = "Tax Type"
            taxType.text = Editable.Factory.getInstance().newEditable(item.taxType)
            taxTypeInputLayout.visibility =  View.VISIBLE

            taxAmountInputLayout.hint = "Tax Amount"
            taxAmount.text = Editable.Factory.getInstance().newEditable(item.totalTax)
            taxAmountInputLayout.visibility =  View.VISIBLE

            totalInputLayout.hint = "Total"
            total.text = Editable.Factory.getInstance().newEditable(item.totalAmount)
            totalInputLayout.visibility =  View.VISIBLE
        } else {
            taxTypeInputLayout.visibility =  View.GONE
            taxAmountInputLayout.visibility =  View.GONE
            totalInputLayout.visibility =  View.GONE
        }

        // Amount is never hidden by this method, so it stays visible whatever the discount and tax
        // flags are.
        amountInputLayout.hint = "Amount"
        amount.text = Editable.Factory.getInstance().newEditable(item.total)

        // The consumer field is labelled "Consumable" and gets only a yes/no text derived from the
        // item's consumable value.
        consumerInputLayout.hint = "Consumable"

        // consumable is compared as a number: only exactly 1 gives "Yes", and 0, 2 or any other
        // value gives "No".
        if (item.consumable == 1) {
            consumer.text = Editable.Factory.getInstance().newEditable("Yes")
        } else {
            consumer.text = Editable.Factory.getInstance().newEditable("No")
        }

    }
}
