/*
 * Dagger factory supplying LoginPrefs from AppModule.provideLoginPrefs on each get, with nothing
 * cached.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bravolio.mail.login.LoginPrefs;

public final class LoginProvider implements Factory<LoginPrefs> {
  /**
   * Module shared by all gets.
   */
  private final AppModule module;

  public LoginProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public LoginPrefs get() {
    // A null LoginPrefs throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideLoginPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPrefs> create(AppModule module) {
    return new LoginProvider(module);
  }
}
