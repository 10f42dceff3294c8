/*
 * Dagger members injector for LoginModelImpl: injectMembers copies one value from each of four
 * providers into the model's session, sessionStore, settings and serverConfig fields, and create()
 * only wraps the constructor.
 */
package com.bravolio.mail.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.accountmanager.UserManager;
import app.mail.api.MailService;
import app.network.session.BaseMailSession;

import com.bravolio.mail.settings.SettingsPreferences;

public final class LoginModelImplInjector implements MembersInjector<LoginModelImpl> {
  /**
   * Provides the UserManager stored in the model's session field, which LoginModelImpl uses for
   * login and LOGIN state tracking.
   */
  private final Provider<UserManager> accountProvider;

  /**
   * Provides the BaseMailSession stored in sessionStore, whose saved username getSavedUsername
   * reads.
   */
  private final Provider<BaseMailSession> sessionStoreProvider;

  private final Provider<SettingsPreferences> settingsProvider;

  /**
   * Provides the MailService assigned to serverConfig.
   */
  private final Provider<MailService> serverConfigProvider;

  public LoginModelImplInjector(Provider<UserManager> accountProvider,
      Provider<BaseMailSession> sessionStoreProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<MailService> serverConfigProvider) {
    this.accountProvider = accountProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.settingsProvider = settingsProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  public static MembersInjector<LoginModelImpl> create(Provider<UserManager> accountProvider,
      Provider<BaseMailSession> sessionStoreProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<MailService> serverConfigProvider) {
    return new LoginModelImplInjector(accountProvider, sessionStoreProvider, settingsProvider, serverConfigProvider);
  }

  @Override
  public void injectMembers(LoginModelImpl instance) {
    // A null target throws NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = accountProvider.get();
    instance.sessionStore = sessionStoreProvider.get();
    instance.settings = settingsProvider.get();
    instance.serverConfig = serverConfigProvider.get();
  }
}
