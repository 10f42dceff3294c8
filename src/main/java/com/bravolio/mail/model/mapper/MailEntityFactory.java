/*
 * Builds new outgoing mail DTOs and manages a sort-key marker on the sent field. createMailMessage
 * places the mail in the outbox folder and stamps it with the current time. resetSortKey and
 * isSortKeyUnset share Long.MIN_VALUE as the unset value.
 */
package com.bravolio.mail.model.mapper;

import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailDto;

import app.config2.IntValue;

import java.util.List;
import java.util.Objects;

public class MailEntityFactory extends HtmlPreview {
    /**
     * Long.MIN_VALUE serves as the unset marker that isSortKeyUnset checks for.
     */
    public static void resetSortKey(MailDto mailDto) {
        mailDto.setSent(Long.MIN_VALUE);
    }

    /**
     * mailAttachments must not be null, because its isEmpty result sets the attachments flag.
     * Received and sent both get the same current time.
     */
    public static MailDto createMailMessage(int sendType, String referencingMsgId, String subject, String msgPayload,
                                            String participant, List<MailAttachmentDto> mailAttachments, IntValue previewLength,
                                            String remoteMsgId, boolean requestReceipt) {
        long nowMillis = org.joda.time.DateTime.now().getMillis();
        long outboxId = FolderMapper.getOutboxId();

        boolean withAttachment = false;

        // The teaser stays empty unless a preview length is given, in which case htmlToPreview
        // derives it from the payload.
        String teaser = "";
        if (previewLength != null) {
            teaser = htmlToPreview(msgPayload, previewLength);
        }

        if (!mailAttachments.isEmpty()) {
            withAttachment = true;
        }

        MailDto.MailDtoBuilder<?, ?> builder = MailDto.builder();
        builder.sendType(sendType);

        builder.folderId(outboxId);

        builder.participant(participant);
        builder.subject(subject);
        builder.teaser(teaser);
        builder.attachments(withAttachment);
        builder.priority(null);
        builder.received(nowMillis);
        builder.sent(nowMillis);
        builder.references(referencingMsgId);
        builder.msgref(remoteMsgId);
        builder.requestReceipt(requestReceipt);

        return builder.build();
    }

    /**
     * True only after resetSortKey or any other write of Long.MIN_VALUE to sent.
     */
    public static boolean isSortKeyUnset(MailDto mailDto) {
        return java.util.Objects.equals(mailDto.getSent(), Long.valueOf(Long.MIN_VALUE));
    }
}
