/*
 * Supplies an AdItemPolicy by calling getCrashReporter on the AccountModule held since
 * construction, once per get(), with no caching.
 */
package app.di;

import app.ads.AdItemPolicy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseFactory implements Factory<AdItemPolicy> {
  private final AccountModule module;

  public DatabaseFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public AdItemPolicy get() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.getCrashReporter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdItemPolicy> create(AccountModule module) {
    return new DatabaseFactory(module);
  }
}
