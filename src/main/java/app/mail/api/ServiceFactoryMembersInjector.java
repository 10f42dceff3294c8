/*
 * Fills the four @Inject fields of a ServiceFactory from their providers, rejecting a null
 * instance with NullPointerException before assigning anything. Both Interceptor providers share
 * one type and are told apart only by their position, so the argument order decides which one is
 * used as the network interceptor and which as the logging interceptor. ServiceFactory adds these
 * in that order, so swapping the arguments would swap the order in which they run on every
 * request.
 */
package app.mail.api;

import d.j.a.j.tls.ClientConfigurer;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.Dns;
import okhttp3.Interceptor;

/**
 * Each injectMembers call asks every provider again, so injecting twice may replace the fields
 * with different instances.
 */
public final class ServiceFactoryMembersInjector implements MembersInjector<ServiceFactory> {
  private final Provider<Dns> dnsProvider;
  private final Provider<ClientConfigurer> tokenStoreProvider;
  private final Provider<Interceptor> networkInterceptorProvider;
  private final Provider<Interceptor> loggingInterceptorProvider;

  public ServiceFactoryMembersInjector(
      Provider<Dns> dnsProvider,
      Provider<ClientConfigurer> tokenStoreProvider,
      Provider<Interceptor> networkInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider) {
    this.dnsProvider = dnsProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  public static MembersInjector<ServiceFactory> create(
      Provider<Dns> dnsProvider,
      Provider<ClientConfigurer> tokenStoreProvider,
      Provider<Interceptor> networkInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider) {
    return new ServiceFactoryMembersInjector(
        dnsProvider,
        tokenStoreProvider,
        networkInterceptorProvider,
        loggingInterceptorProvider);
  }

  @Override
  public void injectMembers(ServiceFactory instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dns = dnsProvider.get();
    // The ClientConfigurer provider fills the tokenStore field, which buildClient uses for TLS,
    // connection specs and timeouts.
    instance.tokenStore = tokenStoreProvider.get();
    instance.networkInterceptor = networkInterceptorProvider.get();
    instance.loggingInterceptor = loggingInterceptorProvider.get();
  }
}
