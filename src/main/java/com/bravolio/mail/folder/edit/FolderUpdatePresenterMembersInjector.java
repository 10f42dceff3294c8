/*
 * Stores three providers at construction. On each injectMembers call it asks each provider once
 * and writes the results into FolderUpdatePresenter, with the model typed as FolderUpdateModel. A
 * null target throws NullPointerException before any provider is called, so nothing is injected.
 */
package com.bravolio.mail.folder.edit;

import com.bravolio.mail.action.BuildController;

import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.state.StateDispatcher;

/**
 * Dagger members injector for FolderUpdatePresenter's package-visible fields. Provider and field
 * names differ: busProvider fills actionQueue, repositoryProvider fills operations, and
 * folderRepositoryProvider fills folderRepository.
 */
public final class FolderUpdatePresenterMembersInjector implements MembersInjector<FolderUpdatePresenter> {
  private final Provider<StateDispatcher<BuildController.BuildState>> busProvider;

  private final Provider<FolderUpdateModel> repositoryProvider;

  private final Provider<UserManager> folderRepositoryProvider;

  public FolderUpdatePresenterMembersInjector(Provider<StateDispatcher<BuildController.BuildState>> busProvider, Provider<FolderUpdateModel> repositoryProvider, Provider<UserManager> folderRepositoryProvider) {
    this.busProvider = busProvider;
    this.repositoryProvider = repositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
  }

  /**
   * Static factory with the same effect as the constructor; no provider is read until injection.
   */
  public static MembersInjector<FolderUpdatePresenter> create(Provider<StateDispatcher<BuildController.BuildState>> busProvider, Provider<FolderUpdateModel> repositoryProvider, Provider<UserManager> folderRepositoryProvider) {
    return new FolderUpdatePresenterMembersInjector(busProvider, repositoryProvider, folderRepositoryProvider);
  }

  @Override
  public void injectMembers(FolderUpdatePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call draws fresh values from the providers; whether presenters share an instance
    // depends on the provider bindings.
    instance.actionQueue = busProvider.get();
    instance.operations = repositoryProvider.get();
    instance.folderRepository = folderRepositoryProvider.get();
  }
}
