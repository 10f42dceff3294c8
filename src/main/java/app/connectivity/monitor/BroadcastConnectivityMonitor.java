/*
 * Watches connectivity through the system connectivity-change broadcast. While started, each
 * broadcast only tells the listener that something changed; the listener then asks isConnected,
 * which reads the active network info afresh on every call.
 */
package app.connectivity.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BroadcastConnectivityMonitor implements ConnectivityMonitor {

    /**
     * Shared by every instance; matches only the connectivity-change action.
     */
    static IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    final Context context;
    /**
     * Kept so stop unregisters the same receiver that start registered.
     */
    BroadcastReceiver receiver;

    public BroadcastConnectivityMonitor(Context context) {
        this.context = context;
    }

    private BroadcastReceiver createReceiver(final ConnectivityMonitorListener listener) {
        return new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                listener.onConnectivityChanged();
            }
        };
    }

    private NetworkInfo getActiveInfo() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    @Override public void start(ConnectivityMonitorListener listener) {
        context.registerReceiver(receiver = createReceiver(listener), connectivityFilter);
    }

    /**
     * Connected only if there is an active network that is available, connected and in the
     * detailed CONNECTED state; no active network gives false.
     */
    @Override public boolean isConnected() {
        NetworkInfo networkInfo = getActiveInfo();
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected() &&
               networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED;
    }

    @Override public void stop() {
        context.unregisterReceiver(receiver);
    }
}
