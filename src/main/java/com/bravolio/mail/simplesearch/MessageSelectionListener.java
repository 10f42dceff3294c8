/*
 * Implemented by the host activity to open a tapped search result.
 */
package com.bravolio.mail.simplesearch;

public interface MessageSelectionListener {
    void onMessageSelected(long accountId, int folderType, long folderId, long itemId, String subject, long timestamp);
}
