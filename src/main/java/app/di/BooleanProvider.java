/*
 * Supplies the Boolean binding from AccountModule.getPremiumFlag on each get(), with no caching.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

public final class BooleanProvider implements Factory<Boolean> {
  private final AccountModule module;

  public BooleanProvider(AccountModule module) {
    this.module = module;
  }

  public static Factory<Boolean> create(AccountModule module) {
    return new BooleanProvider(module);
  }

  @Override
  public Boolean get() {
    // The binding is typed Boolean, so a null can reach this line; checkNotNull throws
    // NullPointerException rather than hand it to callers.
    Boolean model = module.getPremiumFlag();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
