package app.util;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

public class IterableUtils {

    /**
     * Unlike the other methods here, null arguments are not mapped to an empty result.
     */
    public static <T> Iterable<T> concatIterables(Iterable<? extends T> first, Iterable<? extends T> second) {
        // Beware: Wrap it in a list first for caching since it's a lazy operation
        return Lists.newArrayList(Iterables.concat(first, second));
    }

    public static <T> Iterable<T> filterToList(Iterable<T> iterable, Predicate<? super T> predicate) {
        // Null is handled here because Guava's filter rejects a null iterable. A null predicate is
        // tolerated only for null or empty input.
        if (iterable == null || Iterables.isEmpty(iterable)) {
            return Lists.newArrayList();
        }
        // Beware: Wrap it in a list first for caching since it's a lazy operation
        return Lists.newArrayList(Iterables.filter(iterable, predicate));
    }

    /**
     * Wrapper around {@link Iterables#size(Iterable)}.
     * <p>
     * Be aware that in the worst case {@link Iterables#size(Iterable)} will iterate the whole iterable
     * if it is not a {@link java.util.Collection} or similar.
     */
    public static int sizeOf(Iterable<?> iterable) {
        return Iterables.size(iterable);
    }

    public static <F, T> Iterable<T> transformToList(Iterable<F> iterable, Function<? super F, ? extends T> function) {
        // Null and empty input never reach Iterables.transform, so the function is not called for
        // them.
        if (iterable == null || Iterables.isEmpty(iterable)) {
            return Lists.newArrayList();
        }
        // Beware: Wrap it in a list first for caching since it's a lazy operation
        return Lists.newArrayList(Iterables.transform(iterable, function));
    }

    /**
     * Returns the first element that satisfies the given predicate.
     *
     * @param iterable  The iterable to search in.
     * @param predicate The predicate which selects the element to return.
     * @return An {@link Optional<T>}, bearing a reference to the first element of the given iterable
     * that satisfies the predicate, if such an element was found; or bearing the absence of a value
     * if no such element was found.
     */
    public static <T> Optional<T> findFirstMatch(Iterable<T> iterable, Predicate<? super T> predicate) {
        // Guava's tryFind rejects a null iterable, so null is mapped to absent first.
        if (iterable == null || Iterables.isEmpty(iterable)) {
            return Optional.absent();
        }
        return Iterables.tryFind(iterable, predicate);
    }
}
