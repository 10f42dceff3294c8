/*
 * Fills a MailDetailTask.AttachmentLoadTask's dataStore from a MailDataStore provider captured at
 * construction.
 */
package com.bravolio.mail.mail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComposeDialogInjector implements MembersInjector<MailDetailTask.AttachmentLoadTask> {
  private final Provider<MailDataStore> dataStore;

  public ComposeDialogInjector(Provider<MailDataStore> dataStore) {
    this.dataStore = dataStore;
  }

  public static MembersInjector<MailDetailTask.AttachmentLoadTask> create(
      Provider<MailDataStore> dataStore) {
    return new ComposeDialogInjector(dataStore);
  }

  @Override
  public void injectMembers(MailDetailTask.AttachmentLoadTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, not at construction, so the provider decides whether targets
    // share one store.
    instance.dataStore = dataStore.get();
  }
}
