/*
 * Applies a delete/move of mails to in-memory folder lists, conversation models, conversation DTOs
 * and filter buckets, and can reverse it. Each DeleteMoveMailsIndex entry carries mail ids and
 * source ids, and the steps write deltas, removed mails and snapshots onto it that later steps
 * read back, so the order of calls matters. onStart counts the deltas, shrinks the source
 * conversations, removes the mails from their source folders, retags the bucket items and inserts
 * everything into the target folder folderId. onFinish runs the reverse chain: it restores the
 * source conversations, the source lists and the buckets, then removes the additions from the
 * target folder. onSuccess and onFailure attach or detach this action as an observer on every
 * touched folder controller, and failure also resets their envelopes.
 */
package com.bravolio.mail.action;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.bravolio.mail.action.list.ListCallback;
import com.bravolio.mail.action.provider.ConversationFilter;
import com.bravolio.mail.conversation.ConversationMailsModel;
import com.bravolio.mail.conversation.ConversationModelFactory;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.FolderMapper;

import app.di.ServiceLocator;
import app.filter.DualList;
import app.mail.sort.MailDtoOrderComparator;
import app.mail.sort.MailItemOrderComparator;
import app.util.EnvelopeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class MailFolderUpdateAction extends FolderScopedAction {
    /**
     * Supplies the per-folder envelope controllers whose lists and Folder counters nearly every
     * step edits.
     */
    FolderEnvelopesFactory folders;
    ConversationModelFactory conversations;
    /**
     * Used for its conversation DTO lookup (findDto) and for the filters that the bucket steps
     * cast to ListCallback.
     */
    PendingActionManager envelopes;
    ConversationRepository conversationService;
    /**
     * Entries are scratch state: onStart writes deltas, extracted mails and snapshots onto them,
     * and onFinish reads those values back.
     */
    DeleteMoveMailsIndex actions;
    /**
     * Target folder of the move; when it is null, getFolder returns null.
     */
    Long folderId;

    public MailFolderUpdateAction(Iterable mails, ActionStep cb, PendingAction targetRemove, ActionFilter targetBuckets, ActionFilter sourceBuckets, DeleteMoveMailsIndex actions, Long folderId) {
        // The target and source filters reach BatchAction as one two-element list, with the target
        // first.
        super(mails, cb, targetRemove, Lists.newArrayList(targetBuckets, sourceBuckets));
        // The four service fields are assigned only by injection, as FolderUpdateMembersInjector
        // shows, and injection runs before actions and folderId are set.
        ServiceLocator.getInstance().injectActionTarget12(this);
        this.actions = actions;
        this.folderId = folderId;
    }

    /**
     * Takes the moved mails out of the source conversation model and shrinks the source
     * conversation DTO by the entry's deltas, so countEnvelopes must already have run. When the
     * DTO would be left empty it is only recorded for removal; otherwise the latest mail is
     * snapshotted for undo and the DTO is refreshed from the first mail left in the conversation.
     */
    private void refreshEnvelopes(DeleteMoveMailsIndex.Entry entry) {
        Long sourceConversationId = entry.getSourceConversationId();
        List<Long> ids = entry.getMailIds();
        ConversationMailsModel sourceConversation = conversations.findManager(sourceConversationId);
        if (sourceConversation != null && sourceConversation.getMails() != null) {
            // extractMatching cuts the moved mails out of the model's own list and keeps them on
            // the entry so applyAddition can put them back.
            entry.setConversationMails(extractMatching(sourceConversation.getMails(), ids));
        }
        ConversationDto source = envelopes.findDto(sourceConversationId);
        if (source != null) {
            // Example: count 5 with countDelta 2 leaves 3, so the DTO is updated; count 2 with
            // countDelta 2 leaves 0, so the DTO is marked for removal instead.
            int countRemaining = source.getCount().intValue() - entry.getCountDelta();
            if (countRemaining == 0) {
                // removeFromFolder and addToFolder branch on this field, and applyAddition returns
                // early when it is set.
                entry.setSourceConversationToRemove(source);
            } else {
                // Captured before any counter changes, so that applyAddition can copy this mail's
                // fields back when the move is reversed.
                entry.setOriginalConversationLatestMail(conversationService.findFirstByConversationId(sourceConversationId));
                source.setCount(source.getCount() - entry.getCountDelta());
                source.setCountUnread(source.getCountUnread() - entry.getCountUnreadDelta());
                source.setCountFlagged(source.getCountFlagged() - entry.getCountFlaggedDelta());
                // Flags follow the new counts: countFlagged 1 minus a delta of 1 gives 0, which
                // clears flagged.
                source.setFlagged(source.getCountFlagged() > 0);
                MailDto firstInSource = conversationService.findFirstInConversation(sourceConversationId, ids);
                source.setSubject(firstInSource.getSender());
                source.setLocked(firstInSource.getLockedFlag());
                this.copyEnvelopeFields(source, firstInSource);
                // Set after copyEnvelopeFields, which also writes unread from a single mail, so
                // the count-based value is the one that sticks.
                source.setUnread(source.getCountUnread() > 0);
            }
        }
    }

    private void removeAllFromFolders() {
        for (DeleteMoveMailsIndex.Entry targetId : actions.getEntries()) {
            this.removeFromFolder(targetId);
        }
    }

    /**
     * Removes the entry's mails from its source folder's loaded list and lowers that folder's
     * counters by the entry's deltas.
     */
    private void removeFromFolder(DeleteMoveMailsIndex.Entry intent) {
        long sourceFolderId = intent.getSourceFolderId();
        List<Long> ids = intent.getMailIds();
        FolderEnvelopesController manager = folders.getController(sourceFolderId);
        // A list that was never loaded is left alone, but the Folder counters below are adjusted
        // in every case.
        if (manager.getEnvelopes() != null) {
            // Mail-level list: the matching mails are cut out and saved on the entry so
            // addToFolder can reinsert them.
            if (!(manager.useLocalEnvelopes())) {
                List envelopes = manager.getEnvelopes();
                EnvelopeUtils.asEnvelopeList(envelopes);
                intent.setFolderMails(extractMatching(envelopes, ids));
            } else if (intent.getSourceConversationToRemove() != null) {
                ConversationDto toRemove = intent.getSourceConversationToRemove();
                List<FolderCounters> envelopes = manager.getEnvelopes();
                EnvelopeUtils.asEnvelopeList(envelopes);
                envelopes.remove(toRemove);
            }
        }
        Folder folder = manager.getFolder();
        // Example: unread 7 and total 20 with deltas 2 and 5 give unread 5 and total 15.
        folder.setUnread(folder.getUnread() - intent.getCountUnreadDelta());
        folder.setTotal(folder.getTotal() - intent.getCountDelta());
        folder.setEtag(null);
    }

    /**
     * Moves every element whose id is in ids out of sourceEnvelopes and into a new list, keeping
     * their relative order. The input list is changed through its iterator, so it must support
     * remove, and ids.contains scans the id list once per element.
     */
    private List<MailDto> extractMatching(List<MailDto> sourceEnvelopes, List<Long> ids) {
        List<MailDto> ext = new ArrayList<>();
        Iterator<MailDto> iterator = sourceEnvelopes.iterator();
        while (iterator.hasNext()) {
            MailDto envelope = iterator.next();
            if (ids.contains(envelope.getId())) {
                iterator.remove();
                ext.add(envelope);
            }
        }
        return ext;
    }

    /**
     * Overwrites a conversation DTO's display and flag fields from one mail and leaves its counts
     * untouched; it serves both when a source conversation is shrunk and when one is restored.
     */
    private void copyEnvelopeFields(ConversationDto target, MailDto source) {
        target.setLatestId(source.getId());
        target.setRemoteId(source.getSubject());
        target.setAnswered(source.getAnsweredFlag());
        target.setSigned(source.getSigned());
        target.setForwarded(source.getForwardedFlag());
        target.setStarred(source.getFavorite());
        target.setRemoteId(source.getSubject());
        target.setUnread(source.isUnread());
        target.setColor(source.getColor());
        target.setDraftFlag(source.getDraftFlag());
        target.setDeleted(source.getDeleted());
        target.setParticipant(source.getOwner());
        target.setParticipantId(source.getSentTime());
        target.setReceived(source.getTimestamp());
        target.setRecent(source.getRecent());
        target.setTitle(source.getTitle());
        target.setSpam(source.getSpam());
        target.setUser(source.getUserFlag());
        target.setSubject(source.getSender());
    }

    private void countAllEnvelopes() {
        for (DeleteMoveMailsIndex.Entry entry : actions.getEntries()) {
            this.countEnvelopes(entry);
        }
    }

    /**
     * Adds to the entry's existing deltas rather than resetting them, so it must run once per
     * entry. Example: three mails, one unread and two favourite, add 3 to countDelta, 1 to the
     * unread delta and 2 to the flagged delta.
     */
    private void countEnvelopes(DeleteMoveMailsIndex.Entry entry) {
        for (MailDto mail : entry.getMails()) {
            if (mail.isUnread()) entry.setCountUnreadDelta(entry.getCountUnreadDelta() + 1);
            if (mail.isFavorite()) entry.setCountFlaggedDelta(entry.getCountFlaggedDelta() + 1);
            entry.setCountDelta(entry.getCountDelta() + 1);
        }
    }

    /**
     * Reverses applyToFolder for one entry on the target folder. A conversation-level list loses
     * the DTO built by addNewConversation, a mail-level list loses each moved mail, and the target
     * counters drop by the entry's deltas.
     */
    private void undoAddition(DeleteMoveMailsIndex.Entry entry) {
        FolderEnvelopesController manager = folders.getController(folderId);
        if (manager.getEnvelopes() != null) {
            if (manager.useLocalEnvelopes()) {
                List<FolderCounters> envelopes = manager.getEnvelopes();
                EnvelopeUtils.asEnvelopeList(envelopes);
                envelopes.remove(entry.getTargetConversation());
            } else {
                List<FolderCounters> envelopes = manager.getEnvelopes();
                EnvelopeUtils.asEnvelopeList(envelopes);
                for (MailDto mail : entry.getMails()) {
                    // The folder and conversation ids that addNewEnvelopes rewrote to the target
                    // are set back to the entry's source values before each mail is removed.
                    mail.setFolderId(entry.getSourceFolderId());
                    mail.setConversationId(entry.getSourceConversationId());
                    envelopes.remove(mail);
                }
            }
        }
        // The counters are lowered even when the list was not loaded, mirroring applyToFolder,
        // which raises them in every case.
        Folder folder = manager.getFolder();
        folder.setUnread(folder.getUnread() - entry.getCountUnreadDelta());
        folder.setTotal(folder.getTotal() - entry.getCountDelta());
    }

    private void updateAllBuckets() {
        for (DeleteMoveMailsIndex.Entry entry : actions.getEntries()) {
            this.updateBuckets(entry);
        }
    }

    /**
     * Reverses prepareBuckets. For each filter it takes the items stored on the entry under that
     * bucket, points their mails back at the source conversation and folder, and reports them
     * deleted unless the bucket hides the target folder.
     */
    private void updateBuckets(DeleteMoveMailsIndex.Entry entry) {
        Folder folder = this.getFolder();
        for (ConversationFilter filter : envelopes.getFilters()) {
            ListCallback bucket = (ListCallback) filter;
            // The items come from the map that prepareBuckets filled, so this step only works
            // after onStart has run on the same entries.
            List<Object> items = (List) entry.getVirtualItems().get(bucket);
            for (MailDto mail : (List<MailDto>) bucket.toMails(items)) {
                mail.setConversationId(entry.getSourceConversationId());
                mail.setFolderId(entry.getSourceFolderId());
            }
            if (!bucket.isFolderHidden(folder)) {
                bucket.onItemsDeleted(items);
            }
        }
    }

    private void applyAllAdditions() {
        for (DeleteMoveMailsIndex.Entry entry : actions.getEntries()) {
            this.applyAddition(entry);
        }
    }

    /**
     * Restores the source side of one entry. The saved conversation mails rejoin the model and are
     * re-sorted, and unless the whole source conversation was removed, its DTO gets the deltas
     * added back along with the fields of the snapshotted latest mail.
     */
    private void applyAddition(DeleteMoveMailsIndex.Entry entry) {
        Long conversationId = entry.getSourceConversationId();
        ConversationMailsModel conversation = conversations.findManager(conversationId);
        if (conversation != null && conversation.getMails() != null) {
            List<MailDto> mails = conversation.getMails();
            mails.addAll(entry.getConversationMails());
            Collections.sort(mails, new MailItemOrderComparator());
        }
        // An emptied source conversation comes back as a whole DTO through addToFolder, so its
        // counters are not adjusted here.
        if (entry.getSourceConversationToRemove() != null) {
            return;
        }
        ConversationDto target = envelopes.findDto(conversationId);
        if (target != null) {
            // Example: the count of 3 left by refreshEnvelopes plus countDelta 2 returns the DTO
            // to 5.
            target.setCount(target.getCount() + entry.getCountDelta());
            target.setCountUnread(target.getCountUnread() + entry.getCountUnreadDelta());
            target.setCountFlagged(target.getCountFlagged() + entry.getCountFlaggedDelta());
            target.setUnread(target.getCountUnread() > 0);
            target.setFlagged(target.getCountFlagged() > 0);
            MailDto mail = entry.getOriginalConversationLatestMail();
            this.copyEnvelopeFields(target, mail);
        }
    }

    private void addAllToFolders() {
        for (DeleteMoveMailsIndex.Entry entry : actions.getEntries()) {
            this.addToFolder(entry);
        }
    }

    /**
     * Reverses removeFromFolder on the entry's source folder. Saved mails go back into a
     * mail-level list, or an emptied conversation DTO goes back into a conversation-level list,
     * and the counters rise by the deltas.
     */
    private void addToFolder(DeleteMoveMailsIndex.Entry intent) {
        long targetId = intent.getSourceFolderId();
        FolderEnvelopesController manager = folders.getController(targetId);
        if (manager.getEnvelopes() != null) {
            List envelopes;
            if (!(manager.useLocalEnvelopes())) {
                envelopes = manager.getEnvelopes();
                EnvelopeUtils.asEnvelopeList(envelopes);
                envelopes.addAll(intent.getFolderMails());
                // Sorting after addAll puts the restored mails back in list order instead of
                // leaving them at the end.
                Collections.sort(envelopes, new MailItemOrderComparator());
            } else if (intent.getSourceConversationToRemove() != null) {
                ConversationDto oldest = intent.getSourceConversationToRemove();
                envelopes = manager.getEnvelopes();
                EnvelopeUtils.asEnvelopeList(envelopes);
                List filters = manager.getFilters();
                // entries hidden by the active filters go to the unfiltered backing list
                if (filters == null || filters != null && DualList.matchesAny(oldest, filters)) {
                    envelopes.add(oldest);
                } else {
                    DualList.unwrap(envelopes).add(oldest);
                }
                DualList.sortWrapped(envelopes, new MailDtoOrderComparator());
            }
        }
        Folder folder = manager.getFolder();
        folder.setUnread(folder.getUnread() + intent.getCountUnreadDelta());
        folder.setTotal(folder.getTotal() + intent.getCountDelta());
    }

    private void prepareAllBuckets() {
        for (DeleteMoveMailsIndex.Entry entry : actions.getEntries()) {
            this.prepareBuckets(entry);
        }
    }

    /**
     * For each filter bucket, finds the items for the entry's mail ids, retargets their mails to
     * the target conversation and folderId, and marks them unless the bucket hides the target
     * folder. The items are stored on the entry under their bucket so updateBuckets can undo
     * exactly the same set.
     */
    private void prepareBuckets(DeleteMoveMailsIndex.Entry entry) {
        Folder folder = this.getFolder();
        for (ConversationFilter filter : envelopes.getFilters()) {
            ListCallback bucket = (ListCallback) filter;
            List items = bucket.findItemsByIds(entry.getMailIds());
            for (MailDto mail : (List<MailDto>) bucket.toMails(items)) {
                mail.setConversationId(entry.getTargetConversationId());
                mail.setFolderId(folderId);
            }
            if (!bucket.isFolderHidden(folder)) {
                bucket.onItemsMarked(items);
            }
            // The items are stored even when the bucket is hidden, so updateBuckets still resets
            // those mails' ids later.
            entry.getVirtualItems().put(bucket, items);
        }
    }

    private void refreshAllEnvelopes() {
        for (DeleteMoveMailsIndex.Entry entry : actions.getEntries()) {
            this.refreshEnvelopes(entry);
        }
    }

    protected void undoAdditions() {
        for (DeleteMoveMailsIndex.Entry entry : actions.getEntries()) {
            undoAddition(entry);
        }
    }

    /**
     * Deltas must be counted before refreshEnvelopes and removeFromFolder read them, and
     * refreshEnvelopes must decide whether the source conversation is removed before
     * removeFromFolder checks that.
     */
    @Override
    public void onStart() {
        this.countAllEnvelopes();
        this.refreshAllEnvelopes();
        this.removeAllFromFolders();
        this.prepareAllBuckets();
        this.applyAllToFolders();
    }

    @Override
    public void onSuccess() {
        // addObserver is called once per entry, so a source folder shared by several entries
        // receives repeated calls, and the target controller is then attached as well.
        for (DeleteMoveMailsIndex.Entry entry : actions.getEntries()) {
            long id = entry.getSourceFolderId();
            FolderEnvelopesController folder = folders.getController(id);
            folder.addObserver(this);
        }
        Long selectedId = this.getFolderId();
        FolderEnvelopesController selected = folders.getController(selectedId);
        selected.addObserver(this);
    }

    @Override
    public void onFailure() {
        // Detaches from the same controllers that onSuccess attached to, passing a callback that
        // logs the folder's remote id and resets that controller's envelopes.
        for (DeleteMoveMailsIndex.Entry entry : actions.getEntries()) {
            long id = entry.getSourceFolderId();
            FolderEnvelopesController folder = folders.getController(id);
            folder.removeObserver(this, () -> {
                Timber.v("envelopes reset on action intent teardown for folder " + folder.getFolder().getRemoteId());
                folder.reset();
            });
        }
        Long selectedId = this.getFolderId();
        FolderEnvelopesController selected = folders.getController(selectedId);
        selected.removeObserver(this, () -> {
            Timber.v("envelopes reset on action intent teardown for folder " + selected.getFolder().getRemoteId());
            selected.reset();
        });
    }

    /**
     * Reverses onStart: the source conversations and source folders are restored before the
     * buckets, and the target folder's additions are removed last. It depends on the entry fields
     * that onStart filled.
     */
    @Override
    public void onFinish() {
        this.applyAllAdditions();
        this.addAllToFolders();
        this.updateAllBuckets();
        undoAdditions();
    }

    // first source folder that is not a spam folder, otherwise the last one visited
    @Override
    public long getFirstFolderId() {
        // With no entries the inbox id is returned. Example: sources [spam 9, inbox 3, archive 4]
        // give 3, and [spam 9] alone gives 9.
        long signal = FolderMapper.getInboxId();
        for (DeleteMoveMailsIndex.Entry entry : actions.getEntries()) {
            signal = entry.getSourceFolderId();
            Folder.FolderType type = this.getFolderType(signal);
            if (!Folder.FolderType.SPAM.equals(type)) break;
        }
        return signal;
    }

    private Folder.FolderType getFolderType(long id) {
        FolderEnvelopesController manager = folders.getController(id);
        return manager.getFolder().getFolderType();
    }

    @Override
    public Long getFolderId() {
        return this.folderId;
    }

    /**
     * Builds a new conversation DTO for the target folder. The id, folder id and the three counts
     * come from the arguments, the remote id comes from mail's subject, and every other field
     * comes from firstInSource.
     */
    private ConversationDto buildConversation(Long conversationId,
                                              MailDto mail, MailDto firstInSource, long targetFolder,
                                              int count, int countUnread, int countFlagged
    ) {
        ConversationDto.Builder builder = ConversationDto.builder();
        builder.setId(conversationId);
        builder.setAnswered(firstInSource.getAnsweredFlag());
        builder.setAttachments(firstInSource.getSigned());
        builder.setColor(firstInSource.getColor());
        builder.setCount(count);
        builder.setCountFlagged(countFlagged);
        builder.setCountUnread(countUnread);
        builder.setDeleted(firstInSource.getDeleted());
        builder.setDraft(firstInSource.getDraftFlag());
        builder.setFlagged(firstInSource.isFavorite());
        builder.setFolderId(targetFolder);
        builder.setForwarded(firstInSource.getForwardedFlag());
        builder.setFolderId(targetFolder);
        builder.setParticipant(firstInSource.getOwner());
        builder.setParticipantId(firstInSource.getSentTime());
        builder.setPriority(firstInSource.getFavorite());
        builder.setReceived(firstInSource.getTimestamp());
        builder.setRecent(firstInSource.getRecent());
        builder.setLatestId(firstInSource.getId());
        builder.setRemoteId(mail.getSubject());
        builder.setSpam(firstInSource.getSpam());
        builder.setSubject(firstInSource.getTitle());
        builder.setUnread(firstInSource.isUnread());
        builder.setTeaser(firstInSource.getSender());
        builder.setRevision(firstInSource.getId());
        return builder.build();
    }

    /**
     * Creates one conversation DTO in the target folder for all of the entry's mails and stores it
     * on the entry, where undoAddition later finds it.
     */
    private void addNewConversation(DeleteMoveMailsIndex.Entry entry) {
        List<MailDto> mails = entry.getMails();
        FolderEnvelopesController location = folders.getController(folderId);
        Long conversationId = entry.getTargetConversationId();
        // The last mail supplies the remote id and the first supplies the other fields; an empty
        // mail list throws IndexOutOfBoundsException here.
        MailDto mail = mails.get(mails.size() - 1);
        MailDto firstInSource = mails.get(0);
        int count = Iterables.size(mails);
        // Example: mails [unread and favourite, read, unread] give count 3, countUnread 2 and
        // countFlagged 1.
        int countUnread = Iterables.size(Iterables.filter(mails, MailDto::isUnread));
        int countFlagged = Iterables.size(Iterables.filter(mails, MailDto::isFavorite));
        ConversationDto conversation = buildConversation(conversationId, mail, firstInSource, folderId, count, countUnread, countFlagged);
        entry.setTargetConversation(conversation);
        List objects = location.getEnvelopes();
        EnvelopeUtils.asEnvelopeList(objects);
        if (objects != null) {
            List filters = location.getFilters();
            // With no filters, or when the DTO passes one of them, it goes into the visible list;
            // otherwise it goes into the unwrapped backing list, as in addToFolder.
            if (filters == null || filters != null && DualList.matchesAny(conversation, filters)) {
                objects.add(conversation);
            } else {
                DualList.unwrap(objects).add(conversation);
            }
            DualList.sortWrapped(objects, new MailDtoOrderComparator());
        }
    }

    /**
     * Moves each mail into the target folder's mail-level list. Its conversation and folder ids
     * are rewritten to the target, it goes into the visible or backing list by the same filter
     * rule, and the list is re-sorted after every single insert.
     */
    private void addNewEnvelopes(DeleteMoveMailsIndex.Entry entry) {
        List<MailDto> mails = entry.getMails();
        FolderEnvelopesController location = folders.getController(folderId);
        List envelopes = location.getEnvelopes();
        EnvelopeUtils.asEnvelopeList(envelopes);
        for (MailDto mail : mails) {
            mail.setConversationId(entry.getTargetConversationId());
            mail.setFolderId(folderId);
            List filters = location.getFilters();
            if (filters == null || filters != null && DualList.matchesAny(mail, filters)) {
                envelopes.add(mail);
            } else {
                DualList.unwrap(envelopes).add(mail);
            }
            DualList.sortWrapped(envelopes, new MailItemOrderComparator());
        }
    }

    /**
     * Adds one entry to the target folder: a conversation-level list gets a new conversation DTO
     * and a mail-level list gets the mails themselves. The target counters rise by the deltas
     * whether or not the list was loaded.
     */
    private void applyToFolder(DeleteMoveMailsIndex.Entry entry) {
        FolderEnvelopesController manager = folders.getController(folderId);
        if (manager.getEnvelopes() != null) {
            if (manager.useLocalEnvelopes()) {
                this.addNewConversation(entry);
            } else {
                this.addNewEnvelopes(entry);
            }
        }
        Folder folder = manager.getFolder();
        // Example: unread 4 and total 10 with deltas 1 and 3 give unread 5 and total 13, and
        // undoAddition subtracts the same amounts.
        folder.setUnread(folder.getUnread() + entry.getCountUnreadDelta());
        folder.setTotal(folder.getTotal() + entry.getCountDelta());
        folder.setEtag(null);
    }

    protected void applyAllToFolders() {
        for (DeleteMoveMailsIndex.Entry entry : actions.getEntries()) {
            this.applyToFolder(entry);
        }
    }

    /**
     * Returns the target Folder, or null when no target folder id is set; the bucket steps pass it
     * to isFolderHidden.
     */
    private Folder getFolder() {
        Long folderId = this.folderId;
        if (folderId == null) {
            return null;
        }
        FolderEnvelopesController manager = folders.getController(folderId);
        return manager.getFolder();
    }
}
