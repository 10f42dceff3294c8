/*
 * Deletes a mail account on the server and then removes its local state. load first deletes it
 * remotely, then queues a CacheClearTask on the SimpleQueueWorker to remove the cached account,
 * clears the stored etag, and finally releases the account's entry in AccountManager, returning
 * what that release gives back. Both tasks receive their collaborators from ServiceLocator in
 * their constructors, so every field is set before load runs.
 */
package com.bravolio.mail.account;

import app.accountmanager.AccountService;
import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.settings.SettingsPreferences;

public class AccountDeleteTask extends LoadRequest<AccountFolderService> {
    MailService accountApi;
    app.network.MailService mailService;
    AccountManager accountStore;
    SimpleQueueWorker taskRunner;
    SettingsPreferences settingsStore;

    AccountDto account;

    public AccountDeleteTask(AccountDto account) {
        super();
        ServiceLocator.getInstance().injectAccountTarget22(this);
        this.account = account;
    }

    @Override
    public AccountFolderService load() throws Exception {
        boolean hasParent = account.hasParent();
        // An account with a parent is deleted through the network service by its parent id; any
        // other account is deleted through the mail API by its folder id.
        if (hasParent) {
            String accountName = account.getParentId();
            mailService.deleteOAuthAccount(accountName);
        }
        else {
            accountApi.deleteAccount(account.getFolderId());
        }
        taskRunner.load(new CacheClearTask(account));
        settingsStore.setEtag(null);
        return accountStore.releaseByKey(account.getId());
    }


    /**
     * Removes the deleted account from AccountService by id. As an inner class, each instance also
     * holds a reference to the enclosing AccountDeleteTask.
     */
    public class CacheClearTask extends LoadRequest<Void> {
        AccountService mailCache;
        AccountDto account;

        public CacheClearTask(AccountDto account) {
            super();
            ServiceLocator.getInstance().injectAccountTarget5(this);
            this.account = account;
        }

        @Override
        public Void load() throws Exception {
            mailCache.removeAccountById(account.getId());
            return null;

        }
    }
}
