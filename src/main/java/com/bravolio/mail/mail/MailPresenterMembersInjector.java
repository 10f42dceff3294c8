/*
 * Dagger members injector for MailPresenter. It keeps one provider for each of the presenter's ten
 * injected fields, and injectMembers assigns each field the current value of its provider. Fields
 * that MailPresenter sets itself at runtime, such as the trackers, the loader, the view and the
 * current mail, are not touched here.
 */
package com.bravolio.mail.mail;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.cache.DiskCache;
import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.conversation.ConversationCommands;
import com.bravolio.mail.folder.FolderManager;

import app.accountmanager.UserManager;
import app.connectivity.ConnectivityObserver;
import app.queue.ConnectionAwareWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailPresenterMembersInjector
        implements MembersInjector<MailPresenter> {
    /**
     * Providers are stored unresolved; each injection calls get once per field.
     */
    private final Provider<ConnectivityObserver> connectivity;

    private final Provider<MailDetailFactory> stateStore;

    private final Provider<ConversationCommands> conversation;

    private final Provider<FolderManager> folder;

    /**
     * In MailPresenter, DiskCache backs attachment file lookup and the free space check, and
     * OutboxCache backs getCachedFile.
     */
    private final Provider<DiskCache> cache;

    private final Provider<AttachmentLoader> attachmentLoader;

    private final Provider<ConnectionAwareWorker> downloadQueue;

    private final Provider<UserManager> folderStore;

    private final Provider<PendingActionManager> mailActions;

    private final Provider<OutboxCache> fileCache;

    /**
     * This parameter order differs from the field order in MailPresenter, and create passes the
     * arguments through in the same order, so callers must follow this constructor's order.
     */
    public MailPresenterMembersInjector(Provider<ConnectivityObserver> connectivity, Provider<MailDetailFactory> stateStore, Provider<ConversationCommands> conversation, Provider<FolderManager> folder, Provider<DiskCache> cache, Provider<AttachmentLoader> attachmentLoader, Provider<ConnectionAwareWorker> downloadQueue, Provider<UserManager> folderStore, Provider<PendingActionManager> mailActions, Provider<OutboxCache> fileCache) {
        this.connectivity = connectivity;
        this.stateStore = stateStore;
        this.conversation = conversation;
        this.folder = folder;
        this.cache = cache;
        this.attachmentLoader = attachmentLoader;
        this.downloadQueue = downloadQueue;
        this.folderStore = folderStore;
        this.mailActions = mailActions;
        this.fileCache = fileCache;
    }

    public static MembersInjector<MailPresenter> create(Provider<ConnectivityObserver> connectivity, Provider<MailDetailFactory> stateStore, Provider<ConversationCommands> conversation, Provider<FolderManager> folder, Provider<DiskCache> cache, Provider<AttachmentLoader> attachmentLoader, Provider<ConnectionAwareWorker> downloadQueue, Provider<UserManager> folderStore, Provider<PendingActionManager> mailActions, Provider<OutboxCache> fileCache) {
        return new MailPresenterMembersInjector(connectivity, stateStore, conversation, folder, cache, attachmentLoader, downloadQueue, folderStore, mailActions, fileCache);
    }

    @Override
    public void injectMembers(MailPresenter instance) {
        // A null presenter is rejected before any field is written.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // Each field is set from its own provider, so the order of these assignments does not
        // matter.
        instance.connectivity = this.connectivity.get();
        instance.stateStore = this.stateStore.get();
        instance.conversation = this.conversation.get();
        instance.folder = this.folder.get();
        instance.cache = this.cache.get();
        instance.attachmentLoader = this.attachmentLoader.get();
        instance.downloadQueue = this.downloadQueue.get();
        instance.folderStore = this.folderStore.get();
        instance.mailActions = this.mailActions.get();
        instance.fileCache = this.fileCache.get();
    }
}
