/*
 * Dagger members injector that fills the two package-private dependency fields of an
 * AttachmentLoader, calling get once on each provider every time injectMembers runs.
 */
package com.bravolio.mail.compose;

import com.bravolio.mail.cache.OutboxCache;

import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachmentLoaderMembersInjector implements MembersInjector<AttachmentLoader> {
  private final Provider<UserManager> attachmentStoreProvider;

  private final Provider<OutboxCache> attachmentCacheProvider;

  public AttachmentLoaderMembersInjector(Provider<UserManager> attachmentStoreProvider, Provider<OutboxCache> attachmentCacheProvider) {
    this.attachmentStoreProvider = attachmentStoreProvider;
    this.attachmentCacheProvider = attachmentCacheProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers.
   */
  public static MembersInjector<AttachmentLoader> create(Provider<UserManager> attachmentStoreProvider, Provider<OutboxCache> attachmentCacheProvider) {
    return new AttachmentLoaderMembersInjector(attachmentStoreProvider, attachmentCacheProvider);
  }

  @Override
  public void injectMembers(AttachmentLoader instance) {
    // A null target is refused before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachmentStore = attachmentStoreProvider.get();
    instance.attachmentCache = attachmentCacheProvider.get();
  }
}
