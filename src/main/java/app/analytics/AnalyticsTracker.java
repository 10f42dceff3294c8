/*
 * Base type for analytics backends. Subclasses supply setup, start and stop hooks, an on/off
 * switch, and filters for screens and events. This class reads the analytics setting and passes it
 * into the start and stop hooks. Settings are injected in the constructor as a lazy holder, so
 * they are first loaded when isEnabled runs.
 */
package app.analytics;

import android.content.Context;

import app.di.ServiceLocator;

import dagger.Lazy;

import com.bravolio.mail.settings.SettingsPreferences;

import java.util.Map;

public abstract class AnalyticsTracker {
    Lazy<SettingsPreferences> settingsProvider;

    public AnalyticsTracker() {
        ServiceLocator.getInstance().injectFilterTarget2(this);
    }

    protected boolean isEnabled() {
        // The setting is read again on each call, so the start and stop hooks see its value at
        // that moment.
        return settingsProvider.get().isAnalyticsEnabled();
    }

    public void syncEnabledOnStart() {
        onStartTracking(isEnabled());
    }

    public void syncEnabledOnStop() {
        onStopTracking(isEnabled());
    }

    public abstract void initialize(Context context);

    protected abstract void onStartTracking(boolean enabled);

    protected abstract void onStopTracking(boolean enabled);

    public abstract void setEnabled(boolean enabled);

    public abstract boolean shouldTrackScreen(String name);

    public abstract boolean shouldTrackEvent(String label, Map<String,String> attributes);

}
