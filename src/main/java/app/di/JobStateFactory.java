/*
 * Creates a MailApi by taking a ServiceFactory from the injected provider and passing it into
 * NetworkModule.provideStore.
 */
package app.di;

import app.mail.api.MailApi;
import app.mail.api.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MailApi from NetworkModule.provideStore and asks the provider for a ServiceFactory on every
 * get().
 */
public final class JobStateFactory implements Factory<MailApi> {
  private final NetworkModule module;

  /**
   * This provider is asked once per get() before the module runs, so each MailApi is built from
   * whatever ServiceFactory the provider returns at that call.
   */
  private final Provider<ServiceFactory> provider;

  public JobStateFactory(NetworkModule module, Provider<ServiceFactory> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MailApi get() {
    // Only the returned MailApi is null-checked, and a null one raises NullPointerException.
    return Preconditions.checkNotNull(module.provideStore(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailApi> create(NetworkModule module, Provider<ServiceFactory> provider) {
    return new JobStateFactory(module, provider);
  }
}
