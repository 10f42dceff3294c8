/*
 * Keeps the account loaders in step with the synced account list and reports list changes to one
 * attached callback. attach stores the callback and registers syncListener with the folder
 * presenter. Each sync result is compared with the sessions map: loaders are closed for ids that
 * disappeared and created for new ids. The full list is then re-read from the user manager and
 * delivered. An empty sync reports a reset, a sync error is passed on, a finished account load
 * redelivers the list, and detach drops the callback, detaches the folder presenter and closes
 * every loader.
 */
package com.bravolio.mail.settings;

import com.google.common.base.Function;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Config;

import app.accountmanager.FolderPresenter;
import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.settings.FeatureFlags;
import app.settings.MailFeature;
import app.util.IterableUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps one AccountFolderLoader per synced account id and passes sync results to the attached
 * callback.
 */
public class AccountsPresenterImpl implements AccountsPresenter {
    UserManager repository;
    FolderPresenter settingsRepository;
    /**
     * Turns folder presenter events into this class's handlers; showLoading has no effect.
     */
    FolderPresenter.FolderView syncListener = new FolderPresenter.FolderView() {
        @Override
        public void showFolders(UserManager.Operation operation, UserManager.Result result) {
            onAccountsSynced(result);
        }

        @Override
        public void showEmpty() {
            onSyncFinished();
        }

        @Override
        public void showError(Throwable error) {
            onSyncError(error);

        }

        @Override
        public void showLoading() {
        }
    };
    AccountsPresenter.AccountsCallback callback;
    FeatureFlags featureToggles;
    /**
     * Keyed by account id; every stored loader has already been given that id and sessionListener.
     */
    Map<Long, AccountFolderLoader> sessions = new HashMap<>();


    /**
     * Only a finished account load has an effect, which is to redeliver the whole account list;
     * start, not-found and failure events do nothing.
     */
    AccountFolderLoader.AccountFormListener sessionListener = new AccountFolderLoader.AccountFormListener() {

        @Override
        public void onAccountLoaded(AccountDto account) {
            notifyAccountsLoaded();
        }

        @Override
        public void onLoadStarted() {

        }

        @Override
        public void onAccountNotFound() {

        }

        @Override
        public void onLoadFailed(AccountDto account, Throwable error) {

        }
    };

    public AccountsPresenterImpl(){
        // Fills repository, settingsRepository and featureToggles, which the other methods read,
        // so it has to run before attach.
        ServiceLocator.getInstance().injectSettingsTarget4(this);
    }

    private AccountFolderLoader createSession() {
        return ServiceLocator.getInstance().provideAccountDependency();
    }

    private void onSyncError(Throwable error) {
        callback.onError(error);
    }

    /**
     * Reads the list from the user manager each time instead of using the sync result, so the
     * callback gets its current contents.
     */
    private void notifyAccountsLoaded() {
        List<AccountDto> accounts = repository.getAccounts();
        callback.onAccountsLoaded(accounts);
    }

    private void onAccountsSynced(UserManager.Result result) {
        syncSessions(result.getAccounts());
        notifyAccountsLoaded();
    }

    private void attachSession(AccountFolderLoader accountFolderLoader, long id) {
        accountFolderLoader.setSelectedId(id);
        accountFolderLoader.setListener(sessionListener);
    }

    private void closeSession(AccountFolderLoader accountFolderLoader) {
        accountFolderLoader.detach();
    }

    private void closeAllSessions() {
        for (AccountFolderLoader accountFolderLoader : sessions.values()) {
            closeSession(accountFolderLoader);
        }
        sessions.clear();
    }

    /**
     * Compares ids. With sessions {1, 2} and accounts with ids [2, 3], loader 1 is detached and
     * removed, loader 2 is kept, and a loader for 3 is created, pointed at id 3 and stored.
     * Closing happens before creating.
     */
    private void syncSessions(List<AccountDto> accountDtos) {
        Set<Long> sessionIds = sessions.keySet();
        List<Long> accountIds = Lists.transform(accountDtos, new Function<AccountDto, Long>() {
            @Override
            public Long apply(AccountDto input) {
                return input.getId();
            }
        });
        Iterable<Long> deletedIds = IterableUtils.filterToList(sessionIds,
                Predicates.not(Predicates.in(accountIds)));
        Iterable<Long> addedIds = IterableUtils.filterToList(accountIds,
                Predicates.not(Predicates.in(sessionIds)));
        for (Long deletedId : deletedIds) {

            closeSession(sessions.remove(deletedId));
        }
        for (Long addedId : addedIds) {
            AccountFolderLoader accountFolderLoader = createSession();
            attachSession(accountFolderLoader, addedId);
            sessions.put(addedId, accountFolderLoader);
        }
    }

    @Override
    public void refresh() {
        settingsRepository.refresh();
    }

    @Override
    public void detach() {
        // Clearing sessions means a later attach starts with no loaders, so the next sync creates
        // one for every account.
        callback = null;
        settingsRepository.detach();
        closeAllSessions();
    }

    @Override
    public boolean isCurrentAccount(AccountDto accountDto) {
        // Compares by reference, so only the exact instance returned as the primary account
        // matches, not an equal copy.
        return repository.getPrimaryAccount() == accountDto;
    }

    @Override
    public void attach(AccountsCallback callback2) {
        this.callback = callback2;
        settingsRepository.attach(syncListener);
    }

    @Override
    public boolean isMultipleAccountsEnabled() {
        Config config = repository.getConfig();
        // Both the server capability in the config and the local feature flag must be on; with no
        // config loaded the result is false.
        if (config != null) {
            return config.hasCapability("facade_multiple_accounts_enabled") && featureToggles.isEnabled(MailFeature.MULTIPLE_ACCOUNTS) ;
        }
        return false;
    }

    public void onSyncFinished() {
        callback.onReset();
    }
}
