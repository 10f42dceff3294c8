/*
 * Declares the command side of a conversation screen. It sets the conversation and folder ids,
 * switches a selection mode, refreshes items and looks up folder ids by type. It reports to a
 * single CommandListener, which receives the mail list, an error, a loading state or an empty
 * state.
 */
package com.bravolio.mail.conversation;

import com.bravolio.mail.action.FolderLookup;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;

import java.util.List;

public interface ConversationCommands extends FolderLookup {

    ConversationDto getSettings();

    void setIds(long conversationId, long folderId);

    void setListener(CommandListener listener);

    void setSelectionMode(boolean b);

    boolean isSelectionMode();

    boolean isEmpty();

    Long getFolderIdByType(Folder.FolderType inbox);

    Folder.FolderType getFolderType();

    void refreshItems();

    void onRefresh();

    /**
     * Notified of the loaded mails, an error, loading and an empty list.
     */
    interface CommandListener {
        void showMails(List<MailDto> mails);

        void showError();

        void showLoading();

        void showEmptyState();
    }
}
