/*
 * Dagger members injector for FolderEditPresenter: busProvider fills eventBus, modelProvider fills
 * model and folderRepositoryProvider fills folderRepository. It stores providers at construction
 * and calls each once per injectMembers, after rejecting a null target with a
 * NullPointerException. The view, callback and flags are left to the presenter's constructor,
 * which runs after injection.
 */
package com.bravolio.mail.folder.edit;

import com.bravolio.mail.action.BuildController;

import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.state.StateDispatcher;

public final class FolderEditPresenterMembersInjector implements MembersInjector<FolderEditPresenter> {
  private final Provider<StateDispatcher<BuildController.BuildState>> busProvider;

  private final Provider<FolderEditModel> modelProvider;

  private final Provider<UserManager> folderRepositoryProvider;

  public FolderEditPresenterMembersInjector(Provider<StateDispatcher<BuildController.BuildState>> busProvider, Provider<FolderEditModel> modelProvider, Provider<UserManager> folderRepositoryProvider) {
    this.busProvider = busProvider;
    this.modelProvider = modelProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<FolderEditPresenter> create(Provider<StateDispatcher<BuildController.BuildState>> busProvider, Provider<FolderEditModel> modelProvider, Provider<UserManager> folderRepositoryProvider) {
    return new FolderEditPresenterMembersInjector(busProvider, modelProvider, folderRepositoryProvider);
  }

  @Override
  public void injectMembers(FolderEditPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = busProvider.get();
    instance.model = modelProvider.get();
    instance.folderRepository = folderRepositoryProvider.get();
  }
}
