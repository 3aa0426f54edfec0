/*
 * Stand-in for the simplifii framework's CustomCursorAdapter (the maker's own library, not served
 * by any registry). The app only implements its row-binding interface and never creates the
 * adapter, so only the interface is here.
 */
package simplifii.framework.ListAdapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

public class CustomCursorAdapter {

    public interface CustomCursorAdapterInterface {

        void bindView(View view, Context context, Cursor cursor);
    }
}
