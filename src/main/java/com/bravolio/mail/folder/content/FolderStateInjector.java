/*
 * Injects FolderLoader's four fields from providers, mapping each provider to a field whose name
 * differs from its type.
 */
package com.bravolio.mail.folder.content;

import app.accountmanager.UserManager;

import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.account.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderStateInjector implements MembersInjector<FolderLoader> {
  private final Provider<UserManager> sourceProvider;

  private final Provider<EnvelopeCacheFactory> cacheProvider;

  private final Provider<AccountManager> accountProvider;

  private final Provider<AccountFolderLoader> accountServiceProvider;

  public FolderStateInjector(
      Provider<UserManager> sourceProvider,
      Provider<EnvelopeCacheFactory> cacheProvider,
      Provider<AccountManager> accountProvider,
      Provider<AccountFolderLoader> accountServiceProvider) {
    this.sourceProvider = sourceProvider;
    this.cacheProvider = cacheProvider;
    this.accountProvider = accountProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  /**
   * Static factory that builds a new injector over the four given providers.
   */
  public static MembersInjector<FolderLoader> create(
      Provider<UserManager> sourceProvider,
      Provider<EnvelopeCacheFactory> cacheProvider,
      Provider<AccountManager> accountProvider,
      Provider<AccountFolderLoader> accountServiceProvider) {
    return new FolderStateInjector(
        sourceProvider, cacheProvider, accountProvider, accountServiceProvider);
  }

  @Override
  public void injectMembers(FolderLoader instance) {
    if (instance == null) {
      // Rejects a null target before any field is assigned.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The UserManager instance is stored in the field cache and the EnvelopeCacheFactory in the
    // field query.
    instance.cache = sourceProvider.get();
    instance.query = cacheProvider.get();
    // AccountManager fills accountService and AccountFolderLoader fills accountMonitor; each
    // provider's get() runs once per injection.
    instance.accountService = accountProvider.get();
    instance.accountMonitor = accountServiceProvider.get();
  }
}
