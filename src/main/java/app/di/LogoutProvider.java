package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.logout.LogoutPresenter;

import dagger.internal.Factory;

public final class LogoutProvider implements Factory<LogoutPresenter> {
  private final AccountModule2 module;

  public LogoutProvider(AccountModule2 module) {
    this.module = module;
  }

  public static Factory<LogoutPresenter> create(AccountModule2 module) {
    return new LogoutProvider(module);
  }

  @Override
  public LogoutPresenter get() {
    // provideLogoutPresenter runs on every get(), so presenter reuse depends on AccountModule2. A
    // null LogoutPresenter throws here.
    LogoutPresenter model = module.provideLogoutPresenter();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
