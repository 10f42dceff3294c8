/*
 * Starts folder creation and relays FOLDER_CREATE status changes of the selected account to a
 * presenter callback. attachCallback must run first: it stores the callback, resolves the
 * AccountFolderService of the selected account and registers folderStoreListener, and the create
 * methods, isCreating and setListening all use that service. Creation targets either a folder
 * looked up by id or the folder FolderMapper resolves for an account. Progress arrives through the
 * listener, which maps LOADING, SUCCESS and FAIL onto the callback.
 */
package com.bravolio.mail.folder.edit;

import com.bravolio.mail.account.AccountFolderService;
import com.bravolio.mail.account.AccountFolderService.FolderOperation;
import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.FolderMapper;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.state.LoadState;
import app.state.StateDispatcher;

public class FolderEditModelImpl implements FolderEditModel {
    AccountFolderLoader accountRepository;
    UserManager folderRepository;
    AccountManager accountManager;
    AccountFolderService folderStore;

    FolderEditModel.FolderEditCallback callback;

    public FolderEditModelImpl() {
        ServiceLocator.getInstance().injectFolderEditTarget2(this);
    }

    @Override
    public void setListening(boolean isListening) {
        // Only false has an effect: it unregisters the listener and resets the FOLDER_CREATE
        // context. Registration happens in attachCallback, not here.
        if (!isListening) {
            folderStore.getStatusTracker().removeContextListener(FolderOperation.FOLDER_CREATE, folderStoreListener);
            folderStore.getStatusTracker().resetContext(FolderOperation.FOLDER_CREATE);
        }
    }

    @Override
    public void attachCallback(FolderEditModel.FolderEditCallback callback) {
        this.callback = callback;
        // The service comes from the currently selected account, not from the account of a folder
        // later passed to a create method.
        folderStore = accountManager.findById(folderRepository.getSelectedAccount().getId());
        folderStore.getStatusTracker().addContextListener(FolderOperation.FOLDER_CREATE, folderStoreListener);
    }

    @Override
    public void createFolderInAccount(Long accountId, String name) {
        final AccountDto accountDto = folderRepository.getAccountById(accountId);
        // Account-level creation still passes a Folder parent to createFolder, resolved by
        // FolderMapper from the account record.
        final Folder folder = FolderMapper.resolveFolder(accountDto, folderRepository);
        folderStore.createFolder(folder, name);
    }

    @Override
    public void createFolderInFolder(Long folderId, String name) {
        final Folder folder = folderRepository.findFolderById(folderId);
        folderStore.createFolder(folder, name);
    }

    @Override
    public boolean isInboxFolder(Long folderId) {
        final Folder folder = folderRepository.findFolderById(folderId);

        // An id with no folder gives false rather than an exception.
        if (folder == null) {
            return false;
        }

        return Folder.FolderType.INBOX.equals(folder.getFolderType());
    }

    @Override
    public boolean isCreating() {
        return folderStore.getStatusTracker().isInState(FolderOperation.FOLDER_CREATE, LoadState.LOADING);
    }

    @Override
    public long getAccountIdOfFolder(Long folderId) {
        final Folder folder = folderRepository.findFolderById(folderId);
        return folder.getAccountId();
    }

    StateDispatcher.Listener<FolderOperation> folderStoreListener = new StateDispatcher.Listener<FolderOperation>() {
        @Override
        public void onStateChanged(StateDispatcher dispatcher, FolderOperation context, LoadState newState, Throwable error) {
            switch (newState) {
                case LOADING:
                    callback.onLoading();
                    break;
                case SUCCESS:
                    callback.onSuccess();
                    break;
                case FAIL:
                    callback.onError(error);
                    break;
                default:
                    break;
            }
        }
    };
}
