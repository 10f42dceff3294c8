/*
 * An AnalyticsTracker that does nothing. Every hook is empty, and both filters return false, so
 * BaseAnalyticsTracker never logs an event or screen through it.
 */
package app.analytics;

import android.content.Context;

import java.util.Map;

public class NoopAnalyticsTracker extends AnalyticsTracker {
    @Override
    public void initialize(Context context) {
        // Noop
    }

    @Override
    public void onStartTracking(boolean enable) {
        // Noop
    }

    @Override
    public void onStopTracking(boolean enable) {
        // Noop
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Noop
    }

    @Override
    public boolean shouldTrackScreen(String name) {
        return false;
    }

    @Override
    public boolean shouldTrackEvent(String label, Map<String, String> attributes) {
        return false;
    }
}
