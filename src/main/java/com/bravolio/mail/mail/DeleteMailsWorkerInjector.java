/*
 * Fills DeleteMailsWorker's mailController from a MailDataStore provider; DeleteMailsWorker.load
 * then calls that store for every id it was given.
 */
package com.bravolio.mail.mail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteMailsWorkerInjector implements MembersInjector<DeleteMailsWorker> {
  private final Provider<MailDataStore> dataStore;

  public DeleteMailsWorkerInjector(Provider<MailDataStore> dataStore) {
    this.dataStore = dataStore;
  }

  public static MembersInjector<DeleteMailsWorker> create(Provider<MailDataStore> dataStore) {
    return new DeleteMailsWorkerInjector(dataStore);
  }

  @Override
  public void injectMembers(DeleteMailsWorker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The value is fetched on each call, after a null target has already been rejected.
    instance.mailController = dataStore.get();
  }
}
