/*
 * Presenter contract for the login screen, which also receives domain picks through
 * DomainSelectionListener; start comes first and onDestroy last.
 */
package com.bravolio.mail.login;

import app.autocomplete.DomainSelectionListener;

public interface LoginPresenter extends DomainSelectionListener {

  void start(String savedUsername);

  void close();

  void onCredentialsChanged(String username, String password);

  boolean handleSubmit(String username, String password);

  void setUsername(String username);

  void onDestroy();
}
