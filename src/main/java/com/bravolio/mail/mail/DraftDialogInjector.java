/*
 * Fills a MailDetailTask.ContactLoadTask's dataStore from a MailDataStore provider captured at
 * construction.
 */
package com.bravolio.mail.mail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DraftDialogInjector implements MembersInjector<MailDetailTask.ContactLoadTask> {
  private final Provider<MailDataStore> dataStore;

  public DraftDialogInjector(Provider<MailDataStore> dataStore) {
    this.dataStore = dataStore;
  }

  public static MembersInjector<MailDetailTask.ContactLoadTask> create(
      Provider<MailDataStore> dataStore) {
    return new DraftDialogInjector(dataStore);
  }

  @Override
  public void injectMembers(MailDetailTask.ContactLoadTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, not at construction, so the provider decides whether targets
    // share one store.
    instance.dataStore = dataStore.get();
  }
}
