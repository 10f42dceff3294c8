/*
 * Provides DomainProvider from AccountModule.getSyncHelper, which takes no arguments.
 */
package app.di;

import app.autocomplete.DomainProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelperFactory implements Factory<DomainProvider> {
  private final AccountModule component;

  public HelperFactory(AccountModule component) {
    this.component = component;
  }

  public static Factory<DomainProvider> create(AccountModule component) {
    return new HelperFactory(component);
  }

  @Override
  public DomainProvider get() {
    // The module method runs again on each get; a null result is rejected with
    // NullPointerException.
    return Preconditions.checkNotNull(component.getSyncHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
