package com.bravolio.mail.action;

import com.google.common.collect.Lists;
import com.bravolio.mail.action.DeleteMoveConversationsActionIndex.Entry;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.folder.FolderMailStore;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.model.mapper.FolderMapper;

import app.di.ServiceLocator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Moves whole conversations (a {@link DeleteMoveConversationsActionIndex}) between folders in the
 * open folder lists while the move is pending: onStart takes them out of their source folders'
 * lists and puts them into the target folder's list, with the folder counters; onFinish puts
 * everything back, once the local step and the filters keep the data right.
 */
public class ChangeMailsAction extends FolderScopedAction {

    FolderEnvelopesFactory folders;

    FolderMailStore folderStore;

    /** Set by FolderMembersInjector (the first commit's injector for ConditionalAction). */
    PendingActionManager pendingActions;

    final DeleteMoveConversationsActionIndex index;

    final Long targetFolder;

    public ChangeMailsAction(Iterable items, ActionStep source, PendingAction action, ActionFilter filter,
            DeleteMoveConversationsActionIndex index, Long targetFolder) {
        super(items, source, action, Lists.newArrayList(filter));
        ServiceLocator.getInstance().injectActionTarget29(this);
        this.index = index;
        this.targetFolder = targetFolder;
    }

    public ChangeMailsAction(int count, ActionStep source, PendingAction action, ActionFilter filter,
            DeleteMoveConversationsActionIndex index, Long targetFolder) {
        super(count, source, action, Lists.newArrayList(filter));
        ServiceLocator.getInstance().injectActionTarget29(this);
        this.index = index;
        this.targetFolder = targetFolder;
    }

    public ChangeMailsAction(Iterable items, ActionStep source, PendingAction action, ActionFilter originFilter,
            ActionFilter targetFilter, DeleteMoveConversationsActionIndex index, Long targetFolder) {
        super(items, source, action, Lists.newArrayList(targetFilter, originFilter));
        ServiceLocator.getInstance().injectActionTarget29(this);
        this.index = index;
        this.targetFolder = targetFolder;
    }

    public ChangeMailsAction(int count, ActionStep source, PendingAction action, ActionFilter originFilter,
            ActionFilter targetFilter, DeleteMoveConversationsActionIndex index, Long targetFolder) {
        super(count, source, action, Lists.newArrayList(targetFilter, originFilter));
        ServiceLocator.getInstance().injectActionTarget29(this);
        this.index = index;
        this.targetFolder = targetFolder;
    }

    private FolderEnvelopesController controllerOf(Long folderId) {
        return folderId == null ? null : folders.getController(folderId);
    }

    /** The entry's conversations: from the source list when it holds them, else from the store. */
    private void collectConversations(Entry entry, FolderEnvelopesController source) {
        entry.getConversations().clear();
        if (source != null && source.getEnvelopes() != null) {
            Iterator<FolderCounters> it = source.getEnvelopes().iterator();
            while (it.hasNext()) {
                FolderCounters envelope = it.next();
                if (envelope instanceof ConversationDto
                        && entry.getConversationIds().contains(((ConversationDto) envelope).getRevision())) {
                    it.remove();
                    entry.getConversations().add((ConversationDto) envelope);
                }
            }
        }
        if (entry.getConversations().isEmpty()) {
            entry.getConversations().addAll(folderStore.loadConversations(entry.getConversationIds()));
        }
        int unread = 0;
        int total = 0;
        for (ConversationDto conversation : entry.getConversations()) {
            unread += conversation.getLimit() == null ? 0 : conversation.getLimit();
            total += conversation.getCount() == null ? 0 : conversation.getCount();
        }
        entry.setUnreadDelta(unread);
        entry.setTotalDelta(total);
    }

    private static void changeCounters(FolderEnvelopesController controller, int unreadDelta, int totalDelta) {
        if (controller == null || controller.getFolder() == null) {
            return;
        }
        Folder folder = controller.getFolder();
        folder.setUnread(Math.max(0, folder.getUnread() + unreadDelta));
        folder.setTotal(Math.max(0, folder.getTotal() + totalDelta));
        folder.setEtag(null);
    }

