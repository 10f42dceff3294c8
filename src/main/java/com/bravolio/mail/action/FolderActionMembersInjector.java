/*
 * Fills four service fields of a ClearFolderAction from providers given at construction. Each
 * injectMembers call asks every provider again, so whether actions share instances depends on how
 * the providers are bound.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.folder.FolderMailStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderActionMembersInjector implements MembersInjector<ClearFolderAction> {
  private final Provider<FolderAliasRepository> accountProvider;

  private final Provider<FolderMailStore> folderProvider;

  /**
   * Supplies the PendingActionManager that is stored as actionManager.
   */
  private final Provider<PendingActionManager> serviceProvider;

  /**
   * Supplies the AccountManager that is stored as accountManager, despite the provider's name.
   */
  private final Provider<AccountManager> settingsProvider;

  public FolderActionMembersInjector(
      Provider<FolderAliasRepository> accountProvider, Provider<FolderMailStore> folderProvider, Provider<PendingActionManager> serviceProvider, Provider<AccountManager> settingsProvider) {
    this.accountProvider = accountProvider;
    this.folderProvider = folderProvider;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ClearFolderAction> create(
      Provider<FolderAliasRepository> accountProvider, Provider<FolderMailStore> folderProvider, Provider<PendingActionManager> serviceProvider, Provider<AccountManager> settingsProvider) {
    return new FolderActionMembersInjector(accountProvider, folderProvider, serviceProvider, settingsProvider);
  }

  @Override
  public void injectMembers(ClearFolderAction instance) {
    // A null target fails at once with a NullPointerException, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // accountProvider fills folderAliasRepository, and folderProvider fills folderMailStore on the
    // next line.
    instance.folderAliasRepository = accountProvider.get();
    instance.folderMailStore = folderProvider.get();
    instance.actionManager = serviceProvider.get();
    instance.accountManager = settingsProvider.get();
  }
}
