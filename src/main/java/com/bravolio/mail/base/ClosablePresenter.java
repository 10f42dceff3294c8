/*
 * Close contract; ErrorActivity calls it from the login-error dialog.
 */
package com.bravolio.mail.base;

public interface ClosablePresenter {
    void close();
}
