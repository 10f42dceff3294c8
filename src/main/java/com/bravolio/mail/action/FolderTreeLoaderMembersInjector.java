package com.bravolio.mail.action;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets folderSettings, which FolderTreeLoader.load() reads right away.
 */
public final class FolderTreeLoaderMembersInjector implements MembersInjector<FolderTreeLoader> {
  private final Provider<SettingsPreferences> settingsProvider;

  public FolderTreeLoaderMembersInjector(
      Provider<SettingsPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<FolderTreeLoader> create(
      Provider<SettingsPreferences> settingsProvider) {
    return new FolderTreeLoaderMembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(FolderTreeLoader instance) {
    // A null instance is rejected before the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.folderSettings = settingsProvider.get();
  }
}
