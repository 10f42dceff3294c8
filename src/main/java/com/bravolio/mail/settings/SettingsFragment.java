/*
 * Builds the settings list in onCreate in a fixed order: inject, inflate the XML, let the plugin
 * chain change the screen, sort it, then attach listeners to whatever entries remain. Entries are
 * looked up by key through find and may be missing, so each absent entry is skipped. While the
 * fragment is resumed, it also listens to the screen's SharedPreferences and reloads
 * SettingsPreferences on every change.
 */
package com.bravolio.mail.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.bravolio.mail.about.AboutActivity;
import com.bravolio.mail.folder.edit.FolderEditSelectActivity;
import com.bravolio.mail.logout.LogoutActivity;
import com.bravolio.mail.settings.ordering.PreferencesOrder;
import com.bravolio.mail.settings.plugins.PluginChain;
import com.bravolio.mail.swipe.SwipeSettingsActivity;
import com.bravolio.mail.webContent.HelpActivity;
import com.bravolio.mail.webContent.TermsAndConditionsActivity;
import com.bravolio.mobile.oxmail.R;

import app.analytics.AnalyticsTracker;
import app.feedback.FeedbackDialogFragment;
import app.di.ServiceLocator;
import app.mail.UserAgentSource;
import app.mail.api.MailService;

/**
 * The settings list (R.xml.settings): the plugins add and remove entries, the order places them.
 * The link entries open their screens, feedback opens its dialog; the entries that name a fragment
 * are shown by SettingsActivity.
 * A changed preference is stored by the preference itself and then reloaded into
 * SettingsPreferences; switching analytics turns tracking on or off. Threads go through
 * SettingsPreferences.setThreadsEnabled, and the entry stays disabled until every listener has
 * handled the change.
 */
public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    MailService manager;
    AnalyticsTracker client;
    SettingsPreferences model;
    PluginChain pluginChain;
    PreferencesOrder sorter;
    UserAgentSource helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceLocator.getInstance().injectSettingsFragment(this);
        addPreferencesFromResource(R.xml.settings);
        // Plugins run on the inflated screen and the order runs after them, so it sees the entries
        // they added or removed; the setup calls come last, so find sees the final screen.
        pluginChain.applyAll(getActivity(), getPreferenceScreen());
        sorter.apply(getPreferenceScreen());
        setupThreads();
        setupLinks();
    }

    /**
     * Returns null when no entry on the screen has that key, for example when a plugin removed it;
     * every caller checks for null.
     */
    private Preference find(int keyResId) {
        return findPreference(getString(keyResId));
    }

    private void setupThreads() {
        final CheckBoxPreference threads = (CheckBoxPreference) find(R.string.settings_threads_key);
        if (threads == null) return;
        // The box starts from SettingsPreferences rather than from the stored preference value.
        threads.setChecked(model.isThreadsEnabled());
        threads.setOnPreferenceChangeListener((preference, newValue) -> {
            preference.setEnabled(false);
            EnablePreferenceTracker tracker = new EnablePreferenceTracker(this, preference);
            model.setThreadsEnabled((Boolean) newValue, tracker);
            // no listener took part in the change: nothing to wait for
            if (tracker.pending.isEmpty()) {
                preference.setEnabled(true);
            }
            // Returning true lets the box take and store the new value, which then reaches
            // onSharedPreferenceChanged while the fragment is resumed.
            return true;
        });
    }

    private void setupLinks() {
        openOnClick(R.string.settings_swipe_key, SwipeSettingsActivity.class);
        openOnClick(R.string.settings_general_about_key, AboutActivity.class);
        openOnClick(R.string.settings_general_help_key, HelpActivity.class);
        openOnClick(R.string.settings_folders_edit_key, FolderEditSelectActivity.class);
        openOnClick(R.string.settings_terms_key, TermsAndConditionsActivity.class);
        openOnClick(R.string.settings_logout_key, LogoutActivity.class);
        Preference feedback = find(R.string.settings_feedback_key);
        if (feedback != null) {
            feedback.setOnPreferenceClickListener(p -> {
                new FeedbackDialogFragment().show(getFragmentManager(), FeedbackDialogFragment.class.getSimpleName());
                return true;
            });
        }
    }

    private void openOnClick(int keyResId, Class<?> activity) {
        Preference preference = find(keyResId);
        // A missing entry is skipped, so a plugin can drop any link without breaking setup.
        if (preference == null) return;
        preference.setOnPreferenceClickListener(p -> {
            startActivity(new Intent(getActivity(), activity));
            return true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so changes made while the fragment is
        // paused do not reach this listener.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reloads for any key, not only the analytics one, so SettingsPreferences matches storage
        // after every change.
        model.loadSettings();
        // equals is called on the resource string, so a null key is compared without an exception;
        // an absent value reads as false.
        if (getString(R.string.settings_analytics_key).equals(key)) {
            client.setEnabled(sharedPreferences.getBoolean(key, false));
        }
    }
}
