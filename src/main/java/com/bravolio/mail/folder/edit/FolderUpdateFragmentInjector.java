/*
 * Dagger members injector that sets the shouldHideStandardFolderChildren flag of
 * FolderUpdateFragment from a Boolean provider, reading it once per injectMembers call. A null
 * instance throws NullPointerException, and create only wraps the constructor.
 */
package com.bravolio.mail.folder.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderUpdateFragmentInjector implements MembersInjector<FolderUpdateFragment> {
  private final Provider<Boolean> flagProvider;

  public FolderUpdateFragmentInjector(Provider<Boolean> flagProvider) {
    this.flagProvider = flagProvider;
  }

  public static MembersInjector<FolderUpdateFragment> create(Provider<Boolean> flagProvider) {
    return new FolderUpdateFragmentInjector(flagProvider);
  }

  @Override
  public void injectMembers(FolderUpdateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.shouldHideStandardFolderChildren = flagProvider.get();
  }
}
