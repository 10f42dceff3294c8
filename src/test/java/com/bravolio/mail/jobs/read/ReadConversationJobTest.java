package com.bravolio.mail.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mail.conversation.FolderPagerActivity;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.model.Folder;
import com.bravolio.mobile.oxmail.R;

import org.apache.commons.lang3.StringEscapeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10, read a conversation: mails in the stand-in's inbox are synced by the inbox's refresh (as
 * the folder list runs it) and the conversation is opened from the list. A one-mail conversation
 * shows its subject and sender; a reply threaded with its first mail shows both mails as cards,
 * collapsed to their teasers, and a tap on a card expands it and loads that mail's body into the
 * card's page (mailApi.init), a second tap collapses it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadConversationJobTest {
    static final String FIRST = "<p>Shall we meet at noon?</p>";

    private JobsFixture fixture;

    @After
    public void tearDown() {
        if (fixture != null) {
            fixture.stop();
        }
    }

    @Test
    public void showsTheMailOfASyncedConversation() throws Exception {
        Activity screen = open(1, "Lunch on Friday");
        JobsFixture.await("the mail's subject on the screen", () -> {
            TextView subject = screen.findViewById(R.id.mail_header_subject);
            return subject != null && subject.isShown() && "Lunch on Friday".contentEquals(subject.getText());
        });
        JobsFixture.await("the sender on the screen", () -> {
            TextView sender = screen.findViewById(R.id.contact_title);
            return sender != null && "Alice Example".contentEquals(sender.getText());
        });
    }

    @Test
    public void showsBothMailsOfAThreadAndExpandsATappedCardWithItsBody() throws Exception {
        Activity screen = open(2, "Lunch on Friday", "Re: Lunch on Friday");
        // the header and one card per mail, newest first, each collapsed to its teaser
        JobsFixture.await("both mails' cards", () -> {
            RecyclerView shown = screen.findViewById(R.id.recycler_view);
            return shown != null && shown.getChildCount() == 3 && teaser(shown.getChildAt(2)).isShown();
        });
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // the header takes the subject of the list's first (newest) mail
        assertEquals("Re: Lunch on Friday", ((TextView) screen.findViewById(R.id.conversation_subject)).getText().toString());
        View reply = list.getChildAt(1);
        View first = list.getChildAt(2);
        assertEquals("Noon is fine.", teaser(reply).getText().toString());
        assertEquals("Shall we meet at noon?", teaser(first).getText().toString());
        assertEquals("Alice Example", ((TextView) first.findViewById(R.id.item_participant)).getText().toString());

        // the user taps the older card: it expands and its page (created on expanding) gets its body
        first.findViewById(R.id.expander).performClick();
        WebView page = (WebView) ReflectionHelpers.getField(list.getChildViewHolder(first), "bodyContainer");
        ShadowWebView engine = shadowOf(page);
        assertEquals(screen.getString(R.string.web_url), engine.getLastLoadedUrl());
        // the engine finishes loading the page (Robolectric loads none): progress 100, then finished
        engine.getWebChromeClient().onProgressChanged(page, 100);
        engine.getWebViewClient().onPageFinished(page, engine.getLastLoadedUrl());
        JobsFixture.await("the page's init call", () -> String.valueOf(engine.getLastEvaluatedJavascript()).contains("mailApi.init("));
        Matcher init = Pattern.compile("mailApi\\.init\\(0, `(.*?)`, ", Pattern.DOTALL).matcher(engine.getLastEvaluatedJavascript());
        assertTrue(engine.getLastEvaluatedJavascript(), init.find());
        assertEquals(FIRST, StringEscapeUtils.unescapeHtml4(init.group(1)));
        ViewGroup body = first.findViewById(R.id.item_teaser_body_holder);
        assertSame("the page shown in the tapped card", body, page.getParent());
        assertTrue(page.isShown());
        // the other card stays collapsed, without a page
        assertNull(((ViewGroup) reply.findViewById(R.id.item_teaser_body_holder)).findViewById(page.getId()));

        // a second tap collapses it to its teaser again
        first.findViewById(R.id.expander).performClick();
        assertTrue(teaser(first).isShown() && !page.isShown());
    }

    /** Seeds the mails (subjects in order), syncs the inbox and opens the conversation as FolderActivity does. */
    private Activity open(int mails, String... subjects) throws Exception {
        fixture = new JobsFixture();
        fixture.logIn();
        fixture.seedMail(subjects[0], FIRST);
        if (subjects.length > 1) {
            // a reply: the stand-in threads it with the first mail by its subject
            fixture.seedMail(subjects[1], "<p>Noon is fine.</p>");
        }
        fixture.loadAccounts();
        Folder inbox = fixture.inbox();
        MailDaoSession db = JobsFixture.provided("providedDatabaseDaoFactoryProvider");
        FolderEnvelopesFactory folders = JobsFixture.provided("folderFactory3Provider");
        folders.getController(inbox.getId()).refresh();
        JobsFixture.await("the synced conversation", () -> db.getConversationDtoDao().loadAll().size() == 1
                && db.getMailDtoDao().loadAll().size() == mails);
        List<ConversationDto> conversations = db.getConversationDtoDao().loadAll();

        // as FolderActivity opens a conversation of the list
        Intent intent = new Intent(fixture.app, FolderPagerActivity.class)
                .putExtra("EXTRA_FOLDER_TYPE", inbox.getFolderType().ordinal())
                .putExtra("EXTRA_FOLDER_ID", inbox.getId())
                .putExtra("EXTRA_ENVELOPE_ID", conversations.get(0).getId());
        return Robolectric.buildActivity(FolderPagerActivity.class, intent).setup().get();
    }

    private static TextView teaser(View card) {
        return card.findViewById(R.id.item_teaser);
    }
}
