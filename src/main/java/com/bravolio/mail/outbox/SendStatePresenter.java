/*
 * Turns send status events from the injected OutboxSendStatusSource into a four-state machine and
 * shows each state on the OutboxScreen. Each transition, even into the current state, calls the
 * matching screen method again; for ERROR_FATAL the screen method is chosen from the sender's
 * error details.
 */
package com.bravolio.mail.outbox;

import com.bravolio.mail.rto.MiddlewareErrorRto;

import app.di.ServiceLocator;

import javax.inject.Inject;

public class SendStatePresenter implements OutboxMarker {

    @Inject
    OutboxScreen view;

    @Inject
    OutboxSendStatusSource sender;

    enum SendState {
        SENDING, SENT, ERROR_RECOVERABLE, ERROR_FATAL
    }

    OutboxSendStatusSource.SendStatusListener callback = new OutboxSendStatusSource.SendStatusListener() {
        @Override
        public void onSendStart() {
            // A start while the source reports no active send counts as a recoverable error.
            if (sender.isSending()) {
                transitionTo(SendState.SENDING);
            } else {
                transitionTo(SendState.ERROR_RECOVERABLE);
            }
        }

        @Override
        public void onSendFailed(boolean recoverable) {
            // Failures outside SENDING are dropped, including those before any start, when state
            // is still null.
            if (!isInState(SendState.SENDING)) {
                return;
            }
            if (recoverable) {
                transitionTo(SendState.ERROR_RECOVERABLE);
            } else {
                transitionTo(SendState.ERROR_FATAL);
            }
        }

        @Override
        public void onSendSuccess() {
            // SENT needs an empty queue and a state of SENDING or ERROR_RECOVERABLE, so it is
            // never reached from ERROR_FATAL or before the first start.
            if (!sender.hasUnsentItems() && (isInState(SendState.SENDING) || isInState(SendState.ERROR_RECOVERABLE))) {
                transitionTo(SendState.SENT);
            }
        }
    };

    SendState state;

    public SendStatePresenter() {
        ServiceLocator.getInstance().injectOutboxTarget13(this);
        // Injection must come first, since sender is an injected field.
        sender.setListener(callback);
    }

    private boolean isInState(SendState monitoredState) {
        return state != null && state == monitoredState;
    }

    private void transitionTo(SendState newState) {
        state = newState;
        switch (state) {
            case SENT:
                view.showEmpty();
                break;
            case SENDING:
                view.hideDialog();
                break;
            case ERROR_RECOVERABLE:
                view.showError();
                break;
            case ERROR_FATAL:
                reportFatalError();
        }
    }

    private void reportFatalError() {
        // No error object gives the generic screen call, a warning for which isMsg0042 holds gets
        // its own call, and any other error passes its category, code and message through.
        MiddlewareErrorRto errorRto = sender.getError();
        if (errorRto == null) {
            view.showContent();
        } else if (errorRto.isWarning() && errorRto.isMsg0042()) {
            view.clearInput();
        } else {
            view.showDialog(errorRto.getCategories(), errorRto.getCode(), errorRto.getError());
        }
    }
}
