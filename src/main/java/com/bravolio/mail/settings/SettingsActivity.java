package com.bravolio.mail.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bravolio.mail.activity.BackActivity;
import com.bravolio.mobile.oxmail.R;

/**
 * Settings screen, started from the navigation drawer and from the analytics consent step: the
 * accounts list (SettingsAccountsFragment) above the settings list (SettingsFragment, a platform
 * PreferenceFragment, so it goes through the platform fragment manager). An entry that names a
 * fragment (restrict access, signature) shows it in place of the list, with the accounts list
 * hidden, until back is pressed.
 */
public class SettingsActivity extends BackActivity implements PreferenceFragment.OnPreferenceStartFragmentCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().addOnBackStackChangedListener(() -> findViewById(R.id.content)
                .setVisibility(getFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
    }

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

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference pref) {
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.preferences, android.app.Fragment.instantiate(this, pref.getFragment(), pref.getExtras()))
                .addToBackStack(pref.getKey())
                .commit();
        return true;
    }
}
