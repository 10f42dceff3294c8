package com.bravolio.mail.start;

/**
 * Chooses the launch path and reports it by calling exactly one of four callback methods.
 */
public interface StartRouter {

    void route(StartRouterCallback routerCallback);

    interface StartRouterCallback {
        void onReady();

        void onSetupRequired();

        void onSecurityRequired();

        void onLoginRequired();
    }
}
