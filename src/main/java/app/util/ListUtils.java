/*
 * Builds new ArrayLists by filtering or transforming elements, eagerly and at call time.
 */
package app.util;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.List;

public class ListUtils {

    /**
     * Null or empty input gives a new empty mutable list. Otherwise the lazy filtered view is
     * copied at once, so the predicate runs once per element now and not on later reads.
     */
    public static <T> List<T> filterList(Iterable<T> iterable, Predicate<? super T> predicate) {
        return iterable == null || Iterables.isEmpty(iterable)
                ? Lists.newArrayList()
                : Lists.newArrayList(Iterables.filter(iterable, predicate));
    }

    public static <F, T> List<T> transformIterable(Iterable<F> iterable, Function<? super F, ? extends T> transformFn) {
        return iterable == null || Iterables.isEmpty(iterable)
                ? Lists.newArrayList()
                : Lists.newArrayList(Iterables.transform(iterable, transformFn));
    }

    /**
     * Like transformIterable, but checks emptiness through List.isEmpty instead of iterating.
     */
    public static <F, T> List<T> transformListElements(List<F> list, Function<? super F, ? extends T> transformFn) {
        return list == null || list.isEmpty()
                ? Lists.newArrayList()
                : Lists.newArrayList(Lists.transform(list, transformFn));
    }
}
