package com.bravolio.mail.navigation;

import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.Profile;

import java.util.List;

/**
 * The navigation drawer's screen as the presenters drive it (NavigationFragment).
 */
public interface NavigationScreen {
    void onFolderMoved(FolderNode firstNode, FolderNode secondNode);

    void onAddAccountClicked();

    void showLoading();

    void dismissLoading();

    void showMenu();

    void openMailDetail(long mailId, String details, String subject, String from, String summary, boolean read);

    void openSettings();

    void openAbout();

    void refresh();

    void hideAddButton();

    void hideError();

    void onBack();

    void closeDrawer();

    float getDrawerOffset();

    void showError();

    void showDetailsButton();

    void showAccounts(List<Profile> accounts, Profile currentAccount, boolean showAllFolders);

    void openFolder(Folder folder);

    void showAccountName(String name);

    void showAddAccountDialog();
}
