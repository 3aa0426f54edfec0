/*
 * Shows a paged message board in a ListView and marks messages read when they are tapped. The
 * adapter draws each row from messageList through getView. A footer loader view and the scroll
 * listener request the next page (request code 1057) with the current list size, and onPostExecute
 * appends the results or, on an empty page, stops paging and removes the footer. Tapping an unread
 * row sends a read request (code 1058), whose reply updates the badge count and turns that row's
 * dot white. The flags loadingMore and pageRequestInFlight together decide when a new page may be
 * requested.
 */
package com.zalvorix.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalvorix.R;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.MessageResponse;
import com.zalvorix.models.msgBoard.MSGBoardResponse;
import com.zalvorix.models.msgBoard.MessageListData;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import simplifii.framework.ListAdapters.CustomListAdapter;
import simplifii.framework.ListAdapters.CustomListAdapterInterface;
import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.utility.Preferences;

public class MessageBoxActivity extends AppBaseActivity implements CustomListAdapterInterface{

    /**
     * Holder of the row being bound, reassigned on every getView call.
     */
    MessageViewHolder viewHolder;
    private ListView pendingTicketListView;
    CustomListAdapter customListAdapter;
    /**
     * Position whose read request was sent last; the 1058 reply uses it, so a second tap before
     * that reply arrives replaces it.
     */
    int listPosition;
    /**
     * True while more pages may exist: set after a non-empty page, cleared after an empty one, and
     * set again by the scroll listener when scrolling up near the end.
     */
    private boolean loadingMore;
    /**
     * Blocks a second scroll-triggered page request while one is pending; cleared when a 1057
     * request succeeds or fails.
     */
    private boolean pageRequestInFlight;
    View loadMoreView;

