/*
 * Dagger factory that builds an EventBus via AppModule.provideEventBus, passing it the
 * CustomerDataProvider fetched from the injected provider; nothing is cached here.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.inject.module.CustomerDataProvider;

import org.greenrobot.eventbus.EventBus;

public final class EventBusProvider implements Factory<EventBus> {
  private final AppModule module;

  private final Provider<CustomerDataProvider> provider;

  public EventBusProvider(AppModule module, Provider<CustomerDataProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public EventBus get() {
    // The provider is queried on every get before the module runs; a null EventBus throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideEventBus(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(AppModule module,
      Provider<CustomerDataProvider> provider) {
    return new EventBusProvider(module, provider);
  }
}
