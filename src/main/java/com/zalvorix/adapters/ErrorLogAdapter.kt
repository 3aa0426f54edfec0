/*
 * Lists stored error entries, showing a readable name for the failed task next to its error
 * message. onBindViewHolder looks up the name by mapping the entry's numeric task code through a
 * fixed table. The message is shown exactly as stored.
 */
package com.zalvorix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvorix.R
import com.zalvorix.models.errormassge.ErrorLog

class ErrorLogAdapter(  val context : Context,
                        val errorLog: ArrayList<ErrorLog>):
    RecyclerView.Adapter<ErrorLogAdapter.MyViewHolder>() {
    /**
     * The name is kept on the adapter, not per row, so it carries over between binds. An entry
     * whose code is missing from the table shows the name left by the previously bound row, or an
     * empty string if no code has matched yet.
     */
    var task: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_error_log, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {

        // Codes are matched exactly, with no ranges. For example, 1003 gives "Status" and 997
        // gives "View Asset Data", while 1111 and 1112 both give "Hard Copy Request".
        when (errorLog[position].taskCode) {
            1001 -> task = "Department"
            1002 -> task = "Condition"
            1003 -> task = "Status"
            1004 -> task = "Vendor"
            1005 -> task = "Alloted User"
            1006 -> task = "Location"
            1007 -> task = "Category"
            1009 -> task = "Error"
            1011 -> task = "Translation"
            1022 -> task = "Search Type"
            1027 -> task = "CustomView"
            1028 -> task = "Asset Field"
            1029 -> task = "Scan Asset"
            1034 -> task = "Location Wise User"
            1037 -> task = "Department Wise User"
            1038 -> task = "Delete Tracking Data"
            1042 -> task = "Audit Post Done"
            1043 -> task = "Audit Post Edit"
            1044 -> task = "Audit Post Cancel"
            1047 -> task = "Priority Data"
            1048 -> task = "Reported User"
            1049 -> task = "User Group and Assignee"
            1054 -> task = "Ticket Type"
            1056 -> task = "Geo Location"
            1060 -> task = "Priority Mapping"
            1061 -> task = "User Group"
            1063 -> task = "Permission"
            1065 -> task = "Activity Type"
            1067 -> task = "Inventory Location"
            1068 -> task = "Item Activity"
            1069 -> task = "Item Value"
            1080 -> task = "Version"
            1082 -> task = "App Setting"
            1083 -> task = "Audit Post Extra Asset"
            1090 -> task = "Role Vendor"
            1091 -> task = "Role Status"
            1092 -> task = "Brand"
            1093 -> task = "Model"
            1094 -> task = "Reason Scan Vendor ITC"
            1099 -> task = "Ticket Category Mapping Data"
            1100 -> task = "Ticket Activity Type Mapping"
            1111 -> task = "Hard Copy Request"
            1112 -> task = "Hard Copy Request"
            1113 -> task = "Hard Copy Scan"
            1125 -> task = "Ticket Type Reason Mapping"
            1143 -> task = "Unit"

            997 -> task = "View Asset Data"
            998 -> task = "View Asset Image"
            999 -> task = "View Asset Custom"
            1000 -> task = "View Asset"


        }

        // Both texts are set on every bind, so a recycled row never keeps the previous entry's
        // message.
        myViewHolder.tvTaskCode.text = task
        myViewHolder.tvErrorMessage.text = errorLog[position].errorMsg
    }

    override fun getItemCount(): Int {
        return errorLog.size
    }
    /**
     * The views are declared non-null, so if row_error_log lacks txt_taskCode or txt_errorMsg,
     * creating the holder throws.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTaskCode: TextView = itemView.findViewById(R.id.txt_taskCode)
        val tvErrorMessage: TextView = itemView.findViewById(R.id.txt_errorMsg)
    }

}
