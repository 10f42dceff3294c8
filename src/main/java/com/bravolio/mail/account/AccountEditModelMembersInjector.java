/*
 * Dagger members injector that fills AccountEditModelImpl.service with the UserManager from its
 * provider each time injectMembers runs; create is its static factory.
 */
package com.bravolio.mail.account;

import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountEditModelMembersInjector implements MembersInjector<AccountEditModelImpl> {
    private final Provider<UserManager> provider;

    public AccountEditModelMembersInjector(Provider<UserManager> provider) {
        this.provider = provider;
    }

    public static MembersInjector<AccountEditModelImpl> create(Provider<UserManager> provider) {
        return new AccountEditModelMembersInjector(provider);
    }

    @Override
    public void injectMembers(AccountEditModelImpl instance) {
        // A null target is rejected with NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.service = provider.get();
    }
}
