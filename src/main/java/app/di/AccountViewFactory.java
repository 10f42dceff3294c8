/*
 * Supplies AccountView from PresentationModule.provideAccountManager, calling it again on every
 * get.
 */
package app.di;

import com.bravolio.mail.account.AccountView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountViewFactory implements Factory<AccountView> {
  private final PresentationModule module;

  public AccountViewFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public AccountView get() {
    // Null from the module is turned into NullPointerException with this message rather than
    // returned.
    return Preconditions.checkNotNull(module.provideAccountManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountView> create(PresentationModule module) {
    return new AccountViewFactory(module);
  }
}
