/*
 * Keeps two parallel lists, fragments and their titles, which grow and shrink together, so an
 * index names the same tab in both. addFrag appends and remove drops by index. After either, the
 * caller must notify the adapter before the pager shows the change. getItemPosition then tells the
 * pager where each fragment now sits.
 */
package com.zalvorix.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of fragments with their titles, in the order they are added.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    public void addFrag(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    /**
     * Removes the tab at position; the fragment argument is not used to find it.
     */
    public void remove(Fragment fragment, int position) {
        // An out-of-range position throws IndexOutOfBoundsException before either list changes, so
        // the two lists never fall out of step.
        fragmentList.remove(position);
        titleList.remove(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    /**
     * A removed fragment has no position any more, so the pager drops its page.
     */
    @Override
    public int getItemPosition(Object object) {
        int position = fragmentList.indexOf(object);
        // A fragment still present returns its new index; e.g. after tab 0 is removed, the old tab
        // 2 reports 1.
        return position < 0 ? POSITION_NONE : position;
    }
}
