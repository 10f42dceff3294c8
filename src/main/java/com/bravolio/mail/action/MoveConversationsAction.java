/*
 * Moves every conversation listed in an index to one target folder as an ActionStep. For each
 * entry it rewrites the folder id of the conversations' mails and of the conversations, then saves
 * both. It then shifts the unread and total counters from the entry's source folder to the target.
 * The index and the target id are fixed at construction.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.action.DeleteMoveConversationsActionIndex.Entry;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.FolderDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderMailStore;

import app.di.ServiceLocator;

import java.util.List;

public class MoveConversationsAction extends ActionStep {

  FolderAliasRepository accountManager;

  FolderMailStore folderManager;

  ConversationRepository conversationManager;

  /**
   * Not copied, so ids added to its entries before run() are moved as well.
   */
  final DeleteMoveConversationsActionIndex index;

  final Long targetFolderId;

  public MoveConversationsAction(DeleteMoveConversationsActionIndex index, Long targetFolderId) {
    ServiceLocator.getInstance().injectActionTarget13(this);
    this.index = index;
    this.targetFolderId = targetFolderId;
  }

  private void moveEntry(Entry entry) {
    long sourceFolderId = entry.getSourceFolderId();
    List<Long> conversationIds = entry.getConversationIds();
    // Mails are updated and saved before their conversations, and each mail's hash is reset to 0.
    List<MailDto> mails = conversationManager.findByConversationIds(conversationIds);
    for (MailDto mail : mails) {
      mail.setFolderId(targetFolderId);
      mail.setHash(0);
    }
    conversationManager.updateMails(mails);

    List<ConversationDto> conversations = folderManager.loadConversations(conversationIds);
    long unreadDelta = 0;
    long totalDelta = 0;
    for (ConversationDto conversation : conversations) {
      // e.g. conversations with getLimit() 1 and 2 and getCount() 3 and 4 give unreadDelta 3 and
      // totalDelta 7, so a source at 10/20 ends at 7/13 and a target at 5/8 ends at 8/15.
      unreadDelta += conversation.getLimit();
      totalDelta += conversation.getCount();
      conversation.setFolderId(targetFolderId);
      conversation.setHash(0);
    }
    folderManager.updateConversations(conversations);
    // update folder counters
    FolderDto sourceFolder = accountManager.getFolderDto(sourceFolderId);
    FolderDto targetFolder = accountManager.getFolderDto(targetFolderId);
    sourceFolder.setUnread(sourceFolder.getUnread() - unreadDelta);
    sourceFolder.setTotal(sourceFolder.getTotal() - totalDelta);
    // Both folders get a null etag and are saved only after their counters change.
    sourceFolder.setEtag(null);
    targetFolder.setUnread(targetFolder.getUnread() + unreadDelta);
    targetFolder.setTotal(targetFolder.getTotal() + totalDelta);
    targetFolder.setEtag(null);
    accountManager.updateFolderDto(sourceFolder);
    accountManager.updateFolderDto(targetFolder);
  }

  @Override
  protected void run() {
    // Entries are moved one after another, and each one reads and writes its own source folder
    // record.
    for (Entry entry : index.getEntries()) {
      moveEntry(entry);
    }
  }

  public Long getTargetFolderId() {
    return targetFolderId;
  }
}
