/*
 * Callback DiskCache invokes with a removed entry's original key.
 */
package com.bravolio.mail.cache;

public interface EntryRemovalListener {
    void onEntryRemoved(String key);
}
