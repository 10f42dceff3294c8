package com.bravolio.mail.jobs.compose;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.FolderMapper;
import com.bravolio.mail.outbox.OutboxFragment;
import com.bravolio.mobile.oxmail.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15, outbox: a mail sent while offline waits in the outbox; the folder screen's virtual
 * Outbox folder (OutboxFragment) lists it, and editing it (EXTRA_TYPE 5, as FolderActivity opens
 * it) brings its fields back into the compose screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OutboxScreenTest {
    private ComposeStand stand;

    @After
    public void tearDown() {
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

        ComposeStand.Editor compose = stand.open(new Intent(stand.app, ComposeActivity.class));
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
        ComposeStand.Editor editor = stand.open(edit);
        assertTrue(editor.initialized().contains("The 8:15 is late."));
        assertEquals("Train times", editor.subject());
        assertEquals(ComposeStand.BOB, editor.form.getToText());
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
