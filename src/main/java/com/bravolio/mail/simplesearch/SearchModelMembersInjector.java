/*
 * Dagger members injector that supplies SearchModel with its StateDispatcher and its
 * SimpleQueueWorker task executor. Both fields must be set before search or filter is called,
 * since those methods call markLoading and load on them.
 */
package com.bravolio.mail.simplesearch;

import app.queue.SimpleQueueWorker;

import app.state.StateDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchModelMembersInjector implements MembersInjector<SearchModel> {
  private final Provider<StateDispatcher<SearchModel.RequestType>> stateStoreProvider;

  private final Provider<SimpleQueueWorker> taskExecutorProvider;

  public SearchModelMembersInjector(Provider<StateDispatcher<SearchModel.RequestType>> stateStoreProvider,
      Provider<SimpleQueueWorker> taskExecutorProvider) {
    this.stateStoreProvider = stateStoreProvider;
    this.taskExecutorProvider = taskExecutorProvider;
  }

  public static MembersInjector<SearchModel> create(
      Provider<StateDispatcher<SearchModel.RequestType>> stateStoreProvider,
      Provider<SimpleQueueWorker> taskExecutorProvider) {
    return new SearchModelMembersInjector(stateStoreProvider, taskExecutorProvider);
  }

  @Override
  public void injectMembers(SearchModel instance) {
    // A null model fails here before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Presenters read this dispatcher back through getStateStore and listen on it, so the model's
    // state changes reach them through this instance.
    instance.stateStore = stateStoreProvider.get();
    instance.taskExecutor = taskExecutorProvider.get();
  }
}
