/*
 * Supplies a CustomerDataProvider to Dagger by asking the held ServiceFactory for one on every get
 * call.
 */
package app.inject;

import app.inject.module.CustomerDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomerDataProviderFactory implements Factory<CustomerDataProvider> {
  private final ServiceFactory component;

  public CustomerDataProviderFactory(ServiceFactory component) {
    this.component = component;
  }

  @Override
  public CustomerDataProvider get() {
    // Nothing is cached: each call runs createCustomerDataProvider again, so registered providers'
    // hooks run each time; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(component.createCustomerDataProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomerDataProvider> create(ServiceFactory component) {
    return new CustomerDataProviderFactory(component);
  }
}
