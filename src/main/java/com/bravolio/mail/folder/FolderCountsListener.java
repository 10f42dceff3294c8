/*
 * Callback that receives a folder together with its unread and total counts.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.model.Folder;

public interface FolderCountsListener {
    void onCountsChanged(Folder folder, long unread, long total);
}
