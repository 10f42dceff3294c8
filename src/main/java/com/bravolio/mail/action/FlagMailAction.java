/*
 * Sends a flag or unflag request to the mail service for a set of mails. execute loads the mails
 * on the queue worker and groups them by remote folder id. It then makes one flag or unflag call
 * per folder, passing the subject values of that folder's mails. onFinished fills mailIds from the
 * repository when the action was created with conversation ids only, and execute reads only
 * mailIds.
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

public class FlagMailAction extends PendingAction {
  SimpleQueueWorker executor;
  MailService mailStore;
  ConversationRepository conversationRepository;
  final List<Long> conversationIds;
  /**
   * Not final, because onFinished may replace it with ids looked up from conversationIds.
   */
  List<Long> mailIds;
  final boolean flag;

  public FlagMailAction(List<Long> conversationIds, List<Long> mailIds, boolean flag) {
    super(PendingAction.ActionType.FLAG);
    // Injects the non-final collaborators that execute and onFinished depend on.
    ServiceLocator.getInstance().injectActionTarget11(this);
    this.conversationIds = conversationIds;
    this.mailIds = mailIds;
    this.flag = flag;
  }

  public static FlagMailAction forConversations(List<Long> conversationIds, boolean flag) {
    return new FlagMailAction(conversationIds, null, flag);
  }

  public static FlagMailAction forMails(List<Long> mailIds, boolean flag) {
    return new FlagMailAction(null, mailIds, flag);
  }

  private ImmutableListMultimap<String, MailDto> groupByFolder(List<MailDto> mails) {
    Function<MailDto, String> classifier = new Function<MailDto, String>() {
      @Override
      public String apply(MailDto i) {
        return i.getRemoteFolderId();
      }
    };
    // Guava's Multimaps.index throws NullPointerException for a null key, so every mail needs a
    // remote folder id.
    return Multimaps.index(mails, classifier);
  }

  private List<String> extractFolderNames(List<MailDto> mails) {
    Function<MailDto, String> f = new Function<MailDto, String>() {
      @Override
      public String apply(MailDto i) {
        return i.getSubject();
      }
    };
    // The values sent as remote mail ids are each mail's getSubject() result, in group order.
    return ListUtils.transformListElements(mails, f);
  }

  private void applyToFolder(String remoteFolderId, List<String> remoteMailIds) throws Exception {
    if (this.flag) {
      this.mailStore.flagMails(remoteFolderId, remoteMailIds);
    } else {
      this.mailStore.unflagMails(remoteFolderId, remoteMailIds);
    }
  }

  @Override
  protected PendingAction.ActionResult execute() throws Exception {
    List<MailDto> mails = this.executor.queueAndWait(new LoadConversationsTask(this.mailIds));
    ImmutableListMultimap<String, MailDto> grouped = groupByFolder(mails);
    // The keys are copied into an ImmutableSet, which keeps first-appearance order, so folders are
    // handled in the order their first mail was loaded. An exception from one folder's call ends
    // the loop and propagates out of execute.
    for (String folderId : ImmutableSet.copyOf(grouped.keySet())) {
      List<MailDto> folderMails = grouped.get(folderId);
      List<String> ids = extractFolderNames(folderMails);
      applyToFolder(folderId, ids);
    }
    // The result is always built with false, unlike MoveAction, which reports whether any moved
    // mail lacked a new id.
    return new PendingAction.ActionResult(false);
  }

  // Resolves the mail ids of the given conversations once, if only conversations were given.
  @Override
  protected void onFinished() {
    if (!(this.conversationIds == null || this.mailIds != null)) {
      List<MailDto> mails = this.conversationRepository.findByConversationIds(this.conversationIds);
      Function<MailDto, Long> toIds = new Function<MailDto, Long>() {
        @Override
        public Long apply(MailDto i) {
          return i.getRevision();
        }
      };
      this.mailIds = ListUtils.transformListElements(mails, toIds);
    }
  }

  public List<Long> getMailIds() {
    return this.mailIds;
  }

  public boolean isFlag() {
    return this.flag;
  }
}
