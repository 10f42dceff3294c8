package com.bravolio.mail.jobs.compose;

import android.content.Intent;
import android.view.View;

import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.jobs.folder.FolderScreens;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.notification.NotificationReplyAllReceiver;
import com.bravolio.mail.rto.MailContactRto;
import com.bravolio.mail.rto.MailEnvelopeRto;
import com.bravolio.mobile.oxmail.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13, reply: the reply screen for a mail synced from the stand-in (opened as MailFragment opens
 * it) quotes the mail in the editor, addresses the sender and prefixes the subject; sent from the
 * menu (online), the reply goes through the outbox and lands in the stand-in's Sent folder. A
 * reply-all from the new-mail notification's action names the sender in To and the other
 * recipient in Cc, each once, in the form and in the mail sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyJobTest {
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
    public void aReplyLandsInSent() throws Exception {
        stand = new ComposeStand();
        MailDto mail = stand.syncedMailsFromBob("carol@example.org", "Budget 2027").get("Budget 2027");
        Folder sent = stand.users.findFolderByType(Folder.FolderType.SENT);

        ComposeStand.Editor reply = ComposeStand.open(new Intent(stand.app, ComposeActivity.class)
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

    @Test
    public void aReplyAllNamesEachOtherParticipantOnce() throws Exception {
        stand = new ComposeStand();
        MailDto mail = stand.syncedMailsFromBob("carol@example.org", "Offsite").get("Offsite");
        Folder sent = stand.users.findFolderByType(Folder.FolderType.SENT);

        // the inbox is on the screen when the notification's reply-all action comes; its receiver opens compose
        folders = FolderScreens.open();
        View list = folders.get().findViewById(R.id.content);
        JobsFixture.await("the inbox row", () -> FolderScreens.texts(list).contains("Offsite"));
        new NotificationReplyAllReceiver().onReceive(stand.app, new Intent().putExtra("KEY_REMOTE_MAIL_ID", mail.getSubject())
                .putExtra("KEY_REMOTE_FOLDER_ID", stand.inbox.getRemoteId()).putExtra("KEY_RECEIVED", mail.getTimestamp()));
        ComposeStand.Editor replyAll = ComposeStand.open(shadowOf(stand.app).getNextStartedActivity());
        replyAll.initialized();
        assertEquals(Arrays.asList(ComposeStand.BOB), ComposeStand.addresses(replyAll.form.getToRecipients()));
        assertEquals(Arrays.asList("carol@example.org"), ComposeStand.addresses(replyAll.form.getCcRecipients()));

        replyAll.send("<p>Count me in.</p>");
        JobsFixture.await("the reply in Sent", () -> stand.subjects(sent).contains("Re: Offsite"));
        MailEnvelopeRto reply = stand.envelopes(sent).get(0);
        assertEquals(Arrays.asList(ComposeStand.BOB), addressesOf(reply.getTo()));
        assertEquals(Arrays.asList("carol@example.org"), addressesOf(reply.getCc()));
    }

    private static List<String> addressesOf(List<MailContactRto> contacts) {
        List<String> out = new ArrayList<>();
        for (MailContactRto contact : contacts) {
            out.add(contact.getAddress());
        }
        return out;
    }
}
