/*
 * Binds one list row, a name plus a check box, to one of five selection models, chosen by the
 * viewType given to the constructor. onBind casts the data to the model class for that view type,
 * keeps it in that type's field, and copies its label and select flag into the row. The check box
 * listener toggles the select flag on the kept model, rebinds the row with it, then calls
 * callClick(20), so a click always acts on the model stored by the latest onBind.
 */
package com.zalvorix.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.R;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.pendingTicket.AssigneeFormat;
import com.zalvorix.models.pendingTicket.PriorityList;
import com.zalvorix.models.pendingTicket.ReportedUserData;
import com.zalvorix.models.pendingTicket.TicketTypeData;
import com.zalvorix.models.pendingTicket.UserGroupFormat;

public class PriorityHolder extends BaseRecyclerHolder
{
    private TextView tvName;
    private ImageView imageView;

    private CheckBox checkBox;
    /**
     * Fixed at construction; 13, 14, 15, 16 and 23 are the only values that onBind and the click
     * handler act on.
     */
    private int viewType;
    private PriorityList priority;
    private ReportedUserData reportedUserData;
    private AssigneeFormat assignee;
    private UserGroupFormat usergroup;
    private TicketTypeData ticketTypeData;
    ViewAssetCustomCreate customCreate;

    public PriorityHolder(View itemView, int viewType)
    {
        super(itemView);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        RecyclerView recyclerChild = (RecyclerView) itemView.findViewById(R.id.recyler_child);
        imageView = (ImageView) itemView.findViewById(R.id.iv_arrow);
        checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
        this.viewType = viewType;
    }


    @Override
    public void onBind(Object data, final int position) {
        super.onBind(data, position);
        String text = "";
        boolean isSelect = false;
        // For any other view type the row shows an empty name and an unchecked box, and a click on
        // the box matches no branch and changes nothing.
        if(viewType==13){
            priority = (PriorityList) data;
            text = priority.getText();
            isSelect = priority.isSelect();
        }
        else if(viewType==14){
            usergroup = (UserGroupFormat) data;
            text = usergroup.getText();
            isSelect = usergroup.isSelect();
        }
        else if(viewType==15){
            assignee = (AssigneeFormat) data;
            text = assignee.getText();
            isSelect = assignee.isSelect();
        }
        else if(viewType==16){
            reportedUserData = (ReportedUserData) data;
            text = reportedUserData.getText();
            isSelect = reportedUserData.isSelect();
        }
        else if(viewType==23){
            customCreate= (ViewAssetCustomCreate) data;
            // This type supplies its label through getKeyName rather than getText.
            text = customCreate.getKeyName();
            isSelect = customCreate.isSelect();
        }
        tvName.setText(text);
        imageView.setVisibility(View.GONE);
        if(isSelect){
            checkBox.setChecked(true);
        }
        else {
            checkBox.setChecked(false);
        }

        // A new listener is set on each bind; it reads the stored model fields rather than data,
        // which is why each branch above must keep the cast model in its field.
        checkBox.setOnClickListener(v -> {

            if(viewType==13){
                priority.setSelect(!priority.isSelect());
                // Rebinding with the toggled model redraws the name and box from the model's new
                // state before callClick runs; position is the value captured when this listener
                // was set.
                onBind(priority, position);
                callClick(20);
            }
            else if(viewType==14){
                usergroup.setSelect(!usergroup.isSelect());
                onBind(usergroup, position);
                callClick(20);
            }
            else if(viewType==15){
                assignee.setSelect(!assignee.isSelect());
                onBind(assignee, position);
                callClick(20);
            }
            else if(viewType==16){
                reportedUserData.setSelect(!reportedUserData.isSelect());
                onBind(reportedUserData, position);
                callClick(20);
            }
            else if(viewType==23){
                customCreate.setSelect(!customCreate.isSelect());
                onBind(customCreate, position);
                callClick(20);
            }
        });

    }
}
