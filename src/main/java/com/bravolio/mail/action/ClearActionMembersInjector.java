/*
 * The provider is stored when the injector is created and is asked only when injectMembers runs.
 */
package com.bravolio.mail.action;

import app.mail.api.MailService;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that sets ClearAction's mailService field from its provider.
 */
public final class ClearActionMembersInjector implements
    MembersInjector<ClearAction> {
  private final Provider<MailService> mailServiceProvider;

  public ClearActionMembersInjector(Provider<MailService> mailServiceProvider) {
    this.mailServiceProvider = mailServiceProvider;
  }

  public static MembersInjector<ClearAction> create(
      Provider<MailService> mailServiceProvider) {
    return new ClearActionMembersInjector(mailServiceProvider);
  }

  @Override
  public void injectMembers(ClearAction instance) {
    // A null target throws before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Gets a value on each call, so each ClearAction receives whatever the provider returns at
    // that moment.
    instance.mailService = mailServiceProvider.get();
  }
}
