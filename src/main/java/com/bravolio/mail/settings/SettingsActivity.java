package com.bravolio.mail.settings;

import androidx.fragment.app.Fragment;

import com.bravolio.mail.activity.BackActivity;
import com.bravolio.mobile.oxmail.R;

/**
 * Settings screen, started from the navigation drawer and from the analytics consent step: the
 * accounts list (SettingsAccountsFragment) above the settings list (SettingsFragment, a platform
 * PreferenceFragment, so it goes through the platform fragment manager).
 */
public class SettingsActivity extends BackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected Fragment createFragment() {
        if (getFragmentManager().findFragmentById(R.id.preferences) == null) {
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.preferences, new SettingsFragment())
                    .commit();
        }
        return new SettingsAccountsFragment();
    }
}
