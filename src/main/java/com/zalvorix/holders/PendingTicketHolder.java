/*
 * Binds a pending ticket row whose four main text slots are chosen by the user's saved field
 * preferences. The constructor reads the preferred field keys once and sorts them
 * case-insensitively; onBind then stores the item in a field and fills slots 0 to 3 from the
 * sorted keys, reading values from that stored item. Other parts of the row show the description,
 * an optional date header, a priority letter and a status icon.
 */
package com.zalvorix.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.models.pendingTicket.PendingTicketDetailData;
import com.zalvorix.models.pendingTicket.PendingTicketModel;
import com.zalvorix.utils.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import simplifii.framework.utility.Preferences;

public class PendingTicketHolder extends BaseRecyclerHolder {
    /**
     * These initializers run right after super(itemView) returns and before the constructor body,
     * so findView is called once the base holder has been set up.
     */
    private TextView tv_ticket_number = (TextView) findView(R.id.tv_ticket_number);
    private TextView tv_assignee = (TextView) findView(R.id.tv_assignee);
    private TextView reported_time = (TextView) findView(R.id.reported_time);
    private ImageView iv_status = (ImageView) findView(R.id.iv_status);
    private TextView tv_description = (TextView) findView(R.id.tv_description);
    private TextView tv_ticket_type = (TextView) findView(R.id.tv_ticket_type);
    private TextView dot = (TextView) findView(R.id.dot);
    private TextView tv_letter = (TextView) findView(R.id.tv_letter);
    private TextView space_tv_for_date = (TextView) findView(R.id.space_tv_for_date);
    private PendingTicketDetailData pendingTicketDetailData;
    private PendingTicketModel pendingTicketModel;
    private boolean showDateOnView;
    private String date;
    private ArrayList<String> arrayList_choice;



    public PendingTicketHolder(View itemView, boolean showDateOnView) {
        super(itemView);
        this.showDateOnView = showDateOnView;
        Set<String> userChoiceSelectionFields = Preferences.getUserChoiceSelectionFieldsTicket();
        // The set is copied into a list and sorted so slot positions are stable; the preference is
        // read only here, so holders built earlier keep the older choice.
        arrayList_choice=new ArrayList<String>(userChoiceSelectionFields);
        Collections.sort(arrayList_choice, String::compareToIgnoreCase);
    }


    /**
     * Returns true when both date strings match, ignoring case.
     */
    private boolean getDateDifference(String currentItemDate, String lastItemDate) {
        return currentItemDate.equalsIgnoreCase(lastItemDate);
    }


    @Override
    public void onBind(Object item, int position) {
        super.onBind(item, position);

        this.pendingTicketDetailData = (PendingTicketDetailData) item;

        // The first row keeps the header's space but hides it; later rows remove the header when
        // the created date is empty, or show it formatted by AppUtil.
        if (position == 0) {
            space_tv_for_date.setVisibility(View.INVISIBLE);
        } else {
            if (pendingTicketDetailData.getCreatedDate().equalsIgnoreCase("")) {
                space_tv_for_date.setVisibility(View.GONE);
            } else {
                space_tv_for_date.setVisibility(View.VISIBLE);
                space_tv_for_date.setText(AppUtil.getDateInAlphbet(pendingTicketDetailData.getCreatedDate()));
            }
        }
        tv_description.setText(pendingTicketDetailData.getDescription());
        if (pendingTicketDetailData.getAssignee().equalsIgnoreCase(""))
            dot.setVisibility(View.INVISIBLE);

        // Sorted slot 0 fills the assignee view, 1 the reported time, 2 the ticket number and 3
        // the ticket type; saved keys TICKET_NO, ASSIGNEE, PRIORITY and LOCATION sort to ASSIGNEE,
        // LOCATION, PRIORITY, TICKET_NO, so the ticket number view shows the priority.
        setTextFromUserChoiceSectionFields(tv_ticket_number,2);
        setTextFromUserChoiceSectionFields(reported_time,1);
        setTextFromUserChoiceSectionFields(tv_ticket_type,3);
        setTextFromUserChoiceSectionFields(tv_assignee,0);
        // A non-empty priority such as "medium" shows "M"; null or empty shows "#".
        if (!TextUtils.isEmpty(pendingTicketDetailData.getPriorityType())){
            tv_letter.setText(String.valueOf(pendingTicketDetailData.getPriorityType().toUpperCase().charAt(0)));
        }else {
            tv_letter.setText("#");
        }

        // Only status ids 1, 2, 6 and 7 pick an icon; any other id leaves the background set by an
        // earlier bind.
        if (pendingTicketDetailData.getTicketStatusId() == 1) {
            iv_status.setBackground(context.getResources().getDrawable(R.drawable.open));
        } else if (pendingTicketDetailData.getTicketStatusId() == 2) {
            iv_status.setBackground(context.getResources().getDrawable(R.drawable.close));
        } else if (pendingTicketDetailData.getTicketStatusId() == 6) {
            iv_status.setBackground(context.getResources().getDrawable(R.drawable.assignee));
        } else if (pendingTicketDetailData.getTicketStatusId() == 7) {
            iv_status.setBackground(context.getResources().getDrawable(R.drawable.hold));
        }

    }

    /**
     * Must run after onBind has stored the current item, since values come from that field. A slot
     * past the end of the list, or an unknown key, leaves the view's text unchanged, and any
     * exception is logged instead of stopping the bind.
     */
    private  void setTextFromUserChoiceSectionFields(TextView text, int position){

        try {
            if (arrayList_choice.size() > position) {
                switch (arrayList_choice.get(position)) {
                    case "TICKET_NO":
                        text.setText(String.valueOf(pendingTicketDetailData.getTicketNo()));
                        break;
                    case "TICKET_TYPE":
                        text.setText(String.valueOf(pendingTicketDetailData.getTicketType()));
                        break;
                    case "STATUS_NAME":
                        text.setText(String.valueOf(pendingTicketDetailData.getTicketStatus()));
                        break;
                    case "LOCATION":
                        text.setText(String.valueOf(pendingTicketDetailData.getLocation()));
                        break;
                    case "ASSIGNEE":
                        text.setText(pendingTicketDetailData.getAssignee());
                        break;
                    case "REPORTED_BY":
                        text.setText(String.valueOf(pendingTicketDetailData.getReportedBy()));
                        break;
                    case "REPORTED_DATE":
                        text.setText(String.valueOf(pendingTicketDetailData.getDate()));
                        break;
                    case "DESCRIPTION":
                        text.setText(String.valueOf(pendingTicketDetailData.getDescription()));
                        break;
                    case "PRIORITY":
                        text.setText(String.valueOf(pendingTicketDetailData.getPriorityType()));
                        break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
