/*
 * Dagger members injector that fills a ConditionalAction's folders and pendingActions fields. Each
 * injectMembers call takes a fresh get() from each provider, so the providers' scoping decides
 * whether instances are shared. create is the static factory form of the constructor.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.folder.FolderEnvelopesFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderMembersInjector implements MembersInjector<ConditionalAction> {
  private final Provider<FolderEnvelopesFactory> folderProvider;
  private final Provider<PendingActionManager> mailProvider;

  public FolderMembersInjector(Provider<FolderEnvelopesFactory> folderProvider,
      Provider<PendingActionManager> mailProvider) {
    this.folderProvider = folderProvider;
    this.mailProvider = mailProvider;
  }

  public static MembersInjector<ConditionalAction> create(Provider<FolderEnvelopesFactory> folderProvider,
      Provider<PendingActionManager> mailProvider) {
    return new FolderMembersInjector(folderProvider, mailProvider);
  }

  @Override
  public void injectMembers(ConditionalAction instance) {
    // A null instance is rejected with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.folders = folderProvider.get();
    instance.pendingActions = mailProvider.get();
  }
}
