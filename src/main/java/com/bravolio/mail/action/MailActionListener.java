package com.bravolio.mail.action;

/**
 * The screen behind BulkActionController: gets the built folder view and the folders the user
 * picks or drops.
 */
public interface MailActionListener {

    void onResult(ActionView view);

    void onFolderAdded(long folderId);

    void onFolderRemoved(long folderId);
}
