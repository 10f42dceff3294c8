/*
 * Creates a mail account in two stages inside one background load. load() sends the stored account
 * to the mail API, maps the reply to a DTO, and hands that DTO to mailboxStore as an
 * AccountIdTask. It blocks until that task returns the id, stores the id on the DTO, clears the
 * settings etag, and returns the manager that accountRepository gives back. The constructor's
 * injection call fills every field except storedAccount.
 */
package com.bravolio.mail.account;

import app.accountmanager.AccountService;
import app.mail.api.MailService;
import app.di.ServiceLocator;
import app.queue.SimpleQueueWorker;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.mapper.AccountMapper;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mail.sto.AccountSto;

import app.loader.LoadRequest;

public class AccountCreateTask extends LoadRequest<AccountFolderService> {

    MailService accountApi;
    SimpleQueueWorker mailboxStore;
    AccountManager accountRepository;
    SettingsPreferences settings;
    AccountSto storedAccount;

    public AccountCreateTask(AccountSto account) {
        ServiceLocator.getInstance().injectAccountTarget25(this);
        storedAccount = account;
    }

    @Override
    public AccountFolderService load() throws Exception {
        com.bravolio.mail.rto.AccountRto result = accountApi.createAccount(storedAccount);
        AccountDto account = AccountMapper.toAccountDto(result);
        // queueAndWait blocks this load until AccountIdTask finishes, so the id is known before
        // setId and acquireManager run.
        Long id = mailboxStore.queueAndWait(new AccountIdTask(account));
        account.setId(id);
        settings.setEtag(null);
        return accountRepository.acquireManager(account);
    }

    /**
     * Wraps one idResolver.addAccount call as a LoadRequest so the queue worker can run it and
     * hand back the Long it returns.
     */
    public static class AccountIdTask extends LoadRequest<Long> {

        AccountService idResolver;
        AccountDto account;

        public AccountIdTask(AccountDto account) {
            ServiceLocator.getInstance().injectAccountTarget13(this);
            this.account = account;
        }

        @Override
        public Long load() throws Exception {
            return idResolver.addAccount(account);
        }
    }
}
