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
import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

public class MessageBoxUnReadFragment extends BaseFragment implements CustomListAdapterInterface, BaseRecyclerAdapter.OnRecyclerClickListener {
    TextView tv_listTag;
    private RecyclerView listUnread;
    private TextView tv_asset_not_found;
    private boolean loadingMore = true;
    private OnLoadMoreListener onLoadMoreListener;
    View loadMoreView;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    @Override
    public int getViewID() {
        return R.layout.message_box_unread_fragment_layout;
    }

    @Override
    public void initViews() {

        tv_listTag = (TextView) findView(R.id.tv_listTag);
        tv_asset_not_found = (TextView) findView(R.id.tv_asset_not_found);
        setRecycleView();

    }


    int listPosition;
    private String unReadListToolBarTime;

    private void setRecycleView() {

        listUnread = (RecyclerView) findView(R.id.list_unread);


        ((MessageBoxActivityExtended) getContext()).unreadBaseRecyclerAdapter = new MessageBoxRecyclerAdapter<>(
                ((MessageBoxActivityExtended) getContext()).messageUnReadList, getContext(), listUnread);
        listUnread.setAdapter(((MessageBoxActivityExtended) getContext()).unreadBaseRecyclerAdapter);

        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadMoreView = inflater.inflate(R.layout.custom_loader, null, false);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        listUnread.setLayoutManager(layoutManager);
        listUnread.addItemDecoration(
                new GridSpacingItemDecoration(2, AppUtil.dpToPx(getContext(), 10), true));
        listUnread.setItemAnimator(new DefaultItemAnimator());

        final LayoutInflater inflater1 = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadMoreView = inflater1.inflate(R.layout.custom_loader, null, false);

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

                if (firstVisibleItem != RecyclerView.NO_POSITION) {
                    unReadListToolBarTime = ((MessageBoxActivityExtended) getContext()).messageUnReadList.
                            get(firstVisibleItem).getNotificationDateTime();

                    tv_listTag.setText(AppUtil.getDateInAlphbet(AppUtil.getDateFromDateTime(unReadListToolBarTime)));
                }
                // Load the next page once the last item is visible
                if (loadingMore &&
                        totalItemCount <= (lastVisibleItem + 1)) {
                    if (Util.isConnectingToInternet(getContext())) {

                        getMoreMessage();
                        loadingMore = false;
                    }
                }
            }
        });

        new Handler().postDelayed(
                () -> {
                    getMessaageBoxData(true, 1057, Integer.parseInt(AppUtil.getOffsetForService()),
                            ((MessageBoxActivityExtended) getContext()).messageUnReadList.size());
                }
                , 100);
    }

    public void getMoreMessage() {
        getMessaageBoxData(true,
                1057, Integer.parseInt(AppUtil.getOffsetForService()), ((MessageBoxActivityExtended) getContext()).messageUnReadList.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup, int resId, final LayoutInflater inflater) {
        MessageBoxHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(resId, viewGroup, false);
            holder = new MessageBoxHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MessageBoxHolder) convertView.getTag();
        }
        if (position < ((MessageBoxActivityExtended) getContext()).messageUnReadList.size()) {

            holder.setToolBarTime(unReadListToolBarTime);
            holder.onBind(((MessageBoxActivityExtended) getContext()).messageUnReadList.get(position), position);
        }

        holder.setOnRecyclerClickListener(MessageBoxUnReadFragment.this);

        return convertView;

    }

    @Override
    public void onClick(Object object, int position, int viewId) {
    }

    @Override
    public void onPostExecute(Object result, int taskCode, Object... params) {
        super.onPostExecute(result, taskCode, params);
        if (result == null && taskCode == 1057) {
            loadingMore = true;
        }
        if (result != null) {
            Log.d("res", result.toString());

            if (taskCode == AppConstant.TASK_CODES.MESSAGE_BOX_DATA) {


                try {
                    MSGBoardResponse response = (MSGBoardResponse) result;
                    if (response.getMessageList() != null && response.getMessageList().size() > 0) {

                        ((MessageBoxActivityExtended) getContext()).messageUnReadList.size();
                        ((MessageBoxActivityExtended) getContext()).messageUnReadList.addAll(response.getMessageList());

                        ((MessageBoxActivityExtended) getContext()).messageUnReadList.size();
                        ((MessageBoxActivityExtended) getContext()).unreadBaseRecyclerAdapter.notifyDataSetChanged();

                        loadingMore = true;
                        unReadListToolBarTime = ((MessageBoxActivityExtended) getContext()).messageUnReadList.
                                get(0).getNotificationDateTime();
                        tv_listTag.setVisibility(View.VISIBLE);
                        Preferences.saveData("badgeCount", String.valueOf(response.getBadgeCount()));
                        setToolbarTitle(((MessageBoxActivityExtended) getContext()).title_msgBox + " ( " +
                                Preferences.getData("badgeCount", "") + " )");
                    } else {
                        loadingMore = false;
                    }


                    if (((MessageBoxActivityExtended) getContext()).messageUnReadList.size() > 0) {
                        showVisibility(R.id.list_unread);
                        hideVisibility(R.id.lay_empty);
                    } else {
                        hideVisibility(R.id.list_unread);
                        showVisibility(R.id.lay_empty);
                        tv_asset_not_found.setText(AssetDbAdapter.getInstance(getContext())
                                .getMessageByMassageCode("190").getMessageText());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    loadingMore = true;
                }

            }
        }
    }

    @Override
    public void onBackgroundError(RestException re, Exception e, int taskCode, Object... params) {
        super.onBackgroundError(re, e, taskCode, params);
        if (taskCode == 1057) {
            loadingMore = true;
        }
    }

    private void getMessaageBoxData(boolean isLoaderDialogEnable, int taskCode, int offSet, int rowCount) {
        executeTask(taskCode, ApiRequestGenerator.getMessageBoardDataForRead(null, AppConstant.PAGE_URLS.MSG_BOARD,
                offSet, rowCount, MSGBoardResponse.class, 0));
    }
}
