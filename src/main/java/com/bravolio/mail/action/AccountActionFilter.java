/*
 * Removes all pending data for one account, fixed when the filter is built. Each override first
 * compares the account id it is given with that stored id and returns untouched if they differ.
 * When they match, it empties the passed-in collections in place through their iterators, so the
 * caller's own lists are empty afterwards. The constructor asks the service locator to fill the
 * injected service fields before returning.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderMailStore;
import com.bravolio.mail.folder.FolderRefreshWorker;

import app.di.ServiceLocator;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class AccountActionFilter extends ActionFilter {

	/**
	 * Account whose data is removed; it cannot change after construction.
	 */
	final long accountId;
	
    FolderMailStore folderService;
    
    ConversationRepository conversationService;

	public AccountActionFilter(long accountId) {
		this.accountId = accountId;
		// The service fields are filled by member injection here, not through constructor
		// arguments.
		ServiceLocator.getInstance().injectActionTarget18(this);
	}
	
	public static AccountActionFilter create(long accountId) {
		return new AccountActionFilter(accountId);
	}

	@Override
	void removeMessages(long accountId, List<ConversationDto> conversationsAdded) {
		// Both longs are boxed and compared by value. A filter for account 7 given account 8
		// returns with the list unchanged.
		if (!Objects.equals(this.accountId,accountId)) {
			return;
		}
		// Removing through the iterator empties the caller's list in place. A list that does not
		// support Iterator.remove throws UnsupportedOperationException here.
		Iterator<ConversationDto> iter = conversationsAdded.iterator();
		while (iter.hasNext()) {
			iter.next();
			iter.remove();
		}
	}

	@Override
	void removeConversations(long accountId, List<MailDto> mailsAdded) {
		if (!Objects.equals(this.accountId,accountId)) {
			return;
		}
		Iterator<MailDto> iter = mailsAdded.iterator();
		while (iter.hasNext()) {
			iter.next();
			iter.remove();
		}
	}

	@Override
	void removeFolderData(long accountId, FolderRefreshWorker.Update data) {
		if (!Objects.equals(this.accountId,accountId)) {
			return;
		}
		// All five lists of the update are emptied one after another. An update for this account
		// then carries no added or removed conversations and no added, updated or removed mails.
		Iterator<ConversationDto> addedConversationIter = data.getAddedConversations().iterator();
		while (addedConversationIter.hasNext()) {
			addedConversationIter.next();
			addedConversationIter.remove();
		}
		Iterator<Long> removedConversationIter = data.getRemovedConversationIds().iterator();
		while (removedConversationIter.hasNext()) {
			removedConversationIter.next();
			removedConversationIter.remove();
		}
		Iterator<MailDto> addedMailsIter = data.getAddedMails().iterator();
		while (addedMailsIter.hasNext()) {
			addedMailsIter.next();
			addedMailsIter.remove();
		}
		Iterator<MailDto> updatedMailsIter = data.getUpdatedMails().iterator();
		while (updatedMailsIter.hasNext()) {
			updatedMailsIter.next();
			updatedMailsIter.remove();
		}
		Iterator<Long> removedMailsIter = data.getRemovedMailIds().iterator();
		while (removedMailsIter.hasNext()) {
			removedMailsIter.next();
			removedMailsIter.remove();
		}
	}

}
