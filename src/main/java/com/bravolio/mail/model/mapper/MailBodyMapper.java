/*
 * Creates mail body DTOs keyed by a mail id, either as an empty placeholder or filled from a
 * server body record.
 */
package com.bravolio.mail.model.mapper;

import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.rto.MailBodyRto;

public class MailBodyMapper {
    /**
     * Sets only the id and a false realAttachment, and leaves every other field at the builder
     * default.
     */
    public static MailBodyDto createEmptyBody(long mailId) {
        MailBodyDto.MailBodyDtoBuilder<?, ?> builder = MailBodyDto.builder();
        builder.id(mailId);

        builder.realAttachment(false);

        return builder.build();
    }

    public static MailBodyDto bodyFromRto(MailBodyRto body, long mailId) {
        MailBodyDto.MailBodyDtoBuilder<?, ?> builder = MailBodyDto.builder();
        builder.id(mailId);

        // The teaser arrives HTML-escaped and is unescaped with commons-lang3, so "&amp;" becomes
        // "&". All other fields are copied unchanged.
        builder.teaser(org.apache.commons.lang3.StringEscapeUtils.unescapeHtml4(body.getTeaser()));
        builder.bodyType(body.getBodyType());
        builder.contentType(body.getContentType());
        builder.realAttachment(body.isRealAttachment());
        builder.priority(body.getPriority());
        builder.messageId(body.getMessageId());

        return builder.build();
    }
}
