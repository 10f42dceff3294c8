/*
 * Produces a ConnectivityObserver by resolving three providers and passing the results to
 * createImageLoader on the NetworkModule: a ConnectivityMonitor, a CallbackRegistry of
 * ConnectivityObserverListener, and a StorageBackend. All three are resolved again on each get().
 * Java evaluates arguments left to right, so they are resolved in p0, p1, p2 order.
 */
package app.di;

import app.connectivity.ConnectivityObserver;
import app.connectivity.monitor.ConnectivityMonitor;
import app.util.callback.CallbackRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.state.executor.StorageBackend;

import javax.inject.Provider;

public final class CoreServiceFactory implements Factory<ConnectivityObserver> {
  private final NetworkModule module;

  private final Provider<ConnectivityMonitor> p0;

  private final Provider<CallbackRegistry<ConnectivityObserver.ConnectivityObserverListener>> p1;

  private final Provider<StorageBackend> p2;

  public CoreServiceFactory(NetworkModule module,
      Provider<ConnectivityMonitor> p0, Provider<CallbackRegistry<ConnectivityObserver.ConnectivityObserverListener>> p1, Provider<StorageBackend> p2) {
    this.module = module;
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
  }

  @Override
  public ConnectivityObserver get() {
    // If any provider throws, createImageLoader is never reached. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.createImageLoader(p0.get(), p1.get(), p2.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectivityObserver> create(NetworkModule module,
      Provider<ConnectivityMonitor> p0, Provider<CallbackRegistry<ConnectivityObserver.ConnectivityObserverListener>> p1, Provider<StorageBackend> p2) {
    return new CoreServiceFactory(module, p0, p1, p2);
  }
}
