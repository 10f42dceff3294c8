package com.bravolio.mail.action;

import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.action.DeleteMoveConversationsActionIndex.Entry;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.FolderDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderMailStore;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;

import java.util.List;
import java.util.Objects;

/**
 * Local step of deleting conversations: they move to the target folder (the trash) with their
 * mails, and both folders' counters follow. Conversations already in the target folder, or with no
 * target folder, are removed for good when permanent deletion is allowed, their mails by the
 * DeleteAction after the server.
 */
public class FolderCountAdjustAction extends ActionStep {

  FolderAliasRepository accountRepository;

  FolderMailStore folderMailStore;

  ConversationRepository conversationRepository;

  UserManager folderCounter;

  final DeleteMoveConversationsActionIndex index;

  final Long targetFolderId;

  final boolean permanent;

  public FolderCountAdjustAction(DeleteMoveConversationsActionIndex index, Long targetFolderId, boolean permanent) {
    ServiceLocator.getInstance().inject(this);
    this.index = index;
    this.targetFolderId = targetFolderId;
    this.permanent = permanent;
  }

  private void adjustFolder(long folderId, long unreadDelta, long totalDelta) {
    FolderDto folder = accountRepository.getFolderDto(folderId);
    if (folder == null) {
      return;
    }
    folder.setUnread(Math.max(0, folder.getUnread() + unreadDelta));
    folder.setTotal(Math.max(0, folder.getTotal() + totalDelta));
    // The cached state of the folder is out of date now.
    folder.setEtag(null);
    accountRepository.updateFolderDto(folder);
  }

  private void adjustEntry(Entry entry) {
    long sourceFolderId = entry.getSourceFolderId();
    List<Long> conversationIds = entry.getConversationIds();
    List<ConversationDto> conversations = folderMailStore.loadConversations(conversationIds);
    long unreadDelta = 0;
    long totalDelta = 0;
    for (ConversationDto conversation : conversations) {
      unreadDelta += conversation.getLimit() == null ? 0 : conversation.getLimit();
      totalDelta += conversation.getCount() == null ? 0 : conversation.getCount();
    }
    List<MailDto> mails = conversationRepository.findByConversationIds(conversationIds);
    boolean remove = targetFolderId == null || Objects.equals(targetFolderId, sourceFolderId);
    if (remove) {
      if (!permanent) {
        return;
      }
      // Only the conversations go now (extractIds deletes their rows): the mails stay until the
      // pending DeleteAction, which finds them by these conversation ids, has purged them on the
      // server and removes them then.
      folderMailStore.extractIds(conversations);
    } else {
      for (MailDto mail : mails) {
        mail.setFolderId(targetFolderId);
        mail.setHash(0);
      }
      conversationRepository.updateMails(mails);
      for (ConversationDto conversation : conversations) {
        conversation.setFolderId(targetFolderId);
        conversation.setHash(0);
      }
      folderMailStore.updateConversations(conversations);
      adjustFolder(targetFolderId, unreadDelta, totalDelta);
    }
    adjustFolder(sourceFolderId, -unreadDelta, -totalDelta);
    entry.setUnreadDelta((int) unreadDelta);
    entry.setTotalDelta((int) totalDelta);
  }

  @Override
  protected void run() {
    for (Entry entry : index.getEntries()) {
      adjustEntry(entry);
    }
  }

  public Long getTargetFolderId() {
    return targetFolderId;
  }
}
