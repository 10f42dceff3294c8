/*
 * Supplies AdItemPolicy from AccountModule.getSyncTracker, which builds a new Mockito mock on each
 * call. Every get() therefore injects a different mock, and the null check never fires.
 */
package app.di;

import app.ads.AdItemPolicy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTrackerFactory implements Factory<AdItemPolicy> {
  private final AccountModule module;

  public ProvideTrackerFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public AdItemPolicy get() {
    return Preconditions.checkNotNull(module.getSyncTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdItemPolicy> create(AccountModule module) {
    return new ProvideTrackerFactory(module);
  }
}
