/*
 * Dagger members injector that fills AccountListModelImpl.service with the UserManager from its
 * provider each time injectMembers runs; create is its static factory.
 */
package com.bravolio.mail.account;

import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountListModelMembersInjector implements MembersInjector<AccountListModelImpl> {
    private final Provider<UserManager> provider;

    public AccountListModelMembersInjector(Provider<UserManager> provider) {
        this.provider = provider;
    }

    public static MembersInjector<AccountListModelImpl> create(Provider<UserManager> provider) {
        return new AccountListModelMembersInjector(provider);
    }

    @Override
    public void injectMembers(AccountListModelImpl instance) {
        // A null target is rejected with NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.service = provider.get();
    }
}
