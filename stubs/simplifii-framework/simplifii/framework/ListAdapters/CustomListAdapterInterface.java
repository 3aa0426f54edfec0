/*
 * Stand-in for the simplifii framework's CustomListAdapterInterface (the maker's own library, not
 * served by any registry), written from the app's callers: builds the row view for one item.
 */
package simplifii.framework.ListAdapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface CustomListAdapterInterface {

    View getView(int position, View convertView, ViewGroup parent, int resourceID, LayoutInflater inflater);
}
