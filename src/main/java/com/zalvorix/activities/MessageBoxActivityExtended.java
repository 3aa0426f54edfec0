package com.zalvorix.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalvorix.R;
import com.zalvorix.adapters.MessageBoxRecyclerAdapter;
import com.zalvorix.adapters.ViewPagerAdapter;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.fragments.MessageBoxReadFragment;
import com.zalvorix.fragments.MessageBoxUnReadFragment;
import com.zalvorix.models.MessageResponse;
import com.zalvorix.models.msgBoard.MessageListData;
import com.zalvorix.utils.ApiRequestGenerator;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import simplifii.framework.ListAdapters.CustomPagerAdapter;
import simplifii.framework.activity.BaseActivity;
import simplifii.framework.utility.Preferences;

/**
 * Two tabs, Unread and Read, share the lists held here. The menu action marks every unread entry
 * as read in one request.
 */
public class MessageBoxActivityExtended extends BaseActivity implements CustomPagerAdapter.PagerAdapterInterface {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    ViewPagerAdapter adapter;
    private MessageBoxUnReadFragment messageBoxUnReadFragment;
    private MessageBoxReadFragment messageBoxReadFragment;
    public MessageBoxRecyclerAdapter readBaseRecyclerAdapter, unreadBaseRecyclerAdapter;
    public ArrayList<MessageListData> messageUnReadList = new ArrayList<>();
    public ArrayList<MessageListData> messageReadList = new ArrayList<>();
    public String title_msgBox;
    MenuItem itemCart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_ticket_extended);
        AssetDbAdapter.getInstance(this);
        title_msgBox=AssetDbAdapter.getInstance(this).getTranslationDataByLableId("MsgBox");
        viewPager = (ViewPager) findViewById(R.id.view_pager_message_box);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout_message_box);
        tabLayout.setupWithViewPager(viewPager);
        initToolBar(title_msgBox);
    }
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new MessageBoxUnReadFragment(), AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Unread"));
        adapter.addFrag(new MessageBoxReadFragment(),AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Read") );
        viewPager.setAdapter(adapter);
        // Keeps both tab fragments alive while switching pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This fires many times during one swipe, with the index of the leftmost visible
                // page. So the toolbar and menu refresh repeatedly.
                runThread(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    private void runThread(int animateToPos) {
        // The Thread is used only as a Runnable. runOnUiThread runs its body on the UI thread, and
        // no new thread is started.
        runOnUiThread(new Thread(() -> {
            if (animateToPos == 0) {
                initToolBar(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("MsgBox")+ " ( " + Preferences.getData("badgeCount", "") + " )");
                // mState decides in onCreateOptionsMenu whether the submit item is shown.
                mState = 0;
                invalidateOptionsMenu();
            } else if (animateToPos == 1) {
                initToolBar(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("MsgBox"));
                mState = 8;
                invalidateOptionsMenu();
            }
        }));
    }
    // 0 = unread page, 8 = read page
    int mState = 0;

    // These methods are defined in PagerAdapterInterface
    @Override
    public Fragment getFragmentItem(int position, Object data) {
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position, Object data) {
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.message_box_menu, menu);
        // The first menu item is shown only on the unread page (state 0) and hidden on the read
        // page (state 8).
        if (mState == 0) {
            menu.getItem(0).setVisible(true);
        } else if (mState == 8) {
            menu.getItem(0).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_submit) {
            // With no unread entries, message 192 is shown and no request is sent.
            if(messageUnReadList!=null&& messageUnReadList.size()>0){
                String notifactions=getNotificationIdsInCSVForm();
                readMessageReqSend(true, 1058,notifactions );
            }else{
                showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("192").getMessageText());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Example: ids 5 and 9 build "5, 9, ", which is trimmed to "5, 9". Needs at least one entry;
     * an empty list makes substring(0, -2) throw.
     */
    private String getNotificationIdsInCSVForm() {
        String notifactionsId="";
        for (int i=0;i<messageUnReadList.size();i++){
            notifactionsId=notifactionsId+ messageUnReadList.get(i).getNotificationId()+", ";
        }
        return notifactionsId.substring(0,notifactionsId.length()-2);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void readMessageReqSend(boolean showProgress, int requestCode, String notificationId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", Preferences.getData("userId", ""));
            jsonObject.put("notificationId",notificationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        executeTask(requestCode, ApiRequestGenerator.postMessage(null, jsonObject.toString(), AppConstant.PAGE_URLS.MSG_BOARD, MessageResponse.class));
    }
    @Override
    public void onPostExecute(Object result, int request_code, Object... params) {
        super.onPostExecute(result, request_code, params);
        if (result != null) {
            Log.d("res", result.toString());
            switch (request_code) {
                case AppConstant.TASK_CODES.READ_MESSAGE:
                    MessageResponse response = (MessageResponse) result;
                    // On code 34 the badge and title are refreshed. Both lists are then cleared
                    // and both fragments reload.
                    if (response.getMessage() == 34) {
                        Preferences.saveData("badgeCount", String.valueOf(response.getBadgeCount()));
                       setToolbarTitle(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("MsgBox") + " ( " + Preferences.getData("badgeCount", "") + " )");
                        int page_current=viewPager.getCurrentItem();
                        ViewPagerAdapter vpa = (ViewPagerAdapter)viewPager.getAdapter();
                        // Assumes the current page is the unread tab, index 0, where the submit
                        // item is shown. Any other page fails this cast.
                        MessageBoxUnReadFragment messageBoxUnReadFragment = (MessageBoxUnReadFragment) vpa.getItem(page_current);
                        messageUnReadList.clear();
                        messageBoxUnReadFragment.getMoreMessage();
                        MessageBoxReadFragment messageBoxReadFragment = (MessageBoxReadFragment) vpa.getItem(1);
                        messageReadList.clear();
                        messageBoxReadFragment.getMoreMessage();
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
}
