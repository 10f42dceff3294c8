package app.di;

import app.inject.module.CustomerNetworkProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SchedulerFactory implements Factory<okhttp3.Interceptor> {
  private final NetworkModule module;

  private final Provider<CustomerNetworkProvider> p0;

  public SchedulerFactory(NetworkModule module, Provider<CustomerNetworkProvider> p0) {
    this.module = module;
    this.p0 = p0;
  }

  @Override
  public okhttp3.Interceptor get() {
    // The CustomerNetworkProvider is resolved at each get(), not when the factory is built, then
    // passed to provideDispatcher. A null okhttp3.Interceptor throws NullPointerException.
    return Preconditions.checkNotNull(module.provideDispatcher(p0.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<okhttp3.Interceptor> create(NetworkModule module,
      Provider<CustomerNetworkProvider> p0) {
    return new SchedulerFactory(module, p0);
  }
}
