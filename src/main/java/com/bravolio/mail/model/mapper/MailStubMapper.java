/*
 * Turns server mail stubs into local mail DTOs and builds a lookup key from a mail's remote folder
 * id and subject. stubToMail copies the stub's flags, color and received date, and it fills every
 * field a stub lacks with a fixed default. stubToMailWithAccount draws the local id from a
 * sequence first.
 */
package com.bravolio.mail.model.mapper;

import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.rto.FlagsRto;
import com.bravolio.mail.rto.MailStubRto;

import app.ids.ConversationSequence;

public class MailStubMapper {
    /**
     * A null mail yields null. Otherwise the key joins the remote folder id and subject with a
     * slash, so "f1" and "s" give "f1/s".
     */
    public static String getMailKey(MailDto mailDto) {
        if (mailDto == null) return null;
        return mailDto.getRemoteFolderId() + "/" + mailDto.getSubject();
    }

    /**
     * The folder supplies both the local folder id and the remote folder id.
     */
    public static MailDto stubToMail(long mailId, MailStubRto stub, long conversationId, Folder folder) {
        String stubId = stub.getId();
        FlagsRto flags = stub.getFlags();

        boolean answered = flags.isAnswered();
        boolean deleted = flags.isDeleted();
        boolean draft = flags.isDraft();
        boolean flagged = flags.isFlagged();

        boolean forwarded = flags.isForwarded();
        boolean recent = flags.isRecent();
        boolean spam = flags.isSpam();
        boolean unread = flags.isUnread();
        boolean user = flags.isUser();

        int color = stub.getColor();
        long received = stub.getReceivedDate();


        MailDto.MailDtoBuilder<?, ?> builder = MailDto.builder();
        builder.id(mailId);
        builder.remoteId(stubId);

        builder.conversationId(conversationId);
        builder.folderId(folder.getId());
        builder.remoteFolderId(folder.getRemoteId());

        builder.received(received);

        builder.answered(answered);
        builder.deleted(deleted);
        builder.draft(draft);
        builder.flagged(flagged);
        builder.forwarded(forwarded);
        builder.recent(recent);
        builder.spam(spam);
        builder.unread(unread);
        builder.user(user);
        builder.color(color);

        // A stub carries no attachment, priority, receipt or completion data, so these get fixed
        // defaults of false, null and 0.
        builder.attachments(false);
        builder.priority(null);
        builder.qualified(false);
        builder.requestReceipt(false);
        builder.completed(false);
        builder.sendType(0);

        // The stored hash is the stub object's own hashCode.
        builder.hash(stub.hashCode());

        return builder.build();
    }

    /**
     * The mail id comes from sequence.next(), so each call consumes one value.
     */
    public static MailDto stubToMailWithAccount(ConversationSequence sequence, MailStubRto stub, long conversationId, Folder folder) {

        return stubToMail(sequence.next(), stub, conversationId, folder);
    }
}
