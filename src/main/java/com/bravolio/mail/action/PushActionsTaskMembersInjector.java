/*
 * Dagger members injector that sets the executor of a PendingActionManager.PushActionsTask from a
 * SimpleQueueWorker provider.
 */
package com.bravolio.mail.action;

import app.queue.SimpleQueueWorker;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushActionsTaskMembersInjector
    implements MembersInjector<PendingActionManager.PushActionsTask> {

  private final Provider<SimpleQueueWorker> configProvider;

  public PushActionsTaskMembersInjector(
      Provider<SimpleQueueWorker> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<PendingActionManager.PushActionsTask> create(
      Provider<SimpleQueueWorker> configProvider) {
    return new PushActionsTaskMembersInjector(configProvider);
  }

  @Override
  public void injectMembers(PendingActionManager.PushActionsTask instance) {
    if (instance == null) {
      // Rejects a null task with a NullPointerException before calling the provider.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection.
    instance.executor = configProvider.get();
  }
}
