/*
 * Single-method callback that receives a Folder when onFolderChanged is called.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.model.Folder;

public interface FolderChangeListener {

    void onFolderChanged(Folder folder);

}
