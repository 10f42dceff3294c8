package com.bravolio.mail.jobs.folder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mail.account.AccountAddActivity;
import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.folder.FolderEnvelopeViewHolder;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderEnvelopesController.LoadType;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.outbox.OutboxFragment;
import com.bravolio.mobile.oxmail.R;

import app.state.LoadState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 8 and 9, the folder screen, opened from the start route after login: the drawer switches
 * between the inbox, a user folder and the virtual folders (each list showing its own mails) and
 * offers the add-account row (the stand-in's server config enables multiple accounts); the inbox
 * list shows several rows to a screen, unread mails bold, loads its next page on the way to the
 * end and takes a newly arrived mail in once on pull to refresh. Underneath: every folder's
 * controller runs its tasks on the account's one task runner, yet keeps its own load states and
 * reads only its own tasks' stats.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderScreenTest {
    private JobsFixture fixture;
    private ActivityController<FolderActivity> controller;

    @After
    public void tearDown() {
        // FolderActivity.isActive() is process-wide: a screen left open would change the start's route
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        fixture.stop();
    }

    @Test
    public void drawerOpensEachFolderWithItsOwnMails() throws Exception {
        fixture = new JobsFixture().logIn();
        // Travel holds Rome and Venice; the inbox Budget (read, flagged), Lunch and Plan (with a file)
        FolderScreens.asAlice(fixture.backend(), "POST", "v1/folders", "{\"parentFolderId\":\"default0\",\"name\":\"Travel\"}");
        fixture.seedMail("Rome", "<p>r</p>");
        fixture.seedMail("Venice", "<p>v</p>");
        FolderScreens.asAlice(fixture.backend(), "POST", "v1/mails/move", "{\"folderId\":\"default0/INBOX\",\"mailIds\":"
                + json(FolderScreens.standInMailIds(fixture.backend(), "default0/INBOX")) + ",\"targetFolderId\":\"default0/Travel\"}");
        fixture.seedMail("Budget", "<p>b</p>");
        String budget = json(FolderScreens.standInMailIds(fixture.backend(), "default0/INBOX"));
        FolderScreens.asAlice(fixture.backend(), "DELETE", "v1/mails/flags/unread", "{\"folderId\":\"default0/INBOX\",\"mailIds\":" + budget + "}");
        FolderScreens.asAlice(fixture.backend(), "POST", "v1/mails/flags/flagged", "{\"folderId\":\"default0/INBOX\",\"mailIds\":" + budget + "}");
        fixture.seedMail("Lunch", "<p>l</p>");
        sendWithFile("Plan");
        fixture.loadAccounts();
        controller = FolderScreens.openFromStart();
        FolderActivity screen = controller.get();
        View drawer = screen.findViewById(R.id.navigation_folder_list);

        JobsFixture.await("the drawer's folders and the inbox mails",
                () -> FolderScreens.texts(drawer).contains("Travel") && titles(screen).containsAll(List.of("Plan", "Lunch", "Budget")));
        // the host's network counts as up (CallbackConnectivityMonitor reads the active network
        // until a callback comes), so no paging-retry row stands in the list
        assertFalse(FolderScreens.texts(screen.findViewById(R.id.content)).contains("Cannot connect to the server"));
        assertEquals(List.of("Venice", "Rome"), open(screen, "Travel", "Rome"));
        assertEquals(List.of("Plan", "Lunch", "Budget"), open(screen, "INBOX", "Budget"));

        List<String> unread = open(screen, "Unread", "Lunch");
        assertTrue(unread.toString(), unread.containsAll(List.of("Plan", "Venice", "Rome")) && !unread.contains("Budget"));
        List<String> flagged = open(screen, "Flagged", "Budget");
        assertFalse(flagged.toString(), flagged.contains("Lunch") || flagged.contains("Plan"));
        List<String> withFiles = open(screen, "With attachments", "Plan");
        assertFalse(withFiles.toString(), withFiles.contains("Lunch") || withFiles.contains("Budget"));
        FolderScreens.tap(drawer, "Outbox");
        JobsFixture.await("the outbox list", () -> shown(screen) instanceof OutboxFragment);

        // the add-account row of the drawer's account column
        JobsFixture.await("the add-account row", () -> FolderScreens.texts(screen.findViewById(R.id.account_list_container)).contains("+"));
        FolderScreens.tap(screen.findViewById(R.id.account_list_container), "+");
        assertEquals(AccountAddActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inboxListShowsRowsPagesAndRefreshes() throws Exception {
        fixture = new JobsFixture().logIn();
        for (int i = 1; i <= 52; i++) {
            fixture.seedMail(String.format("Mail %02d", i), "<p>m</p>");
        }
        String newest = json(FolderScreens.standInMailIds(fixture.backend(), "default0/INBOX").subList(0, 1));
        FolderScreens.asAlice(fixture.backend(), "DELETE", "v1/mails/flags/unread", "{\"folderId\":\"default0/INBOX\",\"mailIds\":" + newest + "}");
        fixture.loadAccounts();
        controller = FolderScreens.openFromStart();
        FolderActivity screen = controller.get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        JobsFixture.await("the inbox", () -> titles(screen).contains("Mail 51") && !subjects(rows).isEmpty());

        List<TextView> subjects = subjects(rows);
        assertTrue("several rows to a screen: " + subjects.size(), subjects.size() >= 2);
        assertEquals("Mail 52", subjects.get(0).getText().toString());
        assertNotSame("the read mail is plain", Typeface.DEFAULT_BOLD, subjects.get(0).getTypeface());
        assertSame("an unread mail is bold", Typeface.DEFAULT_BOLD, subjects.get(1).getTypeface());

        // the first page holds 50; the oldest two come with the next one
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        JobsFixture.await("the end of the list", () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return list(screen).contains("Mail 01");
        });

        fixture.seedMail("Arrived later", "<p>late</p>");
        FolderScreens.pullToRefresh(screen);
        JobsFixture.await("the refreshed list", () -> titles(screen).contains("Arrived later"));
        List<String> titles = titles(screen);
        assertEquals(titles.toString(), 53, titles.size());
        assertEquals(1, Collections.frequency(titles, "Arrived later"));

        // a page that failed to load shows retry on its row; the tap loads again
        fixture.seedMail("Arrived at retry", "<p>retry</p>");
        RecyclerView.ViewHolder row = rows.getChildViewHolder(rows.getChildAt(0));
        ((FolderEnvelopeViewHolder) row).setPresenter(LoadState.FAIL);
        row.itemView.findViewById(R.id.item_paging_retry_retry).performClick();
        JobsFixture.await("the list after retry", () -> titles(screen).contains("Arrived at retry"));
    }

    @Test
    public void aFolderTaskIsNeitherAnotherFoldersStateNorItsStats() throws Exception {
        fixture = new JobsFixture().logIn();
        FolderScreens.asAlice(fixture.backend(), "POST", "v1/folders", "{\"parentFolderId\":\"default0\",\"name\":\"Travel\"}");
        fixture.loadAccounts();
        FolderEnvelopesFactory folders = JobsFixture.provided("folderEnvelopesFactoryFactoryProvider");
        FolderEnvelopesController inbox = folders.getController(fixture.inbox().getId());
        long travelId = 0;
        for (Folder folder : fixture.users().getAccounts().get(0).getFolders().values()) {
            travelId = "Travel".equals(folder.getName()) ? folder.getId() : travelId;
        }
        FolderEnvelopesController other = folders.getController(travelId);
        assertNotSame("each folder's controller has load states of its own", inbox.getListeners(), other.getListeners());
        // the stats as the folder screen reads them when Travel's refresh reports (the account's
        // one task runner then still holds Travel's task as its current one)
        List<String> seen = new ArrayList<>();
        other.getListeners().addContextListener(LoadType.REFRESH, (dispatcher, type, state, error) -> {
            if (state == LoadState.SUCCESS) {
                seen.add("inbox " + inbox.currentRefreshStats() + ", Travel " + (other.currentRefreshStats() != null));
            }
        }, false);
        other.refresh();
        JobsFixture.await("Travel's refresh", () -> !seen.isEmpty());
        assertEquals("inbox null, Travel true", seen.get(0));
    }

    /** Taps the drawer row and returns the subjects its list holds once the given one is among them. */
    private static List<String> open(FolderActivity screen, String folder, String shownMail) throws Exception {
        Fragment before = shown(screen);
        FolderScreens.tap(screen.findViewById(R.id.navigation_folder_list), folder);
        JobsFixture.await(folder + "'s list", () -> shown(screen) != before && titles(screen).contains(shownMail));
        return titles(screen);
    }

    /** The list fragment the screen shows. */
    private static Fragment shown(FolderActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The subjects of the rows the shown list has laid out, top down. */
    private static List<String> list(FolderActivity screen) {
        List<String> out = new ArrayList<>();
        View view = shown(screen) == null ? null : shown(screen).getView();
        if (view != null && view.findViewById(R.id.recycler_view) != null) {
            for (TextView subject : subjects(view.findViewById(R.id.recycler_view))) {
                out.add(subject.getText().toString());
            }
        }
        return out;
    }

    private static List<TextView> subjects(RecyclerView rows) {
        List<TextView> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView subject = rows.getChildAt(i).findViewById(R.id.item_subject);
            if (subject != null && subject.isShown()) {
                out.add(subject);
            }
        }
        return out;
    }

    /** The subjects of every envelope the shown list holds (its adapter's items). */
    private static List<String> titles(FolderActivity screen) {
        List<String> out = new ArrayList<>();
        View view = shown(screen) == null ? null : shown(screen).getView();
        RecyclerView rows = view == null ? null : view.findViewById(R.id.recycler_view);
        List<?> items = rows == null || rows.getAdapter() == null ? null : ReflectionHelpers.getField(rows.getAdapter(), "folders");
        for (Object item : items == null ? List.of() : items) {
            out.add(((FolderCounters) item).getTitle());
        }
        return out;
    }

    private static String json(List<String> ids) {
        return "[\"" + String.join("\",\"", ids) + "\"]";
    }

    /** alice sends herself a mail with a file attached, over the stand-in's AppSuite API. */
    private void sendWithFile(String subject) throws Exception {
        String[] alice = JobsFixture.standInLogin(fixture.backend(), JobsFixture.USER, JobsFixture.PASSWORD);
        String json = "{\"to\":[[\"Alice Example\",\"" + JobsFixture.USER + "\"]],\"subject\":\"" + subject
                + "\",\"attachments\":[{\"content\":\"<p>see the file</p>\"}]}";
        JobsFixture.standInSend(fixture.backend(), alice, json,
                "Content-Disposition: form-data; name=\"file_0\"; filename=\"plan.txt\"\r\nContent-Type: text/plain\r\n\r\nstep one");
    }
}
