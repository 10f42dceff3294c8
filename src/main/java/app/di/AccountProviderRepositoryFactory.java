/*
 * Supplies AccountProviderRepository by delegating to AppModule.provideAccountProviderRepository
 * on each get and rejecting null.
 */
package app.di;

import com.bravolio.mail.account.AccountProviderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountProviderRepositoryFactory implements Factory<AccountProviderRepository> {
  private final AppModule module;

  public AccountProviderRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AccountProviderRepository get() {
    // No argument is needed; the module decides the instance, and a null result raises
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideAccountProviderRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountProviderRepository> create(AppModule module) {
    return new AccountProviderRepositoryFactory(module);
  }
}
