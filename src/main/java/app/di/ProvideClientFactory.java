package app.di;

import app.mail.autodiscovery.AutoDiscoveryApi;
import app.mail.autodiscovery.AutoDiscoveryApiFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AutoDiscoveryApi by passing the AutoDiscoveryApiFactory from clientProvider to
 * NetworkModule.provideHandler.
 */
public final class ProvideClientFactory implements Factory<AutoDiscoveryApi> {
  private final NetworkModule component;

  private final Provider<AutoDiscoveryApiFactory> clientProvider;

  public ProvideClientFactory(NetworkModule component,
      Provider<AutoDiscoveryApiFactory> clientProvider) {
    this.component = component;
    this.clientProvider = clientProvider;
  }

  @Override
  public AutoDiscoveryApi get() {
    // The factory is resolved on every get(). If NetworkModule returns null, this throws
    // NullPointerException rather than injecting null.
    return Preconditions.checkNotNull(component.provideHandler(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AutoDiscoveryApi> create(NetworkModule component,
      Provider<AutoDiscoveryApiFactory> clientProvider) {
    return new ProvideClientFactory(component, clientProvider);
  }
}
