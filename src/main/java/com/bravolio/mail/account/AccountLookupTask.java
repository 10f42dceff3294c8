package com.bravolio.mail.account;

import app.di.ServiceLocator;
import app.network.MailService;

import app.loader.i_2;

public class AccountLookupTask extends i_2<String> {

    MailService accountService;
    final String accountName;

    public AccountLookupTask(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public String f() throws Exception {
        ServiceLocator.getInstance().inject(this);
        return accountService.getOAuthCallback(accountName).b().b();
    }

}
