package com.bravolio.mail.jobs.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.settings.SettingsActivity;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mail.swipe.SwipeActions;
import com.bravolio.mail.swipe.SwipeSettingsActivity;
import com.bravolio.mobile.oxmail.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job: settings. OxMail from the manifest with the component it builds; a preference changed on the
 * settings screen reaches the app's SettingsPreferences (the instance OxMail and the push service
 * read), and the swipe option saved on the swipe settings screen is the one the envelope list
 * reads for that row (BaseEnvelopePresenter: getSortField = swipe left, getSortOrder = swipe right).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    private SettingsPreferences settings;

    @Before
    public void setUp() throws Exception {
        OxMail app = (OxMail) RuntimeEnvironment.getApplication();
        settings = ReflectionHelpers.getField(app, "settings");
    }

    @Test
    public void turningNotificationsOffOnTheSettingsScreenReachesSettingsPreferences() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment screen = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.preferences);
        CheckBoxPreference notifications = (CheckBoxPreference) screen.findPreference(activity.getString(R.string.settings_notification_state_key));
        boolean before = settings.isNotificationEnabled();
        assertEquals(before, notifications.isChecked());

        notifications.setChecked(!before);

        assertEquals(!before, settings.isNotificationEnabled());
    }

    @Test
    public void theSwipeOptionSavedForARowIsTheOneTheListReads() {
        SwipeSettingsActivity activity = Robolectric.buildActivity(SwipeSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String flag = "SWIPE_ACTION_TYPE_FLAG";
        assertTrue(!flag.equals(settings.getSwipeLeft()) && !flag.equals(settings.getSwipeRight()));

        // the "swipe left" row: its dialog, "Flag" chosen, saved
        activity.findViewById(R.id.swipe_left_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RadioGroup options = (RadioGroup) dialog.findViewById(R.id.dialog_radio_group);
        ((RadioButton) options.getChildAt(SwipeActions.getType(flag))).setChecked(true);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the row shows it, and the list reads it for a left swipe (the layout at the right edge)
        assertEquals(activity.getString(SwipeActions.getInfoMessageId(flag)),
                ((TextView) activity.findViewById(R.id.swipe_left_info)).getText().toString());
        assertEquals(flag, settings.getSwipeRight());
        // a fresh screen shows the stored choice in the same row
        SwipeSettingsActivity again = Robolectric.buildActivity(SwipeSettingsActivity.class).setup().get();
        assertEquals(activity.getString(SwipeActions.getInfoMessageId(flag)),
                ((TextView) again.findViewById(R.id.swipe_left_info)).getText().toString());
    }
}
