/*
 * Fills an OutboxMailLoader's eleven injected fields from providers captured at construction. The
 * constructor and create take the providers in the same order, and injectMembers reads each
 * provider once per call. Only outboxService is declared on OutboxMailLoader itself; the other ten
 * fields are inherited from its superclass chain.
 */
package com.bravolio.mail.mail;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.cache.DiskCache;
import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.conversation.ConversationCommands;
import com.bravolio.mail.folder.FolderManager;
import com.bravolio.mail.outbox.OutboxModel;

import app.accountmanager.UserManager;
import app.connectivity.ConnectivityObserver;
import app.queue.ConnectionAwareWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutboxMailLoaderInjector implements MembersInjector<OutboxMailLoader> {
  private final Provider<ConnectivityObserver> connectivity;

  private final Provider<MailDetailFactory> detailFactory;

  private final Provider<ConversationCommands> conversationCommands;

  private final Provider<FolderManager> folderView;

  private final Provider<DiskCache> diskCache;

  private final Provider<AttachmentLoader> attachmentLoader;

  private final Provider<ConnectionAwareWorker> connectionWorker;

  private final Provider<UserManager> userManager;

  private final Provider<PendingActionManager> actionManager;

  private final Provider<OutboxCache> outboxCache;

  private final Provider<OutboxModel> outboxModel;

  /**
   * Every parameter has its own Provider type, so a misordered call fails to compile.
   */
  public OutboxMailLoaderInjector(Provider<ConnectivityObserver> connectivity,
      Provider<MailDetailFactory> detailFactory,
      Provider<ConversationCommands> conversationCommands, Provider<FolderManager> folderView,
      Provider<DiskCache> diskCache, Provider<AttachmentLoader> attachmentLoader,
      Provider<ConnectionAwareWorker> connectionWorker, Provider<UserManager> userManager,
      Provider<PendingActionManager> actionManager, Provider<OutboxCache> outboxCache,
      Provider<OutboxModel> outboxModel) {
    this.connectivity = connectivity;
    this.detailFactory = detailFactory;
    this.conversationCommands = conversationCommands;
    this.folderView = folderView;
    this.diskCache = diskCache;
    this.attachmentLoader = attachmentLoader;
    this.connectionWorker = connectionWorker;
    this.userManager = userManager;
    this.actionManager = actionManager;
    this.outboxCache = outboxCache;
    this.outboxModel = outboxModel;
  }

  public static MembersInjector<OutboxMailLoader> create(
      Provider<ConnectivityObserver> connectivity, Provider<MailDetailFactory> detailFactory,
      Provider<ConversationCommands> conversationCommands, Provider<FolderManager> folderView,
      Provider<DiskCache> diskCache, Provider<AttachmentLoader> attachmentLoader,
      Provider<ConnectionAwareWorker> connectionWorker, Provider<UserManager> userManager,
      Provider<PendingActionManager> actionManager, Provider<OutboxCache> outboxCache,
      Provider<OutboxModel> outboxModel) {
    return new OutboxMailLoaderInjector(connectivity, detailFactory, conversationCommands, folderView, diskCache, attachmentLoader, connectionWorker, userManager, actionManager, outboxCache, outboxModel);
  }

  @Override
  public void injectMembers(OutboxMailLoader instance) {
    // A null target throws NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.connectivity = connectivity.get();
    // Field names don't follow the providers: detailFactory fills stateStore, conversationCommands
    // fills conversation, folderView fills folder, diskCache fills cache, connectionWorker fills
    // downloadQueue, userManager fills folderStore, actionManager fills mailActions and
    // outboxCache fills fileCache.
    instance.stateStore = detailFactory.get();
    instance.conversation = conversationCommands.get();
    instance.folder = folderView.get();
    instance.cache = diskCache.get();
    instance.attachmentLoader = attachmentLoader.get();
    instance.downloadQueue = connectionWorker.get();
    instance.folderStore = userManager.get();
    instance.mailActions = actionManager.get();
    instance.fileCache = outboxCache.get();
    // OutboxMailLoader.addListener reads the outbox's mails from outboxService, so this field has
    // to be set before a listener is added.
    instance.outboxService = outboxModel.get();
  }
}
