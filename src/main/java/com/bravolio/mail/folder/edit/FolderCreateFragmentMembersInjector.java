/*
 * Dagger members injector that sets FolderCreateFragment's hideStandardFolderChildren flag from a
 * Boolean provider, read once per injectMembers call after a null check.
 */
package com.bravolio.mail.folder.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderCreateFragmentMembersInjector implements MembersInjector<FolderCreateFragment> {
  private final Provider<Boolean> valueProvider;

  public FolderCreateFragmentMembersInjector(Provider<Boolean> valueProvider) {
    this.valueProvider = valueProvider;
  }

  /**
   * Static factory with the same effect as the constructor; the provider is not read until
   * injection.
   */
  public static MembersInjector<FolderCreateFragment> create(Provider<Boolean> valueProvider) {
    return new FolderCreateFragmentMembersInjector(valueProvider);
  }

  @Override
  public void injectMembers(FolderCreateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hideStandardFolderChildren = valueProvider.get();
  }
}
