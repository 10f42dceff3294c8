package com.bravolio.mail.model;

import java.util.Arrays;

/**
 * Keys for list items: mails and conversations share one list, and their ids come from different
 * sequences, so an item's key is its kind together with its id. Two objects of the same kind and
 * id have equal keys.
 */
public final class ItemKeys {

    private ItemKeys() {
    }

    public static Object keyOf(FolderCounters item) {
        return Arrays.asList(item.getClass().getName(), item.getId());
    }
}
