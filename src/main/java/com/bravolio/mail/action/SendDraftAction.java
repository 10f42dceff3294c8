/*
 * Sends a stored draft and then records the sent copy locally. execute runs a fixed chain of tasks
 * through accountManager.queueAndWait, each result feeding the next. The chain loads the draft,
 * its mail, body, text, attachments and recipients, and fetches attachments that are not yet on
 * hand. It then sends through sendService and writes the returned remote ids back to the draft,
 * the mail and the attachment records. The nested tasks each receive their own store from the
 * service locator in their constructors, and do their work in load.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.compose.AttachmentDownloader;
import com.bravolio.mail.compose.StringTransformer;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderMailStore;
import com.bravolio.mail.mail.MailDataStore;
import com.bravolio.mail.mail.MailDetailTask;
import com.bravolio.mail.mail.MailQueryWorker;
import com.bravolio.mail.model.mapper.ComposeRecipientMapper;
import com.bravolio.mail.model.mapper.MailItemMapper;
import com.bravolio.mail.rto.SendRto;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.network.MailService;
import app.queue.SimpleQueueWorker;

import java.util.List;

public class SendDraftAction extends PendingAction {

	MailService sendService;
	
	ConversationRepository conversationService;
	
	FolderMailStore folderService;
	
	/**
	 * Every step in execute goes through this worker. Each returned value is used directly as the
	 * next step's input.
	 */
	SimpleQueueWorker accountManager;
	
	UserManager sessionManager;
	
	StringTransformer composeFormatter;
	
	private final Long draftId;
	
	private final Long folderId;
	
	public SendDraftAction(Long draftId, Long folderId) {
		super(ActionType.DRAFT);
		// Injection runs before draftId and folderId are assigned.
		ServiceLocator.getInstance().injectActionTarget21(this);
		this.draftId = draftId;
		this.folderId = folderId;
	}
	
	private void updateDraft(ConversationDto draft, SendRto result) {
		draft.setRemoteId(result.getId());
		accountManager.queueAndWait(new UpdateDraftTask(draft));
	}
	
	private void updateMessage(MailDto mail, SendRto result) {
		mail.setRemoteId(result.getId());
		mail.setRemoteFolderId(result.getFolderId());
		accountManager.queueAndWait(new UpdateMessageTask(mail));
	}
	
	// points the attachment download urls at the sent message
	private void updateParts(List<MailAttachmentDto> parts, MailDto mail, SendRto result) {
		for (MailAttachmentDto part:parts) {
			String downloadUrl = part.getDownloadUrl();
			if (downloadUrl==null) {
				continue;
			}
			String newDownloadUrl = MailItemMapper.rewriteAttachmentUrl(downloadUrl, mail.getRemoteFolderId(), result.getId());
			part.setDownloadUrl(newDownloadUrl);
		}
		accountManager.queueAndWait(new UpdateAttachmentsTask(parts));
	}
	
	@Override
	protected ActionResult execute() throws Exception {
		// The chain runs in order: draft, then mail in folderId, then body, then its text, then
		// attachments, then recipients flattened for sending.
		ConversationDto draft = accountManager.queueAndWait(new LoadDraftTask(draftId));
		MailDto mail = accountManager.queueAndWait(new MailDetailTask.MailLoadTask(draft, folderId));
		MailBodyDto body = accountManager.queueAndWait(new MailDetailTask.BodyLoadTask(mail));
		String text = accountManager.queueAndWait(new MailDetailTask.ContentLoadTask(body.getId()));
		body.setTeaser(text);
		List<MailAttachmentDto> parts = accountManager.queueAndWait(new MailDetailTask.AttachmentLoadTask(mail));
		List<MailContactDto> recipients = ComposeRecipientMapper.flattenRecipients(accountManager.queueAndWait(new MailQueryWorker(draft, mail)));
		String ref = mail.getMsgref();
		
		// attachments that are neither cached nor stored locally are fetched first
		for (MailAttachmentDto part:parts) {
			// Only parts with neither a cache id nor a local path are downloaded. The new cache id
			// is saved later by UpdateAttachmentsTask.
			if (part.getCacheId()==null && part.getPath()==null) {
				part.setCacheId(new AttachmentDownloader(part, mail).load());
			}
		}
		
		// Decodes HTML entities in the text, so "&amp;" becomes "&".
		String raw = org.apache.commons.lang3.StringEscapeUtils.unescapeHtml4(text);
		AccountDto account = sessionManager.getActiveAccount();
		// The sequence id is derived from the active account's name through composeFormatter.
		String sequenceId = composeFormatter.transform(account.getAccountName());
		SendRto result = sendService.sendDraft(mail, raw, recipients, parts, ref, sequenceId);
 		
		updateDraft(draft, result);
		// updateMessage must run before updateParts, because it sets the mail's remote folder id
		// that the URL rewrite reads. Swapping them would rewrite URLs with the old folder id.
		updateMessage(mail, result);
		updateParts(parts,mail,result);
		
		return new ActionResult(false);
	}
	
	public static class LoadDraftTask extends LoadRequest<ConversationDto> {
		
		final Long draftId;
	
		FolderMailStore folderService;
	
		public LoadDraftTask(Long draftId) {
			// The folder store is injected before draftId is set. The lookup itself waits until
			// load runs.
			ServiceLocator.getInstance().injectActionTarget22(this);
			this.draftId = draftId;
		}
		
		@Override
		public ConversationDto load() throws Exception {
			return folderService.getConversation(draftId);
		}

	}
	
	public static class UpdateDraftTask extends LoadRequest<Void> {
		
		final ConversationDto draft;
	
		FolderMailStore folderService;
	
		public UpdateDraftTask(ConversationDto draft) {
			ServiceLocator.getInstance().injectActionTarget27(this);
			this.draft = draft;
		}
		
		@Override
		public Void load() throws Exception {
			folderService.updateConversation(draft);
			return null;
		}

	}
	
	public static class UpdateMessageTask extends LoadRequest<Void> {
		
		final MailDto message;
	
		ConversationRepository conversationService;
	
		public UpdateMessageTask(MailDto message) {
			ServiceLocator.getInstance().injectActionTarget36(this);
			this.message = message;
		}
		
		@Override
		public Void load() throws Exception {
			conversationService.updateMail(message);
			return null;
		}

	}
	
	public static class UpdateAttachmentsTask extends LoadRequest<Void> {
		
		final List<MailAttachmentDto> parts;
	
		MailDataStore mailService;
	
		public UpdateAttachmentsTask(List<MailAttachmentDto> parts) {
			ServiceLocator.getInstance().injectActionTarget(this);
			this.parts = parts;
		}
		
		@Override
		public Void load() throws Exception {
			// For each part, the cache id is written through updateAttachmentsName and the
			// download URL through updateAttachmentName.
			for (MailAttachmentDto part:parts) {
				mailService.updateAttachmentsName(part.getId(), part.getCacheId());
				mailService.updateAttachmentName(part.getId(), part.getDownloadUrl());
			}
			return null;
		}

	}

	public Long getDraftId() {
		return draftId;
	}

	public Long getFolderId() {
		return folderId;
	}
}
