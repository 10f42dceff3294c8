/*
 * Conversation filter bound to one target folder. It overrides matchesSourceFolder to compare
 * against that folder id, and it overrides both remove operations with empty bodies, so removals
 * do nothing for this filter.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;

import java.util.List;
import java.util.Objects;

public class DeleteMoveTargetConversationsActionFilter extends DeleteMoveConversationsActionFilter {
    private final long targetFolderId;

    public DeleteMoveTargetConversationsActionFilter(DeleteMoveConversationsActionIndex index, long targetFolderId) {
        super(index);
        this.targetFolderId = targetFolderId;
    }

    @Override
    protected boolean matchesSourceFolder(long sourceFolderId, DeleteMoveConversationsActionIndex.Entry entry) {
        return Objects.equals(sourceFolderId, this.targetFolderId);
    }

    public long getTargetFolderId() {
        return targetFolderId;
    }

    @Override
    public String toString() {
        return "DeleteMoveTargetConversationsActionFilter(super=" + super.toString() + ", targetFolderId=" + getTargetFolderId() + ")";
    }

    @Override
    public void removeConversations(long folderId, List<MailDto> conversations) {
    }

    @Override
    public void removeMessages(long folderId, List<ConversationDto> messages) {
    }
}
