/*
 * Drives retries of pending action pushes by listening to the task loader and to connectivity.
 * When the loader's current request is a PushActionsTask, success resets the backoff. A retryable
 * failure cancels the matching loads and then either leaves the retry to the network job when
 * offline, or pauses the loader, queues the same request and schedules a delay job until onDelayed
 * resumes the loader. Connectivity events start a push when the network returns and clear the
 * delay state when it drops. The constructor injects the fields and calls register, which also
 * restores pending actions on first setup.
 */
package com.bravolio.mail.action;

import app.accountmanager.AccountsLoadTask;
import app.accountmanager.UserManager;
import app.connectivity.ConnectivityObserver;
import app.di.ServiceLocator;
import app.job.backoff.ExponentialBackoff;
import app.job.delay.ActionDelayJob;
import app.job.network.ActionNetworkJobTag;
import app.loader.LoadCancelledException;
import app.loader.TaskLoader;
import app.loader.LoadRequest;
import app.log.TimberLogger;
import app.mail.BackendException;
import app.loader.TaskLoader;
import app.state.LoadState;
import app.state.StateDispatcher;
import com.bravolio.mail.folder.EnvelopePagingWorker;
import com.bravolio.mail.folder.FolderRefreshWorker;

import javax.inject.Inject;

public class PushActionController {

    @Inject
    TaskLoader loader;

    @Inject
    ConnectivityObserver connectivity;

    @Inject
    PendingActionManager pendingActions;

    @Inject
    UserManager userManager;

    @Inject
    ActionDelayJob delayJob;

    @Inject
    ActionNetworkJobTag networkJob;

    @Inject
    ExponentialBackoff backoff;

    StateDispatcher<PendingActionManager.State> state;

    /**
     * Cancellation errors return at once. States other than SUCCESS and FAIL are ignored.
     */
    StateDispatcher.Listener stateListener = new StateDispatcher.Listener() {
        @Override
        public void onStateChanged(StateDispatcher dispatcher, Object contextId, LoadState loadState, Throwable downloadOperation) {
            if (downloadOperation instanceof LoadCancelledException) {
                return;
            }
            // The request is read from the loader at callback time, not taken from the dispatcher
            // argument, so the switch runs only while a push task is current.
            LoadRequest request = loader.getCurrentRequest();
            if (request instanceof PendingActionManager.PushActionsTask) {
                PendingActionManager.PushActionsTask action = (PendingActionManager.PushActionsTask) request;
                switch (loadState) {

                    case SUCCESS:
                        onPushWorkerSuccess();
                        break;
                    case FAIL:
                        onPushWorkerFail(action, downloadOperation);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void onPushWorkerFail(PendingActionManager.PushActionsTask request, Throwable downloadOperation) {
        TimberLogger.log("onActionPushWorkerFail: " + downloadOperation);

        // A failure that is not retryable gets only the log line above: no cancel, retry or
        // backoff change.
        if (BackendException.isRetryable(downloadOperation)) {
            TimberLogger.log("recoverable error: " + downloadOperation);
            // Cancels account, envelope paging and folder refresh loads (see pushFilter), passing
            // the failure along, before deciding how to retry.
            loader.cancelMatching(pushFilter, (Exception) downloadOperation);
            // Offline, the retry is left to the network job, and the loader is neither paused nor
            // given the request again.
            if (! connectivity.isConnected()) {
                TimberLogger.log("not connected on error: " + downloadOperation);
                networkJob.scheduleJob();
                return;
            }
            // Order matters here: pause, then re-queue the same request, then schedule the delay
            // job with the current backoff. Only onDelayed calls resume.
            loader.pause();

            loader.load(request);
            delayJob.scheduleDelayJob(backoff);

        }
    }

    private void onPushWorkerSuccess() {
        TimberLogger.log("onActionPushWorkerSuccess");
        // A later failure then schedules its delay from a reset backoff.
        backoff.reset();
    }

    /**
     * Replaces the held backoff before resuming, so later failures schedule from the object passed
     * in.
     */
    public void onDelayed(ExponentialBackoff backoff) {
        TimberLogger.log("onDelayed");
        this.backoff = backoff;
        loader.resume();
    }

    /**
     * Only replaces the held backoff; no listener is registered.
     */
    public void setListener(ExponentialBackoff backoff) {
        this.backoff = backoff;
    }

    ConnectivityObserver.ConnectivityObserverListener connectivityListener = new ConnectivityObserver.ConnectivityObserverListener() {
        @Override
        public void onConnectivityChanged(boolean connected) {
            // On reconnect the network job is cancelled first, and a push starts only if actions
            // are waiting.
            if (connected) {
                networkJob.cancelJob();
                if (pendingActions.hasPendingActions()) {
                    pendingActions.pushPending();
                }
            } else {
                // Offline, a scheduled delayed retry is dropped, the loader it would have resumed
                // is resumed now and the backoff is reset, because the network job handles the retry.
                delayJob.cancelJob();
                backoff.reset();
                loader.resume();
            }
        }
    };

    /**
     * Static and stateless, so one instance serves every controller. It selects the loads
     * cancelled on a retryable push failure.
     */
    static final TaskLoader.Filter pushFilter = new TaskLoader.Filter() {
        @Override
        public boolean matches(LoadRequest request) {
            return request instanceof AccountsLoadTask
                || request instanceof EnvelopePagingWorker
                || request instanceof FolderRefreshWorker;
        }
    };

    /**
     * Listeners are added as soon as a controller is built, and they stay until unregister is
     * called.
     */
    public PushActionController() {
        ServiceLocator.getInstance().injectActionTarget6(this);
        register();
    }

    public void register() {
        connectivity.addListener(connectivityListener);
        loader.addListener(stateListener);
        // Caches the manager's state dispatcher. restore runs only while the SETUP state reports
        // INITIAL.
        state = pendingActions.getState();
        if (state.isInState(PendingActionManager.State.SETUP, LoadState.INITIAL)) {
            pendingActions.restore();
        }
    }

    /**
     * Removes both listeners but leaves the cached state and any scheduled jobs untouched.
     */
    public void unregister() {
        connectivity.removeListener(connectivityListener);
        loader.removeListener(stateListener);
    }
}
