/*
 * Supplies an AccountRepository to Dagger by calling PresentationModule.provideAccountLinker,
 * holding only the module passed in at construction.
 */
package app.di;

import com.bravolio.mail.account.AccountRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class PresentationAccountRepositoryFactory implements Factory<AccountRepository> {
  private final PresentationModule module;

  public PresentationAccountRepositoryFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public AccountRepository get() {
    // The module is asked again on each get, and a null repository throws NullPointerException
    // with the message shown instead of being returned.
    return Preconditions.checkNotNull(module.provideAccountLinker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountRepository> create(PresentationModule module) {
    return new PresentationAccountRepositoryFactory(module);
  }
}
