/*
 * Dagger members injector that assigns DiskCache.eventBus from a Provider of SimpleQueueWorker.
 */
package com.bravolio.mail.cache;

import app.queue.SimpleQueueWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiskCacheMembersInjector implements MembersInjector<DiskCache> {
  private final Provider<SimpleQueueWorker> queueWorkerProvider;

  public DiskCacheMembersInjector(Provider<SimpleQueueWorker> queueWorkerProvider) {
    this.queueWorkerProvider = queueWorkerProvider;
  }

  public static MembersInjector<DiskCache> create(Provider<SimpleQueueWorker> queueWorkerProvider) {
    return new DiskCacheMembersInjector(queueWorkerProvider);
  }

  @Override
  public void injectMembers(DiskCache instance) {
    // A null target fails fast; otherwise the provider is asked again on each injection, so
    // whether caches share one worker depends on how the provider is bound.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = queueWorkerProvider.get();
  }
}
