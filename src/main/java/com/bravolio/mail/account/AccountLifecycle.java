/*
 * Account listener that adds start, stop and destroy lifecycle calls.
 */
package com.bravolio.mail.account;

public interface AccountLifecycle extends AccountListener {

    void start();

    void stop();

    void onDestroy();
}
