/*
 * Dagger Factory that supplies a BackgroundRefreshScheduler taken from TestMockModule. Each get()
 * calls mockBackgroundRefreshScheduler again, with nothing cached, and throws NullPointerException
 * if the result is null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BackgroundRefreshSchedulerMockFactory implements Factory<app.refresh.jobs.BackgroundRefreshScheduler> {
  private final TestMockModule module;

  public BackgroundRefreshSchedulerMockFactory(TestMockModule module) {
    this.module = module;
  }

  public static Factory<app.refresh.jobs.BackgroundRefreshScheduler> create(
      TestMockModule module) {
    return new BackgroundRefreshSchedulerMockFactory(module);
  }

  @Override
  public app.refresh.jobs.BackgroundRefreshScheduler get() {
    // TestMockModule builds a new Mockito mock on every call, so two get() calls return two
    // different schedulers whose stubs and verifications are independent.
    app.refresh.jobs.BackgroundRefreshScheduler result = module.mockBackgroundRefreshScheduler();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
