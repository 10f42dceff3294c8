/*
 * Dagger member injector that gives FolderNavigator its stage dispatcher, context and queue worker
 * from three providers. FolderNavigator passes itself to the service locator in its constructor.
 * All three fields must be set before loadFolders, selectFolder, refreshFolder or applyUpdate
 * runs, because those methods use the worker or the stage without a null check.
 */
package com.bravolio.mail.navigation;

import android.content.Context;

import app.queue.DefaultQueueWorker;
import app.state.StateDispatcher;

import com.bravolio.mail.navigation.FolderNavigator.Stage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderNavigatorInjector implements MembersInjector<FolderNavigator> {
  private final Provider<StateDispatcher<Stage>> stageProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DefaultQueueWorker> taskExecutorProvider;

  public FolderNavigatorInjector(Provider<StateDispatcher<Stage>> stageProvider,
                                 Provider<Context> contextProvider,
                                 Provider<DefaultQueueWorker> taskExecutorProvider) {
    this.stageProvider = stageProvider;
    this.contextProvider = contextProvider;
    this.taskExecutorProvider = taskExecutorProvider;
  }

  public static MembersInjector<FolderNavigator> create(
      Provider<StateDispatcher<Stage>> stageProvider,
      Provider<Context> contextProvider,
      Provider<DefaultQueueWorker> taskExecutorProvider) {
    return new FolderNavigatorInjector(stageProvider, contextProvider, taskExecutorProvider);
  }

  @Override
  public void injectMembers(FolderNavigator instance) {
    // Injection into a null instance fails fast with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on every provider, so scoping is decided by the providers.
    instance.stage = stageProvider.get();
    instance.context = contextProvider.get();
    instance.taskExecutor = taskExecutorProvider.get();
  }
}
