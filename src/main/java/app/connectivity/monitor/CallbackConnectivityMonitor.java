/*
 * Tracks connectivity with two network callbacks, one for cellular and one for wifi, each
 * requesting internet capability. Each callback sets its own availability flag, marks that a
 * change has been seen and then notifies the listener. Until the first callback arrives,
 * isConnected falls back to the active network info; afterwards it trusts the flags. stop
 * unregisters both callbacks and resets the flags, so the next start begins with the fallback
 * again.
 */
package app.connectivity.monitor;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ConnectivityManager.NetworkCallback;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Checks for network connectivity using android 5.0 {@link android.net.ConnectivityManager.NetworkCallback}
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CallbackConnectivityMonitor implements ConnectivityMonitor {

    final Context context;
    /**
     * Held, like wifiCallback, so stop can unregister the same callback instances.
     */
    NetworkCallback cellularCallback;
    NetworkCallback wifiCallback;
    /**
     * Set by start before the callbacks are registered, since every callback calls it.
     */
    ConnectivityMonitorListener listener;

    /**
     * Both start false and change through their transport's callback; stop resets them.
     */
    AtomicBoolean  cellularAvailable = new AtomicBoolean();
    AtomicBoolean  wifiAvailable = new AtomicBoolean();
    /**
     * False after construction and after stop; set by the first onAvailable or onLost.
     */
    boolean changed;

    public CallbackConnectivityMonitor(Context context) {
        this.context = context;
    }

    /**
     * The flag is set before the listener is called so that the listener's isConnected query
     * already sees the new value.
     */
    private NetworkCallback createCallback(String name, AtomicBoolean available) {
        return new NetworkCallback() {
            @Override public void onAvailable(Network network) {
                super.onAvailable(network);
                timber.log.Timber.d("network " + name + " is available");
                changed = true;
                available.set(true);
                listener.onConnectivityChanged();
            }

            @Override public void onLost(Network network) {
                super.onLost(network);
                timber.log.Timber.d("network " + name + " was lost");
                changed = true;
                available.set(false);
                listener.onConnectivityChanged();
            }
        };
    }

    /**
     * Matches only networks of the given transport that offer internet access.
     */
    private NetworkRequest buildRequest(int transportType) {
        return new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(transportType)
                .build();
    }

    private boolean isNetworkConnected() {
        NetworkInfo networkInfo = getActiveInfo();
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected() &&
                networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED;
    }

    private NetworkInfo getActiveInfo() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    @Override public void start(ConnectivityMonitorListener listener) {
        this.listener = listener;

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        manager.registerNetworkCallback(buildRequest(NetworkCapabilities.TRANSPORT_CELLULAR), cellularCallback = createCallback("cellular", cellularAvailable));
        manager.registerNetworkCallback(buildRequest(NetworkCapabilities.TRANSPORT_WIFI), wifiCallback = createCallback("wifi", wifiAvailable));
    }

    /**
     * Will check the network info before we receive any callback with a state change, after that,
     * just check for callback changes.
     * @return are we connected?
     */
    @Override public boolean isConnected() {
        if (!changed) {
            return isNetworkConnected();
        }
        // Example: wifi lost while cellular is still available leaves wifiAvailable false and
        // cellularAvailable true, so the result is true; with both lost it is false.
        return wifiAvailable.get() || cellularAvailable.get();
    }

    /**
     * Resetting changed makes isConnected use the active network info again until the next start
     * delivers callbacks.
     */
    @Override public void stop() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        manager.unregisterNetworkCallback(cellularCallback);
        manager.unregisterNetworkCallback(wifiCallback);
        changed = false;
        cellularAvailable.set(false);
        wifiAvailable.set(false);
    }
}
