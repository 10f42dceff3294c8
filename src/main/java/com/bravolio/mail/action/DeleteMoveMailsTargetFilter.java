/*
 * Keeps a pending delete or move from being undone by folder refreshes of the operation's target
 * folder. Removals that a refresh reports for moved conversations and mails are dropped, and moved
 * conversations found in the target folder's envelopes are put back into the updated list. It
 * works on a copy of the index, so later changes to the caller's index are not seen here.
 */
package com.bravolio.mail.action;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.folder.FolderRefreshWorker;
import com.bravolio.mail.model.FolderCounters;

import app.di.ServiceLocator;
import app.filter.DualList;
import app.util.EnvelopeUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class DeleteMoveMailsTargetFilter extends ActionFilter {

    /**
     * Injected by the service locator in the constructor; used to look up the target folder's
     * controller and its envelopes.
     */
    FolderEnvelopesFactory folderManager;
    DeleteMoveMailsIndex conversationIndex;


    /**
     * initializes the target filter for a mail operation
     *
     * @param index : a model to match elements against
     */
    public DeleteMoveMailsTargetFilter(DeleteMoveMailsIndex index) {
        // Injection runs first, so folderManager is set before any filter callback uses it.
        ServiceLocator.getInstance().injectActionTarget14(this);
        this.conversationIndex = index.copy();
    }

    /**
     * returns the original list if there are no filters or the conversation matches them,
     * otherwise the list as returned by DualList.unwrap
     */
    private List<ConversationDto> keepIfMatches(ConversationDto item, List<ConversationDto> original, List<Predicate<FolderCounters>> filters) {
        // A null filter list counts as "no filters", so the original list is kept as is.
        if (filters != null && !DualList.matchesAny(item, filters)) {
            return DualList.unwrap(original);
        }
        return original;
    }

    @Override
    void removeConversations(long folderId, List<MailDto> updated) {
    }

    @Override
    void removeMessages(long folderId, List<ConversationDto> updated) {
        // Objects.equals compares the boxed target folder id with the boxed folderId, so a null
        // target id never matches and nothing is filtered.
        if (!Objects.equals(conversationIndex.getTargetFolderId(), folderId)) {
            // only the target folder of the operation is relevant
            return;
        }

        FolderEnvelopesController manager = folderManager.getController(folderId);
        List<ConversationDto> current = EnvelopeUtils.asEnvelopeList(manager.getEnvelopes());

        // A controller without envelopes leaves the updated list unchanged.
        if (current == null) {
            return;
        }

        for (DeleteMoveMailsIndex.Entry entry : conversationIndex.getEntries()) {
            // find the moved conversation among the target folder's envelopes
            Long targetId = entry.getTargetConversationId();
            // Envelopes are matched by their revision against the entry's target conversation id;
            // the first match is used.
            Predicate<ConversationDto> p = d -> Objects.equals(d.getRevision(), targetId);
            ConversationDto target = Iterables.tryFind(current, p).orNull();
            if (target == null) {
                continue;
            }
            // Whichever list keepIfMatches returns is the one the target is added to, and the
            // contains check stops the same conversation from being added twice.
            List<ConversationDto> toUpdate = keepIfMatches(target, updated, manager.getFilters());
            if (!toUpdate.contains(target)) {
                toUpdate.add(target);
            }
        }
    }

    @Override
    void removeFolderData(long folderId, FolderRefreshWorker.Update updated) {
        if (!Objects.equals(conversationIndex.getTargetFolderId(), folderId)) {
            // only the target folder of the operation is relevant
            return;
        }

        for (DeleteMoveMailsIndex.Entry entry : conversationIndex.getEntries()) {
            List<Long> mailIds = entry.getMailIds();
            Long targetId = entry.getTargetConversationId();

            // The iterator's remove is used so ids can be taken out of the update's own set while
            // it is being walked.
            Iterator<Long> removedIds = updated.getRemovedConversationIds().iterator();
            while (removedIds.hasNext()) {
                // Each id is unboxed to a primitive long here.
                long id = removedIds.next();
                if (Objects.equals(targetId, id)) {
                    Timber.v("filtered removed conversation as mails moved: " + id);
                    removedIds.remove();
                }
            }

            // Mail ids are removed only when the entry lists them, so mails that were not moved
            // still get reported as removed.
            Iterator<Long> removedMails = updated.getRemovedMailIds().iterator();
            while (removedMails.hasNext()) {
                Long id = removedMails.next();
                if (mailIds.contains(id)) {
                    Timber.v("filtered removed mail as moved: " + id);
                    removedMails.remove();
                }
            }
        }
    }

    public DeleteMoveMailsIndex getConversationIndex() {
        return conversationIndex;
    }

    @Override
    public String toString() {
        return "DeleteMoveMailsTargetActionFilter(super=" + super.toString() + ", folderManagerRegistry=" + folderManager + ", index=" + getConversationIndex() + ")";
    }

}
