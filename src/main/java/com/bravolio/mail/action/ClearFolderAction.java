/*
 * Empties a folder in local storage: drops its stored conversations, zeroes its unread and total
 * counts, clears its etag and removes the given folder ids from the alias repository.
 */
package com.bravolio.mail.action;

import app.di.ServiceLocator;

import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.dto.FolderDto;
import com.bravolio.mail.folder.FolderMailStore;

import java.util.Arrays;
import java.util.List;

public class ClearFolderAction extends ActionStep {

	FolderMailStore folderMailStore;

	FolderAliasRepository folderAliasRepository;

	long folderId;

	List<Long> folderIds;

	PendingActionManager actionManager;

	AccountManager accountManager;

	protected ClearFolderAction(long folderId, List<Long> folderIds) {
		ServiceLocator.getInstance().injectActionTarget16(this);
		this.folderId = folderId;
		this.folderIds = folderIds;
	}

	public static ClearFolderAction create(long folderId, List<Long> folderIds) {
		return new ClearFolderAction(folderId, folderIds);
	}

	@Override
	protected void run() {
		folderMailStore.removeConversationsById(Arrays.asList(folderId));
		FolderDto folder = folderAliasRepository.getFolderDto(folderId);
		folder.setUnread(0L);
		folder.setTotal(0L);
		// The etag is cleared along with the counts, so the stored folder no longer carries its
		// old version tag.
		folder.setEtag(null);
		folderAliasRepository.updateFolderDto(folder);

		// The removal call is skipped for an empty id list, while a null list throws here.
		if (!folderIds.isEmpty())
			folderAliasRepository.removeFolderIds(folderIds);
	}

}
