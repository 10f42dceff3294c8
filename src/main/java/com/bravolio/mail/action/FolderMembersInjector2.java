package com.bravolio.mail.action;

import com.bravolio.mail.folder.FolderEnvelopesFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets DeleteMoveMailsTargetFilter.folderManager, asking the provider once per injection. A null
 * instance throws NullPointerException before the provider is called.
 */
public final class FolderMembersInjector2 implements MembersInjector<DeleteMoveMailsTargetFilter> {
  private final Provider<FolderEnvelopesFactory> folderProvider;

  public FolderMembersInjector2(Provider<FolderEnvelopesFactory> folderProvider) {
    this.folderProvider = folderProvider;
  }

  public static MembersInjector<DeleteMoveMailsTargetFilter> create(Provider<FolderEnvelopesFactory> folderProvider) {
    return new FolderMembersInjector2(folderProvider);
  }

  @Override
  public void injectMembers(DeleteMoveMailsTargetFilter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.folderManager = folderProvider.get();
  }
}
