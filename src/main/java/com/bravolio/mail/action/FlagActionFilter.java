/*
 * Applies a pending flag or unflag to locally loaded data, so lists show the requested state
 * before the server confirms it. Each hook selects items by id: conversations by their revision
 * against conversationIds, and mails by revision against mailIds. When mailIds is null, mails are
 * instead matched by conversation id against conversationIds. The folder-data hook also adjusts
 * each matched conversation's limit. When no conversation ids were given, it fills conversationIds
 * from the mails it changed, so later calls on the same filter use those ids.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderRefreshWorker;
import com.bravolio.mail.model.mapper.ConversationMapper;

import app.util.IterableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.log.TimberLogger;

public class FlagActionFilter extends ActionFilter {
  /**
   * Not final, because removeFolderData assigns it when it is null.
   */
  List<Long> conversationIds;
  final List<Long> mailIds;
  final boolean flag;

  public FlagActionFilter(List<Long> conversationIds, List<Long> mailIds, boolean flag) {
    this.conversationIds = conversationIds;
    this.mailIds = mailIds;
    this.flag = flag;
  }

  public static FlagActionFilter forConversations(List<Long> conversationIds, boolean flag) {
    return new FlagActionFilter(conversationIds, null, flag);
  }

  public static FlagActionFilter forMails(List<Long> mailIds, boolean flag) {
    return new FlagActionFilter(null, mailIds, flag);
  }

  private Iterable<ConversationDto> filterConversations(List<ConversationDto> list) {
    // Callers must first check that conversationIds is non-null, as removeMessages does.
    return IterableUtils.filterToList(list, (ConversationDto conv) -> this.conversationIds.contains(conv.getRevision()));
  }

  private Iterable<MailDto> filterMails(List<MailDto> list) {
    return IterableUtils.filterToList(list, (MailDto mail) -> {
      if (this.mailIds != null) {
        return this.mailIds.contains(mail.getRevision());
      }
      return this.conversationIds.contains(mail.getConversationId());
    });
  }

  private Iterable<ConversationDto> filterConversationList(Iterable<ConversationDto> list) {
    return IterableUtils.filterToList(list, (ConversationDto conv) -> this.conversationIds.contains(conv.getRevision()));
  }

  // Negative when unflagging, so the result can be added to the conversation's count.
  private int countMatchingMails(ConversationDto conv, Iterable<MailDto> riterable) {
    int count = 0;
    for (MailDto mailDto : riterable) {
      if (Objects.equals(mailDto.getConversationId(), conv.getRevision())) {
        count++;
      }
    }
    return !this.flag ? count * -1 : count;
  }

  private Iterable<MailDto> filterMailItems(Iterable<MailDto> list) {
    return IterableUtils.filterToList(list, (MailDto mail) -> {
      if (this.mailIds != null) {
        return this.mailIds.contains(mail.getRevision());
      }
      return this.conversationIds.contains(mail.getConversationId());
    });
  }

  @Override
  public void removeMessages(long folderId, List<ConversationDto> conversations) {
    // Only conversation ids select conversations here, so a filter built for mails alone leaves
    // conversations unchanged.
    if (this.conversationIds == null) {
      return;
    }
    for (ConversationDto conv : filterConversations(conversations)) {
      conv.setFavorite(this.flag);
    }
  }

  @Override
  public void removeConversations(long folderId, List<MailDto> mails) {
    // Returns when neither list is set; otherwise filterMails picks which list to match against.
    if (this.conversationIds == null && this.mailIds == null) {
      return;
    }
    for (MailDto mail : filterMails(mails)) {
      mail.setFavorite(this.flag);
    }
  }

  @Override
  public void removeFolderData(long folderId, FolderRefreshWorker.Update update) {
    Iterable<MailDto> items = filterMailItems(update.getUpdatedMails());
    List<MailDto> arrayList = new ArrayList<>();
    for (MailDto mailDto : items) {
      // Mails whose getHidden() already equals the requested flag are skipped, so only mails that
      // actually change are collected and counted.
      boolean filterValue = mailDto.getHidden();
      if (filterValue == this.flag) {
        continue;
      }
      mailDto.setFavorite(this.flag);
      TimberLogger.log("filtered mail as flagged: " + this.flag + ":" + mailDto.getRevision());
      arrayList.add(mailDto);
    }
    // Derived only from the changed mails, so conversations whose mails were all already in the
    // requested state are not matched below.
    if (this.conversationIds == null) {
      this.conversationIds = ConversationMapper.extractIds(arrayList);
    }
    Iterable<ConversationDto> filteredConversations = filterConversationList(update.getUpdatedConversations());
    for (ConversationDto conversationDto : filteredConversations) {
      conversationDto.setFavorite(this.flag);
      TimberLogger.log("filtered conversation as flagged: " + this.flag + ":" + conversationDto.getRevision());
      int countMails = countMatchingMails(conversationDto, arrayList);
      // The limit is rebuilt from the size plus the signed count: size 4 with 2 changed mails
      // gives 6 when flagging and 2 when unflagging.
      conversationDto.setLimit(conversationDto.getSize().intValue() + countMails);
    }
  }

  public List<Long> getConversationIds() {
    return this.conversationIds;
  }

  public List<Long> getMailIds() {
    return this.mailIds;
  }

  public boolean isFlag() {
    return this.flag;
  }

  @Override
  public String toString() {
    return "FlagActionFilter(super=" + super.toString() + ", conversationIds=" + getConversationIds() + ", mailIds=" + getMailIds() + ", flag=" + isFlag() + ")";
  }
}
