/*
 * Supplies app.date.DateFormatter from AccountModule.getSyncFlagSource, uncached.
 */
package app.di;

import dagger.internal.Factory;

public final class DateFormatterFactory implements Factory<app.date.DateFormatter> {
  private final AccountModule module;

  public DateFormatterFactory(AccountModule module) {
    this.module = module;
  }

  public static Factory<app.date.DateFormatter> create(AccountModule module) {
    return new DateFormatterFactory(module);
  }

  @Override
  public app.date.DateFormatter get() {
    // Null from getSyncFlagSource throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.getSyncFlagSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
