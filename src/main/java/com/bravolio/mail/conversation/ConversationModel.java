/*
 * Describes the model behind a conversation's mail list, which also binds MailDto items through
 * ItemBinder. It exposes its ConversationDetailView and handles flag state, refresh, sync,
 * loading, scrolling and attachment saving. Per-mail work goes through ConversationModelCallbacks,
 * the view contract that adds flag, sender, teaser, date, attachment and priority setters to
 * PlaybackListener. Folder choice is callback-based: selectFolder reports the chosen id through
 * FolderSelectCallback.
 */
package com.bravolio.mail.conversation;

import app.callbacks.PlaybackListener;
import app.mail.sync.ItemBinder;

import com.bravolio.mail.dto.MailDto;

import java.io.File;

public interface ConversationModel extends ItemBinder<MailDto> {

    ConversationDetailView getView();

    void refresh();

    boolean isFlagged();

    void sync();

    void setTitle(String title);

    String getSummary();

    /**
     * Binds one mail's data into the given callbacks.
     */
    void bindMailView(ConversationModelCallbacks delegate, MailDto mailDto);

    void onMailClicked(ConversationModelCallbacks delegate, MailDto mailDto);

    void loadMessage(long markAsSpam);

    boolean toggleFlagged();

    void updateMail(MailDto mail);

    void scrollTo(int index);

    void selectFolder(FolderSelectCallback callback);

    boolean isBusy();

    void saveAttachment(File file, String name, String type, String dest);

    interface FolderSelectCallback {
        void onFolderSelected(long folderId);
    }

    interface ConversationModelCallbacks extends PlaybackListener {

        void setFlagged(boolean flagged);

        void setFlaggedVisible(boolean flagGone);

        void setAnswered(boolean answered);

        void setForwarded(boolean forwarded);

        void setSender(String s, boolean b, boolean multipleRecipients);

        void setTeaser(String s);

        void setDate(String s, boolean showTime);

        void setAttachmentVisible(boolean hasAttachment);

        void setPriority(Boolean priority);

        MailDto getCurrentMail();

        Integer getComposeType();

        void setComposeType(Integer composeType);

        void showShimmer();
    }


}
