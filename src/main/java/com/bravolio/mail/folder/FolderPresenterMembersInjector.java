/*
 * Fills the three service fields of a FolderPresenter from providers; bindFolder, loadFolder and
 * onDestroy read these fields without null checks, so injection must come before any of them.
 */
package com.bravolio.mail.folder;

import app.accountmanager.UserManager;

import com.bravolio.mail.account.AccountFolderLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderPresenterMembersInjector implements MembersInjector<FolderPresenter> {
    private final Provider<UserManager> dataStoreProvider;

    private final Provider<FolderEnvelopesFactory> folderRepositoryProvider;

    private final Provider<AccountFolderLoader> accountManagerProvider;

    public FolderPresenterMembersInjector(Provider<UserManager> dataStoreProvider, Provider<FolderEnvelopesFactory> folderRepositoryProvider, Provider<AccountFolderLoader> accountManagerProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.folderRepositoryProvider = folderRepositoryProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    public static MembersInjector<FolderPresenter> create(Provider<UserManager> dataStoreProvider, Provider<FolderEnvelopesFactory> folderRepositoryProvider, Provider<AccountFolderLoader> accountManagerProvider) {

        return new FolderPresenterMembersInjector(dataStoreProvider, folderRepositoryProvider, accountManagerProvider);
    }


    @Override
    public void injectMembers(FolderPresenter instance) {
        // A null instance is rejected before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks every provider again, so injecting twice replaces all three fields.
        instance.dataStore = dataStoreProvider.get();
        instance.folderRepository = folderRepositoryProvider.get();
        instance.accountManager = accountManagerProvider.get();
    }
}
