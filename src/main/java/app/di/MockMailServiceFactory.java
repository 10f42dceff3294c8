/*
 * Returns a MailService from provideProfileService on the MockProvidersModule each time get() is
 * called, with no caching in this factory.
 */
package app.di;

import app.network.MailService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockMailServiceFactory implements Factory<MailService> {
  private final MockProvidersModule module;

  public MockMailServiceFactory(MockProvidersModule module) {
    this.module = module;
  }

  @Override
  public MailService get() {
    // A null result throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(module.provideProfileService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailService> create(MockProvidersModule module) {
    return new MockMailServiceFactory(module);
  }
}
