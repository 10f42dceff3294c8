package com.bravolio.mail.jobs.compose;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.jobs.folder.FolderScreens;
import com.bravolio.mail.mail.MailActivity;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.outbox.OutboxPresenter;
import com.bravolio.mobile.oxmail.R;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15, outbox: mails sent while offline wait in the outbox; the drawer's Outbox entry
 * (OutboxFragment) lists them and a tap on a row shows it on the mail screen; back online they go
 * out once each. A later mail the server refuses for good opens on a tap on its row for editing
 * (EXTRA_TYPE 5) with its fields back in the compose screen, and the edited mail goes out once.
 * A send the server refuses once (503) is retried once, after the first backoff step
 * (OutboxDelayJob), and arrives once. A mail on its way while the connection drops and comes back
 * is sent once; refused for good after an earlier mail went out, it too opens for editing. While
 * logout has the outbox's listeners unregistered, a connection coming back sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class OutboxScreenTest {
    private ComposeStand stand;
    private ActivityController<FolderActivity> folders;

    @After
    public void tearDown() {
        // FolderActivity.isActive() is process-wide: a screen left open would change the start's route
        if (folders != null) {
            folders.pause().stop().destroy();
        }
        if (stand != null) {
            stand.stop();
        }
    }

    @Test
    public void listsAndEditsAQueuedMail() throws Exception {
        stand = new ComposeStand();
        stand.fixture.loadAccounts();
        stand.fixture.inbox();
        Folder sent = stand.users.findFolderByType(Folder.FolderType.SENT);
        folders = FolderScreens.open();
        stand.network(false);
        composeAndSend("Train delayed", ComposeStand.BOB, "<p>The 8:15 is late.</p>");
        composeAndSend("Keys at reception", ComposeStand.ALICE, "<p>Ask at the desk.</p>");

        // the drawer's Outbox entry on the folder screen
        FolderScreens.tap(folders.get().findViewById(R.id.navigation_folder_list), "Outbox");
        View list = folders.get().findViewById(R.id.content);
        JobsFixture.await("the queued mails in the outbox list",
                () -> FolderScreens.texts(list).containsAll(Arrays.asList("Train delayed", "Keys at reception")));

        // a tap on a waiting mail's row shows it on the outbox's mail screen; the user goes back
        FolderScreens.tap(list, "Train delayed");
        Intent shown = shadowOf(folders.get()).getNextStartedActivity();
        assertEquals(MailActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(Folder.FolderType.OUTBOX.ordinal(), shown.getIntExtra("EXTRA_FOLDER_TYPE", -1));
        ActivityController<MailActivity> mail = Robolectric.buildActivity(MailActivity.class, shown).setup();
        JobsFixture.await("the mail's subject on the mail screen", () -> {
            TextView subject = mail.get().findViewById(R.id.mail_header_subject);
            return subject != null && subject.isShown() && "Train delayed".contentEquals(subject.getText());
        });
        mail.pause().stop().destroy();

        // back online both go out, each once, and the outbox empties
        stand.network(true);
        JobsFixture.await("both mails in Sent", () -> stand.subjects(sent).size() == 2);
        JobsFixture.await("the empty outbox", () -> !FolderScreens.texts(list).contains("Train delayed"));
        assertTrue(stand.subjects(sent).containsAll(Arrays.asList("Train delayed", "Keys at reception")));

        // offline again a third mail; back online the server refuses it for good (400): it stays in
        // the outbox as failed, and a tap on its row opens it in compose for editing (type 5)
        stand.network(false);
        composeAndSend("Wrong address", ComposeStand.BOB, "<p>See you at 9.</p>");
        stand.refuseNextSend(400);
        stand.network(true);
        JobsFixture.await("the refused mail's row", () -> FolderScreens.texts(list).contains(stand.app.getString(R.string.outbox_error_fatal)));
        FolderScreens.tap(list, "Wrong address");
        Intent edit = shadowOf(folders.get()).getNextStartedActivity();
        assertEquals(5, edit.getIntExtra("EXTRA_TYPE", -1));
        ComposeStand.Editor editor = ComposeStand.open(edit);
        assertTrue(editor.initialized().contains("See you at 9."));
        assertEquals("Wrong address", editor.subject());
        assertEquals(ComposeStand.BOB, editor.form.getToText());

        // the edited mail goes out once and the outbox empties
        editor.send("<p>See you at 10.</p>");
        JobsFixture.await("the screen closing after send", editor.screen::isFinishing);
        editor.close();
        JobsFixture.await("the edited mail in Sent", () -> stand.subjects(sent).contains("Wrong address"));
        JobsFixture.await("the empty outbox", () -> !FolderScreens.texts(list).contains("Wrong address"));
        assertEquals(3, stand.subjects(sent).size());
    }

    @Test
    public void aFailedSendIsRetriedOnceAfterItsBackoff() throws Exception {
        stand = new ComposeStand();
        stand.fixture.loadAccounts();
        stand.fixture.inbox();
        Folder sent = stand.users.findFolderByType(Folder.FolderType.SENT);
        stand.refuseNextSend(503);

        // the folder screen's compose button; sent online, the first send meets a 503
        folders = FolderScreens.open();
        folders.get().findViewById(R.id.compose).performClick();
        ComposeStand.Editor compose = ComposeStand.open(shadowOf(folders.get()).getNextStartedActivity());
        compose.initialized();
        ((EditText) compose.screen.findViewById(R.id.to_text)).setText(ComposeStand.BOB + ",");
        ((EditText) compose.screen.findViewById(R.id.subject_text)).setText("Bus times");
        compose.send("<p>The 9:40 is on time.</p>");
        JobsFixture.await("the retry after the failed send",
                () -> !JobManager.instance().getAllJobRequestsForTag("OutboxDelayJob").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        List<JobRequest> retries = new ArrayList<>(JobManager.instance().getAllJobRequestsForTag("OutboxDelayJob"));
        assertEquals("one failure, one retry", 1, retries.size());
        assertEquals("the first backoff step", 1000, retries.get(0).getStartMs());
        assertTrue(stand.subjects(sent).isEmpty());

        // the retry comes due
        JobsFixture.runJobs(stand.app, "OutboxDelayJob");
        JobsFixture.await("the mail in Sent", () -> stand.subjects(sent).contains("Bus times"));
        assertEquals(Collections.singletonList("Bus times"), stand.subjects(sent));
        assertTrue(JobManager.instance().getAllJobRequestsForTag("OutboxDelayJob").isEmpty());
    }

    @Test
    public void aMailRefusedAfterAnotherOneWentOutOpensForEditing() throws Exception {
        stand = new ComposeStand();
        stand.fixture.loadAccounts();
        stand.fixture.inbox();
        Folder sent = stand.users.findFolderByType(Folder.FolderType.SENT);
        folders = FolderScreens.open();
        composeAndSend("Ferry times", ComposeStand.BOB, "<p>The ferry leaves at 7.</p>");
        JobsFixture.await("the first mail in Sent", () -> stand.subjects(sent).contains("Ferry times"));

        // the second mail is on its way when the connection drops and comes back; then the server
        // refuses it for good (400)
        CountDownLatch arrived = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        stand.refuseNextSend(400, arrived, answer);
        composeAndSend("Train times", ComposeStand.BOB, "<p>The 8:15 is late.</p>");
        JobsFixture.await("the second mail on its way", () -> arrived.getCount() == 0);
        stand.network(false);
        stand.network(true);
        answer.countDown();

        // the drawer's Outbox shows it refused; a tap on its row opens it for editing
        FolderScreens.tap(folders.get().findViewById(R.id.navigation_folder_list), "Outbox");
        View list = folders.get().findViewById(R.id.content);
        JobsFixture.await("the refused mail's row", () -> FolderScreens.texts(list).contains(stand.app.getString(R.string.outbox_error_fatal)));
        FolderScreens.tap(list, "Train times");
        ComposeStand.Editor editor = ComposeStand.open(shadowOf(folders.get()).getNextStartedActivity());
        assertTrue(editor.initialized().contains("The 8:15 is late."));
        assertEquals("Train times", editor.subject());
        assertEquals(ComposeStand.BOB, editor.form.getToText());
        assertEquals("the refused mail was not sent a second time", Collections.singletonList("Ferry times"), stand.subjects(sent));
    }

    /** The folder screen's compose button, a mail to that address, send. */
    @Test
    public void theOutboxSendsNothingBetweenLogoutsUnregisteringAndRegisteringItsListeners() throws Exception {
        stand = new ComposeStand();
        stand.fixture.loadAccounts();
        stand.fixture.inbox();
        folders = FolderScreens.open();
        stand.network(false);
        composeAndSend("Not during logout", ComposeStand.BOB, "<p>Left behind.</p>");
        CountDownLatch sendArrived = new CountDownLatch(1);
        stand.refuseNextSend(400, sendArrived, new CountDownLatch(0));

        // LogoutManager unregisters the outbox first; the connection coming back then sends nothing
        OutboxPresenter outbox = JobsFixture.provided("outboxPresenterFactoryProvider");
        outbox.unregisterListeners();
        stand.network(true);
        for (int i = 0; i < 40 && sendArrived.getCount() == 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals("no send reached the server", 1, sendArrived.getCount());
        // registered again when the logout ends, it sends
        outbox.registerListeners();
        JobsFixture.await("the send at the server", () -> sendArrived.getCount() == 0);
    }

    private void composeAndSend(String subject, String to, String body) throws Exception {
        folders.get().findViewById(R.id.compose).performClick();
        ComposeStand.Editor compose = ComposeStand.open(shadowOf(folders.get()).getNextStartedActivity());
        compose.initialized();
        ((EditText) compose.screen.findViewById(R.id.to_text)).setText(to + ",");
        ((EditText) compose.screen.findViewById(R.id.subject_text)).setText(subject);
        compose.send(body);
        JobsFixture.await("the screen closing after send", compose.screen::isFinishing);
        compose.close();
    }
}
