/*
 * Turns a selection of envelope rows, each a FolderCounters carrying mail counts, into folder
 * actions on the inherited actions manager. Every operation chooses between two shapes by
 * loader.isSyncing(): conversation-based indexes and factories, or mail-based ones, some of which
 * also take the inherited cache. Deletes and moves go to actions.intend and return the summed mail
 * counts of the selection. Flag and read changes first rewrite each row's counts in place, pass
 * only the ids of rows whose counts changed to actions.perform, and clear the open folder's etag.
 */
package com.bravolio.mail.folder;

import com.google.common.collect.Iterables;
import com.bravolio.mail.action.ChangeMailsAction;
import com.bravolio.mail.action.ConditionalAction;
import com.bravolio.mail.action.ConversationRebuildAction;
import com.bravolio.mail.action.DeleteAction;
import com.bravolio.mail.action.DeleteMoveConversationsActionFilter;
import com.bravolio.mail.action.DeleteMoveConversationsActionIndex;
import com.bravolio.mail.action.DeleteMoveMailsIndex;
import com.bravolio.mail.action.DeleteMoveMailsSourceFilter;
import com.bravolio.mail.action.DeleteMoveMailsTargetFilter;
import com.bravolio.mail.action.DeleteMoveOriginConversationsActionFilter;
import com.bravolio.mail.action.DeleteMoveTargetConversationsActionFilter;
import com.bravolio.mail.action.FlagActionFilter;
import com.bravolio.mail.action.FlagMailAction;
import com.bravolio.mail.action.FlagUpdateAction;
import com.bravolio.mail.action.FolderCountAdjustAction;
import com.bravolio.mail.action.FolderScopedAction;
import com.bravolio.mail.action.MailFolderUpdateAction;
import com.bravolio.mail.action.MarkActionFilter;
import com.bravolio.mail.action.MarkConversationsAction;
import com.bravolio.mail.action.MarkMailsAction;
import com.bravolio.mail.action.MoveAction;
import com.bravolio.mail.action.MoveConversationAction;
import com.bravolio.mail.action.MoveConversationsAction;
import com.bravolio.mail.action.QuietMailAction;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;

import app.util.EnvelopeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies delete, flag, read and move actions to the selected envelopes of a folder.
 */

public class EnvelopeFolderActions extends MailFolderPresenter {
    public EnvelopeFolderActions(FolderListView view) {
        super(view);
    }

    /**
     * Sends the selection toward the trash folder and returns the summed mail counts of the
     * selected rows, not the number of rows; for example, rows with counts 3 and 2 return 5.
     */
    @Override
    public int deleteEnvelopes(Iterable<FolderCounters> selected) {
        int deletedCount;

        // When findFolderByType finds no trash folder, both trash ids stay null and are passed on
        // as null to whichever action is built below.
        Folder trashFolder = this.actions.findFolderByType(Folder.FolderType.TRASH);
        Long trashFolderId=null;
        String trashFolderRemoteId = null;

        if(trashFolder != null){
            trashFolderId = trashFolder.getId();
            trashFolderRemoteId = trashFolder.getRemoteId();
        }

        List<Long> currentFolderIds = toIds(selected);

        deletedCount = sumCounts(selected);

        // removeFromView comes from actions.isAllowedInFolder for the open folder and is passed
        // unchanged into every action built in either branch.
        boolean removeFromView = actions.isAllowedInFolder(folder);
        FolderScopedAction removeAction;
        // While syncing, the selection is indexed by conversation. Otherwise a mail-level index is
        // built from the selection, the trash id, the inherited cache and removeFromView.
        if (loader.isSyncing()) {

            EnvelopeUtils.asEnvelopes(selected);
            DeleteMoveConversationsActionIndex sourceImpliedActionIndex = DeleteMoveConversationsActionIndex.fromConversations(EnvelopeUtils.asEnvelopes(selected));
            removeAction = new ConditionalAction(deletedCount,
                    new FolderCountAdjustAction(sourceImpliedActionIndex, trashFolderId, removeFromView),
                    DeleteAction.createForIds(currentFolderIds, trashFolderRemoteId, removeFromView),
                    new DeleteMoveConversationsActionFilter(sourceImpliedActionIndex),
                    sourceImpliedActionIndex,
                    trashFolderId,
                    removeFromView);
        } else {
            EnvelopeUtils.asEnvelopes(selected);

            DeleteMoveMailsIndex sourceImpliedActionIndex = DeleteMoveMailsIndex.fromMailsWithFilter(selected,
                    trashFolderId,
                    cache,
                    removeFromView);

            removeAction =
                    new QuietMailAction(selected,
                            new ConversationRebuildAction(sourceImpliedActionIndex, trashFolderId, removeFromView),
                            DeleteAction.createForMoves(currentFolderIds, trashFolderRemoteId, removeFromView),
                            new DeleteMoveMailsSourceFilter(sourceImpliedActionIndex),
                            new DeleteMoveMailsTargetFilter(sourceImpliedActionIndex),
                            sourceImpliedActionIndex,
                            trashFolderId,
                            removeFromView);

        }

        // The single combined action is queued through intend, while flag and read changes call
        // perform with separate remote, local and filter parts.
        actions.intend(removeAction);
        return deletedCount;
    }

