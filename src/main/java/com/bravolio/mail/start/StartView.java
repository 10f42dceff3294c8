/*
 * View contract for the start flow, implemented by StartActivity and driven by StartPresenter.
 */
package com.bravolio.mail.start;

public interface StartView {
    void showDeprecatedDialog();

    void showLoginErrorDialog();

    void openNextActivity();

    void openSetup();

    void finish();

    void openNextAndFinish();
}
