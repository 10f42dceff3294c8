/*
 * Tracks whether the device is connected and tells registered listeners when that value flips. The
 * last known state is cached in connected and filled lazily by queryConnected, which subclasses
 * implement. A change from the monitor triggers a fresh query, and listeners are notified only
 * when the answer differs from the cache or nothing was cached yet. A newly added listener gets
 * the current state at once.
 */
package app.connectivity;

import app.connectivity.monitor.ConnectivityMonitor;
import app.util.callback.CallbackRegistry;

public abstract class ConnectivityObserver
        implements ConnectivityMonitor.ConnectivityMonitorListener {

    final app.state.executor.StorageBackend dispatcher;
    final CallbackRegistry<ConnectivityObserverListener> listeners;
    /**
     * Null until the first query; after that it holds the last state seen.
     */
    Boolean connected;

    public ConnectivityObserver(CallbackRegistry<ConnectivityObserverListener> listeners, app.state.executor.StorageBackend dispatcher) {
        this.listeners   = listeners;
        this.dispatcher = dispatcher;
    }

    @Override public void onConnectivityChanged() {
        dispatcher.runAndWait(() -> {
            boolean connected = queryConnected();
            // The null check comes first because comparing a null Boolean with != would unbox it
            // and throw.
            if (this.connected == null || this.connected != connected) {
                timber.log.Timber.v("connected: " + connected);
                this.connected = connected;
                listeners.dispatch(listener -> listener.onConnectivityChanged(connected));
            }
        });
    }

    protected abstract boolean queryConnected();

    protected boolean hasListeners() {
        return listeners.hasCallbacks();
    }

    public boolean isConnected() {
        if (connected == null) {
            connected = queryConnected();
        }
        return connected;
    }

    public void addListener(ConnectivityObserverListener listener) {
        listeners.register(listener);
        if (connected == null) {
            connected = queryConnected();
            timber.log.Timber.v("connected: " + connected);
        }
        listener.onConnectivityChanged(connected);
    }

    public void removeListener(ConnectivityObserverListener listener) {
        listeners.unregister(listener);
    }

    public interface ConnectivityObserverListener {
        void onConnectivityChanged(boolean connected);
    }
}
