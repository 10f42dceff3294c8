/*
 * Members injector that sets MiddlewareAccountLoader's user manager and mail service from their
 * providers. The final name field, set by the loader's constructor, is not touched. A null target
 * throws NullPointerException before either provider is queried.
 */
package com.bravolio.mail.account;

import app.accountmanager.UserManager;
import app.network.MailService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiddlewareAccountLoaderInjector implements MembersInjector<MiddlewareAccountLoader> {
    private final Provider<UserManager> accountRepositoryProvider;

    private final Provider<MailService> accountServiceProvider;

    public MiddlewareAccountLoaderInjector(Provider<UserManager> accountRepositoryProvider,
                                           Provider<MailService> accountServiceProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.accountServiceProvider = accountServiceProvider;
    }

    /**
     * Static equivalent of the constructor that returns the injector typed as MembersInjector.
     */
    public static MembersInjector<MiddlewareAccountLoader> create(Provider<UserManager> accountRepositoryProvider,
                                                                  Provider<MailService> accountServiceProvider) {
        return new MiddlewareAccountLoaderInjector(accountRepositoryProvider, accountServiceProvider);
    }

    @Override
    public void injectMembers(MiddlewareAccountLoader instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.accountRepository = accountRepositoryProvider.get();
            instance.accountService = accountServiceProvider.get();
        }
    }

}
