/*
 * Drives the outbox send loop. After LOGIN succeeds it watches INITIALIZE, and a successful
 * initialization loads the mails; QUERY and ADD successes then send the first mail with a set sort
 * key, one mail at a time, when no send is running, no retryable failure is pending and the device
 * is online. A SEND success removes that mail and moves to the next; a SEND failure removes it,
 * parks it, waits for connectivity, or pauses the worker and schedules a delayed retry with the
 * pendingMail backoff. The SEND state in outboxActions is what keeps two sends from overlapping.
 */
package com.bravolio.mail.outbox;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.mapper.MailEntityFactory;

import app.accountmanager.UserManager;
import app.connectivity.ConnectivityObserver;
import app.di.ServiceLocator;
import app.job.delay.OutboxDelayJobTag;
import app.job.network.OutboxNetworkJobTag;
import app.mail.BackendException;
import app.queue.ConnectionAwareWorker;
import app.job.backoff.ExponentialBackoff;
import app.loader.LoadCancelledException;
import app.state.LoadState;
import app.state.StateDispatcher;
import timber.log.Timber;

import java.util.List;

import javax.inject.Inject;

public class OutboxPresenter {

    @Inject
    OutboxModel outbox;

    @Inject
    ConnectionAwareWorker mailbox;

    @Inject
    ConnectivityObserver connection;

    @Inject
    OutboxDelayJobTag notifier;

    @Inject
    OutboxNetworkJobTag connectionNotifier;

    @Inject
    UserManager session;

    /**
     * Backoff given to the delay job; reset when a send finishes or the connection drops, and
     * replaced through setPendingMail or onSendDelayed.
     */
    @Inject
    ExponentialBackoff pendingMail;

    StateDispatcher<OutboxModel.Operation> outboxActions;
    StateDispatcher<UserManager.Operation> sessionActions;

    /**
     * On reconnect the pending network job is no longer needed; on disconnect the delay job is
     * cancelled, the worker resumed and the backoff cleared, so a later retryable failure starts
     * from a fresh backoff.
     */
    ConnectivityObserver.ConnectivityObserverListener connectionListener = new ConnectivityObserver.ConnectivityObserverListener() {
        @Override
        public void onConnectivityChanged(boolean isConnected) {
            if (isConnected) {
                connectionNotifier.cancelJob();
                // a mail already on its way is not sent a second time
                if (!isSending()) {
                    sendNextMail();
                }
            } else {
                notifier.cancelJob();
                mailbox.resume();
                pendingMail.reset();
            }
        }
    };

    /**
     * Only LOGIN SUCCESS matters; it adds initCallback, so INITIALIZE is tracked only after a
     * login.
     */
    StateDispatcher.Listener<UserManager.Operation> loginCallback = new StateDispatcher.Listener<UserManager.Operation>() {
        @Override
        public void onStateChanged(StateDispatcher owner, UserManager.Operation op, LoadState newState,
                                   Throwable extra) {
            switch (op) {
                case LOGIN:
                    switch (newState) {
                        case SUCCESS:
                            onLoginSuccess();
                            break;
                    }
                    break;
            }
        }
    };

    StateDispatcher.Listener<UserManager.Operation> initCallback = new StateDispatcher.Listener<UserManager.Operation>() {
        @Override
        public void onStateChanged(StateDispatcher owner, UserManager.Operation op, LoadState newState,
                                   Throwable extra) {
            switch (op) {
                case INITIALIZE:
                    switch (newState) {
                        // INITIAL starts initialization through the session; SUCCESS loads the
                        // mail list, which later arrives here as a QUERY success.
                        case INITIAL:
                            startInitialization();
                            break;
                        case SUCCESS:
                            onInitializeSuccess();
                            break;
                    }
                    break;
            }
        }
    };

