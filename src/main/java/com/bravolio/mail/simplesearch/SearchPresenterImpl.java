/*
 * Drives the search screen's account title and account selector from a SearchModel, which the
 * service locator injects in the constructor before the view is stored; getMail and getFolder
 * simply delegate to that model.
 */
package com.bravolio.mail.simplesearch;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;

import app.di.ServiceLocator;

import java.util.List;

public class SearchPresenterImpl extends SearchModelPresenter {

	SearchModel model;
	SearchView view;

	public SearchPresenterImpl(SearchView view) {
		ServiceLocator.getInstance().injectSearchQueryTarget(this);
		this.view = view;
	}

	@Override
	public void onMailSelected(long aLong) {
		AccountDto account = model.getMail(aLong);
		if (account != null && aLong != -11L) {
			String accountName = account.getPersonalName();
			if (accountName == null || accountName.isEmpty()) accountName = account.getUserName();
			view.setTitle(accountName);

		} else {
			// Unified
			view.showDefaultTitle();
		}
		List<AccountDto> accounts = model.getAccounts();
		if (accounts.size() <= 1) {
			// Just one account or none
			view.hideAccountSelector();
		} else {
			view.showAccountSelector();
			view.showAccounts(accounts);
		}

	}

	@Override
	public AccountDto getMail(long anInt) {
		return model.getMail(anInt);
	}

	@Override
	public Folder getFolder(long anInt) {
		return model.getFolder(anInt);
	}

}
