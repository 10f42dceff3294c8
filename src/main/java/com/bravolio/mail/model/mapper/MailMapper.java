/*
 * Builds mail, conversation, body and attachment DTOs for locally composed drafts, taking a text
 * preview from the HTML through the inherited htmlToPreview and stamping the current time as
 * received. Attachment copies take fresh ids from a MailSequence, one per attachment, and the
 * remaining methods delegate to ConversationMapper and MailEntityFactory.
 */
package com.bravolio.mail.model.mapper;

import com.google.common.base.Function;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.dto.MailDto;
import app.config2.IntValue;
import app.ids.MailSequence;
import app.util.ListUtils;

import java.util.List;

public class MailMapper extends HtmlPreview {

	/**
	 * The reference argument becomes the conversation id and the conversation argument becomes the
	 * mail id; the mail is always marked as a draft.
	 */
	public static MailDto buildNewMail(long folderId, long reference, long conversation, boolean attachments, String owner, String title, String html, IntValue limit) {
		final String teaser = htmlToPreview(html, limit);
		final long received = System.currentTimeMillis();

		MailDto.MailDtoBuilder<?, ?> builder = MailDto.builder();
		builder.conversationId(reference);
		builder.id(conversation);
		builder.attachments(attachments);
		builder.draft(true);
		builder.folderId(folderId);
		builder.participant(owner);
		builder.subject(title);
		builder.teaser(teaser);
		builder.received(received);
		return builder.build();
	}

	/**
	 * Describes a new single-mail draft conversation: count 1, no flagged or unread mails,
	 * participant id -1, and qualified, consistent and completed all set.
	 */
	public static ConversationDto buildNewConversation(long databaseId, long conversationId, long latestId, boolean attachments, String owner, String title, String html, IntValue limit) {
		final String teaser = htmlToPreview(html, limit);
		final long received = System.currentTimeMillis();

		ConversationDto.ConversationDtoBuilder<?, ?> builder = ConversationDto.builder();
		builder.id(conversationId);
		builder.attachments(attachments);
		builder.draft(true);
		builder.folderId(databaseId);
		builder.latestId(latestId);
		builder.participant(owner);
		builder.participantId(-1L);
		builder.subject(title);
		builder.teaser(teaser);
		builder.received(received);
		builder.count(1);
		builder.countFlagged(0);
		builder.countUnread(0);
		builder.qualified(true);
		builder.consistent(true);
		builder.completed(true);
		return builder.build();
	}

	/**
	 * Starts from an empty body for the mail id and fills only the preview text, cut to the given
	 * limit.
	 */
	public static MailBodyDto buildAttachment(long mid, String html, IntValue limit) {
		MailBodyDto body = MailBodyMapper.createEmptyBody(mid);
		body.setTeaser(htmlToPreview(html, limit));
		return body;
	}

	/**
	 * Like buildNewMail, but also sets remote ids, the message reference and the read-receipt
	 * request, and marks the mail completed and qualified.
	 */
	public static MailDto buildComposedMail(String remoteFolderId, String remoteId, long folderId, long reference, long conversation, boolean attachments, String owner, String title, String html, String msgref, IntValue limit, boolean disposition) {
		final String teaser = htmlToPreview(html, limit);
		final long received = System.currentTimeMillis();

		MailDto.MailDtoBuilder<?, ?> builder = MailDto.builder();
		builder.remoteFolderId(remoteFolderId);
		builder.remoteId(remoteId);
		builder.id(conversation);
		builder.conversationId(reference);
		builder.participant(owner);
		builder.attachments(attachments);
		builder.subject(title);
		builder.draft(true);
		builder.folderId(folderId);
		builder.teaser(teaser);
		builder.msgref(msgref);
		builder.received(received);
		builder.requestReceipt(disposition);
		builder.completed(true);
		builder.qualified(true);
		return builder.build();
	}

	/**
	 * Copies the attachment under the new ids, then records origin as the mail it came from.
	 */
	public static MailAttachmentDto withFolder(long databaseId, MailAttachmentDto attachment, long origin) {
	    MailAttachmentDto result = MailItemMapper.copyMailItemWithIds(databaseId, attachment, origin);
		result.setOriginMailId(origin);
	    return result;
	}

	/**
	 * Calls sequence.next once per attachment in list order, so each copy gets its own id.
	 */
	public static List<MailAttachmentDto> withFolders(final MailSequence sequence, List<MailAttachmentDto> attachments, final long origin) {
		return ListUtils.transformListElements(attachments, new Function<MailAttachmentDto, MailAttachmentDto>() {
			@Override
			public MailAttachmentDto apply(MailAttachmentDto attachment) {
				return withFolder(sequence.next(), attachment, origin);
			}
		});
	}

	/** Conversation ids of the mails (ConversationMapper.extractIds). */
	public static List<Long> extractIds(Iterable<MailDto> mails) {
		return ConversationMapper.extractIds(mails);
	}

	/** Whether the mail's sort key is unset (MailEntityFactory.isSortKeyUnset). */
	public static boolean isSortKeyUnset(MailDto mail) {
		return MailEntityFactory.isSortKeyUnset(mail);
	}

}
