package app.inject;

import app.inject.module.CustomerDataProvider;

import e.c.b_2;
import e.c.e_2;

public final class CustomerDataProviderFactory implements b_2<CustomerDataProvider> {
  private final ServiceFactory component;

  public CustomerDataProviderFactory(ServiceFactory component) {
    this.component = component;
  }

  @Override
  public CustomerDataProvider get() {
    // Every get call builds a fresh component through the factory. Nothing is cached here.
    return e_2.c(component.createCustomerDataProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<CustomerDataProvider> create(ServiceFactory component) {
    return new CustomerDataProviderFactory(component);
  }
}
