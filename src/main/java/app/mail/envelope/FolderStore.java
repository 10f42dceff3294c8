package app.mail.envelope;

import com.bravolio.mail.model.Folder;

/**
 * Looks up folders and folder types of the account.
 */

public interface FolderStore {
    Folder getFolder(long folderId);

    Long getFolderId(Folder.FolderType type);

    boolean hasSpamFolder();

    /**
     * Callers switch on the returned type, so a result is expected for every folder ID passed in.
     */
    Folder.FolderType getFolderType(long originalFolderId);
}
