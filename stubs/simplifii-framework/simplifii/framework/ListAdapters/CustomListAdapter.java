/*
 * Stand-in for the simplifii framework's CustomListAdapter (the maker's own library, not served by
 * any registry), written from the app's callers: an ArrayAdapter over the caller's own list that
 * hands each row to the caller's CustomListAdapterInterface.
 */
package simplifii.framework.ListAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class CustomListAdapter<T> extends ArrayAdapter<T> {

    private final int resourceId;
    private final CustomListAdapterInterface listener;
    private final LayoutInflater inflater;

    public CustomListAdapter(Context context, int resourceId, List<T> items, CustomListAdapterInterface listener) {
        super(context, resourceId, items);
        this.resourceId = resourceId;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return listener.getView(position, convertView, parent, resourceId, inflater);
    }
}
