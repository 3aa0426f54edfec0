/*
 * Lists the sync errors stored in the local database under a "Sync Error" toolbar. onCreate reads
 * errorLog from AssetDbAdapter once. It either fills a vertical RecyclerView through
 * ErrorLogAdapter or, when there are no entries, shows the tv_no_data label.
 */
package com.zalvorix.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvorix.R
import com.zalvorix.adapters.ErrorLogAdapter
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.errormassge.ErrorLog

class ErrorLogActivity : AppBaseActivity() {
    private var rvErrorList: RecyclerView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error_log)
        val tvNoData = findViewById<TextView>(R.id.tv_no_data)
        initToolBar("Sync Error") //Toolbar
        val dbService = AssetDbAdapter.getInstance(this)
        val errorLog = dbService.errorLog
        // The list is only set up when there is at least one entry, so rvErrorList stays null for
        // an empty log.
        if (errorLog.size > 0) {
            settingErrorRecyclerView(errorLog)
        } else {
            tvNoData.visibility = View.VISIBLE
        }
    }

    //RecyclerView List show
    private fun settingErrorRecyclerView(
        errorLog: ArrayList<ErrorLog>
    ) {
        rvErrorList = this@ErrorLogActivity.findViewById(R.id.rv_errorLog)
        val layoutManager = LinearLayoutManager(this@ErrorLogActivity, LinearLayoutManager.VERTICAL, false)
        rvErrorList?.setLayoutManager(layoutManager) // set LayoutManager to RecyclerView
        rvErrorList?.hasFixedSize()

        // Below line is just like a divider in recycler view.
                val dividerItemDecoration = DividerItemDecoration(
                context, DividerItemDecoration.HORIZONTAL)
                rvErrorList?.addItemDecoration(dividerItemDecoration)

        // The adapter gets the list read once in onCreate; this screen does not reload it
        // afterwards.
        val errorLogAdapter = ErrorLogAdapter(this@ErrorLogActivity, errorLog)
        rvErrorList?.setAdapter(errorLogAdapter)
    }
}
