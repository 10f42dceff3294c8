package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.logout.LogoutPresenter;

import dagger.internal.Factory;

public final class LogoutProvider implements Factory<LogoutPresenter> {
  private final PresentationModule module;

  public LogoutProvider(PresentationModule module) {
    this.module = module;
  }

  public static Factory<LogoutPresenter> create(PresentationModule module) {
    return new LogoutProvider(module);
  }

  @Override
  public LogoutPresenter get() {
    // provideLogoutPresenter runs on every get(), so presenter reuse depends on PresentationModule. A
    // null LogoutPresenter throws here.
    LogoutPresenter model = module.provideLogoutPresenter();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
