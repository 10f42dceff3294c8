/*
 * A setup step that asks the user to agree to analytics, using a dialog that opens as soon as the
 * fragment is created. Pressing OK completes the step after a delay. The other button opens the
 * settings screen with request code 1, and coming back from it completes the step the same way.
 * shouldSkip passes over the step when the device is offline, when settings ask for the analytics
 * notice, or once the stored received flag is true. setUp stores that flag and turns the tracker
 * on.
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.bravolio.mail.login.setup.SetupFragment;
import com.bravolio.mail.settings.SettingsActivity;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mobile.oxmail.R;

import app.config.ConnectivityChecker;
import app.di.ServiceLocator;
import app.util.DelayUtils;

import com.afollestad.materialdialogs.MaterialDialog;

public class AnalyticsConsentFragment extends SetupFragment {

    SharedPreferences preferences;
    SettingsPreferences settings;
    ConnectivityChecker consentPolicy;
    AnalyticsTracker tracker;

    public AnalyticsConsentFragment() {
        // The fields are filled through the service locator here in the constructor, so they are
        // set before shouldSkip or any lifecycle callback reads them.
        ServiceLocator.getInstance().injectFilterTarget(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the one passed when settings is opened from the dialog; the step then
        // completes whatever result code settings returns.
        if (requestCode == 1) {
            requestConsent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showConsentDialog();
    }

    @Override
    public boolean shouldSkip(Context context) {
        // Any one condition is enough to skip. The stored flag defaults to false, so on a first
        // run only connectivity and the notice setting decide.
        return !consentPolicy.isOnline() ||
                settings.shouldShowAnalyticsNotice() ||
                preferences.getBoolean("RESULT_RECEIVED_ANALYTICS", false);
    }

    @Override
    protected void setUp() {
        // After this the flag reads true, so later shouldSkip checks return true.
        preferences.edit().putBoolean("RESULT_RECEIVED_ANALYTICS", true).apply();
        tracker.setEnabled(true);
    }

    void requestConsent() {
        DelayUtils.runDelayed(this::completeStep);
    }

    public void showConsentDialog() {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        // The dialog can't be dismissed by back or an outside tap, so one of the two buttons is
        // the only way to leave it.
        builder.cancelable(false);
        builder.autoDismiss(true);
        builder.content(R.string.analytics);
        builder.positiveText(R.string.ok);
        builder.negativeText(R.string.analytics_settings);

        builder.onPositive((dialog, which) -> requestConsent());
        builder.onNegative((dialog, which) -> {
            Intent intent = new Intent(AnalyticsConsentFragment.this.getActivity(), SettingsActivity.class);
            startActivityForResult(intent, 1);
        });
        builder.show();
    }

}
