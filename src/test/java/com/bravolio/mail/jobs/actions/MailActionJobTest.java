/*
 * Runs the inbox actions the folder screen issues directly on the inbox controller's
 * PendingActionManager, then checks the local list or counters and the server's counts. Each test
 * logs alice in with subject-named mails and lists the inbox. It pulls the controller's private
 * actions field, so the test shares its queue. An action trio (local update, remote call, filter)
 * is either performed at once, or wrapped in one composite action that is intended and then run
 * through performIntent. Server state is polled with StandInMailbox.await until it matches.
 */
package com.bravolio.mail.jobs.actions;

import com.bravolio.mail.action.ChangeMailsAction;
import com.bravolio.mail.action.ConditionalAction;
import com.bravolio.mail.action.DeleteAction;
import com.bravolio.mail.action.DeleteMoveConversationsActionFilter;
import com.bravolio.mail.action.FolderCountAdjustAction;
import com.bravolio.mail.action.DeleteMoveConversationsActionIndex;
import com.bravolio.mail.action.DeleteMoveOriginConversationsActionFilter;
import com.bravolio.mail.action.DeleteMoveTargetConversationsActionFilter;
import com.bravolio.mail.action.FlagActionFilter;
import com.bravolio.mail.action.FlagMailAction;
import com.bravolio.mail.action.FlagUpdateAction;
import com.bravolio.mail.action.MarkConversationsAction;
import com.bravolio.mail.action.MarkActionFilter;
import com.bravolio.mail.action.MarkMailsAction;
import com.bravolio.mail.action.MoveAction;
import com.bravolio.mail.action.MoveConversationsAction;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.dto.FolderDto;
import com.bravolio.mail.account.FolderAliasRepository;

import app.util.EnvelopeUtils;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