    StateDispatcher.Listener<OutboxModel.Operation> outboxCallback = new StateDispatcher.Listener<OutboxModel.Operation>() {
        @Override
        public void onStateChanged(StateDispatcher owner, OutboxModel.Operation op, LoadState newState,
                                   Throwable extra) {
            // Cancelled loads are ignored for every operation; UPDATE is never subscribed, so it
            // never reaches this switch.
            if (extra instanceof LoadCancelledException) {
                return;
            }
            switch (op) {
                case REMOVE:
                    switch (newState) {
                        case SUCCESS:
                            onRemoveSuccess();
                            break;
                    }
                    break;
                case SEND:
                    switch (newState) {
                        case SUCCESS:
                            onSendSuccess();
                            break;
                        case FAIL:
                            onSendFailure(extra);
                            break;
                    }
                    break;
                case QUERY:
                    switch (newState) {
                        case SUCCESS:
                            onQuerySuccess();
                            break;
                    }
                    break;
                case ADD:
                    switch (newState) {
                        case SUCCESS:
                            onAddSuccess();
                            break;
                    }
                    break;
            }
        }
    };

    public OutboxPresenter() {
        ServiceLocator.getInstance().injectOutboxHelper(this);
        registerListeners();
    }

    private boolean isSending() {
        return outboxActions.isInState(OutboxModel.Operation.SEND, LoadState.LOADING);
    }

    /**
     * True after a send failed with a retryable error, when a delayed or connectivity retry has
     * already been scheduled; new sends wait for that retry.
     */
    private boolean hasRecoverableSendFailure() {
        return outboxActions.isInState(OutboxModel.Operation.SEND, LoadState.FAIL) && BackendException.isRetryable(outboxActions.getError(OutboxModel.Operation.SEND));
    }

    private void onAddSuccess() {
        Timber.v("onInitializationSuccess");
        outbox.updateTotal();

        // Example: online with nothing running sends now; offline schedules the network job;
        // online but mid-send, or with a retryable failure pending, does nothing, because the
        // current send's handling calls sendNextMail later.
        if (!isSending() && !hasRecoverableSendFailure() && connection.isConnected()) {
            sendNextMail();
        } else if (!connection.isConnected()) {
            Timber.v("not connected on add");
            connectionNotifier.scheduleJob();
        }
    }

    /**
     * Resetting the sort key in updateMail makes firstSendableMail skip this mail, so a
     * non-retryable failure leaves it in the outbox without blocking the mails behind it.
     */
    void updateCurrentMail() {
        MailDto updatedMail = findCurrentMail();
        outbox.updateMail(updatedMail);
        refreshState();
    }

    /**
     * Shared tail of a finished send: clear the backoff, sync the folder total, then start the
     * next mail.
     */
    private void refreshState() {
        pendingMail.reset();
        outbox.updateTotal();
        sendNextMail();
    }

    private void startInitialization() {
        session.initialize();
    }

    private void onQuerySuccess() {
        Timber.v("onQuerySuccess");
        outbox.updateTotal();
        if (!isSending() && !hasRecoverableSendFailure() && connection.isConnected()) {
            sendNextMail();
        }
    }
    /**
     * Removes with state tracking and attachment removal, so onRemoveSuccess runs first and the
     * mail is already gone from the list when sendNextMail picks the next one.
     */
    void deleteCurrentMail() {
        MailDto current = findCurrentMail();
        outbox.removeMail(current,true, true);
        refreshState();
    }

    private MailDto findCurrentMail() {
        // Precondition: the worker's current request is still the SendMailTask whose result is
        // being handled; any other request type makes this cast throw.
        SendMailTask sendTask = (SendMailTask) mailbox.getCurrentRequest();
        return sendTask.getMail();
    }
    /**
     * Adopts the given backoff, resumes the worker paused in onSendFailure and retries from the
     * first sendable mail.
     */
    public void onSendDelayed(ExponentialBackoff condition) {
        Timber.v("onDelayed");
        pendingMail = condition;
        mailbox.resume();
        sendNextMail();
    }

