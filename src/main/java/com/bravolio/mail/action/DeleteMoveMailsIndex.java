package com.bravolio.mail.action;

import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;

import app.ids.FolderSequence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;

/**
 * An index for mails that are deleted or moved, to hide / move them in the UI: one entry per
 * source conversation, holding the mails taken out of it and the id of the conversation they form
 * in the target folder (the mail counterpart of DeleteMoveConversationsActionIndex).
 */
public class DeleteMoveMailsIndex {

  /** The mails of one source conversation that move, and what the local change needs of them. */
  @Data
  public static class Entry {

    private final long sourceFolderId;

    private Long sourceConversationId;

    /** The conversation the mails form in the target folder (a new local id). */
    private Long targetConversationId;

    private List<Long> mailIds = new ArrayList<>();

    private List<Long> conversationIds = new ArrayList<>();

    @Setter(AccessLevel.NONE)
    private List<MailDto> mails = new ArrayList<>();

    /** The moved mails as they were in the source conversation's mail list. */
    private List<MailDto> conversationMails = new ArrayList<>();

    /** The moved mails as they were in the source folder's envelope list. */
    private List<MailDto> folderMails = new ArrayList<>();

    /** Set when the move empties the source conversation. */
    private ConversationDto sourceConversationToRemove;

    private MailDto originalConversationLatestMail;

    private ConversationDto targetConversation;

    @Setter(AccessLevel.NONE)
    private Map<Object, List<Object>> virtualItems = new HashMap<>();

    private int countDelta;

    private int countUnreadDelta;

    private int countFlaggedDelta;

    public Entry(long sourceFolderId) {
      this.sourceFolderId = sourceFolderId;
    }
  }

  private Iterable<Entry> entries;

  private Long targetFolderId;

  public DeleteMoveMailsIndex() {
  }

  /**
   * Index of all the given mails (MailDto) moving to targetFolderId; each source conversation gets
   * a new target conversation id from the sequence.
   */
  public static DeleteMoveMailsIndex fromMails(Iterable<?> mails, Long targetFolderId, FolderSequence sequence) {
    return build(mails, targetFolderId, sequence, true);
  }

  /**
   * Like fromMails, but mails already in the target folder are only taken in when
   * includeTargetFolder is set (a delete from the trash that removes them for good).
   */
  public static DeleteMoveMailsIndex fromMailsWithFilter(Iterable<?> mails, Long targetFolderId, FolderSequence sequence,
      boolean includeTargetFolder) {
    return build(mails, targetFolderId, sequence, includeTargetFolder);
  }

  private static DeleteMoveMailsIndex build(Iterable<?> mails, Long targetFolderId, FolderSequence sequence,
      boolean includeTargetFolder) {
    DeleteMoveMailsIndex index = new DeleteMoveMailsIndex();
    index.targetFolderId = targetFolderId;
    Map<Long, Entry> entries = new LinkedHashMap<>();
    for (Object item : mails) {
      MailDto mail = (MailDto) item;
      if (!includeTargetFolder && Objects.equals(mail.getFolderId(), targetFolderId)) {
        continue;
      }
      Long conversationId = mail.getConversationId();
      Entry entry = entries.get(conversationId);
      if (entry == null) {
        entry = new Entry(mail.getFolderId());
        entry.setSourceConversationId(conversationId);
        entry.setTargetConversationId(sequence.next());
        entry.getConversationIds().add(conversationId);
        entries.put(conversationId, entry);
      }
      entry.getMailIds().add(mail.getId());
      entry.getMails().add(mail);
    }
    index.setEntries(new ArrayList<>(entries.values()));
    return index;
  }

  /**
   * A copy with new entries holding copies of the id lists.
   */
  public DeleteMoveMailsIndex copy() {
    DeleteMoveMailsIndex copy = new DeleteMoveMailsIndex();
    copy.targetFolderId = targetFolderId;
    List<Entry> copies = new ArrayList<>();
    for (Entry entry : entries) {
      Entry entryCopy = new Entry(entry.getSourceFolderId());
      entryCopy.setSourceConversationId(entry.getSourceConversationId());
      entryCopy.setTargetConversationId(entry.getTargetConversationId());
      entryCopy.setMailIds(new ArrayList<>(entry.getMailIds()));
      entryCopy.setConversationIds(new ArrayList<>(entry.getConversationIds()));
      entryCopy.getMails().addAll(entry.getMails());
      copies.add(entryCopy);
    }
    copy.setEntries(copies);
    return copy;
  }

  public Iterable<Entry> getEntries() {
    return entries;
  }

  public void setEntries(Iterable<Entry> entries) {
    this.entries = entries;
  }

  public Long getTargetFolderId() {
    return targetFolderId;
  }

  @Override
  public String toString() {
    return "DeleteMoveMailsIndex(targetFolderId=" + targetFolderId + ", entries=" + entries + ")";
  }
}
