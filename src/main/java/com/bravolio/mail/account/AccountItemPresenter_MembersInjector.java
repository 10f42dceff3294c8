/*
 * Sets the UserManager and the enabled Boolean on an AccountItemPresenter from Providers, reading
 * a fresh value on every injection. injectMembers sets both fields and rejects a null target. The
 * static injectAccountModel and injectEnabled methods each set one field and have no null check,
 * so a null instance fails on the field write instead.
 */
package com.bravolio.mail.account;

import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountItemPresenter_MembersInjector implements MembersInjector<AccountItemPresenter> {
    private final Provider<UserManager> accountModelProvider;
    private final Provider<Boolean> enabledProvider;

    public AccountItemPresenter_MembersInjector(Provider<UserManager> accountModelProvider, Provider<Boolean> enabledProvider) {
        this.accountModelProvider = accountModelProvider;
        this.enabledProvider = enabledProvider;
    }

    /**
     * Static factory that takes the Providers in constructor order.
     */
    public static MembersInjector<AccountItemPresenter> create(Provider<UserManager> accountModelProvider, Provider<Boolean> enabledProvider) {
        return new AccountItemPresenter_MembersInjector(accountModelProvider, enabledProvider);
    }

    public static void injectEnabled(AccountItemPresenter instance, Provider<Boolean> enabledProvider) {
        instance.enabled = enabledProvider.get();
    }

    public static void injectAccountModel(AccountItemPresenter instance, Provider<UserManager> accountModelProvider) {
        instance.accountModel = accountModelProvider.get();
    }

    @Override
    public void injectMembers(AccountItemPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.accountModel = accountModelProvider.get();
            instance.enabled = enabledProvider.get();
        }
    }
}
