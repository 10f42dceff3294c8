/*
 * Mediates between a LoginView and the injected LoginModel. start records the username, attaches
 * modelCallback and fills the view. Input changes toggle the login button and a loginEnabled flag
 * that handleSubmit checks before calling performLogin. Model callbacks become view calls, and
 * onDestroy detaches the model.
 */
package com.bravolio.mail.login;

import android.text.TextUtils;

import app.mail.BackendException;
import app.network.session.BaseMailSession;
import app.util.ToastFactory;

import app.di.ServiceLocator;

public class LoginPresenterImpl implements LoginPresenter {

  LoginModel model;
  ToastFactory config;
  BaseMailSession sessionStore;

  String username;
  boolean loginEnabled;
  LoginView view;
  LoginModel.LoginCallback modelCallback;

  public LoginPresenterImpl(LoginView view) {
    ServiceLocator.getInstance().injectLoginTarget2(this);
    this.view = view;
    this.modelCallback = new LoginModel.LoginCallback() {
      @Override
      public void onSuccess() {
        view.navigateOnSuccess();
      }

      @Override
      public void onLoading() {
        view.showProgress();
      }

      @Override
      public void onError(Throwable e) {
        // Reset and progress hiding happen for every error, including the gone-or-invalid case,
        // which then returns without any message.
        view.resetLoginState();
        view.hideProgressDialog();
        if (BackendException.isGoneOrInvalid(e)) {
          return;
        }

        // Checks run in order and the first match wins, so codes 1, 8 and 9 are matched before the
        // broader hasStatusCode and isBackendException tests.
        if (BackendException.isRateLimited(e)) {
          // Relies on isRateLimited implying a RateLimitException; its retry-after value is what
          // showErrorCode receives.
          int duration = ((BackendException.RateLimitException)e).getRetryAfter();
          view.showErrorCode(duration);
        }
        else if (BackendException.isMalformedResponse(e)) {
          view.showCertificateError();
        } else if (e instanceof IllegalArgumentException) {
          view.showInvalidInputError();
        } else if (BackendException.isServiceUnavailable(e)) {
          view.showNetworkError();
        } else if (BackendException.hasCode(e, 1)) {
          view.showServerUnavailable();
        } else if (BackendException.hasCode(e, 8)) {
          view.showGenericError();
        } else if (BackendException.hasCode(e, 9)) {
          view.showAuthError();
        } else if (BackendException.hasStatusCode(e)) {
          view.showSessionExpired();
        } else if (BackendException.isBackendException(e)) {
          view.showAuthError();
        } else {
          view.showGenericError();
        }

      }
    };
  }

  private boolean isUsernameOnly(String savedUsername, String password) {
    return !TextUtils.isEmpty(savedUsername) && TextUtils.isEmpty(password);
  }

  @Override
  public void start(String username) {
    this.username = username;
    this.model.attach(this.modelCallback);
    this.refreshView();
  }

  @Override
  public void onDomainSelected(String domain) {
    String input = this.view.getInputText();
    // Example: input "user@old" has "@" at index 4, so the result is "user" followed by domain;
    // input "user" without "@" gets domain appended directly.
    int index = input.indexOf("@");
    String updatedInput;
    if (index == -1) {
      updatedInput = input + domain;
    } else {
      updatedInput = input.substring(0, index).concat(domain);
    }

    this.view.setInputText(updatedInput);
  }

  @Override
  public void close() {
    this.view.finish();
  }

  @Override
  public void onCredentialsChanged(String username, String password) {
    if (username != null && !username.isEmpty() && password != null && !password.isEmpty()) {
      this.view.enableLoginButton();
      this.loginEnabled = true;
    } else {
      this.view.disableLoginButton();
      this.loginEnabled = false;
    }

  }

  @Override
  public boolean handleSubmit(String username, String password) {
    // Returns false once a login has been started, and true without calling the model while the
    // button state is disabled.
    if (this.loginEnabled) {
      this.model.performLogin(username, password);
      return false;
    } else {
      return true;
    }
  }

  @Override
  public void setUsername(String username) {
    this.username = username;
  }

  public void refreshView() {
    String savedUsername = this.model.getSavedUsername();
    // The value from getDefaultUsername is passed as the password argument of fillCredentials and
    // is tested as the password in isUsernameOnly.
    String defaultPassword = this.model.getDefaultUsername();
    // A username given to start or setUsername overrides the saved one.
    if (!TextUtils.isEmpty(this.username)) {
      savedUsername = this.username;
    }

    this.view.fillCredentials(savedUsername, defaultPassword);
    // With a username present but an empty second value, the view hides advanced fields and asks
    // for a password.
    if (this.isUsernameOnly(savedUsername, defaultPassword)) {
      this.view.hideAdvancedFields();
      this.view.showPasswordRequired();
    }

  }

  @Override
  public void onDestroy() {
    this.model.detach();
  }
}
