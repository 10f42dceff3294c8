/*
 * Dagger members injector for PushActionController. It keeps seven providers, and injectMembers
 * assigns loader, connectivity, pendingActions, userManager, delayJob, networkJob and backoff from
 * them in that order. The controller's register dereferences loader, connectivity and
 * pendingActions, so this injection must have run before register is called.
 */
package com.bravolio.mail.action;

import app.accountmanager.UserManager;
import app.connectivity.ConnectivityObserver;
import app.job.backoff.ExponentialBackoff;
import app.job.delay.ActionDelayJob;
import app.job.network.ActionNetworkJobTag;
import app.loader.TaskLoader;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushActionControllerMembersInjector implements
    MembersInjector<PushActionController> {
  private final Provider<TaskLoader> loaderProvider;

  private final Provider<ConnectivityObserver> connectivityProvider;

  private final Provider<PendingActionManager> pendingActionsProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ActionDelayJob> delayJobProvider;

  private final Provider<ActionNetworkJobTag> networkJobProvider;

  /**
   * The backoff assigned from this provider can later be replaced on the controller by onDelayed
   * or setListener.
   */
  private final Provider<ExponentialBackoff> backoffProvider;

  public PushActionControllerMembersInjector(Provider<TaskLoader> loaderProvider,
      Provider<ConnectivityObserver> connectivityProvider,
      Provider<PendingActionManager> pendingActionsProvider,
      Provider<UserManager> userManagerProvider, Provider<ActionDelayJob> delayJobProvider,
      Provider<ActionNetworkJobTag> networkJobProvider, Provider<ExponentialBackoff> backoffProvider) {
    this.loaderProvider = loaderProvider;
    this.connectivityProvider = connectivityProvider;
    this.pendingActionsProvider = pendingActionsProvider;
    this.userManagerProvider = userManagerProvider;
    this.delayJobProvider = delayJobProvider;
    this.networkJobProvider = networkJobProvider;
    this.backoffProvider = backoffProvider;
  }

  /**
   * Static factory taking the providers in constructor order. All seven types differ, so a swapped
   * argument fails to compile.
   */
  public static MembersInjector<PushActionController> create(
      Provider<TaskLoader> loaderProvider,
      Provider<ConnectivityObserver> connectivityProvider,
      Provider<PendingActionManager> pendingActionsProvider,
      Provider<UserManager> userManagerProvider, Provider<ActionDelayJob> delayJobProvider,
      Provider<ActionNetworkJobTag> networkJobProvider, Provider<ExponentialBackoff> backoffProvider) {
    return new PushActionControllerMembersInjector(loaderProvider, connectivityProvider, pendingActionsProvider, userManagerProvider, delayJobProvider, networkJobProvider, backoffProvider);
  }

  @Override
  public void injectMembers(PushActionController instance) {
    // A null target throws before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loader = loaderProvider.get();
    instance.connectivity = connectivityProvider.get();
    instance.pendingActions = pendingActionsProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.delayJob = delayJobProvider.get();
    instance.networkJob = networkJobProvider.get();
    // Each call asks the provider again, so whether controllers share one backoff depends on that
    // provider's scoping.
    instance.backoff = backoffProvider.get();
  }
}
