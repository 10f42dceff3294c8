/*
 * Provides no-op event and listener-registration methods on top of EnvironmentConfig, so a
 * subclass can override only the ones it uses.
 */
package d.j.a.n.k.listeners;

import app.config.EnvironmentConfig;
import app.inject.module.CustomerDataProvider;
import app.inject.module.CustomerNetworkProvider;
import app.inject.module.CustomerPresentationProvider;

/**
 * Empty adapter for event handlers
 */
public class EventListenerAdapter extends EnvironmentConfig {
    /**
     * Ignores the event; nothing is stored or forwarded.
     */
    public void onMessageEvent(CustomerNetworkProvider event) {
        //empty
    }

    /**
     * Accepts a builder but registers nothing, so later events are not routed anywhere by this
     * class.
     */
    public void addMessageListener(CustomerNetworkProvider.CustomerNetworkProviderBuilder p) {
        //empty
    }

    public void onFolderEvent(CustomerDataProvider event) {
        //empty
    }

    public void addFolderListener(CustomerDataProvider.CustomerDataProviderBuilder p) {
        //empty
    }

    public void onSyncEvent(CustomerPresentationProvider event) {
        //empty
    }

    public void addSyncListener(CustomerPresentationProvider.CustomerPresentationProviderBuilder p) {
        //empty
    }
}
