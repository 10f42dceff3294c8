/*
 * Dagger MembersInjector that fills a DeltaRefreshFolder after construction. It keeps nine
 * providers and reads them only inside injectMembers. Eight of them go to
 * MailFolderMembersInjector helpers that set the fields DeltaRefreshFolder shares with other
 * folder workers. The sync provider is used twice: once through injectMailSettings and once for
 * the class's own sync field.
 */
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
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeltaRefreshFolderInjector implements MembersInjector<DeltaRefreshFolder> {
  /**
   * The fields hold providers, not values, so each injectMembers call fetches through them at
   * injection time.
   */
  private final Provider<FolderMailStore> folderStoreProvider;

  private final Provider<ConversationRepository> conversationStoreProvider;

  private final Provider<MailDataStore> mailConnectorProvider;

  private final Provider<MailService> envelopeCacheProvider;

  private final Provider<SimpleQueueWorker> sync;

  private final Provider<PendingActionManager> actionQueueProvider;

  private final Provider<ConversationLoader> envelopeMapperProvider;

  private final Provider<MailLoader> envelopeSorterProvider;

  private final Provider<RetryPolicy> errorReporterProvider;

  public DeltaRefreshFolderInjector(Provider<FolderMailStore> folderStoreProvider, Provider<ConversationRepository> conversationStoreProvider, Provider<MailDataStore> mailConnectorProvider, Provider<MailService> envelopeCacheProvider, Provider<SimpleQueueWorker> sync, Provider<PendingActionManager> actionQueueProvider, Provider<ConversationLoader> envelopeMapperProvider, Provider<MailLoader> envelopeSorterProvider, Provider<RetryPolicy> errorReporterProvider) {  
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

  /**
   * Static factory that returns the same result as calling the constructor with the same
   * providers.
   */
  public static MembersInjector<DeltaRefreshFolder> create(Provider<FolderMailStore> folderStoreProvider, Provider<ConversationRepository> conversationStoreProvider, Provider<MailDataStore> mailConnectorProvider, Provider<MailService> envelopeCacheProvider, Provider<SimpleQueueWorker> sync, Provider<PendingActionManager> actionQueueProvider, Provider<ConversationLoader> envelopeMapperProvider, Provider<MailLoader> envelopeSorterProvider, Provider<RetryPolicy> errorReporterProvider) {    
    return new DeltaRefreshFolderInjector(folderStoreProvider, conversationStoreProvider, mailConnectorProvider, envelopeCacheProvider, sync, actionQueueProvider, envelopeMapperProvider, envelopeSorterProvider, errorReporterProvider);
  }

  @Override
  public void injectMembers(DeltaRefreshFolder instance) {  
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider itself and sets one field of the instance.
    MailFolderMembersInjector.injectFolderStore(instance, folderStoreProvider);
    MailFolderMembersInjector.injectConversationStore(instance, conversationStoreProvider);
    MailFolderMembersInjector.injectMailConnector(instance, mailConnectorProvider);
    MailFolderMembersInjector.injectEnvelopeCache(instance, envelopeCacheProvider);
    // The sync provider is the one passed as the mail-settings source here.
    MailFolderMembersInjector.injectMailSettings(instance, sync);
    MailFolderMembersInjector.injectActionQueue(instance, actionQueueProvider);
    MailFolderMembersInjector.injectEnvelopeMapper(instance, envelopeMapperProvider);
    MailFolderMembersInjector.injectEnvelopeSorter(instance, envelopeSorterProvider);
    MailFolderMembersInjector.injectErrorReporter(instance, errorReporterProvider);
    // sync.get() supplies the worker that fetchConversations queues its DeltaStateLoader on.
    instance.sync = sync.get();
  }
}
