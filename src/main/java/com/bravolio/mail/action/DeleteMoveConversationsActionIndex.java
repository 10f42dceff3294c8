/*
 * Groups conversation ids by source folder id into entries, which the filter and the move action
 * read. An index is built by ofSingle for one id or by fromConversations for a batch, and copy()
 * gives a filter its own id lists. entries stays null until setEntries is called, and equality and
 * hashing depend only on entries.
 */
package com.bravolio.mail.action;

import com.google.common.collect.Lists;
import com.bravolio.mail.action.VirtualItems.Kind;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.model.Folder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;

/**
 * An index for all conversations that are deleted or moved to be hidden / moved in UI.
 */
public class DeleteMoveConversationsActionIndex {

  /** Container for conversation ids and their virtual items. */
  @Data
  public static class Entry {

    /**
     * Folder key of this entry; because it is final, Lombok generates no setter for it.
     */
    private final long sourceFolderId;

    /**
     * The factories add ids through the getter, so this list must stay mutable; copy() replaces it
     * with a new list.
     */
    private List<Long> conversationIds = new ArrayList<>();

    /**
     * Getter only, so callers fill the list in place; copy() does not carry it over.
     */
    @Setter(AccessLevel.NONE)
    private List<ConversationDto> conversations = new ArrayList<>();

    /**
     * Keyed by Kind, with a getter only; a copied entry starts with an empty map.
     */
    @Setter(AccessLevel.NONE)
    private Map<Kind, List<Object>> virtualItems = new HashMap<>();

    private int unreadDelta;

    private int totalDelta;

    private Folder sourceFolder;

    private Folder targetFolder;

    public Entry(long sourceFolderId) {
      this.sourceFolderId = sourceFolderId;
    }
  }

  /**
   * Null until setEntries runs; fromConversations stores the values() view of its local map here.
   */
  private Iterable<Entry> entries;

  /**
   * Builds one entry holding one id, e.g. ofSingle(4, 12) gives entries [(4, [12])].
   */
  public static DeleteMoveConversationsActionIndex ofSingle(long folderId, long conversationId) {
    DeleteMoveConversationsActionIndex index = new DeleteMoveConversationsActionIndex();
    Entry entry = new Entry(folderId);
    entry.getConversationIds().add(conversationId);
    index.setEntries(Lists.newArrayList(new Entry[]{entry}));
    return index;
  }

  public static DeleteMoveConversationsActionIndex fromConversations(Iterable<ConversationDto> conversations) {
    DeleteMoveConversationsActionIndex index = new DeleteMoveConversationsActionIndex();
    Map<Long, Entry> entries = new HashMap<>();
    for (ConversationDto conversation : conversations) {
      Long conversationId = conversation.getRevision();
      // The value of getDate() serves as the grouping key and the entry's source folder id.
      Long folderId = conversation.getDate();
      Entry entry = entries.get(folderId);
      // The first conversation for a key creates its entry, and later ones append to it; e.g.
      // revisions 1, 2, 3 with keys 5, 5, 7 give 5 → [1, 2] and 7 → [3], in HashMap order rather
      // than input order.
      if (entry == null) {
        entry = new Entry(folderId);
        entries.put(folderId, entry);
      }
      entry.getConversationIds().add(conversationId);
    }
    // An empty input gives an empty, non-null entries collection.
    index.setEntries(entries.values());
    return index;
  }

  protected boolean canEqual(Object other) {
    return other instanceof DeleteMoveConversationsActionIndex;
  }

  /**
   * Create a copy of this index with new entries holding copies of the conversation id lists.
   */
  public DeleteMoveConversationsActionIndex copy() {
    // Only sourceFolderId and conversationIds carry over, while the conversations, virtual items,
    // deltas and folders start at their defaults; the call throws if entries is null.
    DeleteMoveConversationsActionIndex copy = new DeleteMoveConversationsActionIndex();
    List<Entry> entries = new ArrayList<>();
    Iterable<Entry> entries2 = getEntries();
    for (Entry entry : entries2) {
      long folderId = entry.getSourceFolderId();
      Entry entryCopy = new Entry(folderId);
      entryCopy.setConversationIds(Lists.newArrayList(entry.getConversationIds()));
      entries.add(entryCopy);
    }
    copy.setEntries(entries);
    return copy;
  }

  public Iterable<Entry> getEntries() {
    return entries;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof DeleteMoveConversationsActionIndex)) {
      return false;
    } else {
      DeleteMoveConversationsActionIndex other = (DeleteMoveConversationsActionIndex) o;
      // Two indices are equal when both entries are null or entries.equals holds, and canEqual
      // lets a subclass refuse equality.
      return other.canEqual(this) && !(this.getEntries() == null ? other.getEntries() != null : !this.getEntries().equals(other.getEntries()));
    }
  }

  public DeleteMoveConversationsActionIndex() {
  }

  public void setEntries(Iterable<Entry> entries) {
    this.entries = entries;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With null entries the hash is 1 * 59 + 43 = 102.
    result = result * 59 + (this.getEntries() == null ? 43 : this.getEntries().hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "DeleteMoveConversationsActionIndex(entries=" + this.getEntries() + ")";
  }
}
