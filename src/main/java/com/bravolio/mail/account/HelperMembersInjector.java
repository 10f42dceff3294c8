/*
 * Dagger members injector that sets AccountNameFetchTask's mailService from a Provider. create()
 * is the static factory that wraps the provider.
 */
package com.bravolio.mail.account;

import app.network.MailService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelperMembersInjector implements MembersInjector<AccountNameFetchTask> {
  private final Provider<MailService> provider;

  public HelperMembersInjector(Provider<MailService> provider) {
    this.provider = provider;
  }

  public static MembersInjector<AccountNameFetchTask> create(Provider<MailService>  provider) {
    return new HelperMembersInjector(provider);
  }

  @Override
  public void injectMembers(AccountNameFetchTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() runs on every injection, so sharing depends on the provider's binding.
    instance.mailService = provider.get();
  }
}
