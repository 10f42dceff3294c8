/*
 * Fills MailServiceImpl's serviceFactory field from its provider, taking a fresh provider value on
 * each injection. MailServiceImpl.rebuildApi needs this field. A null target is refused with
 * NullPointerException.
 */
package app.network;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MailServiceMembersInjector implements MembersInjector<MailServiceImpl> {
  private final Provider<ServiceFactory> serviceFactoryProvider;

  public MailServiceMembersInjector(Provider<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  public static MembersInjector<MailServiceImpl> create(Provider<ServiceFactory> serviceFactoryProvider) {
    return new MailServiceMembersInjector(serviceFactoryProvider);
  }

  @Override
  public void injectMembers(MailServiceImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.serviceFactory = serviceFactoryProvider.get();

    }
  }
}
