/*
 * Drives the create-folder screen. It tracks whether a name and a parent location are chosen,
 * updates the view's save icon and errors, and forwards a save to FolderEditModel. The constructor
 * injects the bus, model and user manager, then builds the callback that attach hands to the
 * model. parentIsFolder and parentIsAccount pick the create call in save, and pendingName keeps
 * the submitted name for a duplicate-name error.
 */
package com.bravolio.mail.folder.edit;

import com.bravolio.mail.action.BuildController;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.mail.BackendException;
import app.state.StateDispatcher;

import timber.log.Timber;

public class FolderEditPresenter {
    StateDispatcher<BuildController.BuildState> eventBus;
    FolderEditModel model;
    UserManager folderRepository;

    boolean locationSelected;
    boolean nameEntered;
    boolean parentIsFolder;
    boolean parentIsAccount;

    String pendingName;

    FolderEditView view;
    FolderEditModel.FolderEditCallback callback;

    public FolderEditPresenter(FolderEditView view) {
        ServiceLocator.getInstance().injectFolderEditTarget8(this);
        this.view = view;

        callback = new FolderEditModel.FolderEditCallback() {
            @Override
            public void onSuccess() {
                view.onSaveSuccess();
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e(throwable);

                // The loading overlay is hidden for every error before a message is chosen.
                view.hideLoading();

                // Checks run in order and the first match wins: a malformed response shows the
                // no-network message, a connection failure shows the load error, and a status code
                // leads to the error body check. An error matching none is only logged.
                if (BackendException.isMalformedResponse(throwable)) {
                    view.showNoNetworkError();
                } else if (BackendException.isConnectionFailure(throwable)) {
                    view.showLoadError();
                } else if (BackendException.hasStatusCode(throwable)) {
                    if (BackendException.getErrorRto(throwable) != null) {
                        // Error code 16 shows the duplicate-name message with pendingName, so save
                        // must set pendingName before creation starts; other codes show the
                        // server's message. A status error with no body dismisses the view.
                        if (BackendException.hasCode(throwable, 16)) {
                            view.showDuplicateName(pendingName);
                        } else {
                            view.showServerError(BackendException.getErrorRto(throwable).getErrorMessage());
                        }
                    } else {
                        view.dismiss();
                    }
                }
            }

            @Override
            public void onLoading() {
                view.showLoading();
            }
        };
    }

    /**
     * Either input counts as a change, but validity needs both; a typed name with no location
     * gives true here and false in isValid.
     */
    public boolean hasChanges() {
        return nameEntered || locationSelected;
    }

    public Boolean isValid() {
        return nameEntered && locationSelected;
    }

    /**
     * The name is checked before the location, so with both missing only the name error appears.
     */
    public boolean checkValid() {
        if (!nameEntered) {
            view.showSuccess();
            return false;
        }

        if (!locationSelected) {
            view.showLocationMissing();
            return false;
        }

        return true;
    }

    public void save(Long folderId, String name) {
        view.showContent();
        view.hideKeyboard();

        // Example: saving under an inbox with id 7 in account 3 replaces 7 with 3 and calls
        // createFolderInAccount whatever parentIsFolder says. If neither flag is set and the
        // parent is not an inbox, nothing is created.
        final boolean isInbox = model.isInboxFolder(folderId);

        // An inbox parent is replaced by its account, the folder is created at account level.
        if (isInbox) {
            folderId = model.getAccountIdOfFolder(folderId);
        }

        pendingName = name;

        if (parentIsFolder && !isInbox) {
            model.createFolderInFolder(folderId, name);
        } else if (parentIsAccount || isInbox) {
            model.createFolderInAccount(folderId, name);
        }
    }

    public boolean isSaving() {
        return model.isCreating();
    }

    public void onNameChanged(String name) {
        // Null and empty text both count as no name; whitespace alone counts as a name.
        if (name != null && !name.isEmpty()) {
            nameEntered = true;
        } else {
            nameEntered = false;
        }

        updateSaveIcon();
        view.setRefreshing(nameEntered);
    }

    public void onLocationClicked() {
        // BUILD is reset before the picker opens, so the picker builds its folder tree.
        eventBus.resetContext(BuildController.BuildState.BUILD);
        view.showNoResults();
    }

    public void onAccountSelected(Long accountId) {
        final AccountDto account = folderRepository.getAccountById(accountId);
        view.setLocationName(account.getAccountName());
        locationSelected = true;

        updateSaveIcon();
        view.setLocationSelected(locationSelected);
    }

    public void onFolderSelected(Long folderId) {
        final Folder folder = folderRepository.findFolderById(folderId);
        view.setLocationName(folder.getName());
        locationSelected = true;

        updateSaveIcon();
        view.setLocationSelected(locationSelected);
    }

    public void updateSaveIcon() {
        if (isValid()) {
            view.showEmptyState();
        } else {
            view.showNetworkError();
        }
    }

    public void setListening(boolean isListening) {
        model.setListening(isListening);
    }

    public void attach() {
        model.attachCallback(callback);
    }
}
