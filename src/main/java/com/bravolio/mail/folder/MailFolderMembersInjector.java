/*
 * Dagger members injection for FolderRefreshWorker from nine providers whose names do not match
 * the fields they fill; for example, the actionQueue provider fills folderService, and
 * mailSettings fills executor. injectMembers rejects a null worker, then queries each provider
 * once and assigns all nine fields. Each static inject method sets the same single field that
 * injectMembers fills from that provider, but does not check the worker for null.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.loaders.ConversationLoader;
import com.bravolio.mail.dto.loaders.MailLoader;
import com.bravolio.mail.mail.MailDataStore;

import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;
import app.util.RetryPolicy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailFolderMembersInjector implements MembersInjector<FolderRefreshWorker> {
  private final Provider<FolderMailStore> folderStore;

  private final Provider<ConversationRepository> conversationStore;

  private final Provider<MailDataStore> mailConnector;

  private final Provider<MailService> envelopeCache;

  private final Provider<SimpleQueueWorker> mailSettings;

  private final Provider<PendingActionManager> actionQueue;

  private final Provider<ConversationLoader> envelopeMapper;

  private final Provider<MailLoader> envelopeSorter;

  private final Provider<RetryPolicy> errorReporter;

  public MailFolderMembersInjector(
      Provider<FolderMailStore> folderStore,
      Provider<ConversationRepository> conversationStore,
      Provider<MailDataStore> mailConnector,
      Provider<MailService> envelopeCache,
      Provider<SimpleQueueWorker> mailSettings,
      Provider<PendingActionManager> actionQueue,
      Provider<ConversationLoader> envelopeMapper,
      Provider<MailLoader> envelopeSorter,
      Provider<RetryPolicy> errorReporter) {
    this.folderStore = folderStore;
    this.conversationStore = conversationStore;
    this.mailConnector = mailConnector;
    this.envelopeCache = envelopeCache;
    this.mailSettings = mailSettings;
    this.actionQueue = actionQueue;
    this.envelopeMapper = envelopeMapper;
    this.envelopeSorter = envelopeSorter;
    this.errorReporter = errorReporter;
  }

  public static MembersInjector<FolderRefreshWorker> create(
      Provider<FolderMailStore> folderStore,
      Provider<ConversationRepository> conversationStore,
      Provider<MailDataStore> mailConnector,
      Provider<MailService> envelopeCache,
      Provider<SimpleQueueWorker> mailSettings,
      Provider<PendingActionManager> actionQueue,
      Provider<ConversationLoader> envelopeMapper,
      Provider<MailLoader> envelopeSorter,
      Provider<RetryPolicy> errorReporter) {
    return new MailFolderMembersInjector(folderStore, conversationStore, mailConnector, envelopeCache, mailSettings, actionQueue, envelopeMapper, envelopeSorter, errorReporter);
  }

  /**
   * Named after the actionQueue provider, yet the PendingActionManager lands in folderService.
   */
  public static void injectActionQueue(FolderRefreshWorker instance,
      Provider<PendingActionManager> actionQueueProvider) {
    instance.folderService = actionQueueProvider.get();
  }

  /**
   * The conversationStore field receives the ConversationLoader here, not the
   * ConversationRepository, which injectConversationStore puts in mailCache.
   */
  public static void injectEnvelopeMapper(FolderRefreshWorker instance,
      Provider<ConversationLoader> envelopeMapperProvider) {
    instance.conversationStore = envelopeMapperProvider.get();
  }

  /**
   * The ConversationRepository goes into mailCache; the field named conversationStore is filled by
   * injectEnvelopeMapper instead.
   */
  public static void injectConversationStore(FolderRefreshWorker instance,
      Provider<ConversationRepository> conversationStoreProvider) {
    instance.mailCache = conversationStoreProvider.get();
  }

  /**
   * The MailService from the envelopeCache provider lands in envelopeApi.
   */
  public static void injectEnvelopeCache(FolderRefreshWorker instance,
      Provider<MailService> envelopeCacheProvider) {
    instance.envelopeApi = envelopeCacheProvider.get();
  }

  /**
   * The FolderMailStore from the folderStore provider lands in the conversations field.
   */
  public static void injectFolderStore(FolderRefreshWorker instance,
      Provider<FolderMailStore> folderStoreProvider) {
    instance.conversations = folderStoreProvider.get();
  }

  /**
   * The MailLoader from the envelopeSorter provider lands in mailStore.
   */
  public static void injectEnvelopeSorter(FolderRefreshWorker instance,
      Provider<MailLoader> envelopeSorterProvider) {
    instance.mailStore = envelopeSorterProvider.get();
  }

  public static void injectMailConnector(FolderRefreshWorker instance,
      Provider<MailDataStore> mailConnectorProvider) {
    instance.mailRepository = mailConnectorProvider.get();
  }

  /**
   * The SimpleQueueWorker from the mailSettings provider becomes the worker's executor.
   */
  public static void injectMailSettings(FolderRefreshWorker instance,
      Provider<SimpleQueueWorker> mailSettingsProvider) {
    instance.executor = mailSettingsProvider.get();
  }

  /**
   * The RetryPolicy from the errorReporter provider fills retryPolicy.
   */
  public static void injectErrorReporter(FolderRefreshWorker instance,
      Provider<RetryPolicy> errorReporterProvider) {
    instance.retryPolicy = errorReporterProvider.get();
  }

  @Override
  public void injectMembers(FolderRefreshWorker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets the same provider here as in its static method. If one get throws, the
    // fields assigned above it are already replaced.
    instance.conversations = folderStore.get();
    instance.mailCache = conversationStore.get();
    instance.mailRepository = mailConnector.get();
    instance.envelopeApi = envelopeCache.get();
    instance.executor = mailSettings.get();
    instance.folderService = actionQueue.get();
    instance.conversationStore = envelopeMapper.get();
    instance.mailStore = envelopeSorter.get();
    instance.retryPolicy = errorReporter.get();
  }
}
