/*
 * Exposes TestMockModule.mockAccountExtra() as a Factory of AccountProviderRepository; each get()
 * asks the module again, so whether instances are shared depends on the module.
 */
package app.di;

import dagger.internal.Factory;

public final class AccountSessionFactory implements Factory<com.bravolio.mail.account.AccountProviderRepository> {
  private final TestMockModule module;

  public AccountSessionFactory(TestMockModule module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.account.AccountProviderRepository> create(
      TestMockModule module) {
    return new AccountSessionFactory(module);
  }

  @Override
  public com.bravolio.mail.account.AccountProviderRepository get() {
    // A null result throws a NullPointerException with this message rather than being returned.
    return dagger.internal.Preconditions.checkNotNull(module.mockAccountExtra(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
