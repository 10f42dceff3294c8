package com.bravolio.mail.jobs.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.bravolio.mail.credentials.KeyguardLockPolicy;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.jobs.SettingsScreens;
import com.bravolio.mail.jobs.folder.FolderScreens;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.rto.ConversationRto;
import com.bravolio.mail.rto.MailAttachmentRto;
import com.bravolio.mail.settings.SettingsActivity;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mail.settings.plugins.RestrictAccessFragment;
import com.bravolio.mail.swipe.SwipeActions;
import com.bravolio.mail.swipe.SwipeSettingsActivity;
import com.bravolio.mobile.oxmail.R;

import app.feedback.FeedbackComposer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Job: settings. OxMail from the manifest with the component it builds; a preference changed on the
 * settings screen reaches the app's SettingsPreferences (the instance OxMail and the push service
 * read), and the swipe option saved on the swipe settings screen is the one the envelope list
 * reads for that row (BaseEnvelopePresenter: getSortField = swipe left, getSortOrder = swipe right).
 * From the drawer's settings: the restrict access entry shows its screen, where the lock is turned
 * on and its time chosen (what KeyguardLockPolicy reads); the feedback entry shows its dialog, and
 * the feedback sent with "send log" ticked arrives in Sent with the zipped log attached.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    private SettingsPreferences settings;
    private JobsFixture fixture;

    @Before
    public void setUp() throws Exception {
        OxMail app = (OxMail) RuntimeEnvironment.getApplication();
        settings = ReflectionHelpers.getField(app, "settings");
    }

    @After
    public void tearDown() {
        if (fixture != null) {
            fixture.stop();
        }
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
    public void restrictAccessFromItsEntryTurnsTheLockOnWithItsTime() throws Exception {
        fixture = new JobsFixture().logIn().loadAccounts();
        SettingsActivity screen = SettingsScreens.openFromDrawer();
        SettingsScreens.tap(SettingsScreens.list(screen), R.string.settings_access_key);
        PreferenceFragment lock = SettingsScreens.list(screen);
        assertTrue("the entry shows the restrict access screen", lock instanceof RestrictAccessFragment);

        SettingsScreens.tap(lock, R.string.settings_access_enabled_key);
        SettingsScreens.tap(lock, R.string.settings_access_chooser_key);
        MaterialDialog times = (MaterialDialog) ShadowDialog.getLatestDialog();
        FolderScreens.tap(times.getWindow().getDecorView(), screen.getString(R.string.lock_time_15minutes));
        times.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.lock_time_15minutes),
                lock.findPreference(screen.getString(R.string.settings_access_chooser_key)).getSummary().toString());
        // what the app's lock policy reads: the lock is on, after 15 minutes
        KeyguardLockPolicy policy = new KeyguardLockPolicy(screen);
        assertTrue(policy.isSettingsLockEnabled());
        assertEquals(15, settings.getAccessChooser());
    }

    @Test
    public void feedbackWithTheLogArrivesWithTheLogAttached() throws Exception {
        fixture = new JobsFixture().logIn().loadAccounts();
        fixture.inbox();
        Folder sent = fixture.users().findFolderByType(Folder.FolderType.SENT);
        SettingsActivity screen = SettingsScreens.openFromDrawer();
        SettingsScreens.tap(SettingsScreens.list(screen), R.string.settings_feedback_key);
        MaterialDialog feedback = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue("the entry shows the feedback dialog", feedback instanceof FeedbackComposer.FeedbackDialog && feedback.isShowing());

        feedback.getInputEditText().getText().insert(0, "Works well.");
        feedback.findViewById(com.afollestad.materialdialogs.R.id.md_promptCheckbox).performClick();
        feedback.getActionButton(DialogAction.POSITIVE).performClick();

        List<MailAttachmentRto> attachments = new ArrayList<>();
        JobsFixture.await("the feedback mail in Sent", () -> {
            try {
                List<ConversationRto> mails = fixture.apiFacade().getConversations(sent.getRemoteId(), false, 0L);
                if (mails.isEmpty()) {
                    return false;
                }
                attachments.addAll(fixture.apiFacade().getMailBody(sent.getRemoteId(), mails.get(0).getMails().get(0).getId()).getAttachments());
                return true;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertFalse("no attachment error", ShadowToast.showedToast(screen.getString(R.string.compose_attachment_error_notadded)));
        assertEquals(1, attachments.size());
        assertTrue(attachments.get(0).getFilename(), attachments.get(0).getFilename().endsWith(".zip"));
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
