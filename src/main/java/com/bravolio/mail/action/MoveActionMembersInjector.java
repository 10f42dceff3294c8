/*
 * Dagger members injector that fills five fields of a MoveAction from providers, asking each
 * provider again on every injectMembers call.
 */
package com.bravolio.mail.action;

import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.folder.FolderMailStore;
import com.bravolio.mail.mail.MailDataStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MoveActionMembersInjector
    implements MembersInjector<MoveAction> {

  private final Provider<SimpleQueueWorker> configProvider;

  private final Provider<MailService> cacheProvider;

  private final Provider<FolderMailStore> folderManagerProvider;

  private final Provider<ConversationRepository> conversationProvider;

  private final Provider<MailDataStore> mailManagerProvider;

  /**
   * Stores the five providers, and nothing is resolved until injectMembers.
   */
  public MoveActionMembersInjector(
      Provider<SimpleQueueWorker> configProvider, 
      Provider<MailService> cacheProvider, 
      Provider<FolderMailStore> folderManagerProvider, 
      Provider<ConversationRepository> conversationProvider, 
      Provider<MailDataStore> mailManagerProvider) {
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.conversationProvider = conversationProvider;
    this.mailManagerProvider = mailManagerProvider;
  }

  public static MembersInjector<MoveAction> create(
      Provider<SimpleQueueWorker> configProvider, 
      Provider<MailService> cacheProvider, 
      Provider<FolderMailStore> folderManagerProvider, 
      Provider<ConversationRepository> conversationProvider, 
      Provider<MailDataStore> mailManagerProvider) {  
    return new MoveActionMembersInjector(
            configProvider, 
            cacheProvider, 
            folderManagerProvider, 
            conversationProvider, 
            mailManagerProvider);
  }

  @Override
  public void injectMembers(MoveAction instance) {
    if (instance == null) {
      // A null action fails before any provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are routed by type, not by parameter name: the SimpleQueueWorker to executor, the
    // MailService to rtoProvider, the FolderMailStore to conversationRepository, the
    // ConversationRepository to mailRepository and the MailDataStore to mailPartRepository.
    instance.executor = configProvider.get();
    instance.rtoProvider = cacheProvider.get();
    instance.conversationRepository = folderManagerProvider.get();
    instance.mailRepository = conversationProvider.get();
    instance.mailPartRepository = mailManagerProvider.get();
  }
}
