/*
 * Fills the injectable fields of an AttachmentDownloader from the providers it holds. Inherited
 * fields are set first, some directly and two through static helpers of the base task's injector.
 * The downloader's own analytics and cache fields follow. Providers are only asked for values
 * inside injectMembers, never when the injector is built.
 */
package com.bravolio.mail.compose;

import com.bravolio.mail.cache.DiskCache;
import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.mail.AttachmentDownloadTaskMembersInjector;

import app.network.MailService;
import app.network.session.SessionHandler;
import app.queue.SimpleQueueWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachmentDownloaderMembersInjector implements MembersInjector<AttachmentDownloader> {
  private final Provider<SessionHandler> configProvider;

  private final Provider<DiskCache> storeProvider;

  private final Provider<SimpleQueueWorker> analyticsProvider;

  private final Provider<MailService> prefsProvider;

  private final Provider<OutboxCache> cacheProvider;

  public AttachmentDownloaderMembersInjector(Provider<SessionHandler> configProvider,
      Provider<DiskCache> storeProvider, Provider<SimpleQueueWorker> analyticsProvider,
      Provider<MailService> prefsProvider, Provider<OutboxCache> cacheProvider) {
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Static factory with the same effect as the constructor, taking the five providers in the same
   * order.
   */
  public static MembersInjector<AttachmentDownloader> create(Provider<SessionHandler> configProvider,
      Provider<DiskCache> storeProvider, Provider<SimpleQueueWorker> analyticsProvider,
      Provider<MailService> prefsProvider, Provider<OutboxCache> cacheProvider) {
    return new AttachmentDownloaderMembersInjector(configProvider, storeProvider, analyticsProvider, prefsProvider, cacheProvider);
  }

  @Override
  public void injectMembers(AttachmentDownloader instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = configProvider.get();
    instance.attachmentCache = storeProvider.get();
    // The analytics provider feeds both this helper and the analytics field below. Whether the two
    // receive the same object depends on how that provider is scoped.
    AttachmentDownloadTaskMembersInjector.injectFileStorage(instance, analyticsProvider);
    AttachmentDownloadTaskMembersInjector.injectDownloader(instance, prefsProvider);
    instance.analytics = analyticsProvider.get();
    instance.cache = cacheProvider.get();
  }
}
