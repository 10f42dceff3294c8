/*
 * A pending read/unread action whose execute sends the change to the server. For MARK it loads the
 * affected mails locally, by mail ids or else by conversation ids, groups them by remote folder
 * and issues one markRead or markUnread per folder; for MARK_REMOTE it sends the given remote ids
 * to the given folder in one call. The local lists and the remote fields are exclusive: each
 * constructor nulls the other pair.
 */
package com.bravolio.mail.action;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Multimaps;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.MailDto;

import app.di.ServiceLocator;
import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;
import app.util.ListUtils;

import java.util.List;

/**
 * Pending read/unread change sent to the server, one call per remote folder of the affected mails.
 * Built either from local ids (MARK: conversation or mail ids and the new unread state) or, for a
 * mail known only by its remote ids (MARK_REMOTE, e.g. from a notification), from a remote folder
 * id and remote mail ids, which are marked read.
 */
public class MarkMailsAction extends PendingAction {
  SimpleQueueWorker mailStore;
  ConversationRepository conversationService;
  MailService mailApi;

  final List<Long> conversationIds;
  /**
   * Not final: a MARK execute built from conversation ids fills it from the loaded mails'
   * revisions, so a retry then looks mails up by those ids instead.
   */
  List<Long> mailIds;
  final boolean unread;

  final String folderId;
  final List<String> remoteIds;

  public MarkMailsAction(List<Long> conversationIds, List<Long> mailIds, boolean unread) {
    super(ActionType.MARK);
    ServiceLocator.getInstance().injectActionTarget23(this);
    this.conversationIds = conversationIds;
    this.mailIds = mailIds;
    this.unread = unread;
    this.folderId = null;
    this.remoteIds = null;
  }

  public MarkMailsAction(String folderId, List<String> remoteIds) {
    super(ActionType.MARK_REMOTE);
    ServiceLocator.getInstance().injectActionTarget23(this);
    this.conversationIds = null;
    this.mailIds = null;
    // A remote-id action always marks read, since unread is fixed to false here.
    this.unread = false;
    this.folderId = folderId;
    this.remoteIds = remoteIds;
  }

  public static MarkMailsAction forConversations(List<Long> conversationIds, boolean unread) {
    return new MarkMailsAction(conversationIds, null, unread);
  }

  public static MarkMailsAction forMails(List<Long> mailIds, boolean unread) {
    return new MarkMailsAction(null, mailIds, unread);
  }

  /**
   * forMailIds and create are plain aliases of forMails.
   */
  public static MarkMailsAction forMailIds(List<Long> mailIds, boolean unread) {
    return forMails(mailIds, unread);
  }

  public static MarkMailsAction create(List<Long> mailIds, boolean unread) {
    return forMails(mailIds, unread);
  }

  private void applyToFolder(String remoteFolderId, List<String> remoteMailIds) throws Exception {
    if (unread) {
      mailApi.markUnread(remoteFolderId, remoteMailIds);
    } else {
      mailApi.markRead(remoteFolderId, remoteMailIds);
    }
  }

  @Override
  protected ActionResult execute() throws Exception {
    if (type == ActionType.MARK_REMOTE) {
      // A null or empty remote id list sends nothing and still returns a result.
      if (remoteIds != null && !remoteIds.isEmpty()) {
        applyToFolder(folderId, remoteIds);
      }
      return new ActionResult(false);
    }
    List<MailDto> mails = mailIds != null
        ? conversationService.findByIds(mailIds)
        : conversationService.findByConversationIds(conversationIds);
    if (mailIds == null) {
      mailIds = ListUtils.transformListElements(mails, new Function<MailDto, Long>() {
        @Override
        public Long apply(MailDto mail) {
          return mail.getRevision();
        }
      });
    }
    // Multimaps.index builds an immutable multimap, which rejects null keys, so a mail with no
    // remote folder id makes it throw before any server call is sent.
    ImmutableListMultimap<String, MailDto> grouped = Multimaps.index(mails, new Function<MailDto, String>() {
      @Override
      public String apply(MailDto mail) {
        return mail.getRemoteFolderId();
      }
    });
    // One server call per remote folder; an exception stops the rest, so the action is retried.
    for (String remoteFolderId : ImmutableSet.copyOf(grouped.keySet())) {
      // Example: mails A and C in folder f1 and B in f2 give two calls, f1 with the ids of A and
      // C, then f2 with B's; folders keep first-seen order and mails keep load order.
      List<String> ids = ListUtils.transformListElements(grouped.get(remoteFolderId), new Function<MailDto, String>() {
        @Override
        public String apply(MailDto mail) {
          return mail.getSubject();
        }
      });
      applyToFolder(remoteFolderId, ids);
    }
    return new ActionResult(false);
  }

  public boolean isUnread() {
    return unread;
  }

  public List<Long> getMailIds() {
    return mailIds;
  }

  public List<Long> getConversationIds() {
    return conversationIds;
  }

  public String getFolderId() {
    return folderId;
  }

  public List<String> getRemoteIds() {
    return remoteIds;
  }
}
