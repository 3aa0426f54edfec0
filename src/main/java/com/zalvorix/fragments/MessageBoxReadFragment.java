/*
 * Shows a paged list of message board entries in a RecyclerView. The list and its adapter live on
 * the host MessageBoxActivityExtended, so the activity and this fragment share them.
 * setRecycleView wires the adapter, a one-column grid and a scroll listener, then requests the
 * first page after 100 ms. The scroll listener asks for the next page when the last row comes into
 * view and sets a header label to the date of the top visible message. onPostExecute appends
 * replies under service code 1057 and switches between the list and an empty-state layout.
 */
package com.zalvorix.fragments;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.R;
import com.zalvorix.activities.MessageBoxActivityExtended;
import com.zalvorix.adapters.BaseRecyclerAdapter;
import com.zalvorix.adapters.MessageBoxRecyclerAdapter;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.holders.MessageBoxHolder;
import com.zalvorix.interfaces.OnLoadMoreListener;
import com.zalvorix.models.msgBoard.MSGBoardResponse;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.GridSpacingItemDecoration;

import simplifii.framework.ListAdapters.CustomListAdapterInterface;
import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.fragments.BaseFragment;
import simplifii.framework.utility.Util;

public class MessageBoxReadFragment extends BaseFragment implements CustomListAdapterInterface,
        BaseRecyclerAdapter.OnRecyclerClickListener{
    private RecyclerView listUnread;
    TextView tv_listTag;
    private TextView tv_asset_not_found;
    private int visibleThreshold = 5;
    /**
     * Both are refreshed on every scroll from the layout manager, and the end-of-list test in the
     * scroll listener is their only reader.
     */
    private int lastVisibleItem, totalItemCount;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Paging gate, true while another page may be requested. It is set false when a request is
     * sent or an empty page arrives, and true again after a non-empty page or a failed request, so
     * only one page request is outstanding at a time.
     */
    private boolean loadingMore = true;
    /**
     * Date-time string of a message, taken from the first visible row on scroll and from the list
     * head after each page; getView passes it to each holder.
     */
    private String unReadListToolBarTime;
    View loadMoreView;
    int listPosition;

    @Override
    public int getViewID() {
        return R.layout.message_box_unread_fragment_layout;
    }

    @Override
    public void initViews() {
        // The text views must be found before setRecycleView, because the scroll listener and
        // onPostExecute write to tv_listTag.
        tv_listTag = (TextView)findView(R.id.tv_listTag);
        tv_asset_not_found = (TextView)findView(R.id.tv_asset_not_found);
        setRecycleView();
    }

    @Override
    public void onClick(Object item, int position, int viewId) {
    }
    /**
     * Every access casts getContext() to MessageBoxActivityExtended, so the host must be that
     * activity. The adapter wraps the activity's messageReadList, so rows appear by appending to
     * that list and calling notifyDataSetChanged.
     */
    private void setRecycleView() {
        listUnread = (RecyclerView) findView(R.id.list_unread);
        ((MessageBoxActivityExtended)getContext()).readBaseRecyclerAdapter = new MessageBoxRecyclerAdapter(((MessageBoxActivityExtended)getContext()).messageReadList, getContext(), listUnread);
        listUnread.setAdapter(((MessageBoxActivityExtended)getContext()).readBaseRecyclerAdapter);

        loadMoreView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_loader, null, false);

        // A GridLayoutManager with one column behaves as a vertical list, and because it extends
        // LinearLayoutManager the cast in onScrolled holds.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        listUnread.setLayoutManager(manager);
        listUnread.addItemDecoration(new GridSpacingItemDecoration(2, AppUtil.dpToPx(getContext(), 10), true));
        listUnread.setItemAnimator(new DefaultItemAnimator());
        loadMoreView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_loader, null, false);

        listUnread.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int mLastFirstVisibleItem;
            private int firstVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // NO_POSITION is returned while no rows are laid out, and this guard avoids
                // indexing the list in that case.
                if(firstVisibleItem != RecyclerView.NO_POSITION){
                    unReadListToolBarTime = ((MessageBoxActivityExtended)getContext()).messageReadList.get(firstVisibleItem).getNotificationDateTime();
                    tv_listTag.setText(AppUtil.getDateInAlphbet(AppUtil.getDateFromDateTime(unReadListToolBarTime)));
                }
                // load the next page once the last item is visible
                if(loadingMore){
                    // Fires when the last visible position is the final row: 20 items with last
                    // visible 19 gives 20 <= 20.
                    if(totalItemCount <= (lastVisibleItem + 1)){
                        // When offline no request is sent and the gate stays open, so the next
                        // scroll tries again.
                        if(Util.isConnectingToInternet(getContext())){
                            getMoreMessage();
                            loadingMore = false;
                        }
                    }
                }
            }
        });
        // The first page uses the same call as getMoreMessage; the list size passed as the last
        // argument is 0 if the shared list starts empty.
        new Handler().postDelayed(() -> {
            getMessaageBoxData(true, 1057
                    ,Integer.parseInt(AppUtil.getOffsetForService()),
                    ((MessageBoxActivityExtended)getContext()).messageReadList.size());
        }, 100);
    }
    /**
     * Passes the offset from AppUtil.getOffsetForService, parsed with Integer.parseInt, and the
     * current size of the shared list, so each request reflects how many messages are already
     * held.
     */
    public void getMoreMessage(){
        getMessaageBoxData(true, 1057
                ,Integer.parseInt(AppUtil.getOffsetForService()),
                ((MessageBoxActivityExtended)getContext()).messageReadList.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent,
                        int layoutID, LayoutInflater inflater) {
        MessageBoxHolder messageBoxHolder = null;

        // Holder pattern: a new view stores its MessageBoxHolder as its tag, and a reused view
        // gets the holder back from there.
        if(convertView == null){
            convertView = inflater.inflate(layoutID, parent, false);
            messageBoxHolder = new MessageBoxHolder(convertView);
            convertView.setTag(messageBoxHolder);
        }else{
            messageBoxHolder = (MessageBoxHolder)convertView.getTag();
        }
        // Positions past the end of the shared list are left unbound.
        if(position < ((MessageBoxActivityExtended)getContext()).messageReadList.size()){
            messageBoxHolder.setToolBarTime(unReadListToolBarTime);
            messageBoxHolder.onBind(((MessageBoxActivityExtended)getContext()).messageReadList.get(position), position);
        }
        messageBoxHolder.setOnRecyclerClickListener(this);
        return convertView;
    }

    @Override
    public void onPostExecute(Object result,
                              int serviceCode, Object... params) {
        super.onPostExecute(result, serviceCode, params);
        // A null reply to the paging call reopens the gate so that scrolling can retry.
        if (result == null && serviceCode == 1057) {
            loadingMore = true;
        }
        if (result != null) {
            Log.d("res", result.toString());
            switch (serviceCode) {
                case 1057:
                    try {
                        MSGBoardResponse msgBoardResponse = (MSGBoardResponse)result;
                        // A non-empty page is appended and reopens the gate. An empty or missing
                        // page closes it, and since pages are only requested while it is open,
                        // scrolling then fetches nothing more.
                        if(null != msgBoardResponse.getMessageList() && msgBoardResponse.getMessageList().size() > 0){
                            int oldListSize = ((MessageBoxActivityExtended)getContext()).messageReadList.size();
                            ((MessageBoxActivityExtended)getContext()).messageReadList.addAll(msgBoardResponse.getMessageList());
                            int newListSize = ((MessageBoxActivityExtended)getContext()).messageReadList.size();
                            ((MessageBoxActivityExtended)getContext()).readBaseRecyclerAdapter.notifyDataSetChanged();
                            loadingMore = true;
                            // The header date is reset to the first message in the whole list, not
                            // to the page just received.
                            unReadListToolBarTime = ((MessageBoxActivityExtended)getContext()).messageReadList.get(0).getNotificationDateTime();
                            tv_listTag.setVisibility(View.VISIBLE);
                        }else{
                            loadingMore = false;
                        }
                        // Visibility depends on the whole shared list, so an empty later page
                        // keeps earlier rows on screen. Only an empty list shows lay_empty, with a
                        // message looked up by code from the database.
                        if(((MessageBoxActivityExtended)getContext()).messageReadList.size() > 0){
                            showVisibility(R.id.list_unread);
                            hideVisibility(R.id.lay_empty);
                        }else{
                            hideVisibility(R.id.list_unread);
                            showVisibility(R.id.lay_empty);
                            tv_asset_not_found.setText(AssetDbAdapter.getInstance(getContext())
                                    .getMessageByMassageCode("190").getMessageText());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while handling the reply, such as a failed cast, reopens the
                        // gate so that a later scroll can retry.
                        loadingMore = true;
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackgroundError(RestException re, Exception e, int serviceCode, Object... params) {
        super.onBackgroundError(re, e, serviceCode, params);
        if (serviceCode == 1057) {
            // A failed paging request also reopens the gate.
            loadingMore = true;
        }
    }

    /**
     * Builds the read request for MSG_BOARD with the given offset and limit and runs it under the
     * given service code; the reply returns to onPostExecute as an MSGBoardResponse.
     */
    private void getMessaageBoxData(boolean isProgressShow, int serviceCode,
                                    int offset, int limit){
        executeTask(serviceCode,
                ApiRequestGenerator.getMessageBoardDataForRead(null,
                        AppConstant.PAGE_URLS.MSG_BOARD, offset, limit, MSGBoardResponse.class, 1));
    }
}
