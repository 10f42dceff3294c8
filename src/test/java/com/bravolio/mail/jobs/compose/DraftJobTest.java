package com.bravolio.mail.jobs.compose;

import android.content.Intent;
import android.widget.EditText;

import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.model.Folder;
import com.bravolio.mobile.oxmail.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 14, drafts: a new mail left with back is saved as a draft (SaveDraftAction locally, then
 * SendDraftAction uploads it to the stand-in's Drafts folder); reopened from the drafts folder
 * (EXTRA_TYPE 4, as FolderActivity opens it) its fields come back, and sent from there it lands in
 * Sent.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftJobTest {
    private ComposeStand stand;

    @After
    public void tearDown() {
        if (stand != null) {
            stand.stop();
        }
    }

    @Test
    public void aDraftIsSavedReopenedAndSent() throws Exception {
        stand = new ComposeStand();
        stand.fixture.loadAccounts();
        stand.fixture.inbox();
        Folder drafts = stand.users.findFolderByType(Folder.FolderType.DRAFTS);
        Folder sent = stand.users.findFolderByType(Folder.FolderType.SENT);

        ComposeStand.Editor compose = stand.open(new Intent(stand.app, ComposeActivity.class));
        compose.initialized();
        ((EditText) compose.screen.findViewById(R.id.to_text)).setText(ComposeStand.BOB + ",");
        ((EditText) compose.screen.findViewById(R.id.subject_text)).setText("Party plans");
        // the user leaves the screen: it saves the draft with the editor's html
        compose.controller.pause().stop();
        compose.answer("getHtmlMail", "<p>Cake or pie?</p>");
        JobsFixture.await("the draft in the stand-in's Drafts", () -> stand.subjects(drafts).contains("Party plans"));
        compose.close();
        // the local draft (SaveDraftAction) gets the stand-in's id once uploaded (MailDto.getSubject is the remote id)
        MailDaoSession db = JobsFixture.provided("providedDatabaseDaoFactoryProvider");
        JobsFixture.await("the draft's remote id", () -> db.getMailDtoDao().loadAll().get(0).getSubject() != null);
        MailDto draft = db.getMailDtoDao().loadAll().get(0);
        assertEquals("the draft in the drafts folder", drafts.getId(), draft.getDate().longValue());

        // FolderActivity.onCountsChanged: a draft of the drafts folder's list
        ComposeStand.Editor reopened = stand.open(new Intent(stand.app, ComposeActivity.class)
                .putExtra("EXTRA_FOLDER_ID", drafts.getId())
                .putExtra("EXTRA_TYPE", 4)
                .putExtra("EXTRA_ENVELOPE_ID", draft.getConversationId())
                .putExtra("EXTRA_MAIL_ID", draft.getRevision()));
        assertTrue(reopened.initialized().contains("Cake or pie?"));
        assertEquals("Party plans", reopened.subject());
        assertEquals(ComposeStand.BOB, reopened.form.getToText());
        reopened.send("<p>Cake or pie?</p>");
        JobsFixture.await("the screen closing after send", reopened.screen::isFinishing);
        JobsFixture.await("the sent draft in Sent", () -> stand.subjects(sent).contains("Party plans"));
        assertEquals(Collections.singletonList("Party plans"), stand.subjects(sent));
        assertTrue("the sent draft leaves Drafts", stand.subjects(drafts).isEmpty());
    }
}
