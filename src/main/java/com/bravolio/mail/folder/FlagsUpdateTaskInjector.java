/*
 * Dagger members injector that fills the three storage fields of
 * EnvelopePagingWorker.FlagsUpdateTask, which its load method uses in turn to write conversations,
 * mails and contacts.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.mail.MailDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlagsUpdateTaskInjector implements MembersInjector<EnvelopePagingWorker.FlagsUpdateTask> {
  private final Provider<FolderMailStore> taskStoreProvider;

  private final Provider<ConversationRepository> mailStoreProvider;

  private final Provider<MailDataStore> mailServiceProvider;

  public FlagsUpdateTaskInjector(Provider<FolderMailStore> taskStoreProvider,
      Provider<ConversationRepository> mailStoreProvider,
      Provider<MailDataStore> mailServiceProvider) {
    this.taskStoreProvider = taskStoreProvider;
    this.mailStoreProvider = mailStoreProvider;
    this.mailServiceProvider = mailServiceProvider;
  }

  public static MembersInjector<EnvelopePagingWorker.FlagsUpdateTask> create(
      Provider<FolderMailStore> taskStoreProvider,
      Provider<ConversationRepository> mailStoreProvider,
      Provider<MailDataStore> mailServiceProvider) {
    return new FlagsUpdateTaskInjector(taskStoreProvider, mailStoreProvider, mailServiceProvider);
  }

  @Override
  public void injectMembers(EnvelopePagingWorker.FlagsUpdateTask instance) {
    if (instance == null) {
      // A null target is rejected before any provider is queried.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per injection; all three must be set, because
    // FlagsUpdateTask.load uses every field.
    instance.taskStore = taskStoreProvider.get();
    instance.mailStore = mailStoreProvider.get();
    instance.mailService = mailServiceProvider.get();
  }
}
