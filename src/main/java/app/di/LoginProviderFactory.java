/*
 * Wraps TestMockModule.mockLoginManager as a Dagger Factory of LoginPrefs; the module is the
 * single field and is set once.
 */
package app.di;

import com.bravolio.mail.login.LoginPrefs;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class LoginProviderFactory implements Factory<LoginPrefs> {
  private final TestMockModule module;

  public LoginProviderFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public LoginPrefs get() {
    // Each call runs mockLoginManager afresh, and a null result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.mockLoginManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPrefs> create(TestMockModule module) {
    return new LoginProviderFactory(module);
  }
}
