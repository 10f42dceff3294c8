/*
 * Asks the injected StartRouter for the launch path and maps each router callback to one StartView
 * action. The router is injected in the constructor, so start can be called right after
 * construction.
 */
package com.bravolio.mail.start;

import app.di.ServiceLocator;
import com.bravolio.mail.base.ClosablePresenter;

public class StartPresenter implements ClosablePresenter {

    StartRouter router;

    StartView view;

    /**
     * The mapping is onReady to the deprecated dialog, setup to openSetup, security to the login
     * error dialog, and login to openNextAndFinish.
     */
    StartRouter.StartRouterCallback routerCallback = new StartRouter.StartRouterCallback() {
        @Override
        public void onReady() {
            view.showDeprecatedDialog();
        }

        @Override
        public void onSetupRequired() {
            view.openSetup();
        }

        @Override
        public void onSecurityRequired() {
            view.showLoginErrorDialog();
        }

        @Override
        public void onLoginRequired() {
            view.openNextAndFinish();
        }
    };

    public StartPresenter(StartView view) {
        ServiceLocator.getInstance().injectStartTarget2(this);
        this.view = view;
    }

    @Override
    public void close() {
        // The view finishes first and still opens the next activity.
        view.finish();
        view.openNextActivity();
    }

    public void start() {
        router.route(routerCallback);
    }
}