    private MailDto firstSendableMail(List<MailDto> mails) {
        return Iterables.tryFind(mails, new Predicate<MailDto>() {
            @Override
            public boolean apply(MailDto mailDto) {
                // Mails whose sort key was reset by updateMail are excluded.
                return MailEntityFactory.isSortKeyUnset(mailDto) == false;
            }
        }).orNull();
    }

    /**
     * Starts at most one send, whose SUCCESS or FAIL handling starts the next; returns quietly
     * when the list is null, empty or holds no sendable mail.
     */
    private void sendNextMail() {
        List<MailDto> mails = outbox.getMails();
        if (mails != null && !mails.isEmpty()) {
            MailDto currentMail = firstSendableMail(mails);
            if (currentMail == null) {
                return;
            }
            Timber.v("sending mail " + currentMail);
            outbox.sendMail(currentMail);
        }
    }

    private void onLoginSuccess() {
        sessionActions.addContextListener(UserManager.Operation.INITIALIZE, initCallback);
    }

    private void onInitializeSuccess() {
        Timber.v("onInitializeSuccess");
        outbox.loadMails();
    }

    private void onSendSuccess() {
        Timber.v("onSendSuccess");
        deleteCurrentMail();
    }

    private void onRemoveSuccess() {
        Timber.v("onRemoveSuccess");
        outbox.updateTotal();
    }

    private void onSendFailure(Throwable failure) {
        Timber.v("onSendFail: " + failure);
        // Checked in order: a flagged error removes the mail, a non-retryable one parks it, a
        // retryable one while offline waits for connectivity, and a retryable one while online
        // pauses the worker and schedules a delayed retry with the current backoff.
        if (BackendException.isErrorFlagged(failure)) {
            deleteCurrentMail();
        } else if (!BackendException.isRetryable(failure)) {
            Timber.v("not recoverable error: " + failure);
            updateCurrentMail();
        } else if (!connection.isConnected()) {
            Timber.v("not connected on error: " + failure);
            connectionNotifier.scheduleJob();
        } else {
            mailbox.pause();
            notifier.scheduleDelayJob(pendingMail);
        }
    }

    public void setPendingMail(ExponentialBackoff backoff) {
        pendingMail = backoff;
    }

    /**
     * Runs from the constructor, so the injected fields must already be set; the two dispatchers
     * cached here are used by every later state check.
     */
    public void registerListeners() {
        sessionActions = session.getStateTracker();
        outboxActions = outbox.getActions();
        // after outboxActions: the listener is called at once and reads the send state
        connection.addListener(connectionListener);

        sessionActions.addContextListener(UserManager.Operation.LOGIN, loginCallback);

        outboxActions.addContextListener(OutboxModel.Operation.ADD, outboxCallback);
        outboxActions.addContextListener(OutboxModel.Operation.REMOVE, outboxCallback);
        outboxActions.addContextListener(OutboxModel.Operation.SEND, outboxCallback);
        outboxActions.addContextListener(OutboxModel.Operation.QUERY, outboxCallback);

    }

    public void unregisterListeners() {
        connection.removeListener(connectionListener);
        sessionActions.removeContextListener(UserManager.Operation.LOGIN, loginCallback);
        // INITIALIZE is removed even when no login succeeded and it was never added.
        sessionActions.removeContextListener(UserManager.Operation.INITIALIZE, initCallback);

        outboxActions.removeContextListener(OutboxModel.Operation.ADD, outboxCallback);
        outboxActions.removeContextListener(OutboxModel.Operation.SEND, outboxCallback);
        outboxActions.removeContextListener(OutboxModel.Operation.REMOVE, outboxCallback);
        outboxActions.removeContextListener(OutboxModel.Operation.QUERY, outboxCallback);
    }

    public boolean isConnected() {
        return connection.isConnected();
    }
}
