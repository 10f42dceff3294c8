package com.bravolio.mail.jobs.compose;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.jobs.folder.FolderScreens;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.FolderMapper;
import com.bravolio.mail.outbox.OutboxFragment;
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
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15, outbox: a mail sent while offline waits in the outbox; the folder screen's virtual
 * Outbox folder (OutboxFragment) lists it, and editing it (EXTRA_TYPE 5, as FolderActivity opens
 * it) brings its fields back into the compose screen. A send the server refuses once (503) is
 * retried once, after the first backoff step (OutboxDelayJob), and arrives once.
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
        stand.network(false);

        ComposeStand.Editor compose = ComposeStand.open(new Intent(stand.app, ComposeActivity.class));
        compose.initialized();
        ((EditText) compose.screen.findViewById(R.id.to_text)).setText(ComposeStand.BOB + ",");
        ((EditText) compose.screen.findViewById(R.id.subject_text)).setText("Train times");
        compose.send("<p>The 8:15 is late.</p>");
        JobsFixture.await("the screen closing after send", compose.screen::isFinishing);
        compose.close();

        // the drawer's Outbox entry on the folder screen
        FolderActivity folders = Robolectric.buildActivity(FolderActivity.class).setup().get();
        Folder outbox = FolderMapper.getOutboxFolder(stand.app);
        folders.onFolderChanged(outbox);
        JobsFixture.await("the queued mail in the outbox list", () -> {
            RecyclerView list = outboxList(folders);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = outboxList(folders);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView subject = list.getChildAt(0).findViewById(R.id.item_subject);
        assertEquals("Train times", subject.getText().toString());

        // editing the queued mail: FolderActivity.onItemRemoved (OutboxFragment.removeItem) opens compose, type 5
        MailDaoSession db = JobsFixture.provided("providedDatabaseDaoFactoryProvider");
        MailDto queued = null;
        for (MailDto mail : db.getMailDtoDao().loadAll()) {
            if (mail.getDate() == outbox.getId()) {
                queued = mail;
            }
        }
        assertNotNull("the queued mail in the outbox folder", queued);
        folders.onItemRemoved(queued);
        Intent edit = shadowOf(folders).getNextStartedActivity();
        assertEquals(5, edit.getIntExtra("EXTRA_TYPE", -1));
        ComposeStand.Editor editor = ComposeStand.open(edit);
        assertTrue(editor.initialized().contains("The 8:15 is late."));
        assertEquals("Train times", editor.subject());
        assertEquals(ComposeStand.BOB, editor.form.getToText());
    }

    @Test
    public void aFailedSendIsRetriedOnceAfterItsBackoff() throws Exception {
        stand = new ComposeStand();
        stand.fixture.loadAccounts();
        stand.fixture.inbox();
        Folder sent = stand.users.findFolderByType(Folder.FolderType.SENT);
        stand.refuseNextSend();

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

    private static RecyclerView outboxList(FolderActivity folders) {
        for (Fragment fragment : folders.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OutboxFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }
}
