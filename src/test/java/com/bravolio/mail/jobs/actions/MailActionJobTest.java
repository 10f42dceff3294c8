package com.bravolio.mail.jobs.actions;

import com.bravolio.mail.action.ChangeMailsAction;
import com.bravolio.mail.action.DeleteMoveConversationsActionIndex;
import com.bravolio.mail.action.DeleteMoveOriginConversationsActionFilter;
import com.bravolio.mail.action.DeleteMoveTargetConversationsActionFilter;
import com.bravolio.mail.action.FlagUpdateAction;
import com.bravolio.mail.action.MarkActionFilter;
import com.bravolio.mail.action.MarkMailsAction;
import com.bravolio.mail.action.MoveAction;
import com.bravolio.mail.action.MoveConversationsAction;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;

import app.util.EnvelopeUtils;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Job 16 through the app as joined: alice marks a conversation read with the action trio the folder
 * screen's setRead (EnvelopeFolderActions) hands to PendingActionManager.perform; the local list
 * shows it read and the pending-action queue pushes it to the stand-in. And a move to the trash as
 * the folder screen's move builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class MailActionJobTest {
    private final StandInMailbox mailbox = new StandInMailbox();

    @After
    public void tearDown() {
        mailbox.stop();
    }

    @Test
    public void markReadChangesTheListAndReachesTheServer() throws Exception {
        mailbox.start("Budget meeting", "Holiday plans", "Invoice 42").logIn();
        FolderEnvelopesController inbox = mailbox.listInbox();
        assertEquals("unread on the server", 3, inboxUnread());
        FolderCounters holiday = find(inbox.getEnvelopes(), "Holiday plans");
        List<Long> ids = Collections.singletonList(holiday.getId());
        // the list shows it unread; the read toggle passes what BaseEnvelopePresenter.toggleReadEnvelope
        // computes (noneUnread: no item pinned = unread) to setRead, whose trio takes "unread"
        assertEquals(true, holiday.isPinned());
        boolean isRead = !holiday.isPinned();
        PendingActionManager actions = (PendingActionManager) StandInMailbox.field(inbox, "actions");
        // as EnvelopeFolderActions.setRead calls them (threaded list or not)
        if (inbox.useLocalEnvelopes()) {
            actions.perform(FlagUpdateAction.forIds(ids, isRead), MarkMailsAction.forConversations(ids, isRead),
                    MarkActionFilter.ofConversations(ids, isRead));
        } else {
            actions.perform(FlagUpdateAction.forThreads(ids, isRead), MarkMailsAction.forMails(ids, isRead),
                    MarkActionFilter.ofMails(ids, isRead));
        }
        StandInMailbox.await("the server's unread count", () -> inboxUnread() == 2);

        FolderEnvelopesController again = mailbox.listInbox();
        FolderCounters local = find(again.getEnvelopes(), "Holiday plans");
        assertEquals("shown read after the server round", false, local.isPinned());
        assertEquals(2, inboxUnread());
    }

    @Test
    public void moveToTrashLeavesTheListAndReachesTheServer() throws Exception {
        mailbox.start("Budget meeting", "Holiday plans").logIn();
        FolderEnvelopesController inbox = mailbox.listInbox();
        List<FolderCounters> selected = Collections.singletonList(find(inbox.getEnvelopes(), "Budget meeting"));
        PendingActionManager actions = (PendingActionManager) StandInMailbox.field(inbox, "actions");
        Folder trash = actions.findFolderByType(Folder.FolderType.TRASH);
        // as EnvelopeFolderActions.moveEnvelopesToFolder builds it for the threaded list, then the
        // undo bar's end performs the intent (SpamActionPresenter.runMove does the same)
        assertEquals(true, inbox.useLocalEnvelopes());
        DeleteMoveConversationsActionIndex index = DeleteMoveConversationsActionIndex.fromConversations(EnvelopeUtils.asEnvelopes(selected));
        List<Long> ids = Collections.singletonList(selected.get(0).getId());
        actions.intend(new ChangeMailsAction(selected, new MoveConversationsAction(index, trash.getId()),
                MoveAction.forConversations(ids, trash.getRemoteId()), new DeleteMoveOriginConversationsActionFilter(index),
                new DeleteMoveTargetConversationsActionFilter(index, trash.getId()), index, trash.getId()));
        actions.performIntent();
        // the local list, queried again from the database as the presenter re-queries it
        inbox.getListeners().resetContext(FolderEnvelopesController.LoadType.QUERY);
        inbox.getListeners().addContextListener(FolderEnvelopesController.LoadType.QUERY, (sender, type, state, error) -> { });
        inbox.queryEnvelopes(null, null);
        StandInMailbox.await("the local list", () -> inbox.isLoaded());
        List<String> left = new java.util.ArrayList<>();
        for (FolderCounters item : inbox.getEnvelopes()) {
            left.add(item.getTitle());
        }
        assertEquals(Collections.singletonList("Holiday plans"), left);
        StandInMailbox.await("the move on the server", () -> folderCount("INBOX", "total") == 1 && folderCount("Trash", "total") == 1);
    }

    private int inboxUnread() throws Exception {
        return folderCount("INBOX", "unread");
    }

    private int folderCount(String folder, String count) throws Exception {
        String folders = mailbox.asAlice("GET", "v1/folders/mail", null);
        Matcher m = Pattern.compile("\"id\"\\s*:\\s*\"default0/" + folder + "\"[^}]*?\"" + count + "\"\\s*:\\s*(\\d+)").matcher(folders);
        if (!m.find()) {
            throw new AssertionError(folders);
        }
        return Integer.parseInt(m.group(1));
    }

    static FolderCounters find(List<FolderCounters> list, String subject) {
        for (FolderCounters item : list) {
            if (subject.equals(item.getTitle())) {
                return item;
            }
        }
        throw new AssertionError(subject + " not in the list");
    }
}
