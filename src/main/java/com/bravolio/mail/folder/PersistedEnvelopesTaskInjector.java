/*
 * Dagger members injector that fills the store field of
 * EnvelopePagingWorker.PersistedEnvelopesTask with a ConversationRepository taken from its
 * provider.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.conversation.ConversationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersistedEnvelopesTaskInjector implements MembersInjector<EnvelopePagingWorker.PersistedEnvelopesTask> {
  private final Provider<ConversationRepository> mailStoreProvider;

  public PersistedEnvelopesTaskInjector(Provider<ConversationRepository> mailStoreProvider) {
    this.mailStoreProvider = mailStoreProvider;
  }

  public static MembersInjector<EnvelopePagingWorker.PersistedEnvelopesTask> create(
      Provider<ConversationRepository> mailStoreProvider) {
    return new PersistedEnvelopesTaskInjector(mailStoreProvider);
  }

  @Override
  public void injectMembers(EnvelopePagingWorker.PersistedEnvelopesTask instance) {
    // A null target is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Queried once per injection; the task's load needs this field set to read unqualified mails.
    instance.store = mailStoreProvider.get();
  }
}
