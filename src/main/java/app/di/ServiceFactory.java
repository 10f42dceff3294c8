/*
 * Supplies an OkHttpClient by calling MockProvidersModule.provideContext on every get; the factory
 * keeps no client, so sharing one client depends on the module or an outer scope.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link MockProvidersModule#provideContext()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ServiceFactory implements Factory<okhttp3.OkHttpClient> {
  private final MockProvidersModule module;

  public ServiceFactory(MockProvidersModule module) {
    this.module = module;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    // A null client throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<okhttp3.OkHttpClient> create(MockProvidersModule module) {
    return new ServiceFactory(module);
  }
}
