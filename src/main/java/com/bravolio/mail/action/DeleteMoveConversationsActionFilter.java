/*
 * Hides conversations and mails listed in a DeleteMoveConversationsActionIndex from folder lists
 * and from refresh updates. The filter keeps its own copy of the index. Each of the three override
 * methods walks every entry and hands it to a helper that returns early unless the entry's source
 * folder equals the given folder id. Conversation lists are matched by revision and mail lists by
 * conversation id. Refresh updates are matched against conversations and mails reloaded from the
 * two stores. Every removal edits the caller's list in place.
 */
package com.bravolio.mail.action;

import com.google.common.collect.Iterables;
import com.bravolio.mail.action.DeleteMoveConversationsActionIndex.Entry;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderMailStore;
import com.bravolio.mail.folder.FolderRefreshWorker;

import app.di.ServiceLocator;
import app.util.ListUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * A {@link ActionFilter} to hide conversations with the given {@link DeleteMoveConversationsActionIndex}.
 */

public class DeleteMoveConversationsActionFilter extends ActionFilter {

  /**
   * Read only by filterMoved, to reload the listed conversations; this class never assigns it, and
   * FolderManagerMembersInjector sets it.
   */
  FolderMailStore folderManager;

  /**
   * Read only by filterMoved, to reload the mails of the listed conversations; set by
   * FolderManagerMembersInjector.
   */
  ConversationRepository conversationManager;

  /**
   * Private copy made in the constructor, so later additions to the caller's id lists do not
   * change what this filter hides.
   */
  DeleteMoveConversationsActionIndex index;

  /**
   * Initialize a new {@link DeleteMoveConversationsActionFilter} with a copy of the provided {@code index}.
   *
   * @param index the index of conversations to filter.
   */
  public DeleteMoveConversationsActionFilter(DeleteMoveConversationsActionIndex index) {
    // The instance goes to the ServiceLocator first; filterMoved needs both store fields to be
    // non-null.
    ServiceLocator.getInstance().injectActionTarget25(this);
    // copy() builds new entries with new id lists, and it throws when the given index never had
    // its entries set.
    this.index = index.copy();
  }

  /**
   * Matching is by subject, not id: a conversation counts as contained when any element has an
   * equal subject, and Objects.equals lets two null subjects match.
   */
  private boolean containsConversation(ConversationDto conversation, Iterable<ConversationDto> conversations) {
    return Iterables.tryFind(conversations, input -> Objects.equals(input.getSubject(), conversation.getSubject()))
        .orNull() != null;
  }

  /**
   * Same subject test as containsConversation, applied to mails; an empty iterable gives false.
   */
  private boolean containsMail(MailDto mail, Iterable<MailDto> mails) {
    return Iterables.tryFind(mails, input -> Objects.equals(input.getSubject(), mail.getSubject()))
        .orNull() != null;
  }

  /** Filter all conversations that are contained in the given index item for deletion. **/
  private void filterConversations(long folderId, List<ConversationDto> conversations, Entry entry) {
    // Entries for other folders are skipped, so an entry for folder 3 never hides items shown for
    // folder 4.
    long sourceFolderId = entry.getSourceFolderId();
    if (!Objects.equals(folderId, sourceFolderId)) {
      return;
    }
    List<Long> conversationIds = entry.getConversationIds();
    Iterator<ConversationDto> iter = conversations.iterator();
    while (iter.hasNext()) {
      // A conversation is dropped when its revision is among the entry's ids; Iterator.remove
      // edits the caller's list, which must therefore support removal.
      if (conversationIds.contains(iter.next().getRevision())) {
        iter.remove();
      }
    }
  }

  /** Filter all mails that are contained in the given index item for deletion. **/
  private void filterMails(long folderId, List<MailDto> mails, Entry entry) {
    long sourceFolderId = entry.getSourceFolderId();
    if (!Objects.equals(folderId, sourceFolderId)) {
      return;
    }
    List<Long> conversationIds = entry.getConversationIds();
    Iterator<MailDto> iter = mails.iterator();
    while (iter.hasNext()) {
      MailDto mail = iter.next();
      // Mails are matched by their conversation id, so every mail of a listed conversation goes; a
      // null id list removes nothing.
      if (conversationIds != null && conversationIds.contains(mail.getConversationId())) {
        iter.remove();
      }
    }
  }

