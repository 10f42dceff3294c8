/*
 * Provides a LoginModel to Dagger by delegating to AccountModule.getLoginHandler, holding only the
 * module given at construction.
 */
package app.di;

import com.bravolio.mail.login.LoginModel;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class LoginSessionFactory implements Factory<LoginModel> {
  private final AccountModule module;

  public LoginSessionFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public LoginModel get() {
    // Nothing is kept between calls, so the module runs again each time, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.getLoginHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginModel> create(AccountModule module) {
    return new LoginSessionFactory(module);
  }
}
