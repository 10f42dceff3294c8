/*
 * Dagger members injector for RefreshJob. The base job's task runner is filled through
 * AbstractJobMembersInjector from contextProvider, and then refresher is set from its provider.
 * folder and latch are not injected here: the listener sets folder, and latch comes from its field
 * initializer. A null target raises NullPointerException.
 */
package app.refresh.jobs;

import app.job.AbstractJobMembersInjector;
import d.j.a.wakelock.WakeLockLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.state.executor.StorageBackend;

public final class RefreshJobInjector implements MembersInjector<RefreshJob> {
  private final Provider<StorageBackend> contextProvider;

  private final Provider<WakeLockLoader> refresherProvider;

  public RefreshJobInjector(Provider<StorageBackend> contextProvider,
      Provider<WakeLockLoader> refresherProvider) {
    this.contextProvider = contextProvider;
    this.refresherProvider = refresherProvider;
  }

  public static MembersInjector<RefreshJob> create(Provider<StorageBackend> contextProvider,
      Provider<WakeLockLoader> refresherProvider) {
    return new RefreshJobInjector(contextProvider, refresherProvider);
  }

  @Override
  public void injectMembers(RefreshJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractJobMembersInjector.injectTaskRunner(instance, contextProvider);
    instance.refresher = refresherProvider.get();
  }
}
