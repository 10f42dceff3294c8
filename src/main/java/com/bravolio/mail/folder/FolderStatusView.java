package com.bravolio.mail.folder;

/** Reacts to the outcome of loading a single folder */
public interface FolderStatusView {

    void showEmpty();

    void showError();

    void showContent();

    void showOffline();

    void showRetry();


    /**
     * Called for every outcome, before any show method.
     */
    void onFinished();
}
