/*
 * Watches connection-aware queue workers for failures and turns each failure into a session
 * reaction. A certificate error cancels those workers. A gone or invalid response stores a marker
 * in settings. A transient error while a session is stored clears the stored and in-memory login
 * data. Each reaction is then broadcast to the registered ErrorEventRelay listeners through
 * notifyListeners. The constructor must run injection before it touches sessionHandler, then
 * registers the queue listener and gives sessionHandler a callback that asks the subclass to
 * restore the stored session once.
 */
package app.network.session;

import com.google.common.base.Predicate;
import com.bravolio.mail.base.ErrorEventRelay;
import com.bravolio.mail.login.LoginPrefs;
import com.bravolio.mail.settings.SettingsPreferences;

import app.di.ServiceLocator;
import app.mail.BackendException;
import app.queue.ConnectionAwareWorker;
import app.queue.QueueWorker;
import app.queue.WorkerQueue;
import app.util.ListUtils;

import app.loader.TaskLoader;
import app.state.LoadState;
import app.state.StateDispatcher;

import app.log.TimberLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Maintain session structure throughout the application.
 */
public abstract class BaseMailSession {
    SessionHandler sessionHandler;

    SettingsPreferences settings;

    LoginPrefs loginProperties;

    private List<ErrorEventRelay> listeners = new ArrayList<>();
    /**
     * Set after the first login-required signal has restored the stored session. Nothing shown
     * resets it, so later signals are ignored.
     */
    private boolean loginRequested = false;

    /**
     * Attaches networkStateListener to each connection-aware worker, whether it joins the queue
     * later (onItemAdded) or is already attached (onAttach). Other workers get no listener.
     */
    WorkerQueue.QueueListener connectivityListener = new WorkerQueue.QueueListener() {
        @Override
        public void onItemAdded(QueueWorker worker) {
            if (worker instanceof ConnectionAwareWorker) {
                worker.addListener(networkStateListener);
            }
        }

        @Override
        public void onAttach(QueueWorker worker) {
            // bind the network state listener to connection-aware workers
            if (worker instanceof ConnectionAwareWorker) {
                worker.addListener(networkStateListener);
            }
        }

        @Override
        public void onDetach(QueueWorker worker) {

        }
    };

    /**
     * Only FAIL states are handled, and the branch order decides the reaction. An error that is
     * both a certificate error and transient takes the certificate path. The relogin path runs
     * only when loginProperties holds a session.
     */
    StateDispatcher.Listener<ConnectionAwareWorker> networkStateListener = new StateDispatcher.Listener<ConnectionAwareWorker>() {
        @Override
        public void onStateChanged(StateDispatcher stateDispatcher, ConnectionAwareWorker object, LoadState newState, Throwable error) {
            switch (newState) {
                case FAIL:
                    if (BackendException.hasCertificateError(error)) {
                        handleUncertifiedNetworkState();
                    } else if (BackendException.isGoneOrInvalid(error)) {
                        handleDeprecatedNetworkState();
                    } else if (hasLoginSession() && BackendException.isTransient(error)) {
                        // only attempt a new login when a session has been stored
                        handleReloginNetworkState();
                    }
                    break;
                default:
            }
        }
    };

    /**
     * Forwards the first login-required signal from sessionHandler to restoreSession, passing the
     * injected login properties.
     */
    LoginRequiredListener sessionListener = new LoginRequiredListener() {
        @Override
        public void onLoginRequired() {
            if (!loginRequested) {
                restoreSession(loginProperties);
                loginRequested = true;
            }
        }
    };

    public BaseMailSession() {
        // Fills sessionHandler, settings and loginProperties. The lines below dereference
        // sessionHandler, so this call must come first.
        ServiceLocator.getInstance().injectAccountTarget21(this);

        QueueWorker.addQueueListener(connectivityListener);
        sessionHandler.setLoginRequiredListener(sessionListener);
    }

    /**
     * Clears the stored session and password and sets the password-changed flag. That flag makes
     * addListener report a login error at once to listeners added later.
     */
    private void clearLoginProperties() {
        loginProperties.clearSession();
        loginProperties.clearPassword();
        loginProperties.markPasswordChanged();
    }

