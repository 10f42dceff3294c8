/*
 * Supplies an OkHttp Interceptor from MockProvidersModule.provideUserSessionStore(), invoking the
 * module on every get() without caching.
 */
package app.di;

import dagger.internal.Factory;

public final class UserSessionStoreInterceptorFactory implements Factory<okhttp3.Interceptor> {
  private final MockProvidersModule module;

  public UserSessionStoreInterceptorFactory(MockProvidersModule module) {
    this.module = module;
  }

  public static Factory<okhttp3.Interceptor> create(MockProvidersModule module) {
    return new UserSessionStoreInterceptorFactory(module);
  }

  @Override
  public okhttp3.Interceptor get() {
    // A null Interceptor makes checkNotNull throw NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideUserSessionStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
