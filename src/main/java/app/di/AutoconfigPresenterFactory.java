/*
 * Supplies AutoconfigPresenter from AccountModule.getActiveAccount; the factory keeps no copy, so
 * each get asks the module again.
 */
package app.di;

import com.bravolio.mail.account.AutoconfigPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AutoconfigPresenterFactory implements Factory<AutoconfigPresenter> {
  private final AccountModule module;

  public AutoconfigPresenterFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public AutoconfigPresenter get() {
    // A null from getActiveAccount throws NullPointerException here.
    return Preconditions.checkNotNull(module.getActiveAccount(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AutoconfigPresenter> create(AccountModule module) {
    return new AutoconfigPresenterFactory(module);
  }
}
