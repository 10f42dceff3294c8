/*
 * Dagger factory with a single dependency: each get first asks the injected provider for a
 * CustomerPresentationProvider, then passes it to the module and rejects a null result.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.plugins.MailPluginRegistry;

import app.inject.module.CustomerPresentationProvider;

/**
 * Supplies MailPluginRegistry from PresentationModule.provideAuthStore, built from the
 * CustomerPresentationProvider the injected provider returns.
 */
public final class FilterProvider implements Factory<MailPluginRegistry> {
  private final PresentationModule component;

  /**
   * Queried once per get; whether that yields a shared instance is decided by the provider's own
   * binding.
   */
  private final Provider<CustomerPresentationProvider> storeProvider;

  public FilterProvider(PresentationModule component, Provider<CustomerPresentationProvider> storeProvider) {
    this.component = component;
    this.storeProvider = storeProvider;
  }

  @Override
  public MailPluginRegistry get() {
    // A null registry from provideAuthStore throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        component.provideAuthStore(storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailPluginRegistry> create(PresentationModule component,
      Provider<CustomerPresentationProvider> storeProvider) {
    return new FilterProvider(component, storeProvider);
  }
}
