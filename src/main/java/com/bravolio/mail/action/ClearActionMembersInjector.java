package com.bravolio.mail.action;

import app.mail.api.MailService;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that sets ClearFolderAction2's mailService field from its provider.
 */
public final class ClearActionMembersInjector implements
    MembersInjector<ClearFolderAction2> {
  private final Provider<MailService> mailServiceProvider;

  public ClearActionMembersInjector(Provider<MailService> mailServiceProvider) {
    this.mailServiceProvider = mailServiceProvider;
  }

  public static MembersInjector<ClearFolderAction2> create(
      Provider<MailService> mailServiceProvider) {
    return new ClearActionMembersInjector(mailServiceProvider);
  }

  @Override
  public void injectMembers(ClearFolderAction2 instance) {
    // The explicit check gives a clear message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailService = mailServiceProvider.get();
  }
}
