/*
 * Cancels every queued task with a malformed-response error whenever connectivity drops, then
 * calls resume, using a connectivity observer injected in the constructor.
 */
package app.queue;

import javax.inject.Inject;

import app.connectivity.ConnectivityObserver;
import app.di.ServiceLocator;
import app.loader.LoaderConfig;
import app.mail.BackendException;

public class ConnectionAwareWorker extends QueueWorker {
    @Inject ConnectivityObserver connectionMonitor;

    public ConnectionAwareWorker(LoaderConfig config) {
        super(config);

        ServiceLocator.getInstance().injectSettingsTarget3(this);
        // Field initializers run right after super(config), so connectionListener is already set
        // here. The observer must be injected before this line.
        connectionMonitor.addListener(connectionListener);
    }

    private ConnectivityObserver.ConnectivityObserverListener connectionListener = new ConnectivityObserver.ConnectivityObserverListener() {
        @Override
        public void onConnectivityChanged(boolean online) {
            if (!online) {
                // Going offline cancels all pending tasks.
                cancelMatching(Filter.ALL, BackendException.malformedResponse());
                resume();
            }
        }
    };
}
