package com.bravolio.mail.folder.content;

import com.bravolio.mail.folder.FolderFragment;
import com.bravolio.mail.folder.FolderFragmentBuilder;

/**
 * Creates the list fragment for a virtual folder (unread, flagged, with attachments): a
 * VirtualFolderFragment with the virtual folder's id (VirtualFolderType's id) as its folder
 * argument, set as FolderFragmentBuilder sets it.
 */
public final class VirtualFolderFragmentBuilder {

    private VirtualFolderFragmentBuilder() {
    }

    public static FolderFragment newFragment(Long virtualFolderId) {
        VirtualFolderFragment fragment = new VirtualFolderFragment();
        fragment.setArguments(new FolderFragmentBuilder(virtualFolderId).build().getArguments());
        return fragment;
    }
}
