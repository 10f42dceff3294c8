/*
 * Supplies the Boolean returned by AccountModule.getStartupFlag, which is false, so every get()
 * yields false.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBooleanFactory implements Factory<Boolean> {
  private final AccountModule module;

  public ProvideBooleanFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // The null check could only fail if getStartupFlag returned null.
    return Preconditions.checkNotNull(module.getStartupFlag(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(AccountModule module) {
    return new ProvideBooleanFactory(module);
  }
}
