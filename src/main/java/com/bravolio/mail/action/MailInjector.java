/*
 * Dagger members injector for SendDraftAction.UpdateAttachmentsTask. It stores a MailDataStore
 * provider and assigns its value to the task's mailService field on each injectMembers call.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.mail.MailDataStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MailInjector implements
    MembersInjector<SendDraftAction.UpdateAttachmentsTask> {
  private final Provider<MailDataStore> mailDataStoreProvider;

  public MailInjector(Provider<MailDataStore> mailDataStoreProvider) {
    this.mailDataStoreProvider = mailDataStoreProvider;
  }

  public static MembersInjector<SendDraftAction.UpdateAttachmentsTask> create(
      Provider<MailDataStore> mailDataStoreProvider) {
    return new MailInjector(mailDataStoreProvider);
  }

  @Override
  public void injectMembers(SendDraftAction.UpdateAttachmentsTask instance) {
    // Null targets throw before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field named mailService receives a MailDataStore, so its declared type must accept one.
    instance.mailService = mailDataStoreProvider.get();
  }
}
