/*
 * Members injector that sets AccountAddPresenterImpl's user-manager and provider-repository fields
 * from their providers. The state trackers and callbacks are not set here; the presenter fetches
 * those itself when its listeners are set.
 */
package com.bravolio.mail.account;

import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountAddPresenterImplInjector implements MembersInjector<AccountAddPresenterImpl> {
    private final Provider<UserManager> accountRepositoryProvider;

    private final Provider<AccountProviderRepository> providerRepositoryProvider;

    public AccountAddPresenterImplInjector(Provider<UserManager> accountRepositoryProvider,
                                           Provider<AccountProviderRepository> providerRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.providerRepositoryProvider = providerRepositoryProvider;
    }

    /**
     * Static equivalent of the constructor that returns the injector typed as MembersInjector.
     */
    public static MembersInjector<AccountAddPresenterImpl> create(Provider<UserManager> accountRepositoryProvider,
                                                                  Provider<AccountProviderRepository> providerRepositoryProvider) {
        return new AccountAddPresenterImplInjector(accountRepositoryProvider, providerRepositoryProvider);
    }

    @Override
    public void injectMembers(AccountAddPresenterImpl instance) {
        // A null target throws NullPointerException before either provider is queried. Otherwise
        // each field gets one get() result.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.accountRepository = accountRepositoryProvider.get();
            instance.providerRepository = providerRepositoryProvider.get();
        }
    }

}
