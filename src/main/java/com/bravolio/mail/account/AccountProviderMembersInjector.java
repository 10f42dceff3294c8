/*
 * Members injector that sets AccountProviderPresenter's model field from the repository provider.
 * A null target throws NullPointerException before the provider is queried.
 */
package com.bravolio.mail.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountProviderMembersInjector implements MembersInjector<AccountProviderPresenter> {
    private final Provider<AccountProviderRepository> repositoryProvider;

    public AccountProviderMembersInjector(Provider<AccountProviderRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Static equivalent of the constructor that returns the injector typed as MembersInjector.
     */
    public static MembersInjector<AccountProviderPresenter> create(Provider<AccountProviderRepository> repositoryProvider) {
        return new AccountProviderMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(AccountProviderPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.model = repositoryProvider.get();
        }
    }

}
