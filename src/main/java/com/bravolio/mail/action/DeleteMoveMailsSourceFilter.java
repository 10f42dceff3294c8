package com.bravolio.mail.action;

import com.google.common.collect.Iterables;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.folder.FolderRefreshWorker;

import app.di.ServiceLocator;

import java.util.List;
import java.util.Objects;

/**
 * A {@link ActionFilter} that keeps mails being deleted or moved (a {@link DeleteMoveMailsIndex})
 * out of their source folder while the action is pending: sync data for that folder that still
 * holds them is edited so they stay hidden, and a conversation that lost all its mails stays gone.
 */
public class DeleteMoveMailsSourceFilter extends ActionFilter {

    ConversationRepository conversationService;

    FolderEnvelopesFactory folderManagers;

    DeleteMoveMailsIndex index;

    public DeleteMoveMailsSourceFilter(DeleteMoveMailsIndex index) {
        ServiceLocator.getInstance().injectActionTarget2(this);
        // A copy, so later changes to the caller's lists do not change what is hidden.
        this.index = index.copy();
    }

    private boolean isMovedMail(long folderId, Long mailId) {
        for (DeleteMoveMailsIndex.Entry entry : index.getEntries()) {
            if (entry.getSourceFolderId() == folderId && entry.getMailIds().contains(mailId)) {
                return true;
            }
        }
        return false;
    }

    /** A source conversation whose every mail moves away. */
    private boolean isEmptiedConversation(long folderId, ConversationDto conversation) {
        for (DeleteMoveMailsIndex.Entry entry : index.getEntries()) {
            if (entry.getSourceFolderId() == folderId
                    && Objects.equals(entry.getSourceConversationId(), conversation.getRevision())) {
                Long count = conversation.getCount() == null ? null : conversation.getCount().longValue();
                return count == null || count <= entry.getMailIds().size();
            }
        }
        return false;
    }

    @Override
    void removeMessages(long folderId, List<ConversationDto> conversations) {
        if (conversations == null) {
            return;
        }
        Iterables.removeIf(conversations, c -> isEmptiedConversation(folderId, c));
    }

    @Override
    void removeConversations(long folderId, List<MailDto> mails) {
        if (mails == null) {
            return;
        }
        Iterables.removeIf(mails, m -> isMovedMail(folderId, m.getId()));
    }

    @Override
    void removeFolderData(long folderId, FolderRefreshWorker.Update update) {
        Iterables.removeIf(update.getAddedMails(), m -> isMovedMail(folderId, m.getId()));
        Iterables.removeIf(update.getUpdatedMails(), m -> isMovedMail(folderId, m.getId()));
        Iterables.removeIf(update.getAddedConversations(), c -> isEmptiedConversation(folderId, c));
        Iterables.removeIf(update.getUpdatedConversations(), c -> isEmptiedConversation(folderId, c));
    }

    public DeleteMoveMailsIndex getIndex() {
        return index;
    }

    public Long getTargetFolderId() {
        return index.getTargetFolderId();
    }

    @Override
    public String toString() {
        return "DeleteMoveMailsSourceFilter(super=" + super.toString() + ", index=" + getIndex() + ")";
    }
}
