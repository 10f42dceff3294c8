/*
 * Builds the ClientConfigurer binding by resolving a CustomerNetworkProvider through the injected
 * Provider and passing it to NetworkModule.provideBatchPolicy, once per get().
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import d.j.a.j.tls.ClientConfigurer;

import app.inject.module.CustomerNetworkProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueryProvider implements Factory<ClientConfigurer> {
  private final NetworkModule module;

  /**
   * Kept as a Provider so the CustomerNetworkProvider is resolved lazily, at each get() rather
   * than at construction.
   */
  private final Provider<CustomerNetworkProvider> networkProvider;

  public QueryProvider(NetworkModule module,
      Provider<CustomerNetworkProvider> networkProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
  }

  public static Factory<ClientConfigurer> create(NetworkModule module,
      Provider<CustomerNetworkProvider> networkProvider) {
    return new QueryProvider(module, networkProvider);
  }

  @Override
  public ClientConfigurer get() {
    // A null ClientConfigurer makes checkNotNull throw NullPointerException.
    ClientConfigurer model = module.provideBatchPolicy(networkProvider.get());
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
