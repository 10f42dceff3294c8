/*
 * Saves a draft mail as a background load. When the draft replaces an earlier one and the config
 * has isDeleteDraftOnTransport set, the earlier draft is first removed and its key is kept on the
 * new draft as msgref. The task then takes a fresh id from the sequence and writes the mail, its
 * contacts, body text and attachments through the outbox repository, all under that id. The
 * collaborator fields are assigned by DraftSaveTaskFactory.injectMembers, and load() needs them
 * set before it runs.
 */
package com.bravolio.mail.outbox;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.ids.ConversationSequence;
import app.ids.MailSequence;
import app.loader.LoadRequest;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderMailStore;
import com.bravolio.mail.mail.MailDataStore;
import com.bravolio.mail.model.Config;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.MailStubMapper;

import java.util.Collections;
import java.util.List;

public class DraftSaveTask
	extends
	LoadRequest<MailDto> {

	final MailDto draft;
	final String accountEmail;
	final List<MailContactDto> recipients;
	final List<MailAttachmentDto> attachments;
	/**
	 * -1 means there is no earlier draft; any other value is the conversation id that load() looks
	 * up and may remove.
	 */
	private long sourceId;

	public DraftSaveTask(long sourceId, MailDto draft, String accountEmail, List<MailContactDto> recipients, List<MailAttachmentDto> attachments) {
		ServiceLocator
			.getInstance()
			.injectOutboxTarget3(this);
		this.sourceId = sourceId;
		this.draft = draft;
		this.accountEmail = accountEmail;
		this.recipients = recipients;
		this.attachments = attachments;
	}

	ConversationRepository conversations;

	UserManager appConfig;

	MailDataStore mailService;

	FolderMailStore folderService;

	ConversationSequence settings;

	OutboxRepository presenter;

	MailSequence attachmentStore;

	@Override
	public MailDto load() throws Exception {
		final Folder drafts = appConfig
			.findFolderByType(Folder.FolderType.DRAFTS);
		final Config config = appConfig
			.getConfig();
		// Removal is tried only with a real source id and isDeleteDraftOnTransport set. If no
		// earlier draft is found or inDrafts is false, nothing is deleted and msgref stays unset,
		// but the new draft is still saved below.
		if((sourceId
			!= -1) && config
			.isDeleteDraftOnTransport()) {
			MailDto existingDraft = conversations
				.findFirstByConversationId(sourceId);
			if(existingDraft
				!= null) {
				final long rev = existingDraft
					.getRevision();
				final boolean inDrafts = (drafts
					!= null)
					&& existingDraft
					.getDate() == drafts
					.getId();
				if(inDrafts) {
					// The earlier draft is removed from the mail store, the conversation
					// repository and the folder store, and only then is its key copied into msgref
					// on the new draft.
					mailService
						.deleteAll(Collections
							.singletonList(rev));
					conversations
						.deleteByConversations(Collections
							.singletonList(sourceId));
					folderService
						.deleteConversationsById(Collections
							.singletonList(sourceId));
					String key = MailStubMapper
						.getMailKey(existingDraft);
					draft.setMsgref(key);
				}
			}
		}

		// The id is drawn before any write, so the mail row, contacts, body text and attachments
		// all share the same nextId.
		final long nextId = settings
			.next();
		draft
			.setId(nextId);
		presenter
			.insertMail(draft);
		presenter
			.storeContacts(recipients, nextId);
		presenter
			.storeBodyText(nextId,
				accountEmail);
		presenter
			.storeAttachments(attachmentStore, attachments, nextId);

		return draft;
	}
}
