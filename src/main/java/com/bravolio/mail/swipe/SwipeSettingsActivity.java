/*
 * Supplies BackActivity with a new SwipeSettingsFragment and the activity_swipe layout, the two
 * hooks this subclass overrides.
 */
package com.bravolio.mail.swipe;

import androidx.fragment.app.Fragment;

import com.bravolio.mail.activity.BackActivity;
import com.bravolio.mobile.oxmail.R;

public class SwipeSettingsActivity extends BackActivity {

    @Override
    protected Fragment createFragment() {
        return new SwipeSettingsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_swipe;
    }
}