    List<String> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_ticket);
        initToolBar("Message Board");
        setPendingListView();
    }

    /**
     * Backing data for the adapter; pages are appended in arrival order and read status is changed
     * in place.
     */
    private List<MessageListData> messageList = new ArrayList<>();

    @Override
    public void onBackgroundError(RestException re, Exception e, int requestCode, Object... params) {
        super.onBackgroundError(re, e, requestCode, params);
        // Only the page request clears the in-flight flag here, so a failed page fetch does not
        // block later loads.
        if (requestCode == 1057) {
            pageRequestInFlight = false;
        }
        handleBackGroundError(re,e);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, int viewType, LayoutInflater inflater) {
        // A new row inflates and caches its four views in its tag, and a recycled row reuses them.
        if (convertView == null) {
            viewHolder=new MessageViewHolder();
            convertView = inflater.inflate(R.layout.row_msg_board, parent, false);
            viewHolder.text_date=(AppCompatTextView)convertView.findViewById(R.id.row_msg_board_text_date);
            viewHolder.text_content=(AppCompatTextView)convertView.findViewById(R.id.row_msg_board_content);
            viewHolder.text_title=(AppCompatTextView)convertView.findViewById(R.id.row_msg_board_text_title);
            viewHolder.imageViewDot=(ImageView) convertView.findViewById(R.id.msg_row_dot_green);
            convertView.setTag(viewHolder);
        } else {
            viewHolder=(MessageViewHolder)convertView.getTag();
        }
       // read status 0 = unread
       if(messageList.get(position).getReadStatus()==0)
           viewHolder.imageViewDot.setImageResource(R.drawable.green_dot);
       else
           viewHolder.imageViewDot.setImageResource(R.drawable.white_dot);
        viewHolder.text_content.setText(messageList.get(position).getContent());
        new AppUtil().makeTextViewResizable(viewHolder.text_content, 3, "...show more", true);
        viewHolder.text_title.setText(messageList.get(position).getTitle());
        viewHolder.text_date.setText(messageList.get(position).getNotificationDateTime());

        // Click event for multiple TextViews by Id
        viewHolder.text_content.setOnClickListener(v -> {
            callReadService(position);
        });
        viewHolder.text_date.setOnClickListener(v -> {
            callReadService(position);
        });
        viewHolder.text_title.setOnClickListener(v -> {
            callReadService(position);
        });
        viewHolder.imageViewDot.setOnClickListener(v -> {
            callReadService(position);
        });
        return convertView;
    }

    /**
     * Sends a read request only when a network is available and the message is still unread
     * (status 0), so taps on read rows do nothing. The position is stored for the reply handler,
     * and exceptions such as an out-of-range position are caught and printed.
     */
    private void callReadService(int listPosition) {
        try {
            if (isNetworkAvailable() && messageList.get(listPosition).getReadStatus() == 0) {
                readMessageReqSend(true, 1058, messageList.get(listPosition).getNotificationId());
                this.listPosition = listPosition;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPendingListView() {
        pendingTicketListView = (ListView) findViewById(R.id.pending_ticket_list);
        customListAdapter = new CustomListAdapter(this, R.layout.row_msg_board, messageList, this);
        pendingTicketListView.setAdapter(customListAdapter);
        // Item clicks go through the same read path as taps on the row's child views.
        pendingTicketListView.setOnItemClickListener((parent, view, position, id) -> callReadService(position));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The loader footer is added at setup so the first load shows a loading row; it is removed
        // once an empty page arrives.
        loadMoreView = inflater.inflate(R.layout.custom_loader, null, false);
        pendingTicketListView.addFooterView(loadMoreView);
        customListAdapter.notifyDataSetChanged();
        pendingTicketListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int lastFirstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // lastItem is one past the last visible index; equality with totalItemCount, which
                // includes the footer, means the end is on screen. Example: 7 first visible plus 5
                // visible gives 12 of 12 total, so a page is requested if paging is allowed and
                // nothing is pending.
                final int lastItem = firstVisibleItem + visibleItemCount;
                if (lastItem == totalItemCount) {
                    if (loadingMore && !pageRequestInFlight) {
                        pageRequestInFlight = true;
                        getMessaageBoxData(true, 1057, messageList.size());
                    }
                }
                // Scroll direction comes from comparing this first visible position with the
                // previous one.
                if (lastFirstVisibleItem < firstVisibleItem) {
                    Log.i("SCROLLING DOWN", "TRUE");
                }
                if (lastFirstVisibleItem > firstVisibleItem) {
                    Log.i("SCROLLING UP", "TRUE");
                    // When scrolling up with exactly three items below the window (for example 20
                    // total and lastItem 17), paging is turned back on and the footer is re-added
                    // if an empty page had switched them off.
                    if (3 == totalItemCount - lastItem) {
                        if (!loadingMore) {
                            loadingMore = true;
                            pendingTicketListView.addFooterView(loadMoreView);
                            customListAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // Stored so the next callback can tell the scroll direction.
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
        // The first page is requested one second after setup; the scroll listener cannot request
        // it because loadingMore starts false.
        new Handler().postDelayed(() -> {
            getMessaageBoxData(true, 1057, messageList.size());
        }, 1000);
    }

    @Override
    public void onPostExecute(Object result, int request_code, Object... params) {
        super.onPostExecute(result, request_code, params);
        // Cleared before the null check, so a null page result still lets paging continue.
        if (request_code == 1057) {
            pageRequestInFlight = false;
        }
        if (result != null) {
            Log.d("res", result.toString());
            switch (request_code) {
                case 1057:
                    try {
                        MSGBoardResponse response = (MSGBoardResponse) result;
                        // A non-empty page is appended, keeps paging on, and stores and shows the
                        // badge count. An empty or missing list ends paging and removes the
                        // footer.
                        if (response != null && response.getMessageList() != null && response.getMessageList().size() > 0) {
                            messageList.addAll(response.getMessageList());
                            customListAdapter.notifyDataSetChanged();
                            loadingMore = true;
                            Preferences.saveData("badgeCount", String.valueOf(response.getBadgeCount()));
                            setToolbarTitle("Message Box ( " + response.getBadgeCount() + " )");
                        } else {
                            loadingMore = false;
                            pendingTicketListView.removeFooterView(loadMoreView);
                            customListAdapter.notifyDataSetChanged();
                        }
                        // Switches between the list and the empty layout based on the total loaded
                        // so far, not on the last page.
                        if (messageList.size() > 0) {
                            showVisibility(R.id.pending_ticket_list);
                            hideVisibility(R.id.lay_empty);
                        } else {
                            hideVisibility(R.id.pending_ticket_list);
                            showVisibility(R.id.lay_empty);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("");

                    }
                    break;

                case 1058:
                    MessageResponse response = (MessageResponse) result;

                    // Only reply code 34 updates the badge and marks the row read. Any other code
                    // is looked up in the local message table and shown as a toast, and a failed
                    // lookup is printed.
                    if (response.getMessage() == 34) {
                        Preferences.saveData("badgeCount", String.valueOf(response.getBadgeCount()));
                        setToolbarTitle("Message Box ( " + response.getBadgeCount() + " )");
                        // Changing the model keeps the dot white whenever the row is bound again;
                        // updateView handles the row now on screen.
                        messageList.get(listPosition).setReadStatus(1);
                        updateView(listPosition);
                    } else {
                        try {
                            showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode(String.valueOf(response.getMessage())).getMessageText());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Maps a list position to its on-screen child by subtracting the first visible position. For a
     * row scrolled off screen the child is null and nothing changes, because getView will draw it
     * later from the updated model.
     */
    private void updateView(int index) {
        View v = pendingTicketListView.getChildAt(
                index - pendingTicketListView.getFirstVisiblePosition());

        if (v == null) {
            return;
        }

        ImageView imageViewRow = (ImageView) v.findViewById(R.id.msg_row_dot_green);
        imageViewRow.setImageResource(R.drawable.white_dot);

    }

    /**
     * Queues the page request with AppUtil.getOffset() and the given size; showProgress only
     * decides whether a progress dialog is hidden after queuing.
     */
    private void getMessaageBoxData(boolean showProgress, int requestCode, int size) {
        executeTask(requestCode, ApiRequestGenerator.getMessageBoardData(null, AppConstant.PAGE_URLS.MSG_BOARD, AppUtil.getOffset(), size, MSGBoardResponse.class));
        if (showProgress) {
            hideProgressDialog();
        }
    }


    /**
     * Builds the body from the stored userId (an empty string if none) and the notification id as
     * a string. A JSONException is printed and the request is still sent.
     */
    private void readMessageReqSend(boolean showProgress, int requestCode, int notifacationid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", Preferences.getData("userId", ""));
            jsonObject.put("notificationId", String.valueOf(notifacationid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        executeTask(requestCode, ApiRequestGenerator.postMessage(null, jsonObject.toString(), AppConstant.PAGE_URLS.MSG_BOARD, MessageResponse.class));
    }

    /**
     * Cached row views, stored as the row's tag.
     */
    static class MessageViewHolder{
        AppCompatTextView text_date,text_title;
        AppCompatTextView text_content;
        ImageView imageViewDot;
    }

}
