/*
 * Asks the network MailService to start OAuth for an account name and server, and returns the auth
 * URL from the response data.
 */
package com.bravolio.mail.account;

import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.network.MailService;

public class AccountNameFetchTask extends LoadRequest<String> {
    MailService mailService;
    final String accountName;
    final String serverName;

    public AccountNameFetchTask(String accountName, String serverName) {
        this.accountName = accountName;
        this.serverName = serverName;

    }

    @Override
    public String load() throws Exception {
        // Injection happens inside load rather than in the constructor, so mailService stays null
        // until load runs.
        ServiceLocator.getInstance().injectAccountEditor(this);
        return mailService.initOAuth(accountName, serverName).getData().getAuthUrl();
    }
}
