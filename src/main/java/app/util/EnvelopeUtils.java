package app.util;

import com.google.common.collect.Iterables;
import com.bravolio.mail.model.FolderCounters;

import java.util.List;

public class EnvelopeUtils {

    /**
     * Returns whether every element of the iterable is an instance of the given type.
     */
    public static boolean isAllInstanceOf(Iterable<FolderCounters> list, Class<? extends FolderCounters> type) {
        return Iterables.tryFind(list, obj -> !type.isInstance(obj)).orNull() == null;
    }

    /**
     * Unchecked cast: a ClassCastException is thrown on access if the list does not consist of EnvelopeType instances.
     */
    @SuppressWarnings("unchecked")
    public static <EnvelopeType extends FolderCounters> Iterable<EnvelopeType> asEnvelopes(Iterable<FolderCounters> list) {
        // The raw Iterable step is needed because Java rejects a direct cast between these
        // parameterized types; no element is checked here.
        return (Iterable<EnvelopeType>) (Iterable) list;
    }

    /**
     * Unchecked cast: a ClassCastException is thrown on access if the list does not consist of EnvelopeType instances.
     */
    @SuppressWarnings("unchecked")
    public static <EnvelopeType extends FolderCounters> List<EnvelopeType> asEnvelopeList(List<FolderCounters> list) {
        // Returns the same list object, so changes through either reference are visible in both.
        return (List<EnvelopeType>) (List) list;
    }

}
