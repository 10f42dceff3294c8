/*
 * Dagger members injector that fills six fields of AccountFolderService from providers on each
 * injectMembers call. Provider names do not match the fields they fill, so the assignments in
 * injectMembers are the mapping to follow. A null target throws NullPointerException before any
 * provider is asked.
 */
package com.bravolio.mail.account;

import app.accountmanager.UserManager;
import app.mail.order.DefaultFolderOrder;
import app.loader.LoaderConfig;
import app.state.StateDispatcher;

import com.bravolio.mail.folder.FolderEnvelopesFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefreshMembersInjector implements MembersInjector<AccountFolderService> {

    private final Provider<StateDispatcher<AccountFolderService.FolderOperation>> loaderProvider;

    private final Provider<LoaderConfig> workerProvider;

    private final Provider<DefaultFolderOrder> connectivityProvider;

    private final Provider<AccountManager> settingsProvider;

    private final Provider<FolderEnvelopesFactory> folderRepositoryProvider;

    private final Provider<UserManager> accountServiceProvider;

    /**
     * The accountFolderManagersProvider parameter is stored in folderRepositoryProvider; all six
     * provider types differ, so a reordered argument list fails to compile.
     */
    public RefreshMembersInjector(Provider<StateDispatcher<AccountFolderService.FolderOperation>> loaderProvider, Provider<LoaderConfig> workerProvider,
                                  Provider<DefaultFolderOrder> connectivityProvider, Provider<AccountManager> settingsProvider,
                                  Provider<FolderEnvelopesFactory> accountFolderManagersProvider, Provider<UserManager> accountServiceProvider) {
        this.loaderProvider = loaderProvider;
        this.workerProvider = workerProvider;
        this.connectivityProvider = connectivityProvider;
        this.settingsProvider = settingsProvider;
        this.folderRepositoryProvider = accountFolderManagersProvider;
        this.accountServiceProvider = accountServiceProvider;
    }

    public static MembersInjector<AccountFolderService> create(Provider<StateDispatcher<AccountFolderService.FolderOperation>> loaderProvider,
                                                               Provider<LoaderConfig> workerProvider, Provider<DefaultFolderOrder> connectivityProvider, Provider<AccountManager> settingsProvider, Provider<FolderEnvelopesFactory> accountFolderManagersProvider
            , Provider<UserManager> accountServiceProvider) {
        return new RefreshMembersInjector(loaderProvider, workerProvider, connectivityProvider, settingsProvider, accountFolderManagersProvider, accountServiceProvider);
    }

    @Override
    public void injectMembers(AccountFolderService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Mapping: loader to statusTracker, worker to executor, connectivity to accountHelper,
        // settings to accountFolderManagers, folder repository to folderRegistry, account service
        // to accountCache.
        instance.statusTracker = loaderProvider.get();
        instance.executor = workerProvider.get();
        instance.accountHelper = connectivityProvider.get();
        instance.accountFolderManagers = settingsProvider.get();
        instance.folderRegistry = folderRepositoryProvider.get();
        // If a provider throws, the fields after it stay unset.
        instance.accountCache = accountServiceProvider.get();
    }
}
