/*
 * Supplies AccountsPresenter by calling PresentationModule.provideSettingsScreen, which needs no
 * other bindings.
 */
package app.di;

import com.bravolio.mail.settings.AccountsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentationAccountsPresenterFactory implements Factory<AccountsPresenter> {
  private final PresentationModule component;

  public PresentationAccountsPresenterFactory(PresentationModule component) {
    this.component = component;
  }

  public static Factory<AccountsPresenter> create(PresentationModule component) {
    return new PresentationAccountsPresenterFactory(component);
  }

  @Override
  public AccountsPresenter get() {
    // Each get asks the module again, so whether the presenter is shared is decided by the module
    // or by scoping outside this class; null is refused.
    return Preconditions.checkNotNull(component.provideSettingsScreen(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
