/*
 * Background request that creates an account through the middleware and returns its folder
 * service. load creates the account from the given payload, fetches the full account by the
 * returned id from the api mail service, stores it through the queue worker to get a local id,
 * clears the etag, and then asks the account manager for that account's folder service.
 */
package com.bravolio.mail.account;

import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.queue.SimpleQueueWorker;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.mapper.AccountMapper;
import com.bravolio.mail.rto.MiddlewareAccountRto;
import com.bravolio.mail.rto.MiddlewareAccountSto;
import com.bravolio.mail.settings.SettingsPreferences;

import java.util.concurrent.atomic.AtomicReference;

public class AccountRefreshTask extends LoadRequest<AccountFolderService> {

	app.network.MailService accountService;
	app.mail.api.MailService syncService;
	AccountManager folderLoader;
    SimpleQueueWorker dtoStore;
	SettingsPreferences settings;

	/**
	 * Creation payload; the local variable in load shadows this name for the mapped DTO.
	 */
	final MiddlewareAccountSto account;

	public AccountRefreshTask(MiddlewareAccountSto sto) {
		ServiceLocator.getInstance().injectAccountTarget10(this);
		this.account = sto;
	}

	@Override
	public AccountFolderService load() throws Exception {
		MiddlewareAccountRto accountRto = accountService.createAccount(account);
		AccountDto account = AccountMapper.toAccountDto(syncService.getAccount(accountRto.getData().getId(), new AtomicReference<>(null)));
		// The value returned by the queued AccountIdTask replaces the DTO's id before the DTO is
		// handed to acquireManager.
		account.setId(dtoStore.queueAndWait(new AccountCreateTask.AccountIdTask(account)));

		settings.setEtag(null);
		return folderLoader.acquireManager(account);
	}

}