    /**
     * Sets the flag on every selected row but sends on only rows whose flagged count changes. With
     * isFlagged true, a row of 5 mails with 2 flagged is raised to 5 and sent, while a row at 5 of
     * 5 is skipped.
     */
    @Override
    protected void setFlagged(Iterable<FolderCounters> selected, boolean isFlagged){
        List<FolderCounters> changed = new ArrayList<>();
        for(FolderCounters cd: selected){
            int totalCount = cd.getCount();
            int flaggedCount = cd.getFlaggedCount();
            int p;
            // The row's flag is set even when its counts leave it out of the changed list below.
            cd.setFlagged(isFlagged);
            if(isFlagged) {
                if(flaggedCount != totalCount){
                    cd.setFlaggedCount(totalCount);
                    changed.add(cd);
                }
            } else {
                // p equals totalCount exactly when flaggedCount is 0. A row of 4 mails with 1
                // flagged gives p = 3, so it is reset to 0 and sent.
                p = totalCount - flaggedCount;
                // only when some mails were flagged
                if(p!=totalCount){
                    cd.setFlaggedCount(0);
                    changed.add(cd);
                }
            }
        }

        // Only changed rows feed the actions. There is no early return, so a selection with
        // nothing to change still reaches perform with empty id lists.
        List<Long> etagChangedIds = toIds(changed);
        MarkConversationsAction yahooAction;
        FlagMailAction localAction;
        FlagActionFilter filter;

        // Syncing uses the forIds and forConversations factories. Otherwise forConversationIds and
        // forMails are used, all built from the same changed ids.
        if (loader.isSyncing()) {
            yahooAction = MarkConversationsAction.forIds(etagChangedIds, isFlagged);
            localAction = FlagMailAction.forConversations(etagChangedIds, isFlagged);
            filter = FlagActionFilter.forConversations(etagChangedIds, isFlagged);
        } else {
            yahooAction = MarkConversationsAction.forConversationIds(etagChangedIds, isFlagged);
            localAction = FlagMailAction.forMails(etagChangedIds, isFlagged);
            filter = FlagActionFilter.forMails(etagChangedIds, isFlagged);
        }

        actions.perform(yahooAction, localAction ,filter);

        // The etag is cleared after perform, and it is cleared even when no row changed.
        folder.setEtag(null);
    }

