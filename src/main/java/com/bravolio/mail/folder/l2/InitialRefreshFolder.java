/*
 * Folder refresh worker that builds its result locally instead of querying the server.
 * fetchConversations returns one conversation holding one mail stub made from the folderName and
 * folderId fields. createUpdate keeps only the added conversations and mails.
 */
package com.bravolio.mail.folder.l2;

import app.mail.api.MailService;
import com.google.common.collect.Lists;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderRefreshWorker;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.rto.ConversationRto;
import com.bravolio.mail.rto.MailStubRto;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class InitialRefreshFolder extends FolderRefreshWorker {

	/**
	 * Source values for the single stub that fetchConversations builds.
	 */
	String folderName;
	long folderId;

	@Override
	protected Update createUpdate(List<ConversationDto> conversationsAdded, List<ConversationDto> conversationUpdated, List<MailDto> mailsAdded,
			List<MailDto> mailsUpdated, Collection<Long> deletedConversations, Collection<Long> deletedMails) {
		return new InitialResult(getFolder(), conversationsAdded, mailsAdded);
	}

	// builds a single local conversation holding one mail stub instead of querying the server
	@Override
	protected List<ConversationRto> fetchConversations(MailService mail, Folder folder, boolean force, AtomicReference<String> outNext)
			throws Exception {
		MailStubRto.MailStubRtoBuilder mail1 = MailStubRto.builder();
		// folderName goes into id and folderId into receivedDate. folderName is also used as both the
		// latest and the root mail id.
		mail1.id(folderName);
		mail1.receivedDate(folderId);
		MailStubRto mail2 = mail1.build();
		ConversationRto.ConversationRtoBuilder convo = ConversationRto.builder();
		// The conversation's latest and root mail ids match the stub's id, so the list holds
		// exactly one consistent conversation.
		convo.latestMailId(folderName);
		convo.rootMailId(folderName);
		convo.mails(Lists.newArrayList(mail2));
		return Lists.newArrayList(convo.build());
	}

	/**
	 * Hands null to the base constructor as the folder; being protected, only subclasses and this
	 * package can create instances.
	 */
	protected InitialRefreshFolder() {
		super(null);
	}
	
	public class InitialResult extends Update {
		
		public InitialResult(Folder folder, List<ConversationDto> conversationAdded, List<MailDto> mailAdded) {
			// Every list except the added conversations and added mails is empty.
			super(folder, conversationAdded, Collections.emptyList(), Collections.emptyList(), mailAdded, Collections.emptyList(), Collections.emptyList());
		}
	}
	
}
