package app.inject;

import app.inject.module.CustomerNetworkProvider;

import e.c.b_2;
import e.c.e_2;

public final class CustomerNetworkProviderFactory implements b_2<CustomerNetworkProvider> {
  private final ServiceFactory component;

  public CustomerNetworkProviderFactory(ServiceFactory component) {
    this.component = component;
  }

  @Override
  public CustomerNetworkProvider get() {
    return e_2.c(component.createCustomerNetworkProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<CustomerNetworkProvider> create(ServiceFactory component) {
    return new CustomerNetworkProviderFactory(component);
  }
}
