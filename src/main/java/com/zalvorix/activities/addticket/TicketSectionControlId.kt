/*
 * Keys identifying ticket form controls by control id; as compile-time constants they can serve as
 * when branch labels.
 */
package com.zalvorix.activities.addticket

object TicketSectionControlId {

    const val TICKET_CC = "TICKETCC"
    const val REPORTED_BY = "REPORTEDBY"
    /**
     * The key text differs from the constant name here and for CLOSED_DATE, so compare against the
     * value.
     */
    const val INFORMED_REPORTED_BY = "NOTIFYREPORTEDBY"
    const val PRIORITY_TYPE_ID = "PRIORITYTYPEID"
    const val GROUP_ID = "GROUPID"
    const val ASSIGNEE_ID = "ASSIGNEEID"
    const val TICKET_TYPE_ID = "TICKETTYPEID"
    const val CLOSED_DATE = "CLOSUREDATETIME"
    const val REMARKS = "REMARKS"
    const val ASSET_ID = "ASSETID"
    const val DESCRIPTION = "DESCRIPTION"
    const val REPORTED_DATE = "REPORTEDDATE"
    const val TICKET_STATUS = "TICKETSTATUSDETAILID"
    const val IS_CLOSED = "ISCLOSED"
    const val FILE_ATTACHMENT_PATH = "FILEATTACHMENTPATH"
    const val PARENT_TICKET = "PARENTTICKETID"
    const val LOCATION_ID = "LOCATIONID"
}
