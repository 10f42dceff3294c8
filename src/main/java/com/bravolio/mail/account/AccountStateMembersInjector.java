/*
 * Sets the idResolver field of AccountCreateTask.AccountIdTask to the AccountService from a single
 * Provider, calling get on every injection.
 */
package com.bravolio.mail.account;

import app.accountmanager.AccountService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountStateMembersInjector implements MembersInjector<AccountCreateTask.AccountIdTask> {
    private final Provider<AccountService> mailCacheProvider;

    public AccountStateMembersInjector(Provider<AccountService> mailCacheProvider) {
        this.mailCacheProvider = mailCacheProvider;
    }

    public static MembersInjector<AccountCreateTask.AccountIdTask> create(Provider<AccountService> mailCacheProvider) {
        return new AccountStateMembersInjector(mailCacheProvider);
    }

    @Override
    public void injectMembers(AccountCreateTask.AccountIdTask instance) {
        // A null task throws NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.idResolver = mailCacheProvider.get();
        }
    }
}
