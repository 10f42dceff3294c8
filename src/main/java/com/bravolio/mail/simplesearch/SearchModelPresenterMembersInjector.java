/*
 * Supplies SearchModelPresenter with the two collaborators it forwards to, each taken from its
 * provider when injectMembers runs.
 */
package com.bravolio.mail.simplesearch;

import com.bravolio.mail.action.PendingActionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills SearchModelPresenter.model and folderService.
 */
public final class SearchModelPresenterMembersInjector implements MembersInjector<SearchModelPresenter> {
  private final Provider<SearchModel> modelProvider;

  private final Provider<PendingActionManager> folderServiceProvider;

  public SearchModelPresenterMembersInjector(Provider<SearchModel> modelProvider,
      Provider<PendingActionManager> folderServiceProvider) {
    this.modelProvider = modelProvider;
    this.folderServiceProvider = folderServiceProvider;
  }

  public static MembersInjector<SearchModelPresenter> create(Provider<SearchModel> modelProvider,
      Provider<PendingActionManager> folderServiceProvider) {
    return new SearchModelPresenterMembersInjector(modelProvider, folderServiceProvider);
  }

  @Override
  public void injectMembers(SearchModelPresenter instance) {
    if (instance == null) {
      // A null presenter fails here, before either provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether presenters share one model, and so one result set and dispatcher, depends on the
    // scope behind modelProvider.
    instance.model = modelProvider.get();
    // This same PendingActionManager later receives the presenter through addMailSource and
    // removeMailSource.
    instance.folderService = folderServiceProvider.get();
  }
}
