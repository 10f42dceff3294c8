/*
 * A pending tracker that turns its preference back on once every listener tracking the change has
 * released it.
 */
package com.bravolio.mail.settings;

import android.preference.Preference;

class EnablePreferenceTracker extends SettingsPreferences.PendingTracker {
     final Preference preference;

    EnablePreferenceTracker(SettingsFragment settingsFragment, Preference preference) {
        this.preference = preference;
    }

    @Override
    public void onAllReleased() {
        preference.setEnabled(true);
    }
}
