/*
 * Dagger members injection for FolderManagerImpl. The constructor, or the static create that
 * simply calls it, stores five providers. injectMembers then copies one value from each provider
 * into the instance's package-visible fields.
 */
package com.bravolio.mail.folder;

import app.accountmanager.UserManager;

import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the five injectable fields of a FolderManagerImpl. The provider names do not match the
 * fields they fill; for example, the UserManager provider fills folderRepository. Each provider is
 * queried once per call.
 */
public final class AccountFolderMembersInjector implements MembersInjector<FolderManagerImpl> {
  private final Provider<AccountFolderLoader> accountProvider;

  private final Provider<FolderEnvelopesFactory> folderSourceProvider;

  private final Provider<UserManager> preferencesProvider;

  private final Provider<PendingActionManager> actionQueueProvider;

  private final Provider<SettingsPreferences> mailSettingsProvider;

  public AccountFolderMembersInjector(
      Provider<AccountFolderLoader> accountProvider,
      Provider<FolderEnvelopesFactory> folderSourceProvider,
      Provider<UserManager> preferencesProvider,
      Provider<PendingActionManager> actionQueueProvider,
      Provider<SettingsPreferences> mailSettingsProvider) {
    this.accountProvider = accountProvider;
    this.folderSourceProvider = folderSourceProvider;
    this.preferencesProvider = preferencesProvider;
    this.actionQueueProvider = actionQueueProvider;
    this.mailSettingsProvider = mailSettingsProvider;
  }

  public static MembersInjector<FolderManagerImpl> create(
      Provider<AccountFolderLoader> accountProvider,
      Provider<FolderEnvelopesFactory> folderSourceProvider,
      Provider<UserManager> preferencesProvider,
      Provider<PendingActionManager> actionQueueProvider,
      Provider<SettingsPreferences> mailSettingsProvider) {
    return new AccountFolderMembersInjector(accountProvider, folderSourceProvider, preferencesProvider, actionQueueProvider, mailSettingsProvider);
  }

  @Override
  public void injectMembers(FolderManagerImpl instance) {
    // A null target is rejected before any provider is queried, so a bad call has no provider side
    // effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this fixed order. If a provider's get throws, the fields above are
    // already set and the ones below keep whatever they held before.
    instance.accountManager = accountProvider.get();
    instance.folderManager = folderSourceProvider.get();
    instance.folderRepository = preferencesProvider.get();
    instance.folderActions = actionQueueProvider.get();
    instance.settings = mailSettingsProvider.get();
  }
}
