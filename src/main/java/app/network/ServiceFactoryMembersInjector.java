/*
 * Fills ServiceFactory's four dependency fields from their providers: the connection pool, the
 * client configurer and two interceptors. It takes one value from each provider on every
 * injection. createClient reads all four, so injection must happen before it runs. A null target
 * is refused with NullPointerException.
 */
package app.network;

import d.j.a.j.tls.ClientConfigurer;

import dagger.MembersInjector;
import javax.inject.Provider;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;

public final class ServiceFactoryMembersInjector implements MembersInjector<ServiceFactory> {
  private final Provider<ConnectionPool> connectionPoolProvider;

  private final Provider<ClientConfigurer> clientConfigurerProvider;

  private final Provider<Interceptor> authInterceptorProvider;

  private final Provider<Interceptor> networkInterceptorProvider;

  /**
   * Both interceptor providers have the same type, so only argument order tells them apart: the
   * third argument becomes authInterceptor and the fourth becomes networkInterceptor.
   */
  public ServiceFactoryMembersInjector(Provider<ConnectionPool> connectionPoolProvider, Provider<ClientConfigurer> clientConfigurerProvider, Provider<Interceptor> authInterceptorProvider, Provider<Interceptor> networkInterceptorProvider) {
    this.connectionPoolProvider = connectionPoolProvider;
    this.clientConfigurerProvider = clientConfigurerProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
  }

  public static MembersInjector<ServiceFactory> create(Provider<ConnectionPool> connectionPoolProvider, Provider<ClientConfigurer> clientConfigurerProvider, Provider<Interceptor> authInterceptorProvider, Provider<Interceptor> networkInterceptorProvider) {
    return new ServiceFactoryMembersInjector(connectionPoolProvider, clientConfigurerProvider, authInterceptorProvider, networkInterceptorProvider);
  }

  @Override
  public void injectMembers(ServiceFactory instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.connectionPool = connectionPoolProvider.get();
      instance.clientConfigurer = clientConfigurerProvider.get();
      // createClient adds authInterceptor first, so it runs ahead of networkInterceptor on every
      // request.
      instance.authInterceptor = authInterceptorProvider.get();
      instance.networkInterceptor = networkInterceptorProvider.get();

    }
  }
}
