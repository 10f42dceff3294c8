/*
 * Dagger members injector for RefreshHintJob. The base job's task runner is filled through
 * AbstractJobMembersInjector from contextProvider, and then notifier is set from its provider. A
 * null target raises NullPointerException, and create does the same as the constructor.
 */
package app.refresh.jobs;

import app.job.AbstractJobMembersInjector;
import com.bravolio.mail.notification.PushCooldownScheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.state.executor.StorageBackend;

public final class RefreshHintJobInjector implements MembersInjector<RefreshHintJob> {
  private final Provider<StorageBackend> contextProvider;

  private final Provider<PushCooldownScheduler> notifierProvider;

  public RefreshHintJobInjector(Provider<StorageBackend> contextProvider,
      Provider<PushCooldownScheduler> notifierProvider) {
    this.contextProvider = contextProvider;
    this.notifierProvider = notifierProvider;
  }

  public static MembersInjector<RefreshHintJob> create(Provider<StorageBackend> contextProvider,
      Provider<PushCooldownScheduler> notifierProvider) {
    return new RefreshHintJobInjector(contextProvider, notifierProvider);
  }

  @Override
  public void injectMembers(RefreshHintJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractJobMembersInjector.injectTaskRunner(instance, contextProvider);
    instance.notifier = notifierProvider.get();
  }
}
