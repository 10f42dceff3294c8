/*
 * Listener type registered with BaseMailSession; DialogViewBinder implements it as a relay.
 */
package com.bravolio.mail.base;

public interface ErrorEventRelay {
    void onDeprecatedVersion();

    void onUncertifiedCertificate();

    void onLoginError();
}
