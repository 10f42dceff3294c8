/*
 * Background load that asks the mail service for the OAuth callback of one account name and yields
 * the id held in that callback's data.
 */
package com.bravolio.mail.account;

import app.di.ServiceLocator;
import app.network.MailService;

import app.loader.LoadRequest;

public class AccountLookupTask extends LoadRequest<String> {

    MailService accountService;
    final String accountName;

    public AccountLookupTask(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public String load() throws Exception {
        // Must run first, because it fills accountService for the call below.
        ServiceLocator.getInstance().injectAccountTarget30(this);
        return accountService.getOAuthCallback(accountName).getData().getId();
    }

}
