/*
 * Dagger members injector that fills the store field of an
 * EnvelopePagingWorker.CachedEnvelopesTask with a FolderMailStore taken from its provider.
 */
package com.bravolio.mail.folder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CachedEnvelopesTaskInjector implements MembersInjector<EnvelopePagingWorker.CachedEnvelopesTask> {
  private final Provider<FolderMailStore> taskStoreProvider;

  public CachedEnvelopesTaskInjector(Provider<FolderMailStore> taskStoreProvider) {
    this.taskStoreProvider = taskStoreProvider;
  }

  public static MembersInjector<EnvelopePagingWorker.CachedEnvelopesTask> create(
      Provider<FolderMailStore> taskStoreProvider) {
    return new CachedEnvelopesTaskInjector(taskStoreProvider);
  }

  @Override
  public void injectMembers(EnvelopePagingWorker.CachedEnvelopesTask instance) {
    // A null target is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried once for each injection, so each task gets the instance the provider
    // returns at that moment.
    instance.store = taskStoreProvider.get();
  }
}
