/*
 * Drives a recording subclass of AnalyticsTracker through the two ways the analytics choice
 * reaches it. The first test writes the settings key into the default shared preferences between
 * calls to syncEnabledOnStart and syncEnabledOnStop, then checks which boolean each tracking hook
 * received. The second test runs the consent fragment's requestConsent, lets the main looper run,
 * and checks three things: the completion listener, the tracker's setEnabled call, and the stored
 * answer flag.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.bravolio.mobile.oxmail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The user's analytics choice as the app joins it: the settings switch (the preference the
 * settings screen writes) turns tracking on and off, and agreeing in the consent step enables
 * tracking and stores the answer so the step is not shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsConsentTest {

    /**
     * Records the argument of each start, stop and enable callback in call order, so tests can
     * compare whole sequences. initialize does nothing, and both should-track checks return true,
     * so no filtering gets in the way.
     */
    static class RecordingTracker extends AnalyticsTracker {
        final List<Boolean> started = new ArrayList<>();
        final List<Boolean> stopped = new ArrayList<>();
        final List<Boolean> enabled = new ArrayList<>();

        @Override public void initialize(Context context) { }
        @Override protected void onStartTracking(boolean on) { started.add(on); }
        @Override protected void onStopTracking(boolean on) { stopped.add(on); }
        @Override public void setEnabled(boolean on) { enabled.add(on); }
        @Override public boolean shouldTrackScreen(String name) { return true; }
        @Override public boolean shouldTrackEvent(String label, Map<String, String> attributes) { return true; }
    }

    @Test
    public void theAnalyticsSettingTurnsTrackingOnAndOff() {
        Application application = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
        String key = application.getString(R.string.settings_analytics_key);
        RecordingTracker tracker = new RecordingTracker();

        tracker.syncEnabledOnStart();                       // never chosen: off
        preferences.edit().putBoolean(key, true).commit();
        tracker.syncEnabledOnStart();
        // This runs with the setting still true, so it must produce exactly one stop callback
        // carrying true. Across the three start syncs, the start hook must see false, then true,
        // then false.
        tracker.syncEnabledOnStop();
        preferences.edit().putBoolean(key, false).commit();
        tracker.syncEnabledOnStart();

        assertEquals(Arrays.asList(false, true, false), tracker.started);
        assertEquals(Arrays.asList(true), tracker.stopped);
    }

    @Test
    public void agreeingInTheConsentStepEnablesTrackingOnceAndForAll() {
        Application application = RuntimeEnvironment.getApplication();
        AnalyticsConsentFragment step = new AnalyticsConsentFragment();
        RecordingTracker tracker = new RecordingTracker();
        step.tracker = tracker;
        List<Object> completed = new ArrayList<>();
        step.setListener(completed::add);
        assertFalse(step.preferences.getBoolean("RESULT_RECEIVED_ANALYTICS", false));

        step.requestConsent();                              // the dialog's OK
        // The main looper is idled for a second before the assertions, so any work that
        // requestConsent posted there has run by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Arrays.asList(step), completed);
        assertEquals(Arrays.asList(true), tracker.enabled);
        assertTrue(step.preferences.getBoolean("RESULT_RECEIVED_ANALYTICS", false));   // not asked again
    }
}
