/*
 * Copies one EnvironmentConfig from the provider into a holder's package-private config field each
 * time injectMembers is called.
 */
package app.config;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EnvironmentHolderMembersInjector implements MembersInjector<EnvironmentHolder> {
  private final Provider<EnvironmentConfig> provider;

  public EnvironmentHolderMembersInjector(Provider<EnvironmentConfig> provider) {
    this.provider = provider;
  }

  public static MembersInjector<EnvironmentHolder> create(Provider<EnvironmentConfig> provider) {
    return new EnvironmentHolderMembersInjector(provider);
  }

  @Override
  public void injectMembers(EnvironmentHolder instance) {
    // A null holder throws NullPointerException, and the provider is never queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.config = provider.get();
  }
}
