/*
 * Returns the revision Long from the given counters, typed as Object.
 */
package com.bravolio.mail.model;

public final class ValueHelper {

    public static Object unwrap(final FolderCounters folderCounters) {
        return folderCounters.getRevision();
    }
}
