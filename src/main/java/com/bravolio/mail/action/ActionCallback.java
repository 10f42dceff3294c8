/*
 * Declares a single no-argument method, onDone, that implementers receive as a notification.
 */
package com.bravolio.mail.action;

public interface ActionCallback {
    void onDone();
}
