/*
 * Dagger member injector that sets the settings field of a FolderTreeNodeViewHolder from a
 * provider, fetching a value on each injectMembers call.
 */
package com.bravolio.mail.navigation;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderTreeNodeViewHolderInjector implements MembersInjector<FolderTreeNodeViewHolder> {
  private final Provider<SettingsPreferences> settingsProvider;

  public FolderTreeNodeViewHolderInjector(Provider<SettingsPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<FolderTreeNodeViewHolder> create(
      Provider<SettingsPreferences> settingsProvider) {
    return new FolderTreeNodeViewHolderInjector(settingsProvider);
  }

  @Override
  public void injectMembers(FolderTreeNodeViewHolder instance) {
    // Injection into a null instance fails fast with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.get();
  }
}
