/*
 * Supplies a CustomerNetworkProvider to Dagger by asking the held ServiceFactory for one on every
 * get call.
 */
package app.inject;

import app.inject.module.CustomerNetworkProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomerNetworkProviderFactory implements Factory<CustomerNetworkProvider> {
  private final ServiceFactory component;

  public CustomerNetworkProviderFactory(ServiceFactory component) {
    this.component = component;
  }

  @Override
  public CustomerNetworkProvider get() {
    // Nothing is cached: each call runs createCustomerNetworkProvider again, so registered
    // providers' hooks run each time; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(component.createCustomerNetworkProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomerNetworkProvider> create(ServiceFactory component) {
    return new CustomerNetworkProviderFactory(component);
  }
}
