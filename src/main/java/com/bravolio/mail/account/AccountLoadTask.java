/*
 * Background request that saves edits to an existing account and returns the refreshed account.
 * load picks a path: a child account or the session's primary account goes through the middleware
 * update and is then read back; any other account is updated directly. The result is then
 * persisted through the queue worker, the stored etag is cleared, and the cached folders and the
 * previous aliases are copied onto the new DTO before it replaces the account in its folder
 * service. The collaborator fields are set by the injection call in the constructor.
 */
package com.bravolio.mail.account;

import app.accountmanager.AccountService;
import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.queue.SimpleQueueWorker;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.mapper.AccountMapper;
import com.bravolio.mail.rto.MiddlewareAccountRto;
import com.bravolio.mail.rto.MiddlewareAccountSto;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mail.sto.AccountSto;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public class AccountLoadTask extends LoadRequest<AccountDto> {
	app.mail.api.MailService accountService;
	app.network.MailService syncService;
	AccountManager folderLoader;
    SimpleQueueWorker dtoStore;
	SettingsPreferences settings;
	UserManager session;
	final AccountDto account;
	final AccountDescriptor callback;

	public AccountLoadTask(AccountDto account, AccountDescriptor accountData) {
		ServiceLocator.getInstance().injectAccountTarget3(this);
		this.account = account;
		this.callback = accountData;
	}

	/**
	 * Compares ids with Objects.equals, so two null ids also count as a match.
	 */
	private boolean isCurrentUserAccount() {
		return Objects.equals(session.getPrimaryAccount().getId(), account.getId());
	}

	@Override
	public AccountDto load() throws Exception {
		AccountDto account;

		// Accounts with a parent, or the primary account of the session, take the middleware path;
		// getAccount is given an AtomicReference that starts out empty.
		if(this.account.hasParent() || isCurrentUserAccount())
		{
			MiddlewareAccountSto payload = AccountMapper.toMiddlewareAccountSto(callback);
			MiddlewareAccountRto accountRto = syncService.updateAccount(payload);
			account = AccountMapper.toAccountDto(accountService.getAccount(accountRto.getData().getId(), new AtomicReference<>(null)));
		} else
        {
            AccountSto payload = AccountMapper.toAccountSto(callback);
            account = AccountMapper.toAccountDto(accountService.updateAccount(payload.getId(), payload));
        }

		// The qualified flag is not taken from the server result but copied from the account being
		// edited.
		account.setQualified(this.account.isQualified());

        // save the account updates
		dtoStore.queueAndWait(new PersistAccountTask(account));

		settings.setEtag(null);

		// The mapped DTO has no folders, so they are copied from the existing folder service for
		// this id; a null result from findById would throw here.
		AccountFolderService f = folderLoader.findById(account.getId());
		account.setFolders(f.getAccount().getFolders());
		account.setAliases(this.account.getAliases());
		f.setAccount(account);

		return account;

	}

	/**
	 * Queued task that writes one account DTO through the injected AccountService; load returns
	 * null because there is no result to report.
	 */
	public class PersistAccountTask extends LoadRequest<Void> {
		AccountService store;
		AccountDto account;

		public PersistAccountTask(AccountDto account) {
			ServiceLocator.getInstance().injectAccountTarget12(this);
			this.account = account;
		}

		@Override
		public Void load() throws Exception {
			store.updateAccount(account);
			return null;
		}
	}

}
