/*
 * Assigns a ConversationListLoader's action manager and its store, drawing a value from each
 * provider on every injectMembers call.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.action.PendingActionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderEnvelopeLoaderMembersInjector implements MembersInjector<ConversationListLoader> {
  private final Provider<PendingActionManager> mailActionServiceProvider;

  private final Provider<FolderMailStore> folderStoreProvider;

  public FolderEnvelopeLoaderMembersInjector(
      Provider<PendingActionManager> mailActionServiceProvider, Provider<FolderMailStore> folderStoreProvider) {
    this.mailActionServiceProvider = mailActionServiceProvider;
    this.folderStoreProvider = folderStoreProvider;
  }

  public static MembersInjector<ConversationListLoader> create(
      Provider<PendingActionManager> mailActionServiceProvider, Provider<FolderMailStore> folderStoreProvider) {
    return new FolderEnvelopeLoaderMembersInjector(mailActionServiceProvider, folderStoreProvider);
  }

  @Override
  public void injectMembers(ConversationListLoader instance) {
    // Fails fast on null, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.actions = mailActionServiceProvider.get();
    // cacheHolder is what loadPage reads, so the loader cannot page until this has run.
    instance.cacheHolder = folderStoreProvider.get();
  }
}
