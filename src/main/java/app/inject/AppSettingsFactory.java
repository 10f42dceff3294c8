/*
 * Supplies a CustomerPresentationProvider to Dagger by asking the held ServiceFactory for one on
 * every get call.
 */
package app.inject;

import app.inject.module.CustomerPresentationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppSettingsFactory implements Factory<CustomerPresentationProvider> {
  private final ServiceFactory component;

  public AppSettingsFactory(ServiceFactory component) {
    this.component = component;
  }

  @Override
  public CustomerPresentationProvider get() {
    // Nothing is cached: each call builds a new instance through createAppSettings, and a null
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(component.createAppSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomerPresentationProvider> create(ServiceFactory component) {
    return new AppSettingsFactory(component);
  }
}
