/*
 * View operations that ErrorPresenter calls: finishing and three error dialogs.
 */
package com.bravolio.mail.base;

public interface ErrorView {
    void finish();

    void onFinished();

    void showLoginErrorDialog();

    void showUncertifiedDialog();

    void showDeprecatedDialog();
}
