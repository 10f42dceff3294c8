/*
 * Callbacks for the conversation screen, adding loading, attachment saving, folder picking,
 * read-state icon, mail list and adapter operations to the inherited thread action, position and
 * folder status callbacks.
 */
package com.bravolio.mail.conversation;

import com.bravolio.mail.action.ThreadActionView;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderStatusView;

import app.mail.sync.PositionCallback;

import java.io.File;
import java.util.List;

/**
 * Conversation screen the model and presenters report to.
 */
public interface ConversationDetailView extends ThreadActionView, PositionCallback, FolderStatusView {
    void showProgressView();

    void hideLoading();

    void saveAttachment(File file, String name, String type, String dest);

    void openFolderPicker();

    void onMailClicked(MailDto mail);

    void updateMarkIcon(boolean isRead);

    void showAttachmentSpaceError();

    /**
     * Lets callers check contact access before relying on it.
     */
    boolean hasContactsPermission();

    void updateHostView();

    void onListEmpty();

    void showMails(List<MailDto> mailThreadTO);

    void resetAdapter();

    /**
     * Returns the view type of the item at the given adapter index.
     */
    int getItemViewType(int adapterIndex);

    void scrollToAttachment(int attachmentHeaderIndex);

    /**
     * Called after a whole conversation has been moved or deleted.
     */
    void finishHost();
}
