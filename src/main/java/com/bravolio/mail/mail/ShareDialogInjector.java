/*
 * Fills a MailDetailTask.BodyLoadTask's dataStore from a MailDataStore provider captured at
 * construction.
 */
package com.bravolio.mail.mail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareDialogInjector implements MembersInjector<MailDetailTask.BodyLoadTask> {
  private final Provider<MailDataStore> dataStore;

  public ShareDialogInjector(Provider<MailDataStore> dataStore) {
    this.dataStore = dataStore;
  }

  public static MembersInjector<MailDetailTask.BodyLoadTask> create(
      Provider<MailDataStore> dataStore) {
    return new ShareDialogInjector(dataStore);
  }

  @Override
  public void injectMembers(MailDetailTask.BodyLoadTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, not at construction, so the provider decides whether targets
    // share one store.
    instance.dataStore = dataStore.get();
  }
}
