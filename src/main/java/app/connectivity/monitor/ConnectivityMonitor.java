/*
 * Source of connectivity changes: start with a listener, query state, then stop.
 */
package app.connectivity.monitor;

public interface ConnectivityMonitor {

    void start(ConnectivityMonitorListener listener);
    boolean isConnected();
    void stop();

    interface ConnectivityMonitorListener {
        void onConnectivityChanged();
    }
}
