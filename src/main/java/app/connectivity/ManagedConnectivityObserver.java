/*
 * Connectivity observer that runs its monitor only while someone listens: the first listener
 * starts it and removing the last one stops it.
 */
package app.connectivity;

import app.connectivity.monitor.ConnectivityMonitor;
import app.util.callback.CallbackRegistry;

public class ManagedConnectivityObserver extends ConnectivityObserver {

    final ConnectivityMonitor monitor;

    public ManagedConnectivityObserver(ConnectivityMonitor monitor, CallbackRegistry<ConnectivityObserverListener> listeners, app.state.executor.StorageBackend dispatcher) {
        super(listeners, dispatcher);
        this.monitor = monitor;
    }

    @Override public boolean queryConnected() {
        return monitor.isConnected();
    }

    @Override public void addListener(ConnectivityObserverListener listener) {
        // Read before registering, since afterwards there is always at least one listener. The
        // initial state is queried by the superclass before the monitor starts.
        boolean hadListeners = hasListeners();
        super.addListener(listener);
        if (!hadListeners) {
            monitor.start(this);
        }
    }

    @Override public void removeListener(ConnectivityObserverListener listener) {
        super.removeListener(listener);
        if (!hasListeners()) {
            monitor.stop();
        }
    }
}
