/*
 * Dagger members injector for DeleteMoveMailsTargetFilter with a single provider, which the
 * constructor or create stores and injectMembers reads.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.folder.FolderEnvelopesFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets DeleteMoveMailsTargetFilter.folderManager, asking the provider once per injection. A null
 * instance throws NullPointerException before the provider is called.
 */
public final class DeleteMoveMailsTargetFilterMembersInjector implements MembersInjector<DeleteMoveMailsTargetFilter> {
  private final Provider<FolderEnvelopesFactory> folderProvider;

  public DeleteMoveMailsTargetFilterMembersInjector(Provider<FolderEnvelopesFactory> folderProvider) {
    this.folderProvider = folderProvider;
  }

  /**
   * Static factory with the same effect as the public constructor.
   */
  public static MembersInjector<DeleteMoveMailsTargetFilter> create(Provider<FolderEnvelopesFactory> folderProvider) {
    return new DeleteMoveMailsTargetFilterMembersInjector(folderProvider);
  }

  @Override
  public void injectMembers(DeleteMoveMailsTargetFilter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether filters share one FolderEnvelopesFactory
    // depends on the provider's scope.
    instance.folderManager = folderProvider.get();
  }
}
