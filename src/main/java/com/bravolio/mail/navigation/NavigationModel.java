package com.bravolio.mail.navigation;

import com.bravolio.mail.model.Profile;

/**
 * What the navigation drawer's fragment asks of its presenter (NavigationHostPresenter).
 */
public interface NavigationModel {
    void start();

    /** Switches to the given account unless it is the current one; then runs action. */
    void removeAccount(Profile profile, Runnable action);

    /** Loads the drawer for this account and folder (both may be null: the defaults). */
    void selectFolder(Long accountId, Long folderId);

    void setFolderId(Long folderId);

    Long getFolderId();

    Long getAccountId();

    void onDestroy();
}
