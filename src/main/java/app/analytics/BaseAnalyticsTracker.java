/*
 * Shared helpers for analytics subscribers. Each event or screen is first offered to the injected
 * AnalyticsTracker. Only when its shouldTrack method returns true is it written to the verbose
 * Timber log. The tracker is injected in the constructor, so subclasses can use the helpers as
 * soon as they exist.
 */
package app.analytics;

import app.di.ServiceLocator;

import timber.log.Timber;

import java.util.Map;

public class BaseAnalyticsTracker {

    protected AnalyticsTracker tracker;

    public BaseAnalyticsTracker() {
        ServiceLocator.getInstance().injectFilterTarget3(this);
    }

    private void logEvent(String label, Map<String, String> attributes)
    {
        // A null map means an event with no properties, and only the label is logged. Otherwise
        // the line reads like "SendSearch: {k=v}".
        if (attributes == null) {
            Timber.v(label);
        } else {
            Timber.v(label + ": " + attributes.toString());
        }
    }

    private void logScreen(String label)
    {
        Timber.v(label);
    }

    protected void trackEvent(String label) {

        Map<String, String> attributes = null;
        trackEventWithProperties(label, attributes);
    }

    protected void trackEventWithProperties(String label, Map<String, String> attributes) {

        if (tracker.shouldTrackEvent(label, attributes)) {
            logEvent(label, attributes);
        }
    }

    protected void trackScreen(String label) {
        if (tracker.shouldTrackScreen(label)) {
            logScreen(label);
        }
    }
}
