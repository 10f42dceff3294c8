/*
 * Provides app.mail.api.ServiceFactory, a different type from the app.network one, by calling
 * NetworkModule.createTokenStore() on each get().
 */
package app.di;

import dagger.internal.Factory;

public final class ThemeStoreFactory implements Factory<app.mail.api.ServiceFactory> {
  private final NetworkModule module;

  public ThemeStoreFactory(NetworkModule module) {
    this.module = module;
  }

  public static Factory<app.mail.api.ServiceFactory> create(NetworkModule module) {
    return new ThemeStoreFactory(module);
  }

  @Override
  public app.mail.api.ServiceFactory get() {
    // A null result throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.createTokenStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
