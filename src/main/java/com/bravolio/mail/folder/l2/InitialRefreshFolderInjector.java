package com.bravolio.mail.folder.l2;

import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;
import app.util.RetryPolicy;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.loaders.ConversationLoader;
import com.bravolio.mail.dto.loaders.MailLoader;
import com.bravolio.mail.folder.FolderMailStore;
import com.bravolio.mail.folder.MailFolderMembersInjector;
import com.bravolio.mail.mail.MailDataStore;
import e.b_2;
import g.a.a_2;

/**
 * Member injector for InitialRefreshFolder. Only base-class fields are filled, because this class
 * declares no injected fields of its own.
 */
public final class InitialRefreshFolderInjector implements b_2<InitialRefreshFolder> {
  private final a_2<FolderMailStore> folderStoreProvider;

  private final a_2<ConversationRepository> conversationStoreProvider;

  private final a_2<MailDataStore> mailConnectorProvider;

  private final a_2<MailService> envelopeCacheProvider;

  private final a_2<SimpleQueueWorker> sync;

  private final a_2<PendingActionManager> actionQueueProvider;

  private final a_2<ConversationLoader> envelopeMapperProvider;

  private final a_2<MailLoader> envelopeSorterProvider;

  private final a_2<RetryPolicy> errorReporterProvider;

  public InitialRefreshFolderInjector(a_2<FolderMailStore> folderStoreProvider, a_2<ConversationRepository> conversationStoreProvider, a_2<MailDataStore> mailConnectorProvider, a_2<MailService> envelopeCacheProvider, a_2<SimpleQueueWorker> sync, a_2<PendingActionManager> actionQueueProvider, a_2<ConversationLoader> envelopeMapperProvider, a_2<MailLoader> envelopeSorterProvider, a_2<RetryPolicy> errorReporterProvider) {  
    this.folderStoreProvider = folderStoreProvider;  
    this.conversationStoreProvider = conversationStoreProvider;  
    this.mailConnectorProvider = mailConnectorProvider;  
    this.envelopeCacheProvider = envelopeCacheProvider;  
    this.sync = sync;  
    this.actionQueueProvider = actionQueueProvider;  
    this.envelopeMapperProvider = envelopeMapperProvider;  
    this.envelopeSorterProvider = envelopeSorterProvider;  
    this.errorReporterProvider = errorReporterProvider;
  }

  public static b_2<InitialRefreshFolder> create(a_2<FolderMailStore> folderStoreProvider, a_2<ConversationRepository> conversationStoreProvider, a_2<MailDataStore> mailConnectorProvider, a_2<MailService> envelopeCacheProvider, a_2<SimpleQueueWorker> sync, a_2<PendingActionManager> actionQueueProvider, a_2<ConversationLoader> envelopeMapperProvider, a_2<MailLoader> envelopeSorterProvider, a_2<RetryPolicy> errorReporterProvider) {    
    return new InitialRefreshFolderInjector(folderStoreProvider, conversationStoreProvider, mailConnectorProvider, envelopeCacheProvider, sync, actionQueueProvider, envelopeMapperProvider, envelopeSorterProvider, errorReporterProvider);
  }

  @Override
  public void a(InitialRefreshFolder instance) {  
    // Fails fast, so a null never reaches the field setters below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MailFolderMembersInjector.injectFolderStore(instance, folderStoreProvider);
    MailFolderMembersInjector.injectConversationStore(instance, conversationStoreProvider);
    MailFolderMembersInjector.injectMailConnector(instance, mailConnectorProvider);
    MailFolderMembersInjector.injectEnvelopeCache(instance, envelopeCacheProvider);
    MailFolderMembersInjector.injectSync(instance, sync);
    MailFolderMembersInjector.injectActionQueue(instance, actionQueueProvider);
    MailFolderMembersInjector.injectEnvelopeMapper(instance, envelopeMapperProvider);
    MailFolderMembersInjector.injectEnvelopeSorter(instance, envelopeSorterProvider);
    // Unlike DeltaRefreshFolderInjector, this one does not set a subclass sync field. folderName
    // and folderId stay at their defaults.
    MailFolderMembersInjector.injectErrorReporter(instance, errorReporterProvider);
  }
}
