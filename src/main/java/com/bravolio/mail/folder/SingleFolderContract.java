package com.bravolio.mail.folder;

/**
 * Loads one folder by id and reports how the load went to the screen that shows it.
 */
public interface SingleFolderContract {

    /** Binds the presenter to the folder with this id and starts loading it. */
    void bindFolder(long folderId, StatusCallback callback);

    /** Stops listening; no callback is called after this. */
    void onDestroy();

    /** The outcome of a folder load, one call per state. */
    interface StatusCallback {
        void onCancelled();

        void onUnknownError();

        void onNoConnection();

        void onServerError();

        void onMissingFolder();

        void onLoaded();

        void onUnavailable();
    }
}
