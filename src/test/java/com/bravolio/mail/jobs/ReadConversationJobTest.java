package com.bravolio.mail.jobs;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bravolio.mail.conversation.FolderPagerActivity;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.model.Folder;
import com.bravolio.mobile.oxmail.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 10, read a conversation: a mail in the stand-in's inbox is synced by the inbox's refresh (as
 * the folder list runs it), and the conversation screen opened from the list shows its subject
 * and sender.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadConversationJobTest {
    private JobsFixture fixture;

    @After
    public void tearDown() {
        if (fixture != null) {
            fixture.stop();
        }
    }

    @Test
    public void showsTheMailOfASyncedConversation() throws Exception {
        fixture = new JobsFixture();
        fixture.logIn();
        fixture.seedMail("Lunch on Friday", "<p>Shall we meet at noon?</p>");
        fixture.loadAccounts();
        Folder inbox = fixture.inbox();
        MailDaoSession db = JobsFixture.provided("providedDatabaseDaoFactoryProvider");
        FolderEnvelopesFactory folders = JobsFixture.provided("folderFactory3Provider");
        folders.getController(inbox.getId()).refresh();
        JobsFixture.await("the synced conversation", () -> !db.getConversationDtoDao().loadAll().isEmpty());
        List<ConversationDto> conversations = db.getConversationDtoDao().loadAll();

        // as FolderActivity opens a conversation of the list
        Intent intent = new Intent(fixture.app, FolderPagerActivity.class)
                .putExtra("EXTRA_FOLDER_TYPE", inbox.getFolderType().ordinal())
                .putExtra("EXTRA_FOLDER_ID", inbox.getId())
                .putExtra("EXTRA_ENVELOPE_ID", conversations.get(0).getId());
        Activity screen = Robolectric.buildActivity(FolderPagerActivity.class, intent).setup().get();
        JobsFixture.await("the mail's subject on the screen", () -> {
            TextView subject = screen.findViewById(R.id.mail_header_subject);
            return subject != null && subject.isShown() && "Lunch on Friday".contentEquals(subject.getText());
        });
        JobsFixture.await("the sender on the screen", () -> {
            TextView sender = screen.findViewById(R.id.contact_title);
            return sender != null && "Alice Example".contentEquals(sender.getText());
        });
    }
}
