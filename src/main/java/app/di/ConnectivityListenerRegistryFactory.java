package app.di;

import app.connectivity.ConnectivityObserver;
import app.util.callback.CallbackRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.state.executor.StorageBackend;

import javax.inject.Provider;

/**
 * Supplies a CallbackRegistry of connectivity listeners from provideDetailsLoader, given the StorageBackend
 * provider's value.
 */
public final class ConnectivityListenerRegistryFactory implements Factory<CallbackRegistry<ConnectivityObserver.ConnectivityObserverListener>> {
  private final AppModule component;

  private final Provider<StorageBackend> storageProvider;

  public ConnectivityListenerRegistryFactory(AppModule component, Provider<StorageBackend> storageProvider) {
    this.component = component;
    this.storageProvider = storageProvider;
  }

  public static Factory<CallbackRegistry<ConnectivityObserver.ConnectivityObserverListener>> create(
      AppModule component, Provider<StorageBackend> storageProvider) {
    return new ConnectivityListenerRegistryFactory(component, storageProvider);
  }

  @Override
  public CallbackRegistry<ConnectivityObserver.ConnectivityObserverListener> get() {
    // Each get fetches StorageBackend and calls the module again, so this class shares nothing between calls.
    // Null throws NullPointerException.
    return Preconditions.checkNotNull(component.provideDetailsLoader(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
