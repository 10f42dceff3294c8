/*
 * Dagger members injector for BaseMailSession. Each injectMembers call takes one instance from
 * each of the three providers and assigns it directly to the session's loginProperties,
 * sessionHandler and settings fields. Because the fields are assigned from outside the class, they
 * must stay non-private and in this package.
 */
package app.network.session;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.bravolio.mail.login.LoginPrefs;
import com.bravolio.mail.settings.SettingsPreferences;

public final class BaseMailSessionMembersInjector implements MembersInjector<BaseMailSession> {
  private final Provider<LoginPrefs> loginPropertiesProvider;

  private final Provider<SessionHandler> sessionHandlerProvider;

  private final Provider<SettingsPreferences> settingsProvider;

  public BaseMailSessionMembersInjector(
      Provider<LoginPrefs> loginPropertiesProvider,
      Provider<SessionHandler> sessionHandlerProvider,
      Provider<SettingsPreferences> settingsProvider) {
    this.loginPropertiesProvider = loginPropertiesProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<BaseMailSession> create(
      Provider<LoginPrefs> loginPropertiesProvider,
      Provider<SessionHandler> sessionHandlerProvider,
      Provider<SettingsPreferences> settingsProvider) {
    return new BaseMailSessionMembersInjector(
        loginPropertiesProvider, sessionHandlerProvider, settingsProvider);
  }

  @Override
  public void injectMembers(BaseMailSession instance) {
    // A null target throws NullPointerException before any provider is called, so no provider
    // instance is created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginProperties = loginPropertiesProvider.get();
    instance.sessionHandler = sessionHandlerProvider.get();
    instance.settings = settingsProvider.get();
  }
}
