/*
 * Treats the app as online when the tracker injected at construction through the service locator
 * is anything but the no-op tracker.
 */
package app.config;

import javax.inject.Inject;

import app.analytics.AnalyticsTracker;
import app.analytics.NoopAnalyticsTracker;
import app.di.ServiceLocator;

public class ConnectivityChecker {
    @Inject
    AnalyticsTracker connection;

    public ConnectivityChecker() {
        ServiceLocator.getInstance().injectLoginTarget3(this);
    }

    public boolean isOnline() {
        return !(connection instanceof NoopAnalyticsTracker);
    }
}
