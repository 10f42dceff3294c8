/*
 * Base type whose three package-private hooks each take an account id plus either a conversation
 * list, a mail list or a folder refresh update, which a subclass may edit in place.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderRefreshWorker;

import java.util.List;

public abstract class ActionFilter {

	abstract void removeMessages(long accountId,
			List<ConversationDto> conversationsAdded);

	abstract void removeConversations(long accountId,
			List<MailDto> mailsAdded);
	
	abstract void removeFolderData(long accountId,
			FolderRefreshWorker.Update data);
	
	@Override
	public String toString() {
	    return "ActionFilter()";
	}

}
