/*
 * Dagger members injector for FolderEditSelectPresenter that assigns five fields from five
 * providers, reading each provider once per injectMembers call. Several fields are named
 * differently from their providers. A null instance throws NullPointerException; create only wraps
 * the constructor.
 */
package com.bravolio.mail.folder.edit;

import com.bravolio.mail.action.TargetFolderListBuilder;
import com.bravolio.mail.settings.AccountsPresenter;

import app.accountmanager.UserManager;
import app.connectivity.ConnectivityObserver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderEditPresenterInjector implements MembersInjector<FolderEditSelectPresenter> {
  private final Provider<AccountsPresenter> settingsProvider;

  private final Provider<TargetFolderListBuilder> folderActionManagerProvider;

  private final Provider<ConnectivityObserver> connectionMonitorProvider;

  private final Provider<UserManager> folderRepositoryProvider;

  private final Provider<Boolean> includeSubfoldersProvider;

  public FolderEditPresenterInjector(Provider<AccountsPresenter> settingsProvider,
      Provider<TargetFolderListBuilder> folderActionManagerProvider,
      Provider<ConnectivityObserver> connectionMonitorProvider,
      Provider<UserManager> folderRepositoryProvider,
      Provider<Boolean> includeSubfoldersProvider) {
    this.settingsProvider = settingsProvider;
    this.folderActionManagerProvider = folderActionManagerProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.includeSubfoldersProvider = includeSubfoldersProvider;
  }

  public static MembersInjector<FolderEditSelectPresenter> create(
      Provider<AccountsPresenter> settingsProvider,
      Provider<TargetFolderListBuilder> folderActionManagerProvider,
      Provider<ConnectivityObserver> connectionMonitorProvider,
      Provider<UserManager> folderRepositoryProvider,
      Provider<Boolean> includeSubfoldersProvider) {
    return new FolderEditPresenterInjector(settingsProvider, folderActionManagerProvider, connectionMonitorProvider, folderRepositoryProvider, includeSubfoldersProvider);
  }

  @Override
  public void injectMembers(FolderEditSelectPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // settingsProvider supplies the AccountsPresenter stored as syncManager, which start attaches
    // the sync listener to and stop detaches.
    instance.syncManager = settingsProvider.get();
    instance.folderActionManager = folderActionManagerProvider.get();
    // connectionMonitorProvider feeds networkState, which warnIfDisconnected reads.
    instance.networkState = connectionMonitorProvider.get();
    instance.folderRepository = folderRepositoryProvider.get();
    // The presenter unboxes includeSubfolders in plain if tests, so this provider must not yield
    // null, or loadFolderIds and loadDescendantIds throw NullPointerException.
    instance.includeSubfolders = includeSubfoldersProvider.get();
  }
}
