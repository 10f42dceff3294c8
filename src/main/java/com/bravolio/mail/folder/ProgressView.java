package com.bravolio.mail.folder;

/** Shows and hides the progress of loading a folder */
public interface ProgressView {




    void showProgress();

    /**
     * Also called whenever the list becomes invisible, even without a pending load.
     */
    void hideProgress();
}
