/*
 * Dagger members injector that sets the backoff field of a BackoffSleepJob from its provider on
 * each injectMembers call, throwing NullPointerException for a null job; create is a static
 * factory for it.
 */
package app.job.backoff;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackoffSleepJob_MembersInjector implements MembersInjector<BackoffSleepJob> {
  private final Provider<ExponentialBackoff> backoffProvider;

  public BackoffSleepJob_MembersInjector(Provider<ExponentialBackoff> backoffProvider) {
    this.backoffProvider = backoffProvider;
  }

  public static MembersInjector<BackoffSleepJob> create(Provider<ExponentialBackoff> backoffProvider) {
    return new BackoffSleepJob_MembersInjector(backoffProvider);
  }

  @Override
  public void injectMembers(BackoffSleepJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.backoff = backoffProvider.get();
  }
}
