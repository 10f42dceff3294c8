/*
 * Fills the four service fields of a SingleFolderPresenter from their providers; bindFolder reads
 * dataStore, folderRepository and accountService, and the load listener reads settings, none with
 * a null check, so injection must come before binding.
 */
package com.bravolio.mail.folder;

import app.accountmanager.UserManager;
import app.network.session.BaseMailSession;

import com.bravolio.mail.account.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleFolderPresenterMembersInjector implements MembersInjector<SingleFolderPresenter> {
    private final Provider<UserManager> dataStoreProvider;

    private final Provider<AccountManager> accountServiceProvider;

    private final Provider<FolderEnvelopesFactory> folderRepositoryProvider;

    /**
     * Supplies the session object whose login state the presenter checks when a transient error
     * arrives.
     */
    private final Provider<BaseMailSession> settingsProvider;

    public SingleFolderPresenterMembersInjector(Provider<UserManager> dataStoreProvider, Provider<AccountManager> accountServiceProvider, Provider<FolderEnvelopesFactory> folderRepositoryProvider, Provider<BaseMailSession> settingsProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.folderRepositoryProvider = folderRepositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<SingleFolderPresenter> create(Provider<UserManager> dataStoreProvider, Provider<AccountManager> accountServiceProvider, Provider<FolderEnvelopesFactory> folderRepositoryProvider, Provider<BaseMailSession> settingsProvider) {

        return new SingleFolderPresenterMembersInjector(dataStoreProvider, accountServiceProvider, folderRepositoryProvider, settingsProvider);
    }

    @Override
    public void injectMembers(SingleFolderPresenter instance) {
        // A null instance is rejected before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks all four providers again and replaces whatever the fields held.
        instance.dataStore = dataStoreProvider.get();
        instance.accountService = accountServiceProvider.get();
        instance.folderRepository = folderRepositoryProvider.get();
        instance.settings = settingsProvider.get();
    }
}
