/*
 * Dagger members injector that assigns LongKeyCache.eventBus from a Provider of SimpleQueueWorker.
 */
package com.bravolio.mail.cache;

import app.queue.SimpleQueueWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LongKeyCacheMembersInjector implements MembersInjector<LongKeyCache> {
  private final Provider<SimpleQueueWorker> queueWorkerProvider;

  public LongKeyCacheMembersInjector(Provider<SimpleQueueWorker> queueWorkerProvider) {
    this.queueWorkerProvider = queueWorkerProvider;
  }

  public static MembersInjector<LongKeyCache> create(Provider<SimpleQueueWorker> queueWorkerProvider) {
    return new LongKeyCacheMembersInjector(queueWorkerProvider);
  }

  @Override
  public void injectMembers(LongKeyCache instance) {
    // A null target fails fast; otherwise the provider is asked again on each injection, so
    // whether instances share one worker depends on the provider's binding.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = queueWorkerProvider.get();
  }
}
