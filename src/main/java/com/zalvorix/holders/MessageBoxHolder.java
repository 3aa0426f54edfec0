/*
 * Binds one message board entry: a read marker, the title, the notification date and the content,
 * which is passed to AppUtil's resizable-text helper with a "...show more" label.
 */
package com.zalvorix.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalvorix.R;
import com.zalvorix.models.msgBoard.MessageListData;
import com.zalvorix.utils.AppUtil;

public class MessageBoxHolder extends BaseRecyclerHolder {
    String unReadListToolBarTime = "";
    String lastCardViewTime = "";
    AppCompatTextView text_date, text_content, text_title, tv_tag;

    ImageView imageViewDot;

    public MessageBoxHolder(View itemView) {
        super(itemView);
        text_date = itemView.findViewById(R.id.row_msg_board_text_date);
        text_content = itemView.findViewById(R.id.row_msg_board_content);
        text_title = itemView.findViewById(R.id.row_msg_board_text_title);
        imageViewDot = itemView.findViewById(R.id.msg_row_dot_green);
        tv_tag = itemView.findViewById(R.id.tv_tag);
    }

    /**
     * Stores the given toolbar time string on this holder.
     */
    public void setToolBarTime(String unReadListToolBarTime) {
        this.unReadListToolBarTime = unReadListToolBarTime;
    }


    @Override
    public void onBind(Object item, int position) {
        super.onBind(item, position);
        MessageListData messageListData = (MessageListData) item;

        // A read status of 0 shows the green dot; any other value, including unexpected codes,
        // shows the white one.
        if (messageListData.getReadStatus() == 0) {
            imageViewDot.setImageResource(R.drawable.green_dot);
        } else {
            imageViewDot.setImageResource(R.drawable.white_dot);

        }


        text_content.setText(messageListData.getContent());
        AppUtil appUtil = new AppUtil();
        // The content is set first so the helper works on a view already holding this message's
        // text; 3, the label and true are passed straight through.
        appUtil.makeTextViewResizable(text_content, 3, "...show more", true);

        text_title.setText(messageListData.getTitle());

        String notificationDateTime = messageListData.getNotificationDateTime();
        text_date.setText(notificationDateTime);


    }
}
