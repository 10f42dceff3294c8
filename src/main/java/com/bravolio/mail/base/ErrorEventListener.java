/*
 * Receives the three error kinds; ErrorPresenter maps each one to a dialog.
 */
package com.bravolio.mail.base;

public interface ErrorEventListener {
    void onDeprecatedVersion();

    void onUncertifiedCertificate();

    void onLoginError();

}
