/*
 * Four lifecycle callbacks that SpamActionPresenter implements to drive its pending move.
 */
package com.bravolio.mail.action;

public interface ActionStateCallback {

    void onStart();

    void onStop();

    void onDelay();

    void onCancel();
}
