package com.bravolio.mail.account;

import app.common.core.api.network.ApiClient;

import e.b_2;

import g.a.a_2;

/**
 * Sets AccountLookupTask.accountService from an ApiClient provider, calling get() on each
 * injection.
 */
public final class ProviderMembersInjector implements b_2<AccountLookupTask> {
  private final a_2<ApiClient> accountServiceProvider;

  public ProviderMembersInjector(a_2<ApiClient> accountServiceProvider) {
    this.accountServiceProvider = accountServiceProvider;
  }

  public static b_2<AccountLookupTask> create(a_2<ApiClient> accountServiceProvider) {
    return new ProviderMembersInjector(accountServiceProvider);
  }

  @Override
  public void a(AccountLookupTask instance) {
    // A null instance throws NullPointerException before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountService = accountServiceProvider.get();
  }
}
