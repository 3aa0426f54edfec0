/*
 * Stand-in for the simplifii framework's CustomPagerAdapter (the maker's own library, not served
 * by any registry), written from the app's callers: one page per list item, whose fragment and
 * title come from the caller's PagerAdapterInterface.
 */
package simplifii.framework.ListAdapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CustomPagerAdapter<T> extends FragmentStatePagerAdapter {

    private final List<T> items;
    private final PagerAdapterInterface listener;

    public CustomPagerAdapter(FragmentManager fragmentManager, List<T> items, PagerAdapterInterface listener) {
        super(fragmentManager);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        return listener.getFragmentItem(position, items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listener.getPageTitle(position, items.get(position));
    }

    public interface PagerAdapterInterface {

        Fragment getFragmentItem(int position, Object listItem);

        CharSequence getPageTitle(int position, Object listItem);
    }
}
