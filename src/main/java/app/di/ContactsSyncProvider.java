/*
 * Dagger factory that supplies a RefreshHintScheduler by calling
 * AppModule.provideRefreshHintScheduler on every get; nothing is kept between calls.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.refresh.jobs.RefreshHintScheduler;

public final class ContactsSyncProvider implements Factory<RefreshHintScheduler> {
  private final AppModule module;

  public ContactsSyncProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public RefreshHintScheduler get() {
    // A null scheduler throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideRefreshHintScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RefreshHintScheduler> create(AppModule module) {
    return new ContactsSyncProvider(module);
  }
}
