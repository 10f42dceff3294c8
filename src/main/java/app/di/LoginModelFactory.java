/*
 * Supplies LoginModel from PresentationModule.provideLoginPresenter, rejecting null.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.login.LoginModel;

import dagger.internal.Factory;

public final class LoginModelFactory implements Factory<LoginModel> {
  private final PresentationModule module;

  public LoginModelFactory(PresentationModule module) {
    this.module = module;
  }

  public static Factory<LoginModel> create(PresentationModule module) {
    return new LoginModelFactory(module);
  }

  @Override
  public LoginModel get() {
    // A new module call on every get; nothing is kept in the factory.
    LoginModel model = module.provideLoginPresenter();
    // Null throws NullPointerException; otherwise the next line returns the same value.
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
