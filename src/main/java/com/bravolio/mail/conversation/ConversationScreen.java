package com.bravolio.mail.conversation;

import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.mail.MailViewCallback;

/**
 * Actions a mail item view calls on its presenter. MailItemPresenter implements it.
 */
public interface ConversationScreen extends MailViewCallback {

    MailDto getMail();

    void pickFolder();

    boolean isFlagged();

    /**
     * The presenter returns the mail's revision id here.
     */
    long getMessageId();

    void toggleView();

    void onBindMessage(MailItemViewHolder holder, MailDto mailDto);

    /**
     * The card's "show details": the mail opens on its own (MailPagerActivity).
     */
    void showMail(MailItemViewHolder holder, MailDto mailDto);

    long getConversationId();

    void onRelease();

    long getFolderId();

    void toggleStar();

    void openInbox();

    void deleteMessage();

    void markAsSpam();

    void toggleRead();

    void scrollToAttachment(int index);

    boolean isUnread();

    boolean isBusy();
}
