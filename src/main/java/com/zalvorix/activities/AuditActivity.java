/*
 * Shows audits in three swipeable tabs (started, upcoming and passed) by filling a ViewPager
 * adapter with one fragment per tab and linking a TabLayout to it. Tab labels and the toolbar
 * title are translated texts read from AssetDbAdapter by label id. While a page scrolls, the
 * toolbar title is rebuilt as the translated title followed by the size, in brackets, of the
 * public list that matches that page. These lists are read here but never assigned in this class.
 */
package com.zalvorix.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalvorix.R;
import com.zalvorix.adapters.ViewPagerAdapter;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.fragments.AuditPassedFragment;
import com.zalvorix.fragments.AuditStartedFragment;
import com.zalvorix.fragments.AuditUpcomingFragment;
import com.zalvorix.models.auditAsset.AuditType;
import com.zalvorix.utils.TranslationUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import simplifii.framework.ListAdapters.CustomPagerAdapter;
import simplifii.framework.activity.BaseActivity;

public class AuditActivity extends BaseActivity implements CustomPagerAdapter.PagerAdapterInterface{

    private ViewPager viewPager;
    private TabLayout tabLayout;
    public List<AuditType> auditListStarted;
    public List<AuditType> auditListUpcoming;
    public List<AuditType> auditListPassed;
    private List<String > tabsAddAsset=new ArrayList<>();
    private AuditStartedFragment auditStartedFrefment;
    private AuditUpcomingFragment auditUpcomingFrefment;
    private AuditPassedFragment auditPassedFrefment;
    private String upcoming;
    private String started;
    private String passed;
    TranslationUtil tranlationUtil;
    /**
     * Starts empty and stays empty if the lookup in onCreate throws, so the toolbar then shows
     * only the bracketed count.
     */
    public String title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_audit);

        try {
            title = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Audit");

        }catch (Exception e){
            e.printStackTrace();
        }

        viewPager = (ViewPager) findViewById(R.id.view_pager_audit);
        // The adapter is set before setupWithViewPager so the TabLayout already has pages to build
        // its tabs from.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout_audit);
        tabLayout.setupWithViewPager(viewPager);
        setToolbarTitle(title);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public Fragment getFragmentItem(int position, Object o) {
        switch (position) {
            case 0:
                return auditStartedFrefment;
            case 1:
                return auditUpcomingFrefment;
            case 2:
                return auditPassedFrefment;
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position, Object o) {
        return tabsAddAsset.get(position);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        try {
            // If any lookup throws, that label and every label after it stay null, and the
            // fragments are still added.
            upcoming=AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Upcoming");
            started=AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Started");
            passed=AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Passed");
        }catch (Exception e){
            e.printStackTrace();
        }

        // Order matters because runThread treats page 0 as started, page 1 as upcoming and any
        // other page as passed.
        adapter.addFrag(new AuditStartedFragment(), started);
        adapter.addFrag(new AuditUpcomingFragment(), upcoming);
        adapter.addFrag(new AuditPassedFragment(), passed);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // This fires on every scroll step, so the title count is refreshed continuously
                // while the user drags. It uses the index of the leftmost visible page.
                runThread(position);
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {


            }
        });

    }

    /**
     * The Thread is never started; runOnUiThread only runs it as a Runnable on the UI thread.
     * Example: title "Audit" with 4 started audits at position 0 gives "Audit (4)".
     */
    private void runThread(int pos){
       runOnUiThread(new Thread(()->{
           if(pos == 0){
               initToolBar(title+" ("+auditListStarted.size()+")");
           }else if(pos==1){
               initToolBar(title+" ("+auditListUpcoming.size()+")");
           }else{
               initToolBar(title+" ("+auditListPassed.size()+")");
           }
       }));
    }

}
