/*
 * Refreshes a folder incrementally, fetching only conversations newer than the newest mail stored
 * for it. fetchConversations queues a DeltaStateLoader on the injected sync worker and blocks
 * until it returns the latest stored received date. The fetch then starts just past that date, or
 * throws when the value is negative. createUpdate discards both deletion collections, so a delta
 * refresh never reports removals.
 */
package com.bravolio.mail.folder.k2;

import app.di.ServiceLocator;
import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderRefreshWorker;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.rto.ConversationRto;
import com.bravolio.mail.rto.MailStubRto;

import app.loader.LoadRequest;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class DeltaRefreshFolder extends FolderRefreshWorker {
	
	SimpleQueueWorker sync;

	public DeltaRefreshFolder(Folder folder) {
		super(folder);
		ServiceLocator.getInstance().injectFolderSyncTarget2(this);
	}

	@Override
	protected Update createUpdate(List<ConversationDto> conversationsAdded, List<ConversationDto> conversationUpdated, List<MailDto> mailsAdded, List<MailDto> mailsUpdated, 
			Collection<Long> deletedConversations, Collection<Long> deletedMails) {
		return new DeltaResult(getFolder(), conversationsAdded, conversationUpdated, mailsAdded, mailsUpdated);
	}

	@Override
	protected List<ConversationRto> fetchConversations(MailService mail, Folder folder, boolean force, AtomicReference<String> outNext) throws Exception {
		long id = folder.getId();
		// queueAndWait blocks the refresh until the loader has read the stored value.
		long lastReceived = sync.queueAndWait(new DeltaStateLoader(id));
		// A negative value ends the refresh with an exception instead of fetching.
		if (lastReceived < 0) {
			throw new IllegalStateException("folder is not yet initialized, skipping delta refresh: " + folder.getRemoteId());
		} else {
			// only fetch what arrived after the newest stored mail
			return mail.getConversations(folder.getRemoteId(), force, lastReceived+1);
		}
	}

	@Override
	protected long defaultVersion(List<ConversationRto> result) {
		// Returns the smallest received date over every mail stub in every conversation. Example:
		// dates 500, 300 and 800 give 300. An empty result, or conversations without mails,
		// returns Long.MAX_VALUE.
		long lowest = Long.MAX_VALUE;
		for (ConversationRto convo : result) {
			for (MailStubRto mail : convo.getMails()) {
				if (mail.getReceivedDate() < lowest) {
					lowest = mail.getReceivedDate();
				}
			}
		}
		return lowest;
	}
	
	/**
	 * Reads the newest received date stored for folderId; conversationService is filled through
	 * ServiceLocator in the constructor.
	 */
	public static class DeltaStateLoader extends LoadRequest<Long> {

		ConversationRepository conversationService;
		final long folderId;

		public DeltaStateLoader(long folderId) {
			ServiceLocator.getInstance().injectFolderSyncTarget(this);
			this.folderId = folderId;
		}

		@Override
		public Long load() throws Exception {
			return conversationService.getLatestReceived(folderId);
		}
	}
	
	public class DeltaResult extends Update {

		public DeltaResult(Folder folder, List<ConversationDto> conversationAdded, List<ConversationDto> conversationUpdated, List<MailDto> mailAdded, List<MailDto> mailUpdated) {
			// The two empty lists fill the update's remaining slots, so only added and updated
			// conversations and mails are carried.
			super(folder, conversationAdded, conversationUpdated, Collections.emptyList(), mailAdded, mailUpdated, Collections.emptyList());
		}
	}

}
