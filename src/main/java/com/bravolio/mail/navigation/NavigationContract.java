package com.bravolio.mail.navigation;

import com.bravolio.mail.action.FolderLookup;
import com.bravolio.mail.model.Profile;

import java.util.List;

/**
 * The drawer's presenter: loads the accounts and the folder tree of the selected account, keeps
 * the selected account and folder, and reports to a NavigationCallback. Folder lookups come from
 * FolderLookup.
 */
public interface NavigationContract extends FolderLookup {

    /** Loads the account and folder, reporting to viewListener; the tree is shown on body. */
    void loadMails(Long accountId, Long folderId, NavigationCallback viewListener, NavigationScreen body);

    /** Hands the current accounts and selection to the callback again. */
    void updateView();

    void selectAccount(long accountId);

    String getCurrentAccountName();

    boolean hasAccounts();

    void start();

    void stop();

    boolean isRefreshing();

    void setSelectedFolderId(Long folderId);

    Long getFolderId();

    Long getAccountId();

    /** What a navigation load reports. */
    interface NavigationCallback {
        void onLoaded();

        void onComplete();

        void onError(Throwable error);

        void onFolderChanged(FolderNode primary, FolderNode custom);

        void onMailSelected(Profile currentAccount, List<Profile> accounts);
    }
}
