/*
 * Copies attachment DTOs and converts server attachment records into them, giving each new item an
 * id from a sequence or counter. The copy variants either keep the original id or take a new id
 * and mail id. rewriteAttachmentUrl substitutes the folder and id values inside a download URL.
 */
package com.bravolio.mail.model.mapper;

import com.google.common.base.Function;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.rto.MailAttachmentRto;

import app.ids.MailSequence;
import app.ids.SequenceCounter;
import app.util.ListUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MailItemMapper {
    /**
     * A field-for-field copy that keeps the original id and mail id.
     */
    public static MailAttachmentDto copyMailItem(MailAttachmentDto item) {
        MailAttachmentDto.MailAttachmentDtoBuilder<?, ?> builder = MailAttachmentDto.newBuilder();
        builder.id(item.getId());

        builder.remoteId(item.getRemoteId());
        builder.disposition(item.getDisposition());
        builder.contentType(item.getContentType());
        builder.size(item.getSize());
        builder.path(item.getPath());
        builder.filename(item.getFilename());
        builder.cacheId(item.getCacheId());
        builder.mailId(item.getMailId());
        builder.originMailId(item.getOriginMailId());
        builder.downloadUrl(item.getDownloadUrl());

        return builder.build();
    }

    public static List<MailAttachmentDto> copyMailItems(List<MailAttachmentDto> items) {
        return ListUtils.transformListElements(items, new Function<MailAttachmentDto, MailAttachmentDto>() {
            @Override
            public MailAttachmentDto apply(MailAttachmentDto item) {
                return copyMailItem(item);
            }
        });
    }

    /**
     * The first argument becomes the copy's id and mailId replaces the original mail id.
     * originMailId is kept from the source item.
     */
    public static MailAttachmentDto copyMailItemWithIds(long accountId, MailAttachmentDto item, long mailId) {
        MailAttachmentDto.MailAttachmentDtoBuilder<?, ?> builder = MailAttachmentDto.newBuilder();
        builder.id(accountId);

        builder.contentType(item.getContentType());
        builder.disposition(item.getDisposition());
        builder.filename(item.getFilename());
        builder.mailId(mailId);
        builder.path(item.getPath());
        builder.size(item.getSize());
        builder.cacheId(item.getCacheId());
        builder.remoteId(item.getRemoteId());
        builder.originMailId(item.getOriginMailId());
        builder.downloadUrl(item.getDownloadUrl());

        return builder.build();
    }

    /**
     * Each item's new id is drawn from sequence.next(), and all copies share the same mailId.
     */
    public static List<MailAttachmentDto> copyMailItemsForAccount(final MailSequence sequence, List<MailAttachmentDto> items, final long mailId) {
        return ListUtils.transformListElements(items, new Function<MailAttachmentDto, MailAttachmentDto>() {
            @Override
            public MailAttachmentDto apply(MailAttachmentDto item) {
                long accountId = sequence.next();
                return copyMailItemWithIds(accountId, item, mailId);
            }
        });
    }

    /**
     * The server record's id becomes remoteId, while the local id comes from the caller.
     * originMailId is set to the same mailId, and path and cacheId are not set.
     */
    public static MailAttachmentDto attachmentToMailItem(long id, MailAttachmentRto attachment, long mailId) {
        MailAttachmentDto.MailAttachmentDtoBuilder<?, ?> builder = MailAttachmentDto.newBuilder();
        builder.id(id);

        builder.mailId(mailId);
        builder.remoteId(attachment.getId());
        builder.disposition(attachment.getDisposition());
        builder.contentType(attachment.getContentType());
        builder.size(attachment.getSize());
        builder.filename(attachment.getFilename());
        builder.originMailId(mailId);
        builder.downloadUrl(attachment.getDownloadUrl());

        return builder.build();
    }

    /**
     * Each attachment's local id is taken from counter.next() when it is converted.
     */
    public static List<MailAttachmentDto> attachmentsToMailItems(final SequenceCounter counter, List<MailAttachmentRto> attachments,
                                                                 final long mailId) {
        return ListUtils.transformListElements(attachments, new Function<MailAttachmentRto, MailAttachmentDto>() {
            @Override
            public MailAttachmentDto apply(MailAttachmentRto attachment) {
                return attachmentToMailItem(counter.next(), attachment, mailId);
            }
        });
    }

    /**
     * Replaces the folder and id values of an attachment download URL.
     */
    public static String rewriteAttachmentUrl(String downloadUrl, String remoteFolderId, String attachmentId) {
        // Returns an empty string when the URL contains no match.
        String updatedURL = "";

        // The groups are greedy. For example, "x?folder=5&id=9&attachment=2" gives group 1 "5" and
        // group 2 "9".
        String regex = "folder=(.*)&id=(.*)&attachment";
        Matcher matcher = Pattern.compile(regex).matcher(downloadUrl);

        while (matcher.find()) {
            String toReplace1 = matcher.group(1);
            String toReplace2 = matcher.group(2);
            String replacedWith1 = remoteFolderId;
            String replacedWith2 = attachmentId;

            // Each pass rebuilds the result from the original downloadUrl, so only the last
            // match's replacement survives. With folder "7" and id "3", the example above becomes
            // "x?folder=7&id=3&attachment=2".
            updatedURL = downloadUrl.substring(0, matcher.start(1)) + replacedWith1
                    + downloadUrl.substring(matcher.end(1), matcher.start(2)) + replacedWith2
                    + downloadUrl.substring(matcher.end(2));
        }
        return updatedURL;
    }
}
