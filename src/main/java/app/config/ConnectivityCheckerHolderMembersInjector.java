/*
 * Copies a ConnectivityChecker from the provider into a holder's package-private checker field
 * each time injectMembers runs, so which instance arrives depends on that provider.
 */
package app.config;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConnectivityCheckerHolderMembersInjector implements MembersInjector<ConnectivityCheckerHolder> {
  private final Provider<ConnectivityChecker> provider;

  public ConnectivityCheckerHolderMembersInjector(Provider<ConnectivityChecker> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ConnectivityCheckerHolder> create(
      Provider<ConnectivityChecker> provider) {
    return new ConnectivityCheckerHolderMembersInjector(provider);
  }

  @Override
  public void injectMembers(ConnectivityCheckerHolder instance) {
    // A null target fails fast with NullPointerException before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.checker = provider.get();
  }
}
