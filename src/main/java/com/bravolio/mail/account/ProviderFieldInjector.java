/*
 * Dagger member injector for AccountLoader that sets its accountService field from a provider of
 * the network MailService, calling get once per injection and throwing NullPointerException for a
 * null target.
 */
package com.bravolio.mail.account;

import app.network.MailService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProviderFieldInjector implements MembersInjector<AccountLoader> {
  private final Provider<MailService> provider;

  public ProviderFieldInjector(Provider<MailService> provider) {
    this.provider = provider;
  }

  public static MembersInjector<AccountLoader> create(Provider<MailService> provider) {
    return new ProviderFieldInjector(provider);
  }

  @Override
  public void injectMembers(AccountLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountService = provider.get();
  }
}
