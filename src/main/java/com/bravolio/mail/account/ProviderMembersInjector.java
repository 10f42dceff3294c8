/*
 * Dagger members injector for AccountLookupTask. Its create factory does the same as the
 * constructor. Injecting into null throws NullPointerException before the provider is consulted,
 * and nothing is cached between calls.
 */
package com.bravolio.mail.account;

import app.network.MailService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AccountLookupTask.accountService from an MailService provider, calling get() on each
 * injection.
 */
public final class ProviderMembersInjector implements MembersInjector<AccountLookupTask> {
  private final Provider<MailService> accountServiceProvider;

  public ProviderMembersInjector(Provider<MailService> accountServiceProvider) {
    this.accountServiceProvider = accountServiceProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor directly.
   */
  public static MembersInjector<AccountLookupTask> create(Provider<MailService> accountServiceProvider) {
    return new ProviderMembersInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(AccountLookupTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountService = accountServiceProvider.get();
  }
}
