/*
 * Saves a composed draft into local storage. When an existing draft id is given and its stored
 * mail passes the check against the drafts folder id, the old content, mail and conversation entry
 * are deleted first, keeping their remote folder id, subject and remote key for the new copy. The
 * drafts folder's etag is then cleared, a new conversation and mail are built under the drafts
 * folder, and the contacts, attachments, body and cache entry are saved for the account.
 */
package com.bravolio.mail.action;

import app.accountmanager.UserManager;
import app.config2.IntValue;
import app.di.ServiceLocator;
import app.ids.MailSequence;

import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.FolderDto;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.dto.MailMailContactDto;
import com.bravolio.mail.folder.FolderMailStore;
import com.bravolio.mail.mail.MailDataStore;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.MailMapper;
import com.bravolio.mail.model.mapper.MailStubMapper;
import com.bravolio.mail.model.mapper.RecipientEntryMapper;

import java.util.Collections;
import java.util.List;

public class SaveDraftAction extends ActionStep {

	FolderMailStore folderMailStore;
	FolderAliasRepository folderAliasRepository;
	MailDataStore mailDataStore;
	UserManager userManager;
	IntValue intValue;
	ConversationRepository conversationRepository;

	MailSequence mailSequence;

	private final long accountId;
	private final long draftId;
	private final String subject;
	private final String teaser;
	private final String cacheKey;
	private final List<MailContactDto> contacts;
	private final List<MailAttachmentDto> attachments;
	private final long ownerId;
	private final boolean composed;

	public SaveDraftAction(long draftId, long accountId, long ownerId, String subject,
			String teaser, String cacheKey, List<MailContactDto> contacts, List<MailAttachmentDto> attachments, boolean composed) {
		ServiceLocator.getInstance().injectActionTarget17(this);
		this.draftId = draftId;
		this.accountId = accountId;
		this.ownerId = ownerId;
		this.subject = subject;
		this.teaser = teaser;
		this.cacheKey = cacheKey;
		this.contacts = contacts;
		this.attachments = attachments;
		this.composed = composed;
	}

	@Override
	protected void run() {

		Folder parentFolder = userManager.findFolderByType(Folder.FolderType.DRAFTS);
		String remoteFolderId = null;
		String remoteId = null;
		// This local subject holds the old draft's subject and shadows the field; this.subject is
		// the newly typed one, and buildComposedMail receives both.
		String subject = null;

		// -1 means a new draft with nothing to replace, so the remote fields stay null.
		if (draftId != -1) {
			//remove storage for existing draft
			MailDto existingMail = conversationRepository.findFirstByConversationId(draftId);
			if (existingMail != null) {
				// The revision is used as the id for deleting the stored mail content.
				long mimeId = existingMail.getRevision();
				boolean isDraft = existingMail.getDate() == parentFolder.getId();
				if (isDraft) {
					mailDataStore.deleteAll(Collections.singletonList(mimeId));
					conversationRepository.deleteByConversations(Collections.singletonList(draftId));
					folderMailStore.deleteConversationsById(Collections.singletonList(draftId));

					remoteFolderId = existingMail.getRemoteFolderId();
					subject = existingMail.getSubject();
					remoteId = MailStubMapper.getMailKey(existingMail);
				}
			}
		}

		FolderDto folderDto = folderAliasRepository.getFolderDto(parentFolder.getId());
		// The drafts folder's etag is cleared whether or not an old draft was removed.
		folderDto.setEtag(null);
		folderAliasRepository.updateFolderDto(folderDto);

		//save data to store
		final boolean hasAttachments = !attachments.isEmpty();
		ConversationDto conversation = MailMapper.buildNewConversation(parentFolder.getId(), ownerId, accountId,
				hasAttachments, this.subject, this.teaser, this.cacheKey, intValue);

		folderMailStore.updateConversation(conversation);

		MailDto mail = MailMapper.buildComposedMail(remoteFolderId, subject, parentFolder.getId(),
				ownerId, accountId, hasAttachments, this.subject, teaser, this.cacheKey, remoteId, intValue, composed);
		conversationRepository.updateMail(mail);

		//save contacts
		List<MailMailContactDto> mailContacts = RecipientEntryMapper.toEntries(contacts, accountId);
		// Contacts become entries tied to the account, and both the original list and those
		// entries are saved.
		mailDataStore.saveContacts(contacts, mailContacts);

		//save attachments to store
		List<MailAttachmentDto> result = MailMapper.withFolders(mailSequence, attachments, accountId);
		// Attachments go through MailMapper.withFolders with the sequence and account before they
		// are saved.
		mailDataStore.saveAttachments(result);

		// The same cacheKey is passed to the conversation, the mail, the body and the final cache
		// update.
		MailBodyDto body = MailMapper.buildAttachment(accountId, cacheKey, intValue);
		mailDataStore.saveBody(body);
		mailDataStore.updateCache(accountId, cacheKey);
	}
}
