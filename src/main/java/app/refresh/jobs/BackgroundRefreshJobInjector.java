/*
 * Dagger members injector for BackgroundRefreshJob. It first lets AbstractJobMembersInjector fill
 * the base job's task runner from contextProvider. It then sets scheduler and notifier from their
 * own providers. create is a static factory that does the same as the constructor. A null target
 * raises NullPointerException before any provider is used.
 */
package app.refresh.jobs;

import app.job.AbstractJobMembersInjector;
import com.bravolio.mail.notification.PushCooldownScheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.state.executor.StorageBackend;

public final class BackgroundRefreshJobInjector implements MembersInjector<BackgroundRefreshJob> {
  private final Provider<StorageBackend> contextProvider;

  private final Provider<BackgroundRefreshScheduler> schedulerProvider;

  private final Provider<PushCooldownScheduler> notifierProvider;

  public BackgroundRefreshJobInjector(Provider<StorageBackend> contextProvider,
      Provider<BackgroundRefreshScheduler> schedulerProvider,
      Provider<PushCooldownScheduler> notifierProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.notifierProvider = notifierProvider;
  }

  public static MembersInjector<BackgroundRefreshJob> create(
      Provider<StorageBackend> contextProvider,
      Provider<BackgroundRefreshScheduler> schedulerProvider,
      Provider<PushCooldownScheduler> notifierProvider) {
    return new BackgroundRefreshJobInjector(contextProvider, schedulerProvider, notifierProvider);
  }

  @Override
  public void injectMembers(BackgroundRefreshJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base job's field is filled before the subclass's own fields.
    AbstractJobMembersInjector.injectTaskRunner(instance, contextProvider);
    instance.scheduler = schedulerProvider.get();
    instance.notifier = notifierProvider.get();
  }
}
