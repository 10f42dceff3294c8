/*
 * Supplies a LogoutPresenter to Dagger through AccountModule.getLogoutHandler, holding only the
 * module it was built with.
 */
package app.di;

import com.bravolio.mail.logout.LogoutPresenter;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class LogoutFactory implements Factory<LogoutPresenter> {
  private final AccountModule module;

  public LogoutFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public LogoutPresenter get() {
    // The module method runs on every get, and a null result throws NullPointerException rather
    // than being returned.
    return Preconditions.checkNotNull(module.getLogoutHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogoutPresenter> create(AccountModule module) {
    return new LogoutFactory(module);
  }
}