    private void handleDeprecatedNetworkState() {
        TimberLogger.debug("onDeprecatedNetworkState");

        // Writes the same constant that isDeprecatedVersion compares against, so
        // isDeprecatedVersion returns true from then on until the setting is changed.
        settings.setDeprecatedVersionCode(1529689);
        notifyListeners(new SessionAction() {
            @Override
            public void perform(ErrorEventRelay listener) {
                listener.onDeprecatedVersion();
            }
        });
    }

    private void handleReloginNetworkState() {
        TimberLogger.debug("onReloginNetworkState");

        // The stored properties are cleared before the subclass resets its in-memory state, so
        // listeners notified afterwards find no stored session.
        clearLoginProperties();
        resetSessionState();

        notifyListeners(new SessionAction() {
            @Override
            public void perform(ErrorEventRelay listener) {
                listener.onLoginError();
            }
        });
    }

    private void handleUncertifiedNetworkState() {
        TimberLogger.debug("onUncertifiedNetworkState");

        // Stops every connection-aware worker in the shared queue before listeners hear about the
        // certificate problem.
        cancelWorkers();
        notifyListeners(new SessionAction() {
            @Override
            public void perform(ErrorEventRelay listener) {
                listener.onUncertifiedCertificate();
            }
        });
    }

    /**
     * A listener registered after the password-changed flag was set is told of the login error
     * straight away, so late subscribers still receive it.
     */
    public void addListener(ErrorEventRelay listener) {
        listeners.add(listener);
        if (null != listener) {
            boolean changed = isPasswordChanged();
            if (changed) {
                listener.onLoginError();
            }
        }
    }

    /**
     * Each worker returned by getConnectionAwareWorkers is cancelled with TaskLoader.Filter.ALL.
     */
    protected void cancelWorkers() {
        List<QueueWorker> qualifiedWorker = getConnectionAwareWorkers();
        for (QueueWorker worker : qualifiedWorker) {
            worker.cancel(TaskLoader.Filter.ALL);
        }
    }

    /**
     * Returns the shared queue's workers filtered down to ConnectionAwareWorker instances, using
     * ListUtils.filterList with a Guava predicate.
     */
    protected List<QueueWorker> getConnectionAwareWorkers() {
        List<QueueWorker> workers = QueueWorker.getSharedQueue();
        List<QueueWorker> filteredWorker = ListUtils.filterList(workers, new Predicate<QueueWorker>() {
            @Override
            public boolean apply(QueueWorker element) {
                return element instanceof ConnectionAwareWorker;
            }
        });

        return filteredWorker;
    }

    public LoginRequiredListener getSessionListener() {
        return sessionListener;
    }

    public String getUsername() {
        return loginProperties.getUsername();
    }

    public boolean hasLoginSession() {
        return loginProperties.hasSession();
    }

    public boolean isPasswordChanged() {
        return loginProperties.isPasswordChanged();
    }

    /**
     * True only when the stored code equals the constant written by handleDeprecatedNetworkState.
     */
    public boolean isDeprecatedVersion() {
        int code = settings.getDeprecatedVersionCode();
        return 1529689 == code;
    }

    /**
     * Runs the action on the caller's thread for each registered relay, in the order the relays
     * were added.
     */
    public void notifyListeners(SessionAction action) {
        for(ErrorEventRelay relay : listeners) {
            action.perform(relay);
        }
    }

    public void removeListener(ErrorEventRelay listener) {
        listeners.remove(listener);
    }

    /**
     * Clears the in-memory session. The relogin path calls it after the stored properties have
     * been cleared.
     */
    public abstract void resetSessionState();

    /**
     * Called with the injected login properties the first time sessionHandler signals that a login
     * is required.
     */
    protected abstract void restoreSession(LoginPrefs session);

    /**
     * Wraps one relay event so that notifyListeners can deliver any of the three events to every
     * listener.
     */
    private interface SessionAction {
        void perform(ErrorEventRelay listener);
    }
}
