/*
 * Supplies the app module's TimeoutScheduler on each request; the module method takes no
 * arguments, so this factory holds no other providers.
 */
package app.di;

import d.j.a.wakelock.TimeoutScheduler;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class TimeoutSchedulerFactory implements Factory<TimeoutScheduler> {
  private final AppModule module;

  public TimeoutSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TimeoutScheduler get() {
    // checkNotNull throws NullPointerException when the module returns null.
    return Preconditions.checkNotNull(module.provideTimeoutScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeoutScheduler> create(AppModule module) {
    return new TimeoutSchedulerFactory(module);
  }
}