    /** Takes the entries' conversations out of their source folders' lists, with the counters. */
    private void removeFromSourceFolders() {
        for (Entry entry : index.getEntries()) {
            FolderEnvelopesController source = controllerOf(entry.getSourceFolderId());
            collectConversations(entry, source);
            changeCounters(source, -entry.getUnreadDelta(), -entry.getTotalDelta());
        }
    }

    protected void addAllToTargetFolders() {
        FolderEnvelopesController target = controllerOf(targetFolder);
        if (target == null) {
            return;
        }
        for (Entry entry : index.getEntries()) {
            if (Objects.equals(entry.getSourceFolderId(), targetFolder)) {
                continue;
            }
            if (target.getEnvelopes() != null && target.useLocalEnvelopes()) {
                target.getEnvelopes().addAll(entry.getConversations());
            }
            changeCounters(target, entry.getUnreadDelta(), entry.getTotalDelta());
        }
    }

    /** Undoes addAllToTargetFolders: the conversations leave the target folder's list again. */
    protected void removeAllFromFolders() {
        FolderEnvelopesController target = controllerOf(targetFolder);
        if (target == null) {
            return;
        }
        for (Entry entry : index.getEntries()) {
            if (Objects.equals(entry.getSourceFolderId(), targetFolder)) {
                continue;
            }
            if (target.getEnvelopes() != null) {
                target.getEnvelopes().removeAll(entry.getConversations());
            }
            changeCounters(target, -entry.getUnreadDelta(), -entry.getTotalDelta());
        }
    }

    /** Puts the conversations back into their source folders' lists, with the counters. */
    private void restoreSourceFolders() {
        for (Entry entry : index.getEntries()) {
            FolderEnvelopesController source = controllerOf(entry.getSourceFolderId());
            if (source != null && source.getEnvelopes() != null && source.useLocalEnvelopes()) {
                source.getEnvelopes().addAll(entry.getConversations());
            }
            changeCounters(source, entry.getUnreadDelta(), entry.getTotalDelta());
        }
    }

    /**
     * The target side (addAllToTargetFolders, undone by removeAllFromFolders) is what
     * ConditionalAction leaves out for a delete for good; the source side always changes.
     */
    @Override
    protected void onStart() {
        removeFromSourceFolders();
        addAllToTargetFolders();
    }

    /** The folder lists stay registered with this action so they keep the change. */
    @Override
    protected void onSuccess() {
        List<Long> ids = new ArrayList<>();
        for (Entry entry : index.getEntries()) {
            ids.add(entry.getSourceFolderId());
        }
        ids.add(targetFolder);
        for (Long id : ids) {
            FolderEnvelopesController controller = controllerOf(id);
            if (controller != null) {
                controller.addObserver(this);
            }
        }
    }

    /** A failed move drops the local change: the lists are loaded again. */
    @Override
    protected void onFailure() {
        List<Long> ids = new ArrayList<>();
        for (Entry entry : index.getEntries()) {
            ids.add(entry.getSourceFolderId());
        }
        ids.add(targetFolder);
        for (Long id : ids) {
            FolderEnvelopesController controller = controllerOf(id);
            if (controller != null) {
                controller.removeObserver(this, controller::reset);
            }
        }
    }

    @Override
    protected void onFinish() {
        removeAllFromFolders();
        restoreSourceFolders();
    }

    /** The first source folder that is not a spam folder, else the last one; the inbox without any. */
    @Override
    public long getFirstFolderId() {
        long first = FolderMapper.getInboxId();
        for (Entry entry : index.getEntries()) {
            first = entry.getSourceFolderId();
            FolderEnvelopesController controller = controllerOf(first);
            if (controller == null || controller.getFolder() == null
                    || !Folder.FolderType.SPAM.equals(controller.getFolder().getFolderType())) {
                break;
            }
        }
        return first;
    }

    @Override
    public Long getFolderId() {
        return targetFolder;
    }

    public DeleteMoveConversationsActionIndex getIndex() {
        return index;
    }
}
