/*
 * Adds resume and destroy hooks to the close contract.
 */
package com.bravolio.mail.base;

public interface LifecyclePresenter extends ClosablePresenter {
    void onResume();

    void onDestroy();
}
