/*
 * Dagger members injector for AttachmentDownloadTask that fills its four injected fields from
 * providers. injectMembers sets all four fields in one call. The static injectDownloader and
 * injectFileStorage each set one field from the provider they are given.
 */
package com.bravolio.mail.mail;

import com.bravolio.mail.cache.DiskCache;

import app.network.MailService;
import app.network.session.SessionHandler;
import app.queue.SimpleQueueWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachmentDownloadTaskMembersInjector
        implements MembersInjector<AttachmentDownloadTask> {
    /**
     * Providers are kept unresolved, so each injection calls get again and receives whatever
     * instance the provider's scope gives.
     */
    private final Provider<SessionHandler> apiClient;

    private final Provider<DiskCache> attachmentCache;

    private final Provider<SimpleQueueWorker> fileStorage;

    private final Provider<MailService> downloader;

    public AttachmentDownloadTaskMembersInjector(Provider<SessionHandler> apiClient, Provider<DiskCache> attachmentCache, Provider<SimpleQueueWorker> fileStorage, Provider<MailService> downloader) {
        this.apiClient = apiClient;
        this.attachmentCache = attachmentCache;
        this.fileStorage = fileStorage;
        this.downloader = downloader;
    }

    public static MembersInjector<AttachmentDownloadTask> create(Provider<SessionHandler> apiClient, Provider<DiskCache> attachmentCache, Provider<SimpleQueueWorker> fileStorage, Provider<MailService> downloader) {
        return new AttachmentDownloadTaskMembersInjector(apiClient, attachmentCache, fileStorage, downloader);
    }

    /**
     * These helpers assign one package-visible field directly, without needing an injector
     * instance.
     */
    public static void injectDownloader(AttachmentDownloadTask instance, Provider<MailService> downloader) {
        instance.downloader = downloader.get();
    }

    public static void injectFileStorage(AttachmentDownloadTask instance, Provider<SimpleQueueWorker> fileStorage) {
        instance.fileStorage = fileStorage.get();
    }

    @Override
    public void injectMembers(AttachmentDownloadTask instance) {
        // A null target fails at once with an explicit message, before any field is written.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // Each field comes from its own provider, so the order of these assignments does not
        // matter.
        instance.apiClient = this.apiClient.get();
        instance.attachmentCache = this.attachmentCache.get();
        instance.fileStorage = this.fileStorage.get();
        instance.downloader = this.downloader.get();
    }
}
