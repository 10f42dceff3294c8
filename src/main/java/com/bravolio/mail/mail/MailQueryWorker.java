/*
 * Background load that finds one mail, then gathers its contacts split by type and its non-inline
 * attachments into a Result. load needs mailController and conversation set, and the constructor
 * requests injection before storing its arguments.
 */
package com.bravolio.mail.mail;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;

import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.util.ListUtils;

import java.util.List;

import javax.inject.Inject;

public class MailQueryWorker extends LoadRequest<MailQueryWorker.Result> {

	@Inject
	MailDataStore mailController;

	final ConversationDto mailRef;

	MailDto mailDto;

	@Inject
	public ConversationRepository conversation;

	public MailQueryWorker(ConversationDto ref, MailDto mail) {
		ServiceLocator.getInstance().injectMailTarget9(this);
		mailRef = ref;
		mailDto = mail;
	}

	private List<MailAttachmentDto> withoutInline(List<MailAttachmentDto> attachments) {
		return ListUtils.filterList(attachments, dto -> {
			// The literal is the receiver, so a null disposition counts as not inline and the
			// attachment is kept; the match is case-sensitive.
			return !"inline".equals(dto.getDisposition());
		});
	}

	private List<MailContactDto> filterByType(List<MailContactDto> list, int type) {
		return ListUtils.filterList(list, dto -> {
			return type == dto.getType();
		});
	}

	@Override
	public Result load() throws Exception {
		// Without a MailDto the conversation's first mail is looked up by the conversation's
		// revision; with one, that mail is re-read by its own revision.
		MailDto mail = mailDto == null ? conversation.findFirstByConversationId(mailRef.getRevision())
				: conversation.findMail(mailDto.getRevision());
		if (mail == null) {
			throw new IllegalStateException("mail is not available anymore");
		}
		List<MailContactDto> contacts = mailController.getContacts(mail.getRevision());
		// Contacts are split by type code: types 1, 2, 2, 5 give one from, two to, empty cc and
		// bcc, and the type-5 contact appears in none.
		List<MailContactDto> from = filterByType(contacts, 1);
		List<MailContactDto> to = filterByType(contacts, 2);
		List<MailContactDto> cc = filterByType(contacts, 3);
		List<MailContactDto> bcc = filterByType(contacts, 4);

		List<MailAttachmentDto> attachments = mailController.getAttachmentsConverted(mail.getRevision());
		attachments = withoutInline(attachments);

		return Result.builder().mail(mail).from(from).to(to).cc(cc).bcc(bcc).attachments(attachments).build();
	}

	@lombok.Builder
	public static class Result {
		public final MailDto mail;
		public final List<MailContactDto> from;
		public final List<MailContactDto> to;
		public final List<MailContactDto> cc;
		public final List<MailContactDto> bcc;
		public final List<MailAttachmentDto> attachments;
	}

}
