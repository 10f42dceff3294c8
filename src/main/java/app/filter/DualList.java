package app.filter;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A filtered list that keeps the unfiltered list behind it. Items added to the list are added to
 * both, and items removed from it (remove, removeAll, an iterator's remove) leave both; items
 * hidden by a filter are added to the unfiltered list only (through unwrap). Adding a DualList adds
 * its filtered items here and its unfiltered items to the unfiltered list.
 */
public class DualList<T> extends ArrayList<T> {

    private final List<T> unfiltered;

    public DualList() {
        this(new ArrayList<T>(), new ArrayList<T>());
    }

    public DualList(List<T> filtered, List<T> unfiltered) {
        super(filtered);
        this.unfiltered = unfiltered;
    }

    @Override
    public boolean add(T item) {
        unfiltered.add(item);
        return super.add(item);
    }

    @Override
    public boolean addAll(Collection<? extends T> items) {
        unfiltered.addAll(unwrap(items));
        return super.addAll(items);
    }

    @Override
    public boolean remove(Object item) {
        unfiltered.remove(item);
        return super.remove(item);
    }

    @Override
    public T remove(int index) {
        T item = super.remove(index);
        unfiltered.remove(item);
        return item;
    }

    @Override
    public boolean removeAll(Collection<?> items) {
        unfiltered.removeAll(items);
        return super.removeAll(items);
    }

    /**
     * The unfiltered list behind a DualList; any other list is returned as it is.
     */
    public static <T> List<T> unwrap(List<T> list) {
        if (list instanceof DualList) {
            return ((DualList<T>) list).unfiltered;
        }
        return list;
    }

    private static <T> Collection<? extends T> unwrap(Collection<? extends T> items) {
        if (items instanceof DualList) {
            return ((DualList<? extends T>) items).unfiltered;
        }
        return items;
    }

    /**
     * True when one of the filters accepts the item, or when there is no filter.
     */
    public static <T> boolean matchesAny(T item, List<? extends Predicate<? super T>> filters) {
        for (Predicate<? super T> filter : filters) {
            if (filter.apply(item)) {
                return true;
            }
        }
        return filters.isEmpty();
    }

    /**
     * Sorts the list and, for a DualList, its unfiltered list too.
     */
    public static <T> void sortWrapped(List<T> list, Comparator<? super T> comparator) {
        Collections.sort(list, comparator);
        if (list instanceof DualList) {
            Collections.sort(((DualList<T>) list).unfiltered, comparator);
        }
    }
}
