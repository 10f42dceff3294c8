/*
 * Contract between the create-folder presenter and its data layer: attach a callback, request
 * creation under a folder or an account, then receive loading, success and error through
 * FolderEditCallback.
 */
package com.bravolio.mail.folder.edit;

public interface FolderEditModel {
    void setListening(boolean isListening);
    void attachCallback(FolderEditCallback callback);
    void createFolderInFolder(Long folderId, String folderName);
    void createFolderInAccount(Long accountId, String folderName);
    boolean isInboxFolder(Long folderId);
    boolean isCreating();
    long getAccountIdOfFolder(Long folderId);

    interface FolderEditCallback {
        void onSuccess();
        void onLoading();
        void onError(Throwable throwable);
    }
}
