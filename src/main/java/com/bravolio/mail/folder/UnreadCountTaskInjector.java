/*
 * Dagger members injector that fills the store field of EnvelopePagingWorker.UnreadCountTask with
 * a ConversationRepository taken from its provider.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.conversation.ConversationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnreadCountTaskInjector implements MembersInjector<EnvelopePagingWorker.UnreadCountTask> {
  private final Provider<ConversationRepository> mailStoreProvider;

  public UnreadCountTaskInjector(Provider<ConversationRepository> mailStoreProvider) {
    this.mailStoreProvider = mailStoreProvider;
  }

  public static MembersInjector<EnvelopePagingWorker.UnreadCountTask> create(
      Provider<ConversationRepository> mailStoreProvider) {
    return new UnreadCountTaskInjector(mailStoreProvider);
  }

  @Override
  public void injectMembers(EnvelopePagingWorker.UnreadCountTask instance) {
    // A null target is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Queried once per injection; the task's load uses this store to query the folder.
    instance.store = mailStoreProvider.get();
  }
}
