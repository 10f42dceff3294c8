/*
 * Links an ErrorView to session error events. onResume attaches errorListener to the injected
 * DialogViewBinder, and each callback then calls the matching show method on the view. onDestroy
 * detaches the binder. close calls finish on the view and then onFinished.
 */
package com.bravolio.mail.base;

import app.di.ServiceLocator;

public class ErrorPresenter implements LifecyclePresenter {
    final ErrorView view;

    DialogViewBinder dialogBinder;

    /**
     * ServiceLocator injects dialogBinder before the view is stored, so the binder is set before
     * onResume can use it.
     */
    public ErrorPresenter(final ErrorView view) {
        ServiceLocator.getInstance().injectErrorTarget(this);
        this.view = view;
    }

    ErrorEventListener errorListener = new ErrorEventListener() {
        @Override
        public void onDeprecatedVersion() {
            view.showDeprecatedDialog();
        }

        @Override
        public void onUncertifiedCertificate() {
            view.showUncertifiedDialog();
        }

        @Override
        public void onLoginError() {
            view.showLoginErrorDialog();
        }
    };

    @Override
    public void close() {
        view.finish();
        view.onFinished();
    }

    @Override
    public void onDestroy() {
        dialogBinder.detachView();
    }

    @Override
    public void onResume() {
        dialogBinder.attachView(errorListener);
    }
}
