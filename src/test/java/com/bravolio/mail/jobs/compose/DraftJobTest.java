package com.bravolio.mail.jobs.compose;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.jobs.folder.FolderScreens;
import com.bravolio.mail.model.Folder;
import com.bravolio.mobile.oxmail.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14, drafts: new mails (the folder screen's compose button, From showing alice's address)
 * left with back are saved as drafts (SaveDraftAction locally, then SendDraftAction uploads them to
 * the stand-in's Drafts folder); one reopened from its row in the Drafts list (threads on, a
 * conversation row, EXTRA_TYPE 4) gets its fields back, and sent from there it lands in Sent and
 * leaves Drafts, on the stand-in and in the list; a pull to refresh then shows no error.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftJobTest {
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
    public void aDraftIsSavedReopenedFromTheDraftsListAndSent() throws Exception {
        stand = new ComposeStand();
        stand.fixture.loadAccounts();
        stand.fixture.inbox();
        Folder drafts = stand.users.findFolderByType(Folder.FolderType.DRAFTS);
        Folder sent = stand.users.findFolderByType(Folder.FolderType.SENT);

        // the folder screen's compose button, twice: each new mail left with back is kept as a draft
        folders = FolderScreens.open();
        saveDraft("Party plans");
        saveDraft("Trip notes");

        // the drawer's Drafts entry lists both; a tap on its row opens it for editing (type 4)
        FolderScreens.tap(folders.get().findViewById(R.id.navigation_folder_list), "Drafts");
        View list = folders.get().findViewById(R.id.content);
        JobsFixture.await("the drafts' rows", () -> FolderScreens.texts(list).containsAll(Arrays.asList("Party plans", "Trip notes")));
        FolderScreens.tap(list, "Party plans");
        Intent edit = shadowOf(folders.get()).getNextStartedActivity();
        assertEquals(4, edit.getIntExtra("EXTRA_TYPE", -1));
        ComposeStand.Editor reopened = ComposeStand.open(edit);
        assertTrue(reopened.initialized().contains("Cake or pie?"));
        assertEquals("Party plans", reopened.subject());
        assertEquals(ComposeStand.BOB, reopened.form.getToText());
        assertEquals(ComposeStand.ALICE, from(reopened));
        reopened.send("<p>Cake or pie?</p>");
        JobsFixture.await("the screen closing after send", reopened.screen::isFinishing);
        // as Android destroys the finished screen
        reopened.close();
        JobsFixture.await("the sent draft in Sent", () -> stand.subjects(sent).contains("Party plans"));
        assertEquals(Collections.singletonList("Party plans"), stand.subjects(sent));
        JobsFixture.await("the sent draft leaving Drafts", () -> stand.subjects(drafts).equals(Collections.singletonList("Trip notes")));

        // its row leaves the Drafts list; a pull to refresh shows no error and keeps it away
        JobsFixture.await("the sent draft's row leaving the list", () -> !FolderScreens.texts(list).contains("Party plans"));
        assertTrue(FolderScreens.texts(list).contains("Trip notes"));
        Set<String> shown = FolderScreens.pullToRefresh(folders.get());
        assertFalse("an error shown: " + shown, shown.contains(folders.get().getString(R.string.error_generic)));
        assertFalse(FolderScreens.texts(list).contains("Party plans"));
        assertTrue(FolderScreens.texts(list).contains("Trip notes"));
    }

    /** A new mail to bob from the folder screen's compose button, left with back: the screen saves it as a draft. */
    private void saveDraft(String subject) throws Exception {
        folders.get().findViewById(R.id.compose).performClick();
        ComposeStand.Editor compose = ComposeStand.open(shadowOf(folders.get()).getNextStartedActivity());
        compose.initialized();
        assertEquals("the sending address in From", ComposeStand.ALICE, from(compose));
        ((EditText) compose.screen.findViewById(R.id.to_text)).setText(ComposeStand.BOB + ",");
        ((EditText) compose.screen.findViewById(R.id.subject_text)).setText(subject);
        // the user leaves the screen: it saves the draft with the editor's html
        compose.controller.pause().stop();
        compose.answer("getHtmlMail", "<p>Cake or pie?</p>");
        Folder drafts = stand.users.findFolderByType(Folder.FolderType.DRAFTS);
        JobsFixture.await("the draft in the stand-in's Drafts", () -> stand.subjects(drafts).contains(subject));
        compose.close();
    }

    /** The address the From field shows. */
    private static String from(ComposeStand.Editor editor) {
        Spinner from = editor.screen.findViewById(R.id.from_spinner);
        assertTrue("the From field is shown", from.isShown());
        return String.valueOf(from.getSelectedItem());
    }
}
