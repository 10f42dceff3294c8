/*
 * Turns TestMockModule.mockRecordStore() into a Factory of IntValue, fetching from the module on
 * each get().
 */
package app.di;

import dagger.internal.Factory;

public final class AnalyticsFactory implements Factory<app.config2.IntValue> {
  private final TestMockModule module;

  public AnalyticsFactory(TestMockModule module) {
    this.module = module;
  }

  public static Factory<app.config2.IntValue> create(TestMockModule module) {
    return new AnalyticsFactory(module);
  }

  @Override
  public app.config2.IntValue get() {
    // A null IntValue from the module throws NullPointerException here with this message.
    return dagger.internal.Preconditions.checkNotNull(module.mockRecordStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
