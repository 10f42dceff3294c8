/*
 * Runs logins through the injected UserManager and relays its LOGIN state changes to one attached
 * LoginCallback. attach resets the LOGIN context and registers the listener, performLogin starts
 * the login, and detach unregisters the listener and drops the callback.
 */
package com.bravolio.mail.login;

import android.text.TextUtils;

import app.accountmanager.UserManager;
import app.accountmanager.UserManager.Operation;
import app.config.EnvironmentHolder;
import app.di.ServiceLocator;
import app.mail.api.MailService;
import app.network.session.BaseMailSession;
import app.state.LoadState;
import app.state.StateDispatcher;
import app.state.StateDispatcher.Listener;

import com.bravolio.mail.settings.SettingsPreferences;

public class LoginModelImpl implements LoginModel {

  UserManager session;
  BaseMailSession sessionStore;
  SettingsPreferences settings;
  MailService serverConfig;

  LoginCallback callback;
  /**
   * Maps FAIL, LOADING and SUCCESS to onError, onLoading and onSuccess; other states are ignored,
   * and the error is passed on only for FAIL.
   */
  StateDispatcher.Listener<Operation> loginListener = new Listener<Operation>() {
    @Override
    public void onStateChanged(StateDispatcher sender, Operation context, LoadState state, Throwable error) {
      switch(state) {
        case FAIL:
          LoginModelImpl.this.callback.onError(error);
          break;
        case LOADING:
          LoginModelImpl.this.callback.onLoading();
          break;
        case SUCCESS:
          LoginModelImpl.this.callback.onSuccess();
          break;
        default:
          break;
      }

    }
  };

  public LoginModelImpl() {
    // Field injection happens inside the constructor, before any method can read session or
    // sessionStore.
    ServiceLocator.getInstance().injectLoginTarget4(this);
  }

  @Override
  public String getSavedUsername() {
    String savedLogin = this.sessionStore.getUsername();
    // Example: a stored username "user" is returned as is; an empty or null one falls back to the
    // preset username from the shared config, since TextUtils.isEmpty covers null.
    return !TextUtils.isEmpty(savedLogin) ? savedLogin : EnvironmentHolder.getSharedConfig().getPresetUsername("");
  }

  @Override
  public void detach() {
    this.session.getStateTracker().removeContextListener(Operation.LOGIN, this.loginListener);
    this.callback = null;
  }

  @Override
  public void attach(LoginCallback callback) {
    this.callback = callback;
    this.session.getStateTracker().resetContext(Operation.LOGIN);
    this.session.getStateTracker().addContextListener(Operation.LOGIN, this.loginListener);
  }

  @Override
  public String getDefaultUsername() {
    return EnvironmentHolder.getSharedConfig().getPresetUsername("");
  }

  @Override
  public void performLogin(String username, String password) {
    this.session.login(username, password);
  }
}
