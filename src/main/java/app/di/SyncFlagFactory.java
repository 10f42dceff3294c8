/*
 * Supplies a Boolean from AccountModule.getSyncFlag each time get is called.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncFlagFactory implements Factory<Boolean> {
  private final AccountModule component;

  public SyncFlagFactory(AccountModule component) {
    this.component = component;
  }

  public static Factory<Boolean> create(AccountModule component) {
    return new SyncFlagFactory(component);
  }

  @Override
  public Boolean get() {
    // If getSyncFlag gives a null Boolean, checkNotNull throws; an autoboxed primitive result can
    // never trigger that.
    return Preconditions.checkNotNull(component.getSyncFlag(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
