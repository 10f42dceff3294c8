/*
 * Sets VirtualFolderManager's four injected fields from providers, with one get() per provider on
 * each injection.
 */
package com.bravolio.mail.folder.content;

import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.action.PendingActionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VirtualFolderManagerInjector implements MembersInjector<VirtualFolderManager> {
  private final Provider<PendingActionManager> actionProvider;

  private final Provider<AccountFolderLoader> mailProvider;

  private final Provider<AccountManager> accountProvider;

  private final Provider<EnvelopeCacheFactory> cacheProvider;

  public VirtualFolderManagerInjector(
      Provider<PendingActionManager> actionProvider,
      Provider<AccountFolderLoader> mailProvider,
      Provider<AccountManager> accountProvider,
      Provider<EnvelopeCacheFactory> cacheProvider) {
    this.actionProvider = actionProvider;
    this.mailProvider = mailProvider;
    this.accountProvider = accountProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Static factory returning a new injector over the given providers.
   */
  public static MembersInjector<VirtualFolderManager> create(
      Provider<PendingActionManager> actionProvider,
      Provider<AccountFolderLoader> mailProvider,
      Provider<AccountManager> accountProvider,
      Provider<EnvelopeCacheFactory> cacheProvider) {
    return new VirtualFolderManagerInjector(
        actionProvider, mailProvider, accountProvider, cacheProvider);
  }

  @Override
  public void injectMembers(VirtualFolderManager instance) {
    if (instance == null) {
      // A null target throws before any field is set.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // actionManager and accountView come from the action and mail providers.
    instance.actionManager = actionProvider.get();
    instance.accountView = mailProvider.get();
    // accountManager and cacheFactory complete the set; the manager uses all four across
    // setFolderId, addListener and onAccountLoaded.
    instance.accountManager = accountProvider.get();
    instance.cacheFactory = cacheProvider.get();
  }
}
