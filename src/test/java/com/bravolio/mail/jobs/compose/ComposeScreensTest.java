package com.bravolio.mail.jobs.compose;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.ClipData;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bravolio.mail.compose.ComposeActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.mail.compose.RecipientChip;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.jobs.folder.FolderScreens;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.notification.NotificationReplyAllReceiver;
import com.bravolio.mail.rto.MailAttachmentRto;
import com.bravolio.mail.rto.MailContactRto;
import com.bravolio.mail.rto.MailEnvelopeRto;
import com.bravolio.mobile.oxmail.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13, compose: the compose screen opens (form inflated, editor page initialised) for a new mail
 * (EXTRA_TYPE 0, as FolderFragment, ConversationFragment and OutboxFragment start it), for reply,
 * forward and reply-all of a mail synced from the stand-in (EXTRA_TYPE 2, 1, 3 with the extras of
 * MailFragment / MailItemViewHolder and of the notification's reply-all receiver), and for the
 * external intents the manifest routes to it (VIEW and SENDTO mailto:, SEND text, SEND_MULTIPLE
 * files, where the account's total upload limit refuses too much, and two files that go out as the
 * sent mail's attachments). From the folder screen's compose button: recipient chips keep the order
 * typed (To, Cc, Bcc), a bad chip goes by Delete on the empty field or by a tap (its address back in
 * the field to mend), and a mail without a subject asks first (cancel stays, Send sends). The type sets the subject
 * prefix and the recipients. EXTRA_TYPE 4 (edit draft) opens in DraftJobTest, 5 (edit outbox) in
 * OutboxScreenTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeScreensTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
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
    public void opensForANewMailAndForTheExternalIntents() throws Exception {
        stand = new ComposeStand();
        stand.fixture.loadAccounts();
        stand.fixture.inbox();

        // FolderFragment / OutboxFragment / ConversationFragment: a plain intent, type 0
        ComposeStand.Editor empty = ComposeStand.open(new Intent(stand.app, ComposeActivity.class));
        assertTrue(empty.initialized().contains("mailApi.init("));
        assertEquals("", empty.subject());

        // a mailto: link from another app, by the VIEW and SENDTO filters
        for (String action : new String[]{Intent.ACTION_VIEW, Intent.ACTION_SENDTO}) {
            Intent mailto = new Intent(action, Uri.parse("mailto:bob@example.org?subject=Hello%20Bob&cc=carol@example.org,dave@example.org"));
            assertRoutedToCompose(mailto);
            ComposeStand.Editor linked = ComposeStand.open(mailto.setClass(stand.app, ComposeActivity.class));
            linked.initialized();
            assertEquals(Arrays.asList("bob@example.org"), ComposeStand.addresses(linked.form.getToRecipients()));
            assertEquals(Arrays.asList("carol@example.org", "dave@example.org"), ComposeStand.addresses(linked.form.getCcRecipients()));
            assertEquals("Hello Bob", linked.subject());
        }

        // text shared from another app (SEND, text/plain): subject and body
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "Shared note").putExtra(Intent.EXTRA_TEXT, "Milk & bread");
        assertRoutedToCompose(share);
        ComposeStand.Editor shared = ComposeStand.open(share.setClass(stand.app, ComposeActivity.class));
        assertTrue(shared.initialized().contains("Milk &amp; bread"));
        assertEquals("Shared note", shared.subject());
        // the same text with an empty EXTRA_STREAM, as the platform hands it on: a clip of the text
        // and no file; the body comes, with nothing attached
        Intent noFile = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Milk & bread").putExtra(Intent.EXTRA_STREAM, (Uri) null);
        noFile.setClipData(new ClipData(null, new String[]{"text/plain"}, new ClipData.Item("Milk & bread")));
        ComposeStand.Editor unattached = ComposeStand.open(noFile.setClass(stand.app, ComposeActivity.class));
        assertTrue(unattached.initialized().contains("Milk &amp; bread"));
        assertEquals(View.GONE, unattached.screen.findViewById(R.id.compose_header_attachments_group).getVisibility());

        // files shared from another app (SEND_MULTIPLE): four at the stand-in's per-file limit
        // (25 MiB) pass one by one, but with the 1 MiB the screen keeps for the body they exceed the
        // account's total (100 MiB), so none is added
        ArrayList<Uri> files = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            File file = folder.newFile("scan" + i + ".pdf");
            try (RandomAccessFile content = new RandomAccessFile(file, "rw")) {
                content.setLength(25L * 1024 * 1024);
            }
            files.add(Uri.fromFile(file));
        }
        Intent many = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("application/pdf")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        assertRoutedToCompose(many);
        // as the platform hands EXTRA_STREAM on (Intent.migrateExtraStreamToClipData)
        ClipData clip = ClipData.newRawUri("", files.get(0));
        for (int i = 1; i < files.size(); i++) {
            clip.addItem(new ClipData.Item(files.get(i)));
        }
        many.setClipData(clip);
        ComposeStand.Editor attached = ComposeStand.open(many.setClass(stand.app, ComposeActivity.class));
        attached.initialized();
        assertEquals(attached.screen.getString(R.string.compose_attachment_error_notadded), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, attached.screen.findViewById(R.id.compose_header_attachments_group).getVisibility());
    }

    @Test
    public void opensForReplyReplyAllAndForwardOfASyncedMail() throws Exception {
        stand = new ComposeStand();
        Map<String, MailDto> mails = stand.syncedMailsFromBob("carol@example.org", "Budget 2027", "Offsite", "Roadmap");

        // MailFragment.startCompose: folder, envelope and mail ids with the type
        ComposeStand.Editor reply = ComposeStand.open(fromMail(mails.get("Budget 2027"), 2));
        String quoted = reply.initialized();
        assertTrue(quoted, quoted.contains("mailApi.initFull(") && quoted.contains("Budget 2027 notes."));
        assertEquals("Re: Budget 2027", reply.subject());
        assertEquals(Arrays.asList(ComposeStand.BOB), ComposeStand.addresses(reply.form.getToRecipients()));
        reply.close();

        // MailItemViewHolder (conversation card menu): forward, no recipients
        ComposeStand.Editor forward = ComposeStand.open(fromMail(mails.get("Offsite"), 1));
        forward.initialized();
        assertEquals("Fwd: Offsite", forward.subject());
        assertTrue(forward.form.getToRecipients().isEmpty());
        forward.close();

        // the notification's reply-all: the receiver finds the mail by its remote ids and opens compose
        MailDto mail = mails.get("Roadmap");
        Intent action = new Intent().putExtra("KEY_REMOTE_MAIL_ID", mail.getSubject())
                .putExtra("KEY_REMOTE_FOLDER_ID", stand.inbox.getRemoteId()).putExtra("KEY_RECEIVED", mail.getTimestamp());
        new NotificationReplyAllReceiver().onReceive(stand.app, action);
        Intent started = shadowOf(stand.app).getNextStartedActivity();
        assertNotNull("the receiver starts compose", started);
        assertEquals(3, started.getIntExtra("EXTRA_TYPE", -1));
        ComposeStand.Editor replyAll = ComposeStand.open(started);
        replyAll.initialized();
        assertEquals("Re: Roadmap", replyAll.subject());
        // alice (self) is left out: bob in To, the other recipient in Cc
        assertEquals(Arrays.asList(ComposeStand.BOB), ComposeStand.addresses(replyAll.form.getToRecipients()));
        assertEquals(Arrays.asList("carol@example.org"), ComposeStand.addresses(replyAll.form.getCcRecipients()));
        assertFalse(replyAll.screen.isFinishing());
    }

    @Test
    public void twoFilesSharedFromAnotherAppAreSentAsAttachments() throws Exception {
        stand = new ComposeStand();
        stand.fixture.loadAccounts();
        stand.fixture.inbox();
        Folder sent = stand.users.findFolderByType(Folder.FolderType.SENT);
        ArrayList<Uri> files = new ArrayList<>();
        for (String name : new String[]{"agenda.txt", "minutes.txt"}) {
            File file = folder.newFile(name);
            Files.write(file.toPath(), ("The " + name + " of Monday").getBytes(StandardCharsets.UTF_8));
            files.add(Uri.fromFile(file));
        }
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/plain")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        assertRoutedToCompose(share);
        // as the platform hands EXTRA_STREAM on (Intent.migrateExtraStreamToClipData)
        ClipData clip = ClipData.newRawUri("", files.get(0));
        clip.addItem(new ClipData.Item(files.get(1)));
        share.setClipData(clip);
        ComposeStand.Editor compose = ComposeStand.open(share.setClass(stand.app, ComposeActivity.class));
        compose.initialized();
        assertEquals(View.VISIBLE, compose.screen.findViewById(R.id.compose_header_attachments_group).getVisibility());
        ((EditText) compose.screen.findViewById(R.id.to_text)).setText(ComposeStand.BOB + ",");
        ((EditText) compose.screen.findViewById(R.id.subject_text)).setText("Monday's papers");
        compose.send("<p>Both attached.</p>");
        JobsFixture.await("the mail in Sent", () -> stand.subjects(sent).contains("Monday's papers"));

        app.mail.api.MailService client = stand.fixture.apiFacade();
        String id = client.getConversations(sent.getRemoteId(), false, 0L).get(0).getMails().get(0).getId();
        List<String> names = new ArrayList<>();
        for (MailAttachmentRto attachment : client.getMailBody(sent.getRemoteId(), id).getAttachments()) {
            names.add(attachment.getFilename());
        }
        assertEquals(Arrays.asList("agenda.txt", "minutes.txt"), names);
    }

    @Test
    public void recipientChipsAndAnEmptySubjectFromTheFolderScreen() throws Exception {
        stand = new ComposeStand();
        stand.fixture.loadAccounts();
        stand.fixture.inbox();
        Folder sent = stand.users.findFolderByType(Folder.FolderType.SENT);
        folders = FolderScreens.open();
        folders.get().findViewById(R.id.compose).performClick();
        ComposeStand.Editor compose = ComposeStand.open(shadowOf(folders.get()).getNextStartedActivity());
        compose.initialized();

        // To: a bad address goes by Delete on the emptied field
        EditText to = compose.screen.findViewById(R.id.to_text);
        to.setText("dora@example.org,");
        to.setText("emil-at-example,");
        assertEquals(Arrays.asList("dora@example.org", "emil-at-example"), ComposeStand.addresses(compose.form.getToRecipients()));
        to.requestFocus();
        compose.screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        compose.screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        to.setText("emil@example.org,");
        // Cc and Bcc from the chevron; a tap on a bad chip takes it back into the field to mend
        compose.screen.findViewById(R.id.contact_expander_chevron).performClick();
        EditText cc = compose.screen.findViewById(R.id.cc_text);
        cc.setText("carol@example.org,");
        cc.setText("frank-at-example,");
        chip(compose.screen.findViewById(R.id.cc_chip_container), "frank-at-example").performClick();
        assertEquals(Arrays.asList("carol@example.org"), ComposeStand.addresses(compose.form.getCcRecipients()));
        assertEquals("frank-at-example", cc.getText().toString());
        cc.setText("frank@example.org,");
        EditText bcc = compose.screen.findViewById(R.id.bcc_text);
        bcc.setText("gina@example.org,");
        bcc.setText("hugo@example.org,");

        // no subject: the screen asks; Cancel goes back to the form, Send sends it
        compose.send("<p>See you at noon.</p>");
        noSubjectQuestion().getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(compose.screen.isFinishing());
        compose.send("<p>See you at noon.</p>");
        noSubjectQuestion().getActionButton(DialogAction.POSITIVE).performClick();
        compose.answer("getHtmlMail", "<p>See you at noon.</p>");
        JobsFixture.await("the mail in Sent", () -> !stand.envelopes(sent).isEmpty());
        MailEnvelopeRto mail = stand.envelopes(sent).get(0);
        assertEquals(1, stand.envelopes(sent).size());
        assertTrue(String.valueOf(mail.getSubject()), mail.getSubject() == null || mail.getSubject().isEmpty());
        assertEquals(Arrays.asList("dora@example.org", "emil@example.org"), addressesOf(mail.getTo()));
        assertEquals(Arrays.asList("carol@example.org", "frank@example.org"), addressesOf(mail.getCc()));
        assertEquals(Arrays.asList("gina@example.org", "hugo@example.org"), addressesOf(mail.getBcc()));
    }

    private Intent fromMail(MailDto mail, int type) {
        return new Intent(stand.app, ComposeActivity.class)
                .putExtra("EXTRA_FOLDER_ID", mail.getDate())
                .putExtra("EXTRA_ENVELOPE_ID", mail.getConversationId())
                .putExtra("EXTRA_MAIL_ID", mail.getRevision())
                .putExtra("EXTRA_TYPE", type);
    }

    private void assertRoutedToCompose(Intent intent) {
        ResolveInfo target = stand.app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("the manifest routes " + intent, target);
        assertEquals(ComposeActivity.class.getName(), target.activityInfo.name);
    }

    /** The chip showing the text among a recipient field's chips. */
    private static RecipientChip chip(ViewGroup container, String text) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof RecipientChip && text.contentEquals(((RecipientChip) child).getText())) {
                return (RecipientChip) child;
            }
        }
        throw new AssertionError("no chip " + text);
    }

    /** The screen's question before sending without a subject. */
    private static MaterialDialog noSubjectQuestion() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the screen asks about the empty subject", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static List<String> addressesOf(List<MailContactRto> contacts) {
        List<String> out = new ArrayList<>();
        for (MailContactRto contact : contacts) {
            out.add(contact.getAddress());
        }
        return out;
    }
}
