/*
 * Stand-in for the simplifii framework's CollectionUtils (the maker's own library, not served by
 * any registry), written from the app's callers. Both checks treat null as empty.
 */
package simplifii.framework.utility;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
