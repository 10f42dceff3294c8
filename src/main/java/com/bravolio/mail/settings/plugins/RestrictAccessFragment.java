/*
 * Settings screen for restricting access, built from an XML resource with two preferences: an
 * enable toggle and a lock-time chooser. onCreate inflates the XML, injects SettingsPreferences
 * through the ServiceLocator, then binds both preferences. Changing the toggle writes the flag to
 * settings and refreshes the chooser. Clicking the chooser opens a single-choice dialog, and the
 * chosen value is stored and reflected in the chooser's summary.
 */
package com.bravolio.mail.settings.plugins;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mobile.oxmail.R;

import app.di.ServiceLocator;
import app.util.PreferenceFinder;

import java.util.Arrays;
import java.util.List;

public class RestrictAccessFragment extends PreferenceFragment {

    SettingsPreferences settings;

    Preference enabledPreference;
    Preference chooserPreference;

    /**
     * Labels and values are paired by position: the dialog shows labels, and the chosen index is
     * read from lockTimeValues. Both lists must therefore match in length and order.
     */
    List<String> lockTimeLabels;
    List<Integer> lockTimeValues;

    /**
     * The key is searched for across the whole preference screen.
     */
    private Preference findPreference(int keyResId) {
        return PreferenceFinder.findPreference(getString(keyResId), getPreferenceScreen(), Preference.class).getPreference();
    }

    /**
     * When enabled, the summary reflects the stored lock value. A value outside 0, 1, 5, 15 and 30
     * leaves the previous summary in place. When disabled, the chooser is greyed out, its title is
     * blanked and an info summary is shown.
     */
    private void updateChooserState() {
        if (settings.isAccessEnabled()) {
            chooserPreference.setEnabled(true);
            chooserPreference.setSelectable(true);
            chooserPreference.setTitle(R.string.settings_access_chooser_title);
            switch (settings.getAccessChooser()) {
                case 0:
                    chooserPreference.setSummary(R.string.lock_time_immediately);
                    break;
                case 1:
                    chooserPreference.setSummary(R.string.lock_time_1minute);
                    break;
                case 5:
                    chooserPreference.setSummary(R.string.lock_time_5minutes);
                    break;
                case 15:
                    chooserPreference.setSummary(R.string.lock_time_15minutes);
                    break;
                case 30:
                    chooserPreference.setSummary(R.string.lock_time_30minutes);
                    break;
                default:
                    break;
            }
        } else {
            chooserPreference.setEnabled(false);
            chooserPreference.setSelectable(false);
            chooserPreference.setTitle("");
            chooserPreference.setSummary(R.string.settings_access_chooser_summery_info);
        }
    }


    private void bindPreferences() {
        enabledPreference = findPreference(R.string.settings_access_enabled_key);
        chooserPreference = findPreference(R.string.settings_access_chooser_key);

        updateChooserState();

        enabledPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // newValue is compared with boxed true, so any other value, including a
                // non-Boolean, stores false. Returning true also lets the preference keep its own
                // new value.
                if (newValue.equals(true)) {
                    settings.setAccessEnabled(true);
                } else {
                    settings.setAccessEnabled(false);
                }
                updateChooserState();
                return true;
            }
        });

        chooserPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            // One callback instance is created with this click listener and reused by every dialog
            // it opens.
            MaterialDialog.ListCallbackSingleChoice listener = new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                    settings.setAccessChooser(lockTimeValues.get(which));
                    updateChooserState();
                    return true;
                }
            };

            @Override
            public boolean onPreferenceClick(Preference preference) {
                int currentChooser = settings.getAccessChooser();
                // If the stored value is not in the list, selected stays -1 and is passed to the
                // dialog as the preselected index.
                int selected = -1;
                // Map the stored lock time to its position in the list
                for (int i = 0; i < lockTimeValues.size(); i++) {
                    if (currentChooser == lockTimeValues.get(i)) {
                        selected = i;
                        break;
                    }
                }
                new MaterialDialog.Builder(getActivity())
                        .items(lockTimeLabels)
                        .itemsCallbackSingleChoice(selected, listener)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel).show()
                ;
                return true;
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be inflated before bindPreferences looks them up.
        addPreferencesFromResource(R.xml.restrict_access);
        // Injection must precede bindPreferences, because updateChooserState reads settings
        // immediately.
        ServiceLocator.getInstance().injectRestrictAccessFragment(this);
        bindPreferences();
        // The lists are set after binding; that works because they are read only in the click
        // callbacks.
        lockTimeLabels = Arrays.asList(getResources().getStringArray(R.array.locktimes));
        lockTimeValues = Arrays.asList(0, 1, 5, 15, 30);
    }
}
