/*
 * Dagger members injector that sets OAuthPresenter's accountService from its provider, rejecting a
 * null target with NullPointerException.
 */
package com.bravolio.mail.account;

import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OAuthPresenterMembersInjector implements MembersInjector<OAuthPresenter> {

    private final Provider<UserManager> accountServiceProvider;

    public OAuthPresenterMembersInjector(Provider<UserManager> accountServiceProvider) {
        this.accountServiceProvider = accountServiceProvider;
    }

    public static MembersInjector<OAuthPresenter> create(Provider<UserManager> accountServiceProvider) {
        return new OAuthPresenterMembersInjector(accountServiceProvider);
    }

    @Override
    public void injectMembers(OAuthPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.accountService = accountServiceProvider.get();
    }
}
