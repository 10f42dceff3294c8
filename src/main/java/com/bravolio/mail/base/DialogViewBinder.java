/*
 * Forwards error events from the injected BaseMailSession to a single ErrorEventListener. The
 * constructor has ServiceLocator inject eventManager. attachView stores the listener and registers
 * viewListener, which passes each of its three callbacks to view. detachView unregisters the relay
 * before clearing view. Any event that reaches the relay while view is null throws a
 * NullPointerException.
 */
package com.bravolio.mail.base;

import app.di.ServiceLocator;
import app.network.session.BaseMailSession;

public class DialogViewBinder {
    ErrorEventListener view;

    BaseMailSession eventManager;

    public DialogViewBinder() {
        ServiceLocator.getInstance().injectBaseTarget5(this);
    }

    ErrorEventRelay viewListener = new ErrorEventRelay() {
        @Override
        public void onDeprecatedVersion() {
            view.onDeprecatedVersion();
        }

        @Override
        public void onUncertifiedCertificate() {
            view.onUncertifiedCertificate();
        }

        @Override
        public void onLoginError() {
            view.onLoginError();
        }
    };

    public void attachView(ErrorEventListener listener) {
        view = listener;
        eventManager.addListener(viewListener);
    }

    public void detachView() {
        eventManager.removeListener(viewListener);
        view = null;
    }
}
