package app.di;

import app.mail.autodiscovery.AutoDiscoveryApi;
import app.mail.autodiscovery.AutoDiscoveryApiFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AutoDiscoveryApi by passing the AutoDiscoveryApiFactory from clientProvider to
 * ApiModule.provideHandler.
 */
public final class ProvideClientFactory implements Factory<AutoDiscoveryApi> {
  private final ApiModule component;

  private final Provider<AutoDiscoveryApiFactory> clientProvider;

  public ProvideClientFactory(ApiModule component,
      Provider<AutoDiscoveryApiFactory> clientProvider) {
    this.component = component;
    this.clientProvider = clientProvider;
  }

  @Override
  public AutoDiscoveryApi get() {
    // The factory is resolved on every get(). If ApiModule returns null, this throws
    // NullPointerException rather than injecting null.
    return Preconditions.checkNotNull(component.provideHandler(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AutoDiscoveryApi> create(ApiModule component,
      Provider<AutoDiscoveryApiFactory> clientProvider) {
    return new ProvideClientFactory(component, clientProvider);
  }
}
