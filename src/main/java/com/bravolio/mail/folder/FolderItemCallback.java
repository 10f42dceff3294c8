/*
 * Callback that receives one envelope item together with its folder.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;

public interface FolderItemCallback {
    void onItemChanged(Folder folder, FolderCounters item);
}
