package app.di;

import app.connectivity.ConnectivityObserver;
import app.util.callback.CallbackRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import f.a.b.c.a_2;

import javax.inject.Provider;

/**
 * Supplies a CallbackRegistry of connectivity listeners from provideDetailsLoader, given the a_2
 * provider's value.
 */
public final class EventBusFactory2 implements Factory<CallbackRegistry<ConnectivityObserver.Listener>> {
  private final AppModule component;

  private final Provider<a_2> storageProvider;

  public EventBusFactory2(AppModule component, Provider<a_2> storageProvider) {
    this.component = component;
    this.storageProvider = storageProvider;
  }

  public static Factory<CallbackRegistry<ConnectivityObserver.Listener>> create(
      AppModule component, Provider<a_2> storageProvider) {
    return new EventBusFactory2(component, storageProvider);
  }

  @Override
  public CallbackRegistry<ConnectivityObserver.Listener> get() {
    // Each get fetches a_2 and calls the module again, so this class shares nothing between calls.
    // Null throws NullPointerException.
    return Preconditions.checkNotNull(component.provideDetailsLoader(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
