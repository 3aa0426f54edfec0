/*
 * Supplies the approval history layout to the base fragment, whose view setup runs unchanged.
 */
package com.zalvorix.fragments

import com.zalvorix.R

class AddAssetApprovalHistoryFragment : AppBaseFragment() {


    override fun getViewID(): Int =
        R.layout.asset_approval_history_fragment_layout


    override fun initViews() {
        super.initViews()
    }

}
