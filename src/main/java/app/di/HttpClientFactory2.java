package app.di;

import e.c.Factory;

public final class HttpClientFactory2 implements Factory<j.u> {
  private final MockProvidersModule module;

  public HttpClientFactory2(MockProvidersModule module) {
    this.module = module;
  }

  public static Factory<j.u> create(MockProvidersModule module) {
    return new HttpClientFactory2(module);
  }

  @Override
  public j.u get() {
    // Returns provideUserSessionStore() on every call without caching, and a null result fails
    // with this message.
    return e.c.Preconditions.checkNotNull(module.provideUserSessionStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
