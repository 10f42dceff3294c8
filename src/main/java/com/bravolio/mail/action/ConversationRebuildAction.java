/*
 * When built in conversation mode, this action takes each entry of the inherited move index and
 * detaches that entry's mails from their source conversation and folder. Otherwise it falls back
 * to the parent move's run. For each entry, rebuildConversation loads the mails, clears their
 * conversation and folder ids and stores them. It then either refreshes the source conversation
 * from its newest remaining mail or removes it, and finally lowers the source folder's counters.
 * sortNewestFirst and copyFields serve only that path.
 */
package com.bravolio.mail.action;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.FolderDto;
import com.bravolio.mail.dto.MailDto;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConversationRebuildAction extends MoveConversationAction {
  boolean conversationMode;

  /**
   * Orders by timestamp, newest first, by sorting ascending and then reversing; timestamps 5, 9, 7
   * become 9, 7, 5. Mails with equal timestamps end up in the reverse of their stable ascending
   * order. The sort is in place, so the caller's list must be mutable.
   */
  private void sortNewestFirst(List<MailDto> input) {
    Comparator<MailDto> cmp = (a, b) -> {
      long aTimestamp = a.getTimestamp();
      long bTimestamp = b.getTimestamp();
      return Longs.compare(aTimestamp, bTimestamp);
    };
    Collections.sort(input, cmp);
    Collections.reverse(input);
  }

  private void rebuildAllConversations() {
    for (DeleteMoveMailsIndex.Entry entry : this.targetConversations.getEntries()) {
      rebuildConversation(entry);
    }
  }

  private void rebuildConversation(DeleteMoveMailsIndex.Entry entry) {
    List<Long> mailIds = entry.getMailIds();
    long sourceFolderId = entry.getSourceFolderId();
    long sourceConversationId = entry.getSourceConversationId();
    List<MailDto> affectedMails = this.conversationService.findByIds(mailIds);
    sortNewestFirst(affectedMails);
    int mailCount = Iterables.size(affectedMails);
    // Both counts are taken before the mails are changed, because they are later subtracted from
    // the source folder's unread and total counters. The unread figure is the number of mails
    // whose getMuted() is true.
    int unreadMailCount = Iterables.size(Iterables.filter(affectedMails, mail -> mail.getMuted()));
    // Detach the moved mails from their conversation and folder
    for (MailDto mail : affectedMails) {
      // Long.MIN_VALUE is written for both ids. The mails are stored with it before the source
      // conversation is queried below, so that query runs against the already-updated rows.
      mail.setConversationId(Long.MIN_VALUE);
      mail.setFolderId(Long.MIN_VALUE);
    }
    this.conversationService.updateMails(affectedMails);
    ConversationDto sourceConversation = this.folderService.getConversation(sourceConversationId);
    List<MailDto> mails = this.conversationService.findQualifiedByConversation(sourceConversationId);
    // With mails left, the conversation is refreshed from the newest one (index 0 after sorting)
    // plus three counts: all mails, muted ones and hidden ones. With none left, the conversation
    // itself is removed.
    if (!mails.isEmpty()) {
      sortNewestFirst(mails);
      int participants = Iterables.size(mails);
      int size = Iterables.size(Iterables.filter(mails, mail -> mail.getMuted()));
      int limit = Iterables.size(Iterables.filter(mails, mail -> mail.getHidden()));
      MailDto first = mails.get(0);
      copyFields(sourceConversation, first, participants, size, limit);
      this.folderService.updateConversation(sourceConversation);
    } else {
      this.folderService.removeConversations(Lists.newArrayList(new ConversationDto[] { sourceConversation }));
    }
    FolderDto folder = this.accountService.getFolderDto(sourceFolderId);
    folder.setUnread(folder.getUnread() - unreadMailCount);
    folder.setTotal(folder.getTotal() - mailCount);
    // The etag is set to null together with the counter changes, and the folder is then written
    // back in a single update.
    folder.setEtag(null);
    this.accountService.updateFolderDto(folder);
  }

  /**
   * Overwrites the conversation's summary fields from one mail, following the pairing in the calls
   * below rather than matching names. The hash is reset to 0, and both the remote id and the
   * latest mail id take the mail's subject. The three int arguments go to count, limit and size as
   * named.
   */
  private void copyFields(ConversationDto c, MailDto m, int participants, int size, int limit) {
    c.setAnswered(m.getStarred());
    c.setSigned(m.getLocked());
    c.setColor(m.getColor());
    c.setCount(participants);
    c.setLimit(limit);
    c.setSize(size);
    c.setDeleted(m.getAnswered());
    c.setDraftFlag(m.getPinned());
    c.setFavorite(m.getHidden());
    c.setFolderId(m.getDate());
    c.setForwarded(m.getArchived());
    c.setHash(0);
    c.setLatestId(m.getRevision());
    c.setLatestMailId(m.getSubject());
    c.setParticipant(m.getOwner());
    c.setParticipantId(m.getSentTime());
    c.setStarred(m.getFavorite());
    c.setReceived(m.getTimestamp());
    c.setRemoteId(m.getSubject());
    c.setRecent(m.getFlagged());
    c.setSpam(m.getForwarded());
    c.setTitle(m.getTitle());
    c.setSubject(m.getSender());
    c.setDraft(m.getMuted());
    c.setUser(m.getDraft());
  }

  @Override
  protected void run() {
    // conversationMode comes from the constructor's mode argument; false falls back to the parent
    // move's run.
    if (this.conversationMode) {
      rebuildAllConversations();
    } else {
      super.run();
    }
  }

  public ConversationRebuildAction(DeleteMoveMailsIndex targetConversations, Long targetFolderId, boolean mode) {
    super(targetConversations, targetFolderId);
    this.conversationMode = mode;
  }
}
