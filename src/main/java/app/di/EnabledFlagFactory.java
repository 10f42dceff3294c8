/*
 * Supplies a boxed Boolean from AccountModule.getEnabledFlag on every get.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnabledFlagFactory implements Factory<Boolean> {
  private final AccountModule component;

  public EnabledFlagFactory(AccountModule component) {
    this.component = component;
  }

  public static Factory<Boolean> create(AccountModule component) {
    return new EnabledFlagFactory(component);
  }

  @Override
  public Boolean get() {
    // If the module hands back a null Boolean, checkNotNull throws; an autoboxed primitive result
    // can never be null.
    return Preconditions.checkNotNull(component.getEnabledFlag(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