/**
 * Job 16 through the app as joined: alice marks a conversation read with the action trio the folder
 * screen's setRead (EnvelopeFolderActions) hands to PendingActionManager.perform; the local list
 * shows it read and the pending-action queue pushes it to the stand-in. And a move to the trash as
 * the folder screen's move builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class MailActionJobTest {
    /**
     * JUnit builds a new instance for each test, so every test starts its own mailbox.
     */
    private final StandInMailbox mailbox = new StandInMailbox();

    @After
    public void tearDown() {
        // @After runs even when a test fails, so the mailbox never outlives its test.
        mailbox.stop();
    }

    @Test
    public void markReadChangesTheListAndReachesTheServer() throws Exception {
        mailbox.start("Budget meeting", "Holiday plans", "Invoice 42").logIn();
        FolderEnvelopesController inbox = mailbox.listInbox();
        // All three delivered mails start unread.
        assertEquals("unread on the server", 3, inboxUnread());
        FolderCounters holiday = find(inbox.getEnvelopes(), "Holiday plans");
        List<Long> ids = Collections.singletonList(holiday.getId());
        // the list shows it unread; the read toggle passes what BaseEnvelopePresenter.toggleReadEnvelope
        // computes (noneUnread: no item pinned = unread) to setRead, whose trio takes "unread"
        assertEquals(true, holiday.isPinned());
        // In this list isPinned marks an unread item, so the unread row gives isRead = true and
        // the trio marks it read.
        boolean isRead = !holiday.isPinned();
        PendingActionManager actions = (PendingActionManager) ReflectionHelpers.getField(inbox, "actions");
        // as EnvelopeFolderActions.setRead calls them (threaded list or not)
        if (inbox.useLocalEnvelopes()) {
            actions.perform(FlagUpdateAction.forIds(ids, isRead), MarkMailsAction.forConversations(ids, isRead),
                    MarkActionFilter.ofConversations(ids, isRead));
        } else {
            actions.perform(FlagUpdateAction.forThreads(ids, isRead), MarkMailsAction.forMails(ids, isRead),
                    MarkActionFilter.ofMails(ids, isRead));
        }
        // Three unread, minus the one marked read, leaves 2.
        StandInMailbox.await("the server's unread count", () -> inboxUnread() == 2);

        // A fresh listing reloads from storage, so a false isPinned here is the state that
        // persisted after the push.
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
        PendingActionManager actions = (PendingActionManager) ReflectionHelpers.getField(inbox, "actions");
        // The trash's local id feeds the local move and target filter; its remote id feeds the
        // server call.
        Folder trash = actions.findFolderByType(Folder.FolderType.TRASH);
        // as EnvelopeFolderActions.moveEnvelopesToFolder builds it for the threaded list, then the
        // undo bar's end performs the intent (SpamActionPresenter.runMove does the same)
        assertEquals(true, inbox.useLocalEnvelopes());
        // One index is shared by the local move, both filters and ChangeMailsAction, so they all
        // agree on which rows move.
        DeleteMoveConversationsActionIndex index = DeleteMoveConversationsActionIndex.fromConversations(EnvelopeUtils.asEnvelopes(selected));
        List<Long> ids = Collections.singletonList(selected.get(0).getId());
        actions.intend(new ChangeMailsAction(selected, new MoveConversationsAction(index, trash.getId()),
                MoveAction.forConversations(ids, trash.getRemoteId()), new DeleteMoveOriginConversationsActionFilter(index),
                new DeleteMoveTargetConversationsActionFilter(index, trash.getId()), index, trash.getId()));
        // intend registers the composite action; performIntent runs it, as the end of the undo bar
        // does.
        actions.performIntent();
        // the local list, queried again from the database as the presenter re-queries it
        inbox.getListeners().resetContext(FolderEnvelopesController.LoadType.QUERY);
        // Same reset, empty-listener, query sequence as the other list loads here; completion is
        // then read through isLoaded.
        inbox.getListeners().addContextListener(FolderEnvelopesController.LoadType.QUERY, (sender, type, state, error) -> { });
        inbox.queryEnvelopes(null, null);
        StandInMailbox.await("the local list", () -> inbox.isLoaded());
        List<String> left = new java.util.ArrayList<>();
        for (FolderCounters item : inbox.getEnvelopes()) {
            left.add(item.getTitle());
        }
        assertEquals(Collections.singletonList("Holiday plans"), left);
        // Two inbox mails become one, and the empty trash gains one.
        StandInMailbox.await("the move on the server", () -> mailbox.folderCount("INBOX", "total") == 1 && mailbox.folderCount("Trash", "total") == 1);
    }

    @Test
    public void flagShowsInTheListWithItsCountAndReachesTheServer() throws Exception {
        mailbox.start("Budget meeting", "Holiday plans").logIn();
        FolderEnvelopesController inbox = mailbox.listInbox();
        FolderCounters budget = find(inbox.getEnvelopes(), "Budget meeting");
        assertEquals(0, budget.getFlaggedCount());
        List<Long> ids = Collections.singletonList(budget.getId());
        PendingActionManager actions = (PendingActionManager) ReflectionHelpers.getField(inbox, "actions");
        // as EnvelopeFolderActions.setFlagged builds the trio for the threaded list
        assertEquals(true, inbox.useLocalEnvelopes());
        // Same argument order as the mark test: local update, remote flag call, filter.
        actions.perform(MarkConversationsAction.forIds(ids, true), FlagMailAction.forConversations(ids, true),
                FlagActionFilter.forConversations(ids, true));
        StandInMailbox.await("the flag on the server", () -> inboxFlagged() == 1);

        FolderEnvelopesController again = mailbox.listInbox();
        FolderCounters local = find(again.getEnvelopes(), "Budget meeting");
        // the FLAGGED column is read through getHidden (see ConversationDto)
        assertEquals("shown flagged", Boolean.TRUE, local.getHidden());
        assertEquals("flagged count of the conversation", 1, local.getFlaggedCount());
        assertEquals("the other conversation", 0, find(again.getEnvelopes(), "Holiday plans").getFlaggedCount());
    }

    /**
     * Lists the inbox stubs as alice and counts "flagged": true occurrences, whitespace around the
     * colon allowed. A split with limit -1 keeps trailing empty pieces, so pieces minus one equals
     * matches even when the body ends on one. For example, two matches give 3 pieces, so the count
     * is 2.
     */
    private int inboxFlagged() throws Exception {
        String stubs = mailbox.asAlice("POST", "v1/mails/stubs", "{\"folderId\":\"default0/INBOX\"}");
        return stubs.split("\"flagged\"\\s*:\\s*true", -1).length - 1;
    }

    @Test
    public void deleteMovesToTrashWithBothFolderCounters() throws Exception {
        mailbox.start("Budget meeting", "Holiday plans").logIn();
        FolderEnvelopesController inbox = mailbox.listInbox();
        List<FolderCounters> selected = Collections.singletonList(find(inbox.getEnvelopes(), "Budget meeting"));
        PendingActionManager actions = (PendingActionManager) ReflectionHelpers.getField(inbox, "actions");
        Folder trash = actions.findFolderByType(Folder.FolderType.TRASH);
        // The inbox's local id, used to read its counters before and after.
        long inboxId = inbox.getFolder().getId();
        // as EnvelopeFolderActions.deleteEnvelopes builds it for the threaded list
        assertEquals(true, inbox.useLocalEnvelopes());
        DeleteMoveConversationsActionIndex index = DeleteMoveConversationsActionIndex.fromConversations(EnvelopeUtils.asEnvelopes(selected));
        List<Long> ids = Collections.singletonList(selected.get(0).getId());
        // One removeFromView value goes to the local adjust, the delete call and the conditional
        // action, so all three treat the list the same way.
        boolean removeFromView = actions.isAllowedInFolder(inbox.getFolder());
        FolderCountAdjustAction local = new FolderCountAdjustAction(index, trash.getId(), removeFromView);
        // Reads the repository the adjust action writes to, so the counters checked are the ones
        // it changes.
        FolderAliasRepository folders = (FolderAliasRepository) ReflectionHelpers.getField(local, "accountRepository");
        // Before the delete the inbox holds 2 unread of 2, and the trash is empty.
        assertEquals(2L, folder(folders, inboxId).getUnread().longValue());
        assertEquals(2L, folder(folders, inboxId).getTotal().longValue());
        assertEquals(0L, folder(folders, trash.getId()).getTotal().longValue());
        actions.intend(new ConditionalAction(1, local, DeleteAction.createForIds(ids, trash.getRemoteId(), removeFromView),
                new DeleteMoveConversationsActionFilter(index), index, trash.getId(), removeFromView));
        actions.performIntent();
        // The trash total is awaited because the counters change after performIntent returns. Then
        // inbox 2/2 drops to 1/1, and the trash gains one unread because the moved mail was
        // unread.
        StandInMailbox.await("the local counters", () -> folder(folders, trash.getId()).getTotal().longValue() == 1);
        assertEquals("inbox unread", 1L, folder(folders, inboxId).getUnread().longValue());
        assertEquals("inbox total", 1L, folder(folders, inboxId).getTotal().longValue());
        assertEquals("trash unread", 1L, folder(folders, trash.getId()).getUnread().longValue());
        StandInMailbox.await("the delete on the server", () -> mailbox.folderCount("INBOX", "total") == 1 && mailbox.folderCount("Trash", "total") == 1);
    }

    /**
     * Looked up on each call, not kept, so every check asks the repository again.
     */
    private static FolderDto folder(FolderAliasRepository repository, long id) {
        return repository.getFolderDto(id);
    }

    private int inboxUnread() throws Exception {
        return mailbox.folderCount("INBOX", "unread");
    }

    /**
     * Returns the first item with that exact title, so with duplicate titles the later ones are
     * never found. A missing title fails the test with the subject named. DeltaRefreshJobTest also
     * uses this method.
     */
    static FolderCounters find(List<FolderCounters> list, String subject) {
        for (FolderCounters item : list) {
            if (subject.equals(item.getTitle())) {
                return item;
            }
        }
        throw new AssertionError(subject + " not in the list");
    }
}
