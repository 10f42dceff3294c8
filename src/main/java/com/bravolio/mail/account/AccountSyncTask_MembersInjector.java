/*
 * Populates the seven collaborator fields of an AccountSyncTask from Providers held since
 * construction, calling get on each Provider every time injectMembers runs. Names don't always
 * line up with their targets. folderStoreProvider fills folderStore with a FolderAliasRepository,
 * folderServiceProvider supplies the FolderEnvelopesFactory, and retryPolicyProvider supplies the
 * RetryPolicy that load consults when a sync fails before the account is qualified. The
 * AccountService from mailCacheProvider is the cache that receives every rebuilt account.
 */
package com.bravolio.mail.account;

import app.accountmanager.AccountService;
import d.j.a.n.accounts.AccountListener;
import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;
import app.util.RetryPolicy;

import com.bravolio.mail.folder.FolderEnvelopesFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSyncTask_MembersInjector implements MembersInjector<AccountSyncTask> {
    private final Provider<MailService> accountApiProvider;
    private final Provider<AccountService> mailCacheProvider;
    private final Provider<FolderAliasRepository> folderStoreProvider;
    private final Provider<FolderEnvelopesFactory> folderServiceProvider;
    private final Provider<SimpleQueueWorker> taskRunnerProvider;
    /**
     * Supplies the AccountListener that is written into the accountInfoStore field.
     */
    private final Provider<AccountListener> accountInfoProvider;
    private final Provider<RetryPolicy> retryPolicyProvider;

    public AccountSyncTask_MembersInjector(Provider<MailService> accountApiProvider, Provider<AccountService> mailCacheProvider, Provider<FolderAliasRepository> folderStoreProvider, Provider<FolderEnvelopesFactory> folderServiceProvider, Provider<SimpleQueueWorker> taskRunnerProvider, Provider<AccountListener> accountInfoProvider, Provider<RetryPolicy> retryPolicyProvider) {
        this.accountApiProvider = accountApiProvider;
        this.mailCacheProvider = mailCacheProvider;
        this.folderStoreProvider = folderStoreProvider;
        this.folderServiceProvider = folderServiceProvider;
        this.taskRunnerProvider = taskRunnerProvider;
        this.accountInfoProvider = accountInfoProvider;
        this.retryPolicyProvider = retryPolicyProvider;
    }

    /**
     * Static factory that takes the Providers in the same order as the constructor.
     */
    public static MembersInjector<AccountSyncTask> create(Provider<MailService> accountApiProvider, Provider<AccountService> mailCacheProvider, Provider<FolderAliasRepository> folderStoreProvider, Provider<FolderEnvelopesFactory> folderServiceProvider, Provider<SimpleQueueWorker> taskRunnerProvider, Provider<AccountListener> accountInfoProvider, Provider<RetryPolicy> retryPolicyProvider) {
        return new AccountSyncTask_MembersInjector(accountApiProvider, mailCacheProvider, folderStoreProvider, folderServiceProvider, taskRunnerProvider, accountInfoProvider, retryPolicyProvider);
    }

    @Override
    public void injectMembers(AccountSyncTask instance) {
        // A null target fails with NullPointerException before any Provider is queried, so no
        // field is set partially on that path.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // AccountSyncTask reads these fields only when load and its helpers run, so all seven
            // must be set before load is called.
            instance.accountApi = accountApiProvider.get();
            instance.mailCache = mailCacheProvider.get();
            instance.folderStore = folderStoreProvider.get();
            instance.folderService = folderServiceProvider.get();
            instance.taskRunner = taskRunnerProvider.get();
            instance.accountInfoStore = accountInfoProvider.get();
            instance.retryPolicy = retryPolicyProvider.get();
        }
    }
}
