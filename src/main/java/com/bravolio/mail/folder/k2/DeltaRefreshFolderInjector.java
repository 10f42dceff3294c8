package com.bravolio.mail.folder.k2;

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
 * Member injector for DeltaRefreshFolder. It fills the base-class fields through
 * MailFolderMembersInjector, then this class's own sync field.
 */
public final class DeltaRefreshFolderInjector implements b_2<DeltaRefreshFolder> {
  private final a_2<FolderMailStore> folderStoreProvider;

  private final a_2<ConversationRepository> conversationStoreProvider;

  private final a_2<MailDataStore> mailConnectorProvider;

  private final a_2<MailService> envelopeCacheProvider;

  private final a_2<SimpleQueueWorker> sync;

  private final a_2<PendingActionManager> actionQueueProvider;

  private final a_2<ConversationLoader> envelopeMapperProvider;

  private final a_2<MailLoader> envelopeSorterProvider;

  private final a_2<RetryPolicy> errorReporterProvider;

  public DeltaRefreshFolderInjector(a_2<FolderMailStore> folderStoreProvider, a_2<ConversationRepository> conversationStoreProvider, a_2<MailDataStore> mailConnectorProvider, a_2<MailService> envelopeCacheProvider, a_2<SimpleQueueWorker> sync, a_2<PendingActionManager> actionQueueProvider, a_2<ConversationLoader> envelopeMapperProvider, a_2<MailLoader> envelopeSorterProvider, a_2<RetryPolicy> errorReporterProvider) {  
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

  public static b_2<DeltaRefreshFolder> create(a_2<FolderMailStore> folderStoreProvider, a_2<ConversationRepository> conversationStoreProvider, a_2<MailDataStore> mailConnectorProvider, a_2<MailService> envelopeCacheProvider, a_2<SimpleQueueWorker> sync, a_2<PendingActionManager> actionQueueProvider, a_2<ConversationLoader> envelopeMapperProvider, a_2<MailLoader> envelopeSorterProvider, a_2<RetryPolicy> errorReporterProvider) {    
    return new DeltaRefreshFolderInjector(folderStoreProvider, conversationStoreProvider, mailConnectorProvider, envelopeCacheProvider, sync, actionQueueProvider, envelopeMapperProvider, envelopeSorterProvider, errorReporterProvider);
  }

  @Override
  public void a(DeltaRefreshFolder instance) {  
    // Fails fast, so a null never reaches the field setters below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MailFolderMembersInjector.injectFolderStore(instance, folderStoreProvider);
    MailFolderMembersInjector.injectConversationStore(instance, conversationStoreProvider);
    MailFolderMembersInjector.injectMailConnector(instance, mailConnectorProvider);
    MailFolderMembersInjector.injectEnvelopeCache(instance, envelopeCacheProvider);
    // This sets the base class's sync from the provider. Line 397 calls sync.get() again for the
    // subclass field, so the two reads are separate.
    MailFolderMembersInjector.injectSync(instance, sync);
    MailFolderMembersInjector.injectActionQueue(instance, actionQueueProvider);
    MailFolderMembersInjector.injectEnvelopeMapper(instance, envelopeMapperProvider);
    MailFolderMembersInjector.injectEnvelopeSorter(instance, envelopeSorterProvider);
    MailFolderMembersInjector.injectErrorReporter(instance, errorReporterProvider);
    // DeltaRefreshFolder declares its own sync field, and fetchConversations reads that one.
    // Without this line it stays null and the delta refresh throws a NullPointerException.
    instance.sync = sync.get();
  }
}
