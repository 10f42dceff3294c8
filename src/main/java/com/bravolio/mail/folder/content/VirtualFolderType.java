package com.bravolio.mail.folder.content;

import com.bravolio.mail.model.Folder.FolderType;

import app.ids.StableHashes;

/**
 * The folders that exist only on the device: each shows the mails of an account's folders that
 * pass one filter (unread, flagged, with attachments), or a search's results. Like the outbox,
 * each has a fixed id, the hash of its name.
 */
public enum VirtualFolderType {
    UNREAD_TYPE("VIRTUAL_UNREAD", FolderType.VIRTUAL_UNREAD),
    FLAGGED_TYPE("VIRTUAL_FLAGGED", FolderType.VIRTUAL_FLAGGED),
    ATTACHMENTS_TYPE("VIRTUAL_ATTACHMENTS", FolderType.VIRTUAL_ATTACHMENTS),
    SEARCH_TYPE("VIRTUAL_SEARCH", FolderType.USER);

    private final String name;
    private final long id;
    private final FolderType folderType;

    VirtualFolderType(String name, FolderType folderType) {
        this.name = name;
        this.id = StableHashes.hashText(name);
        this.folderType = folderType;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public FolderType getFolderType() {
        return folderType;
    }

    /**
     * @return the type whose folder has this id, or null for a folder that is not virtual
     */
    public static VirtualFolderType fromId(Long id) {
        if (id == null) {
            return null;
        }
        for (VirtualFolderType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
