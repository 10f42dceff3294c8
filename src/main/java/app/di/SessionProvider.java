/*
 * Dagger factory that delegates get to the stored module and rejects null; create is a static
 * alias for the constructor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.autocomplete.UsernameProvider;

/**
 * Supplies the UsernameProvider returned by AccountModule.getAuthTokenStore, fetched again on
 * every get.
 */
public final class SessionProvider implements Factory<UsernameProvider> {
  /**
   * Same module instance serves every get.
   */
  private final AccountModule component;

  public SessionProvider(AccountModule component) {
    this.component = component;
  }

  @Override
  public UsernameProvider get() {
    // Null from getAuthTokenStore throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        component.getAuthTokenStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UsernameProvider> create(AccountModule component) {
    return new SessionProvider(component);
  }
}
