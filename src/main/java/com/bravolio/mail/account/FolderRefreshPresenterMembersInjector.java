/*
 * Dagger members injector that fills seven package-private fields of FolderRefreshPresenter from
 * providers. Each injectMembers call asks every provider again, so the instance gets whatever the
 * providers return at that moment. folderList and selectedFolderId are not touched here; the
 * presenter's constructor takes them from its folder service.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.navigation.FolderNavigator;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.settings.SettingsPreferences;

import app.accountmanager.UserManager;
import app.queue.ConnectionAwareWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderRefreshPresenterMembersInjector implements MembersInjector<FolderRefreshPresenter> {

    private final Provider<UserManager> accountServiceProvider;

    private final Provider<PendingActionManager> accountActionsProvider;

    private final Provider<FolderEnvelopesFactory> folderRepositoryProvider;

    private final Provider<FolderNavigator> navigatorProvider;

    private final Provider<SettingsPreferences> settingsProvider;

    private final Provider<UnreadBadgeUpdater> notifierProvider;

    private final Provider<ConnectionAwareWorker> connectivityProvider;

    /**
     * All seven provider types differ, so the compiler rejects arguments passed in the wrong
     * order.
     */
    public FolderRefreshPresenterMembersInjector(Provider<UserManager> accountServiceProvider, Provider<PendingActionManager> accountActionsProvider
            , Provider<FolderEnvelopesFactory> folderRepositoryProvider, Provider<FolderNavigator> navigatorProvider, Provider<SettingsPreferences> settingsProvider, Provider<UnreadBadgeUpdater> notifierProvider, Provider<ConnectionAwareWorker> connectivityProvider) {
        this.accountServiceProvider = accountServiceProvider;
        this.accountActionsProvider = accountActionsProvider;
        this.folderRepositoryProvider = folderRepositoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.settingsProvider = settingsProvider;
        this.notifierProvider = notifierProvider;
        this.connectivityProvider = connectivityProvider;
    }

    public static MembersInjector<FolderRefreshPresenter> create(Provider<UserManager> accountServiceProvider, Provider<PendingActionManager> accountActionsProvider
            , Provider<FolderEnvelopesFactory> folderRepositoryProvider, Provider<FolderNavigator> navigatorProvider, Provider<SettingsPreferences> settingsProvider, Provider<UnreadBadgeUpdater> notifierProvider, Provider<ConnectionAwareWorker> connectivityProvider) {
        return new FolderRefreshPresenterMembersInjector(accountServiceProvider, accountActionsProvider, folderRepositoryProvider, navigatorProvider, settingsProvider, notifierProvider, connectivityProvider);
    }

    @Override
    public void injectMembers(FolderRefreshPresenter instance) {
        // A null target fails with NullPointerException before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in a fixed order, so if a provider throws, the fields after it stay
        // unset.
        instance.accountService = accountServiceProvider.get();
        instance.accountActions = accountActionsProvider.get();
        instance.folderRepository = folderRepositoryProvider.get();
        instance.navigator = navigatorProvider.get();
        instance.settings = settingsProvider.get();
        instance.notifier = notifierProvider.get();
        // connectivity is the worker whose idle state the presenter's latch logic reads, separate
        // from the task runner the presenter takes from its folder service.
        instance.connectivity = connectivityProvider.get();
    }
}
