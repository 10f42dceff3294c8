package app.inject;

import app.inject.module.CustomerPresentationProvider;

import e.c.b_2;
import e.c.e_2;

public final class AppSettingsFactory implements b_2<CustomerPresentationProvider> {
  private final ServiceFactory component;

  public AppSettingsFactory(ServiceFactory component) {
    this.component = component;
  }

  @Override
  public CustomerPresentationProvider get() {
    // Each get call builds a new CustomerPresentationProvider through createAppSettings. Nothing
    // is cached here.
    return e_2.c(component.createAppSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<CustomerPresentationProvider> create(ServiceFactory component) {
    return new AppSettingsFactory(component);
  }
}
