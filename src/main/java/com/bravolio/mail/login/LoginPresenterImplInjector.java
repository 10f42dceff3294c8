/*
 * Dagger members injector for LoginPresenterImpl: injectMembers throws NullPointerException on a
 * null target and otherwise fills model, config and sessionStore with one get() each; create()
 * only wraps the constructor.
 */
package com.bravolio.mail.login;

import app.network.session.BaseMailSession;
import app.util.ToastFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenterImplInjector implements MembersInjector<LoginPresenterImpl> {
  /**
   * Provides the LoginModel that the presenter attaches its callback to and sends logins through.
   */
  private final Provider<LoginModel> modelProvider;

  /**
   * Provides the ToastFactory stored in the presenter's config field.
   */
  private final Provider<ToastFactory> configProvider;

  /**
   * Provides the BaseMailSession stored in sessionStore.
   */
  private final Provider<BaseMailSession> sessionStoreProvider;

  public LoginPresenterImplInjector(Provider<LoginModel> modelProvider,
      Provider<ToastFactory> configProvider,
      Provider<BaseMailSession> sessionStoreProvider) {
    this.modelProvider = modelProvider;
    this.configProvider = configProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  public static MembersInjector<LoginPresenterImpl> create(Provider<LoginModel> modelProvider,
      Provider<ToastFactory> configProvider,
      Provider<BaseMailSession> sessionStoreProvider) {
    return new LoginPresenterImplInjector(modelProvider, configProvider, sessionStoreProvider);
  }

  @Override
  public void injectMembers(LoginPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
    instance.config = configProvider.get();
    instance.sessionStore = sessionStoreProvider.get();
  }
}