  /** Filter all updates that originate from the conversations that are contained in the given index item for deletion. **/
  private void filterMoved(long folderId, FolderRefreshWorker.Update update, Entry entry) {
    if (!matchesSourceFolder(folderId, entry)) {
      return;
    }
    List<Long> conversationIds = entry.getConversationIds();
    // Reloads the listed conversations and their mails from the stores; added items are compared
    // with these by subject, removed ids by id.
    List<ConversationDto> movedConversations = folderManager.loadConversations(conversationIds);
    List<MailDto> movedMails = conversationManager.findByConversationIds(conversationIds);
    // Revisions of the reloaded mails, used below to match removed mail ids.
    List<Long> mailIds = mailIds(movedMails);
    Iterator<ConversationDto> conversationIter = update.getAddedConversations().iterator();
    while (conversationIter.hasNext()) {
      ConversationDto conversation = conversationIter.next();
      // An added conversation whose subject equals that of any reloaded conversation is taken out
      // of the update.
      if (containsConversation(conversation, movedConversations)) {
        Timber.v("filtered conversation as moved: " + conversation.getRevision());
        conversationIter.remove();
      }
    }
    Iterator<Long> conversationIdsIter = update.getRemovedConversationIds().iterator();
    while (conversationIdsIter.hasNext()) {
      Long conversationId = conversationIdsIter.next();
      // Removed conversation ids are checked directly against the entry's ids, e.g. ids [7, 9]
      // drop 7 and keep 8.
      if (conversationIds.contains(conversationId)) {
        Timber.v("filtered conversation as moved: " + conversationId);
        conversationIdsIter.remove();
      }
    }
    Iterator<MailDto> mailIter = update.getAddedMails().iterator();
    while (mailIter.hasNext()) {
      MailDto mail = mailIter.next();
      if (containsMail(mail, movedMails)) {
        Timber.v("filtered mail as moved: " + mail.getRevision());
        mailIter.remove();
      }
    }

    // Removed mail ids are checked against the mail revisions collected in mailIds.
    Iterator<Long> mailIdsIter = update.getRemovedMailIds().iterator();
    while (mailIdsIter.hasNext()) {
      Long mailId = mailIdsIter.next();
      if (mailIds.contains(mailId)) {
        Timber.v("filtered mail as moved: " + mailId);
        mailIdsIter.remove();
      }
    }
  }

  private List<Long> mailIds(Iterable<MailDto> mails) {
    // Maps each mail to its revision; the result is only used for contains lookups.
    return ListUtils.transformIterable(mails, mailDto -> mailDto.getRevision());
  }

  @Override
  public void removeMessages(long folderId, List<ConversationDto> conversations) {
    // Each entry is applied in turn, and entries with a different source folder leave the list
    // unchanged.
    for (Entry entry : index.getEntries()) {
      filterConversations(folderId, conversations, entry);
    }
  }

  @Override
  public void removeConversations(long folderId, List<MailDto> mails) {
    // Same loop as removeMessages, but over a mail list.
    for (Entry entry : index.getEntries()) {
      filterMails(folderId, mails, entry);
    }
  }

  @Override
  public void removeFolderData(long folderId, FolderRefreshWorker.Update update) {
    // Runs filterMoved for every entry, and each entry that matches queries both stores again.
    for (Entry entry : index.getEntries()) {
      filterMoved(folderId, update, entry);
    }
  }

  @SuppressWarnings({"all"})
  public DeleteMoveConversationsActionIndex getIndex() {
    return index;
  }

  /**
   * Plain equality of the folder id and the entry's source folder id; filterMoved calls this
   * protected hook, while the other two helpers compare inline.
   */
  protected boolean matchesSourceFolder(long folderId, Entry entry) {
    long sourceFolderId = entry.getSourceFolderId();
    return Objects.equals(folderId, sourceFolderId);
  }

  @SuppressWarnings({"all"})
  @Override
  public String toString() {
    return "DeleteMoveConversationsActionFilter(super=" + super.toString() + ", index=" + getIndex() + ")";
  }
}
