/*
 * Checks that a confirmed logout clears the session, the stored credentials and every local mail
 * table. Before logging out, the test syncs real mail into the database, then fetches the session,
 * credential store and DAO session by provider name, so the later checks read the same objects the
 * app uses. The logout screen is reached from the settings preference, its dialog is confirmed,
 * and the login activity must be the next one started.
 */
package com.bravolio.mail.jobs.account;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.jobs.SettingsScreens;
import com.bravolio.mail.login.LoginActivity;
import com.bravolio.mail.login.LoginPrefs;
import com.bravolio.mail.logout.LogoutActivity;
import com.bravolio.mail.model.Folder;
import com.bravolio.mobile.oxmail.R;

import app.network.session.BaseMailSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 22, log out: with alice logged in and her inbox synced, the settings' log out entry opens
 * the logout screen and its dialog is confirmed; the app's session check then says logged out, the stored credentials are gone, the
 * local mail database is empty and the login screen is the next activity.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {
    private JobsFixture fixture;

    @After
    public void tearDown() {
        if (fixture != null) {
            fixture.stop();
        }
    }

    @Test
    public void confirmedLogoutEndsTheSessionAndEmptiesTheMailbox() throws Exception {
        fixture = new JobsFixture();
        fixture.logIn();
        // The message is seeded before accounts load and the inbox syncs, so the sync has
        // something to store.
        fixture.seedMail("Before logout", "<p>hello</p>");
        fixture.loadAccounts();
        Folder inbox = fixture.inbox();
        MailDaoSession db = JobsFixture.provided("providedDatabaseDaoFactoryProvider");
        com.bravolio.mail.folder.FolderEnvelopesFactory folders = JobsFixture.provided("folderEnvelopesFactoryFactoryProvider");
        folders.getController(inbox.getId()).refresh();
        // Waiting for a synced conversation, plus the baseline checks below, means the later empty
        // tables prove logout cleared them rather than that sync never ran.
        JobsFixture.await("the synced conversation", () -> !db.getConversationDtoDao().loadAll().isEmpty());
        BaseMailSession session = JobsFixture.provided("baseMailSessionFactoryProvider");
        LoginPrefs credentials = JobsFixture.provided("loginProviderProvider");
        assertTrue("logged in before", session.hasLoginSession());
        assertFalse(db.getMailDtoDao().loadAll().isEmpty());

        // the settings' logout entry (settings from the drawer); its fragment shows the confirm dialog at once
        Intent logout = SettingsScreens.open(SettingsScreens.openFromDrawer(), R.string.settings_logout_key, LogoutActivity.class);
        // The settings screen only returns the LogoutActivity intent, so it is built here; its
        // fragment shows the dialog during setup, which makes it the latest dialog.
        LogoutActivity screen = Robolectric.buildActivity(LogoutActivity.class, logout).setup().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the logout dialog", dialog);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        // The next activity is peeked without being consumed until it exists, and then taken once
        // for the class check.
        JobsFixture.await("the next screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("all activities finished", screen.isFinishing());
        assertFalse("the session handler says logged out", session.hasLoginSession());
        assertFalse(credentials.hasSession());
        // Logout leaves the username and password as empty strings, not null.
        assertEquals("", credentials.getUsername());
        assertEquals("", credentials.getPassword());
        // All four DAO tables are checked, since the conversation, mail, account and folder data
        // are stored separately.
        assertTrue(db.getConversationDtoDao().loadAll().isEmpty());
        assertTrue(db.getMailDtoDao().loadAll().isEmpty());
        assertTrue(db.getAccountDtoDao().loadAll().isEmpty());
        assertTrue(db.getFolderDtoDao().loadAll().isEmpty());
    }
}
