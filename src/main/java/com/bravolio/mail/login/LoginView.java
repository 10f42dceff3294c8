/*
 * Screen operations the login presenter drives: filling credentials, toggling the login button,
 * progress, one error method per failure kind, and navigation on success or finish; domain input
 * arrives through DomainInputListener.
 */
package com.bravolio.mail.login;

import app.autocomplete.DomainInputListener;

public interface LoginView extends DomainInputListener {
  void showInvalidInputError();

  void fillCredentials(String defaultUsername, String defaultPassword);

  void enableLoginButton();

  void hideAdvancedFields();

  void hideProgressDialog();

  void showProgress();

  void showAuthError();

  void showGenericError();

  void disableLoginButton();

  void showNetworkError();

  void resetLoginState();

  void finish();

  void showCertificateError();

  void navigateOnSuccess();

  void showServerUnavailable();

  void showErrorCode(int duration);

  void showSessionExpired();

  void showPasswordRequired();
}
