/*
 * Keeps a pending read/unread change on sync data: removeMessages sets the unread flag on matching
 * conversations, removeConversations on matching mails, and removeFolderData does both on an
 * update while also adjusting each matching conversation's unread counter. Mails match by mailIds
 * when set, otherwise by their conversation; conversations match only by conversationIds, which
 * removeFolderData sets from the mails it changed while the field is null.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderRefreshWorker;
import com.bravolio.mail.model.mapper.ConversationMapper;

import app.log.TimberLogger;
import app.util.IterableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Applies a pending read/unread change to data coming in from a sync, so that mails and
 * conversations keep the state the user gave them until the server has it (the read/unread
 * counterpart of FlagActionFilter). The factories set exactly one of conversationIds or mailIds;
 * removeFolderData may fill conversationIds later.
 */
public class MarkActionFilter extends ActionFilter {
  List<Long> conversationIds;
  final List<Long> mailIds;
  final boolean unread;

  public MarkActionFilter(List<Long> conversationIds, List<Long> mailIds, boolean unread) {
    this.conversationIds = conversationIds;
    this.mailIds = mailIds;
    this.unread = unread;
  }

  public static MarkActionFilter ofConversations(List<Long> conversationIds, boolean unread) {
    return new MarkActionFilter(conversationIds, null, unread);
  }

  public static MarkActionFilter ofMails(List<Long> mailIds, boolean unread) {
    return new MarkActionFilter(null, mailIds, unread);
  }

  /**
   * mailIds takes priority: when mail ids are set, a mail in a listed conversation that is not
   * itself listed is left alone.
   */
  private boolean matchesMail(MailDto mail) {
    if (mailIds != null) {
      return mailIds.contains(mail.getRevision());
    }
    return conversationIds != null && conversationIds.contains(mail.getConversationId());
  }

  private boolean matchesConversation(ConversationDto conversation) {
    return conversationIds != null && conversationIds.contains(conversation.getRevision());
  }

  /** Mails of the conversation whose state changed; negative when they became read. */
  private int countChangedMails(ConversationDto conversation, List<MailDto> changed) {
    int count = 0;
    for (MailDto mail : changed) {
      if (Objects.equals(mail.getConversationId(), conversation.getRevision())) {
        count++;
      }
    }
    return unread ? count : -count;
  }

  @Override
  void removeMessages(long folderId, List<ConversationDto> conversations) {
    // A filter built from mail ids leaves conversations untouched until removeFolderData has given
    // it conversation ids.
    if (conversationIds == null) {
      return;
    }
    for (ConversationDto conversation : IterableUtils.filterToList(conversations, this::matchesConversation)) {
      conversation.setUnread(unread);
    }
  }

  @Override
  void removeConversations(long folderId, List<MailDto> mails) {
    for (MailDto mail : IterableUtils.filterToList(mails, this::matchesMail)) {
      mail.setUnread(unread);
    }
  }

  @Override
  void removeFolderData(long folderId, FolderRefreshWorker.Update update) {
    // Collects only mails whose state actually flips, so conversation counters move by real
    // changes; a mail already at the target state adds nothing.
    List<MailDto> changed = new ArrayList<>();
    for (MailDto mail : IterableUtils.filterToList(update.getUpdatedMails(), this::matchesMail)) {
      if (Objects.equals(mail.getUnread(), unread)) {
        continue;
      }
      mail.setUnread(unread);
      TimberLogger.log("filtered mail as unread: " + unread + ":" + mail.getRevision());
      changed.add(mail);
    }
    // Runs before the conversation loop, so a mail-only filter already reaches the conversations
    // of mails changed in this same update.
    if (conversationIds == null) {
      conversationIds = ConversationMapper.extractIds(changed);
    }
    for (ConversationDto conversation : IterableUtils.filterToList(update.getUpdatedConversations(), this::matchesConversation)) {
      conversation.setUnread(unread);
      TimberLogger.log("filtered conversation as unread: " + unread + ":" + conversation.getRevision());
      Integer unreadCount = conversation.getLimit();
      // Example: counter 2, marking read with 3 changed mails gives 2 - 3 = -1, clamped to 0;
      // marking unread with 1 changed mail gives 3. A null counter counts as 0.
      int newCount = (unreadCount == null ? 0 : unreadCount) + countChangedMails(conversation, changed);
      conversation.setLimit(Math.max(0, newCount));
    }
  }

  public List<Long> getConversationIds() {
    return conversationIds;
  }

  public List<Long> getMailIds() {
    return mailIds;
  }

  public boolean isUnread() {
    return unread;
  }

  @Override
  public String toString() {
    return "MarkActionFilter(super=" + super.toString() + ", conversationIds=" + conversationIds + ", mailIds=" + mailIds + ", unread=" + unread + ")";
  }
}
