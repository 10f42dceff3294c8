/*
 * Fills the three @Inject fields of a MailRestClient from their providers, calling get() once per
 * field on each injectMembers call. A null instance is rejected with NullPointerException before
 * any field is touched. The providers are passed in the same order as the fields are assigned:
 * connectivity, then the IntValue, then the service factory.
 */
package app.mail.api;

import app.config2.IntValue;
import app.connectivity.ConnectivityObserver;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The static create method and the constructor behave the same; create only wraps the call.
 */
public final class MailRestClientMembersInjector implements MembersInjector<MailRestClient> {
  private final Provider<ConnectivityObserver> connectivityProvider;
  private final Provider<IntValue> accountProvider;
  private final Provider<ServiceFactory> serviceFactoryProvider;

  public MailRestClientMembersInjector(
      Provider<ConnectivityObserver> connectivityProvider,
      Provider<IntValue> accountProvider,
      Provider<ServiceFactory> serviceFactoryProvider) {
    this.connectivityProvider = connectivityProvider;
    this.accountProvider = accountProvider;
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  public static MembersInjector<MailRestClient> create(
      Provider<ConnectivityObserver> connectivityProvider,
      Provider<IntValue> accountProvider,
      Provider<ServiceFactory> serviceFactoryProvider) {
    return new MailRestClientMembersInjector(
        connectivityProvider,
        accountProvider,
        serviceFactoryProvider);
  }

  @Override
  public void injectMembers(MailRestClient instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.connectivity = connectivityProvider.get();
    // The IntValue provider is named for accounts, yet it fills the identifier field that
    // getMailBody sends.
    instance.identifier = accountProvider.get();
    instance.serviceFactory = serviceFactoryProvider.get();
  }
}
