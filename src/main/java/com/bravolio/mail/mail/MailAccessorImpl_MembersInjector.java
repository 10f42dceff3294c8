/*
 * Holds one Provider per injected field of MailAccessorImpl and, in injectMembers, takes a value
 * from each provider and assigns it straight to the package-private field, which is why the class
 * sits in the same package. The static inject methods let each field be set on its own, and create
 * is the factory form of the constructor.
 */
package com.bravolio.mail.mail;

import dagger.MembersInjector;
import javax.inject.Provider;

/** Sets the injected fields of {@link MailAccessorImpl}, in the form Dagger generates it. */
public final class MailAccessorImpl_MembersInjector implements MembersInjector<MailAccessorImpl> {
  private final Provider<com.bravolio.mail.conversation.ConversationRepository> conversationRepositoryProvider;
  private final Provider<app.queue.SimpleQueueWorker> taskRunnerProvider;
  private final Provider<com.bravolio.mail.folder.FolderEnvelopesFactory> folderFactoryProvider;

  /**
   * Keeps the three providers; no value is taken from them until injectMembers runs.
   */
  public MailAccessorImpl_MembersInjector(Provider<com.bravolio.mail.conversation.ConversationRepository> conversationRepositoryProvider, Provider<app.queue.SimpleQueueWorker> taskRunnerProvider, Provider<com.bravolio.mail.folder.FolderEnvelopesFactory> folderFactoryProvider) {
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.taskRunnerProvider = taskRunnerProvider;
    this.folderFactoryProvider = folderFactoryProvider;
  }

  public static MembersInjector<MailAccessorImpl> create(Provider<com.bravolio.mail.conversation.ConversationRepository> conversationRepositoryProvider, Provider<app.queue.SimpleQueueWorker> taskRunnerProvider, Provider<com.bravolio.mail.folder.FolderEnvelopesFactory> folderFactoryProvider) {
    return new MailAccessorImpl_MembersInjector(conversationRepositoryProvider, taskRunnerProvider, folderFactoryProvider);
  }

  @Override
  public void injectMembers(MailAccessorImpl instance) {
    // get is called on every injectMembers call, so whether instances are shared depends on how
    // each provider is scoped.
    injectConversationRepository(instance, conversationRepositoryProvider.get());
    injectTaskRunner(instance, taskRunnerProvider.get());
    injectFolderFactory(instance, folderFactoryProvider.get());
  }

  /**
   * Plain field assignments: they work only because conversationRepository, taskRunner and
   * folderFactory have no private modifier.
   */
  public static void injectConversationRepository(MailAccessorImpl instance, com.bravolio.mail.conversation.ConversationRepository conversationRepository) {
    instance.conversationRepository = conversationRepository;
  }

  public static void injectTaskRunner(MailAccessorImpl instance, app.queue.SimpleQueueWorker taskRunner) {
    instance.taskRunner = taskRunner;
  }

  public static void injectFolderFactory(MailAccessorImpl instance, com.bravolio.mail.folder.FolderEnvelopesFactory folderFactory) {
    instance.folderFactory = folderFactory;
  }
}
