/*
 * Records recycler view holders meant for ads and binds each one at most once, only while the
 * stored position is 0 and the connectivity observer reports a connection. addHolder records a
 * holder even when ads cannot show yet, and a later setPosition or connectivity change binds every
 * recorded holder not yet bound. removeHolder forgets a holder and unbinds it only if it was
 * bound. The constructor must inject the tracker before registering the listener, because
 * registerTracker dereferences it.
 */
package app.ads;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HeaderAdapter;
import app.connectivity.ConnectivityObserver;
import app.di.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public abstract class AdRecyclerDelegate implements AdSlot {

    ConnectivityObserver tracker;

    /**
     * Every connectivity change, up or down, re-runs the show check; losing the network never
     * unbinds anything.
     */
    ConnectivityObserver.ConnectivityObserverListener visibilityListener = new ConnectivityObserver.ConnectivityObserverListener() {
        @Override
        public void onConnectivityChanged(boolean connected) {
            AdRecyclerDelegate.this.onVisibilityChanged();
        }
    };

    HeaderAdapter typeResolver;

    int position = 0;

    /**
     * Holders added and not yet removed; visibleHolders is the bound subset, kept free of
     * duplicates by the contains checks.
     */
    List<RecyclerView.ViewHolder> attachedHolders = new ArrayList<>();

    List<RecyclerView.ViewHolder> visibleHolders = new ArrayList<>();

    public AdRecyclerDelegate() {
        ServiceLocator.getInstance().injectDialogTarget2(this);
        registerTracker();
    }

    private int resolveSpan(RecyclerView.ViewHolder holder) {
        // The layout position goes through typeResolver.toDataIndex, so setTypeResolver must be
        // called before any holder is bound or this throws NullPointerException.
        int dataIndex = holder.getLayoutPosition();
        return typeResolver.toDataIndex(dataIndex);
    }

    private boolean canShowAd() {
        // Example: after setPosition(2) nothing binds; a later setPosition(0) with a connection
        // binds all pending holders.
        boolean okToShow = this.position == 0;
        boolean hasNetwork = tracker.isConnected();
        return okToShow && hasNetwork;
    }

    private void showPendingAds() {
        for (RecyclerView.ViewHolder h : attachedHolders) {
            showAdFor(h);
        }
    }

    private void showAdFor(RecyclerView.ViewHolder holder) {

        if (! visibleHolders.contains(holder)) {
            int span = resolveSpan(holder);
            bindAdHolder(holder, span);
            visibleHolders.add(holder);
        }
    }

    private void registerTracker() {
        tracker.addListener(visibilityListener);
    }

    public void addHolder(RecyclerView.ViewHolder holder) {
        if (!attachedHolders.contains(holder)) {
            attachedHolders.add(holder);
        }

        if (canShowAd()) {
            showAdFor(holder);
        }
    }

    void onVisibilityChanged() {
        if (canShowAd()) {
            showPendingAds();
        }
    }

    protected abstract void bindAdHolder(RecyclerView.ViewHolder holder, int span);
    protected abstract void unbindAdHolder(RecyclerView.ViewHolder holder);

    public void unregisterTracker() {
        tracker.removeListener(visibilityListener);
    }

    public void setPosition(int position) {
        this.position = position;
        if (canShowAd()) {
            showPendingAds();
        }
    }

    public void removeHolder(RecyclerView.ViewHolder holder) {
        attachedHolders.remove(holder);

        if (visibleHolders.contains(holder)) {
            unbindAdHolder(holder);
            visibleHolders.remove(holder);
        }
    }

    public void setTypeResolver(HeaderAdapter headerAdapter) {
        this.typeResolver = headerAdapter;
    }
}