    /**
     * Marks the selection read or unread and returns how many mails were turned unread, which is
     * always 0 when marking read. An empty selection returns 0 before the folder's unread figure
     * or etag is touched.
     */
    @Override
    protected int setRead(Iterable<FolderCounters> selected, boolean isRead) {
        if(Iterables.isEmpty(selected)){
            return 0;
        }

        List<FolderCounters> changed = new ArrayList<>();
        // unreadCount gathers the read mails of rows being marked unread and is the return value.
        // readCount is a signed total: it rises by mails turned read, falls by mails turned
        // unread, and is added to the folder's unread figure below.
        int unreadCount = 0, readCount = 0;
        for(FolderCounters cd: selected){
            int totalCount = cd.getCount();
            int readForConv = cd.getReadCount(), unreadForConv;
            unreadForConv = totalCount - readForConv;
            cd.setRead(isRead);
            // Example: a row of 4 mails with 1 read, marked read, gets readCount 4, adds 3 to
            // readCount and is sent. Marked unread instead, it adds 1 to unreadCount, subtracts 1
            // from readCount and is reset to 0.
            if(isRead){
                if(readForConv!=totalCount ){
                    cd.setReadCount(totalCount);
                    readCount += unreadForConv;
                    changed.add(cd);
                }
            } else {
                // unreadForConv equals totalCount only when no mail in the row was read, so such
                // rows are left out.
                if(unreadForConv!=totalCount){
                    unreadCount += readForConv;
                    cd.setReadCount(0);
                    //subtract from read count
                    readCount -= readForConv;
                    changed.add(cd);
                }
            }
        }
        folder.setUnread(folder.getUnread() + readCount);
        // Unlike in setFlagged, the etag is cleared before the actions are performed.
        folder.setEtag(null);
        List<Long> etagChangedIds = toIds(changed);

        FlagUpdateAction yahooAction;
        MarkMailsAction localAction;
        MarkActionFilter markActionFilter;

        // Same split as in setFlagged: conversation factories while syncing; otherwise forThreads
        // for the remote part and mail factories for the rest.
        if (loader.isSyncing()) {
            yahooAction = FlagUpdateAction.forIds(etagChangedIds, isRead);
            localAction = MarkMailsAction.forConversations(etagChangedIds, isRead);
            markActionFilter = MarkActionFilter.ofConversations(etagChangedIds, isRead);
        } else {
            yahooAction = FlagUpdateAction.forThreads(etagChangedIds, isRead);
            localAction = MarkMailsAction.forMails(etagChangedIds, isRead);
            markActionFilter= MarkActionFilter.ofMails(etagChangedIds, isRead);
        }

        actions.perform(yahooAction, localAction, markActionFilter);
        return unreadCount;
    }

    /**
     * Moves the selection to the folder with id moveToId and returns the summed mail counts of the
     * selected rows.
     */
    @Override
    protected int moveEnvelopesToFolder(long moveToId, Iterable<FolderCounters> selected) {
        int totalCount = sumCounts(selected);

        List<Long> currentFolderIds = toIds(selected);
        
        // The result's id and remote id are read below without a null check, so if findFolder
        // returns null for moveToId, the call ends in a NullPointerException.
        Folder destinationFolder = actions.findFolder(moveToId);

        FolderScopedAction moveAction;

        // While syncing, the move is built around a conversation index with separate origin and
        // target filters. Otherwise it is built around a mail index made from the destination id
        // and the cache.
        if (loader.isSyncing()) {
            EnvelopeUtils.asEnvelopes(selected);
            DeleteMoveConversationsActionIndex idIndex = DeleteMoveConversationsActionIndex.fromConversations(EnvelopeUtils.asEnvelopes(selected));

            moveAction = new ChangeMailsAction(selected,
                    new MoveConversationsAction(idIndex, destinationFolder.getId()),
                    MoveAction.forConversations(currentFolderIds, destinationFolder.getRemoteId()),
                    new DeleteMoveOriginConversationsActionFilter(idIndex),
                    new DeleteMoveTargetConversationsActionFilter(idIndex, destinationFolder.getId()),
                    idIndex, destinationFolder.getId());
        } else {
            EnvelopeUtils.asEnvelopes(selected);

            DeleteMoveMailsIndex mailIds = DeleteMoveMailsIndex.fromMails(selected,
                    destinationFolder.getId(),
                    cache);
            moveAction = new MailFolderUpdateAction(selected,
                    new MoveConversationAction(mailIds, destinationFolder.getId()),
                    MoveAction.forMails(currentFolderIds, destinationFolder.getRemoteId()),
                    new DeleteMoveMailsSourceFilter(mailIds),
                    new DeleteMoveMailsTargetFilter(mailIds),
                    mailIds, destinationFolder.getId());
        }

        // As with deletes, the move is queued through intend rather than performed.
        actions.intend(moveAction);
        return totalCount;
    }


    /**
     * Adds each row's getCount, so the result is a mail count; an empty selection gives 0.
     */
    private int sumCounts(Iterable<FolderCounters> i){
        int s=0;
        for(FolderCounters cd: i){
            s += cd.getCount();
        }
        return s;
    }
}
