/*
 * Dagger members injector for PendingActionManager that assigns seven fields from seven providers
 * in one call. The provider names do not match the fields they fill, so follow the assignments
 * below as the mapping; for example, keyProvider supplies folderStore and taskPoolProvider
 * supplies listeners. create takes the same arguments in the same order as the constructor.
 */
package com.bravolio.mail.action;

import app.accountmanager.UserManager;
import app.connectivity.ConnectivityObserver;
import app.job.network.ActionNetworkJobTag;
import app.queue.ConnectionAwareWorker;
import app.queue.SimpleQueueWorker;
import app.util.callback.CallbackRegistry;

import dagger.MembersInjector;

import app.state.StateDispatcher;

import javax.inject.Provider;

public final class MailActionMembersInjector implements MembersInjector<PendingActionManager> {
  private final Provider<UserManager> keyProvider;

  private final Provider<SimpleQueueWorker> serviceProvider;

  private final Provider<ConnectionAwareWorker> handlerProvider;

  private final Provider<ConnectivityObserver> cacheProvider;

  private final Provider<StateDispatcher<PendingActionManager.State>> listenerProvider;

  private final Provider<ActionNetworkJobTag> ruleProvider;

  private final Provider<CallbackRegistry<ActionCallback>> taskPoolProvider;

  /**
   * Only stores the providers; none of them is called until injectMembers runs.
   */
  public MailActionMembersInjector(Provider<UserManager> keyProvider,
      Provider<SimpleQueueWorker> serviceProvider, Provider<ConnectionAwareWorker> handlerProvider,
      Provider<ConnectivityObserver> cacheProvider,
      Provider<StateDispatcher<PendingActionManager.State>> listenerProvider,
      Provider<ActionNetworkJobTag> ruleProvider,
      Provider<CallbackRegistry<ActionCallback>> taskPoolProvider) {
    this.keyProvider = keyProvider;
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
    this.cacheProvider = cacheProvider;
    this.listenerProvider = listenerProvider;
    this.ruleProvider = ruleProvider;
    this.taskPoolProvider = taskPoolProvider;
  }

  public static MembersInjector<PendingActionManager> create(Provider<UserManager> keyProvider, Provider<SimpleQueueWorker> serviceProvider,
      Provider<ConnectionAwareWorker> handlerProvider, Provider<ConnectivityObserver> cacheProvider,
      Provider<StateDispatcher<PendingActionManager.State>> listenerProvider, Provider<ActionNetworkJobTag> ruleProvider,
      Provider<CallbackRegistry<ActionCallback>> taskPoolProvider) {
    return new MailActionMembersInjector(keyProvider, serviceProvider, handlerProvider, cacheProvider,
        listenerProvider, ruleProvider, taskPoolProvider);
  }

  @Override
  public void injectMembers(PendingActionManager instance) {
    // A null instance fails fast with NullPointerException, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a new get() result per injection; whether instances are shared depends on
    // the providers' scoping.
    instance.folderStore = this.keyProvider.get();
    instance.taskExecutor = this.serviceProvider.get();
    instance.pushExecutor = this.handlerProvider.get();
    instance.connectionState = this.cacheProvider.get();
    instance.stateMachine = this.listenerProvider.get();
    instance.pushSession = this.ruleProvider.get();
    instance.listeners = this.taskPoolProvider.get();
  }
}
