/*
 * Contract for login: attach a LoginCallback, call performLogin, receive loading, success or
 * error, then detach.
 */
package com.bravolio.mail.login;

public interface LoginModel {

  interface LoginCallback {
    void onSuccess();

    void onLoading();

    void onError(Throwable e);
  }

  String getSavedUsername();

  void detach();

  void attach(LoginCallback callback);

  String getDefaultUsername();

  void performLogin(String username, String password);
}
