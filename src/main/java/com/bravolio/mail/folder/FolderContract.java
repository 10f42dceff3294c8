/*
 * Contract for binding a folder by id and reporting success, error and completion.
 */
package com.bravolio.mail.folder;

public interface FolderContract {

    interface FolderCallback {
        void onSuccess();

        void onError();

        void onComplete();
    }

    void onDestroy();

    void bindFolder(Long folderId, FolderCallback callback);
}
