/*
 * Adapts MockProvidersModule.provideAccountModel to Dagger's Factory interface. Each get() calls
 * the module again with no caching, and Dagger's Preconditions throws NullPointerException with
 * the given message if the module returned null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModelFactory implements Factory<app.mail.api.ServiceFactory> {
  private final MockProvidersModule module;

  public AccountModelFactory(MockProvidersModule module) {
    this.module = module;
  }

  /**
   * Builds a new factory on each call, and every factory keeps the same module reference.
   */
  public static Factory<app.mail.api.ServiceFactory> create(MockProvidersModule module) {
    return new AccountModelFactory(module);
  }

  @Override
  public app.mail.api.ServiceFactory get() {
    app.mail.api.ServiceFactory result = module.provideAccountModel();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
