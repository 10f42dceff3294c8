package com.bravolio.mail.jobs;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.rto.ConversationRto;
import com.bravolio.mail.rto.MailEnvelopeRto;
import com.bravolio.mail.rto.MailStubRto;
import com.bravolio.mobile.oxmail.R;
import com.evernote.android.job.JobManager;

import app.compose.MailJsBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13, compose and send: a new mail (EXTRA_TYPE 0) is written on ComposeActivity (recipient typed
 * into the To field, subject, send from the menu); the editor page answers the screen's
 * getHtmlMail call with its HTML through the app's JS bridge (Robolectric runs no JavaScript, so the
 * test answers as mail.js does); the outbox network job android-job runs then sends it, and the
 * mail arrives in the stand-in's Sent folder.
 */
@RunWith(RobolectricTestRunner.class)
public class SendMailJobTest {
    private static final String SUBJECT = "Minutes of Monday";
    private JobsFixture fixture;

    @After
    public void tearDown() {
        if (fixture != null) {
            fixture.stop();
        }
    }

    @Test
    public void aSentMailArrivesInSent() throws Exception {
        fixture = new JobsFixture();
        fixture.logIn();
        fixture.loadAccounts();
        fixture.inbox();
        Folder sent = fixture.users.findFolderByType(Folder.FolderType.SENT);
        assertNotNull("the account's Sent folder", sent);

        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class,
                new Intent(fixture.app, ComposeActivity.class).putExtra("EXTRA_TYPE", 0)).setup().get();
        WebView editor = JobsFixture.find(screen.getWindow().getDecorView(), WebView.class);
        assertNotNull("the compose screen's editor", editor);
        JobsFixture.await("the compose form", () -> screen.findViewById(R.id.to_text).isShown());
        ShadowWebView page = shadowOf(editor);
        JobsFixture.await("the editor page loading", () -> page.getLastLoadedUrl() != null);
        page.performSuccessfulPageLoadClientCallbacks();

        // the device goes offline before the mail is sent: the outbox keeps it and waits for the network
        JobsFixture.setNetwork(fixture.app, false);
        JobsFixture.reportNetwork(fixture.app, false);

        // the user types the recipient (a separator commits it as a chip) and the subject
        EditText to = screen.findViewById(R.id.to_text);
        to.setText(JobsFixture.USER + ",");
        EditText subject = screen.findViewById(R.id.subject_text);
        subject.setText(SUBJECT);
        assertTrue("send is in the compose menu", shadowOf(screen).clickMenuItem(R.id.compose_send));

        // the page's answer to the screen's getHtmlMail(callId), as mail.js sends it
        Matcher call = Pattern.compile("getHtmlMail\\((\\d+)\\)").matcher(String.valueOf(page.getLastEvaluatedJavascript()));
        assertTrue("the screen asks the editor for its HTML: " + page.getLastEvaluatedJavascript(), call.find());
        Object bridge = page.getJavascriptInterface(screen.getString(R.string.web_api));
        assertTrue("the editor's JS bridge", bridge instanceof MailJsBridge);
        ((MailJsBridge) bridge).respondSuccess(Integer.parseInt(call.group(1)), "<p>See the attached notes.</p>");
        JobsFixture.await("the screen closing after send", screen::isFinishing);

        JobsFixture.await("the outbox waiting for the network (its network job scheduled)",
                () -> !JobManager.instance().getAllJobRequestsForTag("OutboxNetworkJob").isEmpty());
        assertTrue("nothing is sent while offline", sentSubjects(sent).isEmpty());

        // the network is back: android-job runs the due outbox job, and the platform tells the app
        JobsFixture.setNetwork(fixture.app, true);
        JobsFixture.runJobs(fixture.app, "OutboxNetworkJob");
        JobsFixture.reportNetwork(fixture.app, true);


        JobsFixture.await("the mail in Sent", () -> sentSubjects(sent).contains(SUBJECT));
        assertEquals(Collections.singletonList(SUBJECT), sentSubjects(sent));
        // the editor's HTML is sent as markup, not as the escaped text the outbox stores
        String id = fixture.keyStore().getConversations(sent.getRemoteId(), false, 0L).get(0).getMails().get(0).getId();
        assertEquals("<p>See the attached notes.</p>", fixture.keyStore().getMailBody(sent.getRemoteId(), id).getBody().trim());
    }

    /** The subjects in the stand-in's Sent folder, read through the app's own AppSuite client. */
    private List<String> sentSubjects(Folder sent) {
        try {
            List<String> ids = new ArrayList<>();
            for (ConversationRto conversation : fixture.keyStore().getConversations(sent.getRemoteId(), false, 0L)) {
                for (MailStubRto mail : conversation.getMails()) {
                    ids.add(mail.getId());
                }
            }
            List<String> subjects = new ArrayList<>();
            if (!ids.isEmpty()) {
                for (MailEnvelopeRto envelope : fixture.keyStore().getEnvelopes(sent.getRemoteId(), ids)) {
                    subjects.add(envelope.getSubject());
                }
            }
            return subjects;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
