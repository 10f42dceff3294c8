package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.logout.LogoutPresenter;

import dagger.internal.Factory;

public final class LogoutProvider implements Factory<LogoutPresenter> {
  private final AppModule2 module;

  public LogoutProvider(AppModule2 module) {
    this.module = module;
  }

  public static Factory<LogoutPresenter> create(AppModule2 module) {
    return new LogoutProvider(module);
  }

  @Override
  public LogoutPresenter get() {
    // provideLogoutPresenter runs on every get(), so presenter reuse depends on AppModule2. A
    // null LogoutPresenter throws here.
    LogoutPresenter model = module.provideLogoutPresenter();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
