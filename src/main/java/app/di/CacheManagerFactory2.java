package app.di;

import d.j.a.wakelock.TimeoutScheduler;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CacheManagerFactory2 implements Factory<TimeoutScheduler> {
  private final AppModule module;

  public CacheManagerFactory2(AppModule module) {
    this.module = module;
  }

  @Override
  public TimeoutScheduler get() {
    // Calls provideTimeoutScheduler each time without caching; a null scheduler is rejected here
    // with NullPointerException.
    return Preconditions.checkNotNull(module.provideTimeoutScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeoutScheduler> create(AppModule module) {
    return new CacheManagerFactory2(module);
  }
}
