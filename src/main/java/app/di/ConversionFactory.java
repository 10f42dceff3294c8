/*
 * Wraps TestMockModule.mockTimeoutScheduler as a Factory of TimeoutScheduler for code that depends
 * on that scheduler type.
 */
package app.di;

import d.j.a.wakelock.TimeoutScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies TimeoutScheduler by calling TestMockModule.mockTimeoutScheduler on every get();
 * nothing is cached here.
 */
public final class ConversionFactory implements Factory<TimeoutScheduler> {
  private final TestMockModule module;

  public ConversionFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public TimeoutScheduler get() {
    // checkNotNull returns the scheduler unchanged when it is present and throws
    // NullPointerException with the message otherwise.
    return Preconditions.checkNotNull(module.mockTimeoutScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeoutScheduler> create(TestMockModule module) {
    return new ConversionFactory(module);
  }
}
