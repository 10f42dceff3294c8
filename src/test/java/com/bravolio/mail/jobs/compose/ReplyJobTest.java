package com.bravolio.mail.jobs.compose;

import android.content.Intent;

import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.model.Folder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 13, reply: the reply screen for a mail synced from the stand-in (opened as MailFragment opens
 * it) quotes the mail in the editor, addresses the sender and prefixes the subject; sent from the
 * menu (online), the reply goes through the outbox and lands in the stand-in's Sent folder.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyJobTest {
    private ComposeStand stand;

    @After
    public void tearDown() {
        if (stand != null) {
            stand.stop();
        }
    }

    @Test
    public void aReplyLandsInSent() throws Exception {
        stand = new ComposeStand();
        MailDto mail = stand.syncedMailsFromBob("carol@example.org", "Budget 2027").get("Budget 2027");
        Folder sent = stand.users.findFolderByType(Folder.FolderType.SENT);

        ComposeStand.Editor reply = stand.open(new Intent(stand.app, ComposeActivity.class)
                .putExtra("EXTRA_FOLDER_ID", mail.getDate())
                .putExtra("EXTRA_ENVELOPE_ID", mail.getConversationId())
                .putExtra("EXTRA_MAIL_ID", mail.getRevision())
                .putExtra("EXTRA_TYPE", 2));
        assertTrue("the quoted mail goes into the editor", reply.initialized().contains("Budget 2027 notes."));
        assertEquals("Re: Budget 2027", reply.subject());
        assertEquals(ComposeStand.BOB, reply.form.getToRecipients().get(0).getAddress());

        reply.send("<p>Looks fine.</p><blockquote>Budget 2027 notes.</blockquote>");
        JobsFixture.await("the screen closing after send", reply.screen::isFinishing);
        JobsFixture.await("the reply in Sent", () -> stand.subjects(sent).contains("Re: Budget 2027"));
        assertEquals(Collections.singletonList("Re: Budget 2027"), stand.subjects(sent));
    }
}
