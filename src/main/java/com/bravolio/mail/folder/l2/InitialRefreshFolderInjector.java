/*
 * Dagger MembersInjector that fills an InitialRefreshFolder after construction. It holds nine
 * providers and forwards each one to a MailFolderMembersInjector helper that sets a field shared
 * with other folder workers. Unlike the delta variant, it sets no field of its own, so the sync
 * provider reaches the instance only through injectMailSettings.
 */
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
import dagger.MembersInjector;
import javax.inject.Provider;

public final class InitialRefreshFolderInjector implements MembersInjector<InitialRefreshFolder> {
  /**
   * The providers are stored unresolved, so each injectMembers call obtains values through them at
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

  public InitialRefreshFolderInjector(Provider<FolderMailStore> folderStoreProvider, Provider<ConversationRepository> conversationStoreProvider, Provider<MailDataStore> mailConnectorProvider, Provider<MailService> envelopeCacheProvider, Provider<SimpleQueueWorker> sync, Provider<PendingActionManager> actionQueueProvider, Provider<ConversationLoader> envelopeMapperProvider, Provider<MailLoader> envelopeSorterProvider, Provider<RetryPolicy> errorReporterProvider) {  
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
  public static MembersInjector<InitialRefreshFolder> create(Provider<FolderMailStore> folderStoreProvider, Provider<ConversationRepository> conversationStoreProvider, Provider<MailDataStore> mailConnectorProvider, Provider<MailService> envelopeCacheProvider, Provider<SimpleQueueWorker> sync, Provider<PendingActionManager> actionQueueProvider, Provider<ConversationLoader> envelopeMapperProvider, Provider<MailLoader> envelopeSorterProvider, Provider<RetryPolicy> errorReporterProvider) {    
    return new InitialRefreshFolderInjector(folderStoreProvider, conversationStoreProvider, mailConnectorProvider, envelopeCacheProvider, sync, actionQueueProvider, envelopeMapperProvider, envelopeSorterProvider, errorReporterProvider);
  }

  @Override
  public void injectMembers(InitialRefreshFolder instance) {  
    // A null instance is rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper takes the provider and sets one inherited field of the instance.
    MailFolderMembersInjector.injectFolderStore(instance, folderStoreProvider);
    MailFolderMembersInjector.injectConversationStore(instance, conversationStoreProvider);
    MailFolderMembersInjector.injectMailConnector(instance, mailConnectorProvider);
    MailFolderMembersInjector.injectEnvelopeCache(instance, envelopeCacheProvider);
    // The sync provider serves as the mail-settings source, as in the delta injector.
    MailFolderMembersInjector.injectMailSettings(instance, sync);
    MailFolderMembersInjector.injectActionQueue(instance, actionQueueProvider);
    MailFolderMembersInjector.injectEnvelopeMapper(instance, envelopeMapperProvider);
    MailFolderMembersInjector.injectEnvelopeSorter(instance, envelopeSorterProvider);
    // Injection ends with the error reporter, and no subclass-specific field follows.
    MailFolderMembersInjector.injectErrorReporter(instance, errorReporterProvider);
  }
}
