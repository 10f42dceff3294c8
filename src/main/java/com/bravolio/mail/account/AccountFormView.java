/*
 * Declares the operations a presenter can call on one account form row: set or clear its value,
 * text and hint, show, load or hide an avatar, enable it, and hide progress.
 */
package com.bravolio.mail.account;

public interface AccountFormView {

    void setValue(String value, int index);

    void clearValue();

    void setText(String value);

    void setHint(String hint);

    void showAvatar();

    void loadAvatar(String avatarLink);

    void hideAvatar();

    void setEnabled(boolean enabled);

    void hideProgress();
}
