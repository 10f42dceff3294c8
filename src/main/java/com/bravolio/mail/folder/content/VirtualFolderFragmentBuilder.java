package com.bravolio.mail.folder.content;

import com.bravolio.mail.folder.FolderFragment;
import com.bravolio.mail.folder.FolderFragmentBuilder;

/**
 * Creates the list fragment for a virtual folder (unread, flagged, with attachments): the folder
 * fragment with the virtual folder's id (VirtualFolderType's id) as its folder argument.
 */
public final class VirtualFolderFragmentBuilder {

    private VirtualFolderFragmentBuilder() {
    }

    public static FolderFragment newFragment(Long virtualFolderId) {
        return new FolderFragmentBuilder(virtualFolderId).build();
    }
}
