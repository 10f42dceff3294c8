/*
 * Builds a MailService by collecting five dependencies from their providers and passing them to
 * NetworkModule.createConnectionPool. The constructor only stores the module and the providers,
 * and no provider is read until get runs.
 */
package app.di;

import app.connectivity.ConnectivityObserver;
import app.network.MailRestApi;
import app.network.MailService;
import app.network.session.SessionHandler;

import com.bravolio.mail.cache.DiskCache;
import com.bravolio.mail.cache.OutboxCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheManagerFactory implements Factory<MailService> {
  private final NetworkModule component;

  private final Provider<SessionHandler> repositoryProvider;

  private final Provider<MailRestApi> listProvider;

  private final Provider<OutboxCache> cacheProvider;

  private final Provider<DiskCache> cacheStoreProvider;

  private final Provider<ConnectivityObserver> helperProvider;

  /**
   * Parameter order matches the argument order used in get: session handler, rest API, outbox
   * cache, disk cache, connectivity observer; create forwards them unchanged.
   */
  public CacheManagerFactory(NetworkModule component,
      Provider<SessionHandler> repositoryProvider, Provider<MailRestApi> listProvider,
      Provider<OutboxCache> cacheProvider, Provider<DiskCache> cacheStoreProvider,
      Provider<ConnectivityObserver> helperProvider) {
    this.component = component;
    this.repositoryProvider = repositoryProvider;
    this.listProvider = listProvider;
    this.cacheProvider = cacheProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.helperProvider = helperProvider;
  }

  public static Factory<MailService> create(NetworkModule component,
      Provider<SessionHandler> repositoryProvider, Provider<MailRestApi> listProvider,
      Provider<OutboxCache> cacheProvider, Provider<DiskCache> cacheStoreProvider,
      Provider<ConnectivityObserver> helperProvider) {
    return new CacheManagerFactory(component, repositoryProvider, listProvider, cacheProvider, cacheStoreProvider, helperProvider);
  }

  @Override
  public MailService get() {
    // Java evaluates the provider arguments left to right, once each per get, before the module
    // method runs; if any provider throws, the module is never called, and a null MailService is
    // rejected.
    return Preconditions.checkNotNull(component.createConnectionPool(repositoryProvider.get(), listProvider.get(), cacheProvider.get(), cacheStoreProvider.get(), helperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
