/*
 * Fills EnvelopeCache's three injected fields from providers: the load-state dispatcher, the
 * pending action manager and the queue worker.
 */
package com.bravolio.mail.folder.content;

import com.bravolio.mail.action.PendingActionManager;

import app.queue.SimpleQueueWorker;
import app.state.StateDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnvelopeCacheInjector implements MembersInjector<EnvelopeCache> {
  private final Provider<StateDispatcher<EnvelopeCache.LoadKind>> listenersProvider;

  private final Provider<PendingActionManager> actionProvider;

  private final Provider<SimpleQueueWorker> sessionProvider;

  public EnvelopeCacheInjector(
      Provider<StateDispatcher<EnvelopeCache.LoadKind>> listenersProvider,
      Provider<PendingActionManager> actionProvider,
      Provider<SimpleQueueWorker> sessionProvider) {
    this.listenersProvider = listenersProvider;
    this.actionProvider = actionProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Static factory matching the constructor; each call returns a new injector bound to the same
   * providers.
   */
  public static MembersInjector<EnvelopeCache> create(
      Provider<StateDispatcher<EnvelopeCache.LoadKind>> listenersProvider,
      Provider<PendingActionManager> actionProvider,
      Provider<SimpleQueueWorker> sessionProvider) {
    return new EnvelopeCacheInjector(listenersProvider, actionProvider, sessionProvider);
  }

  @Override
  public void injectMembers(EnvelopeCache instance) {
    // A null target throws before any field is assigned, with a message naming the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once per provider, so whether instances are shared depends on
    // each provider's scope.
    instance.listeners = listenersProvider.get();
    // The action provider fills folderService and the session provider fills mailService.
    instance.folderService = actionProvider.get();
    instance.mailService = sessionProvider.get();
  }
}
