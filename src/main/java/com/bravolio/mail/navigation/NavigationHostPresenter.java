/*
 * Drives the NavigationScreen from NavigationContract events and folder-tree interactions.
 * selectFolder registers with the PendingActionManager and asks the contract to load, passing
 * presenterListener. That callback then dismisses loading, shows errors, binds the two folder
 * roots and pushes account details to the screen. bindFolders stores the roots and attaches
 * folderListener, which turns node expand and collapse events into screen actions. onDestroy stops
 * the contract, collapses the stored roots and unregisters from the PendingActionManager. The
 * constructor hands the instance to ServiceLocator, and presenter and actionRegistry are injected.
 */
package com.bravolio.mail.navigation;

import com.bravolio.mail.action.ActionCallback;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.Profile;

import app.di.ServiceLocator;
import app.mail.BackendException;
import app.util.UrlUtils;

import java.util.List;

public class NavigationHostPresenter implements NavigationModel, ActionCallback {
    final NavigationScreen screen;
    /**
     * Null until onFolderChanged binds roots; onDestroy and onDone tolerate the null.
     */
    public FolderNode primaryFolder;
    public FolderNode secondaryFolder;
    PendingActionManager actionRegistry;
    NavigationContract presenter;

    /**
     * Receives all load results from the NavigationContract that selectFolder passes it to.
     */
    final NavigationContract.NavigationCallback presenterListener = new NavigationContract.NavigationCallback() {
        @Override
        public void onLoaded() {
            screen.hideError();
            screen.showAddAccountDialog();
            screen.showDetailsButton();
            screen.showLoading();
        }

        @Override
        public void onComplete() {
            screen.hideError();
        }

        @Override
        public void onError(Throwable error) {
            // Asks the contract to re-push the account list before the error is shown.
            presenter.updateView();
            screen.dismissLoading();
            screen.showError();
            hideLoading();
            // An error carrying backend code 9 also sends the screen back.
            if (BackendException.hasCode(error, 9)) {
                screen.onBack();
            }
            // Calls refresh only when hasAccounts and isRefreshing are both true; otherwise the
            // add button is hidden.
            if(presenter.hasAccounts() && presenter.isRefreshing()) {
                screen.refresh();
            } else {
                screen.hideAddButton();
            }
        }

        @Override
        public void onFolderChanged(FolderNode primary, FolderNode custom) {
            screen.dismissLoading();
            bindFolders(primary, custom);
        }

        // Closes the drawer, then shows the account list with extra entries enabled per
        // isRefreshing. It then shows the current profile's details and the menu.
        @Override
        public void onMailSelected(Profile currentAccount, List<Profile> accounts) {
            screen.closeDrawer();
            updateFolderList(accounts, currentAccount, presenter.isRefreshing());
            showFolderDetails(currentAccount);
            screen.showMenu();
        }
    };

    final FolderNode.TreeListener folderListener = new FolderNode.TreeListener() {

        @Override
        public void onNodeExpanded(FolderNode node) {
            openFolder(node.getFolder());
        }

        // A checked node is expanded again instead of staying collapsed, while an unchecked one
        // becomes selected.
        @Override
        public void onNodeCollapsed(FolderNode node) {
            if (node.isChecked()) {
                node.expand();
            } else {
                node.select();
            }
        }
    };

    public NavigationHostPresenter(NavigationScreen body) {
        ServiceLocator.getInstance().injectNavigationTarget7(this);
        this.screen = body;
    }

    /**
     * Both roots must be non-null because listeners are set on them without checks. The screen is
     * told about the new roots before the contract's selected folder is set.
     */
    private void bindFolders(FolderNode primary, FolderNode custom) {
        this.primaryFolder = primary;
        this.secondaryFolder = custom;
        primary.setTreeListener(folderListener);
        custom.setTreeListener(folderListener);
        screen.onFolderMoved(primary, custom);
        screen.hideError();
        screen.openSettings();
        // The id read from the contract's getAccountId is fed back to setSelectedFolderId, so the
        // navigator's current selection is reapplied after the roots change.
        Long folderId = getAccountId();
        presenter.setSelectedFolderId(folderId);
    }

    /**
     * For each direct child, it removes that child's children and then recurses into it. The root
     * itself keeps its direct children. A null root is a no-op.
     */
    private void releaseFolder(FolderNode node) {
        if (node == null)
            return;
        for (FolderNode child : node.getChildren()) {
            child.removeAllChildren();
            releaseFolder(child);
        }
    }

    private void showFolderDetails(Profile profile) {
        long accountId = profile.getId();
        String name = profile.getName();
        String image = profile.getImage();
        String mail = profile.getMail();
        String accountName = profile.getAccountName();
        boolean isPrimary = profile.isPrimary();
        // Relative image paths get the base URL prepended; a null image is passed through as null.
        if (image != null) {
            image = UrlUtils.withBaseUrl(image);
        }
        screen.openMailDetail(accountId, name, accountName, mail, image, isPrimary);
    }

    private void updateFolderList(List<Profile> accounts, Profile mailAccount, boolean enableMore) {
        screen.showAccounts(accounts, mailAccount, enableMore);
    }

    private void hideLoading() {
        screen.openAbout();
    }

    @Override
    public void start() {
        screen.hideError();
        presenter.start();
    }

    @Override
    public void onDone() {
        // Releases the secondary tree before the primary one, then has the contract re-push the
        // account list.
        releaseFolder(secondaryFolder);
        releaseFolder(primaryFolder);
        presenter.updateView();
    }

    @Override
    public void removeAccount(Profile profile, Runnable action) {
        // Only acts when the profile's id differs from the id returned by getAccountId. In that
        // case it selects that account through the contract and then runs action. Otherwise
        // nothing happens and action is not run.
        Long accountId = getAccountId();
        boolean isCurrentAccount = accountId == profile.getId();
        if (!isCurrentAccount) {
            presenter.selectAccount(profile.getId());
            action.run();
        }
    }

    @Override
    public void selectFolder(Long accountId, Long folderId) {
        // Registers as a callback before loading starts; onDestroy removes the registration.
        actionRegistry.addListener(this);
        presenter.loadMails(accountId, folderId, presenterListener, screen);
    }

    @Override
    public void setFolderId(Long folderId) {
        presenter.setSelectedFolderId(folderId);
    }

    @Override
    public Long getFolderId() {
        return presenter.getFolderId();
    }

    @Override
    public Long getAccountId() {
        return presenter.getAccountId();
    }

    public void openFolder(Folder parent) {
        screen.openFolder(parent);
    }

    @Override
    public void onDestroy() {
        // Stopping the contract first clears its callback, so no presenterListener events follow
        // the collapse and unregistration below.
        presenter.stop();
        if (primaryFolder != null) {
            primaryFolder.collapse();
        }
        if (secondaryFolder != null) {
            secondaryFolder.collapse();
        }
        actionRegistry.removeListener(this);
    }
}
