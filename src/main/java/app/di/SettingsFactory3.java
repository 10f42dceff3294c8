package app.di;

import com.bravolio.mail.settings.AccountsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AccountsPresenter from provideSettingsScreen, asking the module again on every get.
 */
public final class SettingsFactory3 implements Factory<AccountsPresenter> {
  private final PresentationModule component;

  public SettingsFactory3(PresentationModule component) {
    this.component = component;
  }

  public static Factory<AccountsPresenter> create(PresentationModule component) {
    return new SettingsFactory3(component);
  }

  @Override
  public AccountsPresenter get() {
    // A null presenter throws NullPointerException here.
    return Preconditions.checkNotNull(component.provideSettingsScreen(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
