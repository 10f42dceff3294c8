/*
 * Dagger factory: get delegates to the held module and turns a null result into an exception;
 * create just wraps the constructor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bravolio.mail.account.AccountEditView;

/**
 * Supplies AccountEditView from PresentationModule.provideAccountRules, called again on each get.
 */
public final class AccountManagerProvider implements Factory<AccountEditView> {
  private final PresentationModule component;

  public AccountManagerProvider(PresentationModule component) {
    this.component = component;
  }

  @Override
  public AccountEditView get() {
    // A null from provideAccountRules throws NullPointerException carrying this message instead of
    // returning null.
    return Preconditions.checkNotNull(
        component.provideAccountRules(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountEditView> create(PresentationModule component) {
    return new AccountManagerProvider(component);
  }
}
