/*
 * Extends the add-account view with username and server setters, avatar and progress toggles, and
 * error display.
 */
package com.bravolio.mail.account;

public interface AccountInputPresenter extends AccountAddView {

    void setUsername(final String input);

    void hideAvatar();

    void showProgress();

    void showAvatar();

    void showError(final String message);

    void setServer(final String server);

    @Override
    void showLeaveConfirmation();
}
