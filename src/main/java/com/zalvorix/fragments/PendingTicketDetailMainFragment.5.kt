package com.zalvorix.fragments

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalvorix.activities.CommonDropDownForFilter
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.pendingTicket.AssigneeFormat
import com.zalvorix.models.pendingTicket.UserGroupFormat
import java.util.ArrayList
import simplifii.framework.utility.Preferences

class PendingTicketDetailMainFragment : AppBaseFragment() {

    /**
     * The host must be PendingTicketDetailActivity or the casts throw. The assignee is cleared
     * first so that a new group never keeps the old group's assignee.
     */
    private fun setUserGroupAndAssigneeData(obj: UserGroupFormat) {
        (this.context as PendingTicketDetailActivity).assigneeiD = 0
        (this.context as PendingTicketDetailActivity).assigneeEditText!!.setText("")
        if (obj.title.equals("--Select--", true)) {
            (this.context as PendingTicketDetailActivity).userGroudId = 0
            (this.context as PendingTicketDetailActivity).userGroupEditText!!.setText(" ")
        } else {
            (this.context as PendingTicketDetailActivity).userGroupEditText!!.setText(obj.title)
            (this.context as PendingTicketDetailActivity).userGroudId = obj.childId
            val arrayList: ArrayList<AssigneeFormat>? =
                AssetDbAdapter.getInstance(getContext()).getAssigneeFilterAccordingUserGroup(obj.childId)
            // A null or empty list leaves the assignee blank.
            if (arrayList != null && !arrayList.isEmpty()) {
                // Preselect the default assignee of the chosen user group
                var i = 0
                // There is no break, so if several assignees have defaultAssignee == 1, the last
                // one in the list is the one left selected.
                while (i < arrayList.size) {
                    if (arrayList[i].defaultAssignee == 1) {
                        (this.context as PendingTicketDetailActivity).assigneeId = arrayList[i].childId
                        (this.context as PendingTicketDetailActivity).assigneeEditText!!.setText(arrayList[i].title)
                    }
                    i++
                }
            }
        }
    }

    override fun startActivityForFilter(fragment: Fragment, list: ArrayList<*>?, selectedList: ArrayList<*>?, title: String, isMultiSelect: Boolean, requestCode: Int, title2: String, taskCode: Int) {
        val bundle = Bundle()
        bundle.putSerializable("list", list)
        // These request codes pass the current selection as chips
        if (27 == requestCode || 29 == requestCode || 28 == requestCode || 31 == requestCode) {
            // Exactly one of chipList and selected_list carries the selection; the other is always
            // null.
            bundle.putSerializable("chipList", selectedList)
            bundle.putSerializable("selected_list", null)
        } else {
            bundle.putSerializable("chipList", null)
            bundle.putSerializable("selected_list", selectedList)
        }
        // The preference defaults to "1", so when it is unset the ticket type id is not sent.
        if (taskCode == 1045 && Preferences.getData("ticketAssetRequired", "1").equals("0", ignoreCase = true)) {
            bundle.putInt("TICKET_TYPE_ID_FOR_BIND_ASSET", (this.context as PendingTicketDetailActivity).ticketTypeId)
        }
        bundle.putString("title", title)
        bundle.putSerializable("is_multi_select", isMultiSelect)
        bundle.putString("Title2", title2)
        bundle.putInt("selected_list_taskCode", taskCode)
        val intent = Intent(fragment.activity, CommonDropDownForFilter::class.java)
        intent.putExtras(bundle)
        fragment.startActivityForResult(intent, requestCode)
    }

}
