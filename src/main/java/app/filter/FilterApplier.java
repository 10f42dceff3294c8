package app.filter;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the active list filters and keeps the unfiltered items behind the result.
 */
public class FilterApplier<T> {

    /**
     * A DualList of the items one of the filters accepts (all items when filters is null), backed
     * by all items.
     */
    public DualList<T> applyFilters(List<T> items, List<? extends Predicate<? super T>> filters) {
        List<T> all = new ArrayList<>(DualList.unwrap(items));
        List<T> filtered = new ArrayList<>();
        for (T item : all) {
            if (filters == null || DualList.matchesAny(item, filters)) {
                filtered.add(item);
            }
        }
        return new DualList<>(filtered, all);
    }
}
