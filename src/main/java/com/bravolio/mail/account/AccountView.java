/*
 * Login view: shows loading and messages, validates input, and submits credentials, reporting
 * failures, warnings or info through ViewCallback.
 */
package com.bravolio.mail.account;

public interface AccountView {

    void showLoading();

    boolean isValid();

    void showMessage(String message);

    void submit(String login, String password, ViewCallback viewCallback);

    interface ViewCallback {

        void onFailure(Throwable error);

        void onWarning(String warning);

        void onInfo(String message);
    }

    void onDestroy();
}
