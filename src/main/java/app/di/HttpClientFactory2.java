package app.di;

import dagger.internal.Factory;

public final class HttpClientFactory2 implements Factory<okhttp3.Interceptor> {
  private final MockProvidersModule module;

  public HttpClientFactory2(MockProvidersModule module) {
    this.module = module;
  }

  public static Factory<okhttp3.Interceptor> create(MockProvidersModule module) {
    return new HttpClientFactory2(module);
  }

  @Override
  public okhttp3.Interceptor get() {
    // Returns provideUserSessionStore() on every call without caching, and a null result fails
    // with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideUserSessionStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
