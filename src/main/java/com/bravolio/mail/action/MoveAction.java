/*
 * Moves mails to a destination remote folder and then rewrites the local copies to match. execute
 * loads the mails and their conversations, starting from either conversation ids or mail ids, and
 * splits them into FolderGrouping groups by current remote folder. For each group it asks the mail
 * service to move the mails, awaits a DeleteMailsWorker for the group's local ids, and runs the
 * move task. That task writes back the new remote ids, attachment links and conversation summary
 * fields. All loading and writing goes through the queue worker with queueAndWait, so each step
 * finishes before the next. The result reports whether any mail came back without a usable new id.
 */
package com.bravolio.mail.action;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multimaps;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderMailStore;
import com.bravolio.mail.mail.DeleteMailsWorker;
import com.bravolio.mail.mail.MailDataStore;
import com.bravolio.mail.model.mapper.ConversationMapper;
import com.bravolio.mail.model.mapper.MailItemMapper;
import com.bravolio.mail.rto.DeleteMoveRto;

import app.di.ServiceLocator;
import app.mail.api.MailService;
import app.mail.sort.MailItemOrderAltComparator;
import app.queue.SimpleQueueWorker;
import app.util.ListUtils;

import app.loader.LoadRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class MoveAction extends PendingAction {
  SimpleQueueWorker executor;
  FolderMailStore conversationRepository;
  ConversationRepository mailRepository;
  MailDataStore mailPartRepository;
  MailService rtoProvider;
  /**
   * The static factories set exactly one of conversationIds and mailIds; execute picks the loader
   * by whether mailIds is null.
   */
  final List<Long> conversationIds;
  final List<Long> mailIds;
  final String destinationFolder;

  /**
   * Protected so subclasses can reuse it with another action type; the service locator fills the
   * non-final collaborator fields.
   */
  protected MoveAction(PendingAction.ActionType type, List<Long> conversationIds, List<Long> mailIds, String destinationFolder) {
    super(type);
    ServiceLocator.getInstance().injectActionTarget4(this);
    this.conversationIds = conversationIds;
    this.mailIds = mailIds;
    this.destinationFolder = destinationFolder;
  }

  /**
   * Loads the conversations by id and all mails in them. It runs when execute hands it to the
   * queue worker, not when it is built.
   */
  private LoadRequest<MailsAndConversations> loadConversations(List<Long> conversationIds) {
    return new LoadRequest<MailsAndConversations>() {
      @Override
      public MoveAction.MailsAndConversations load() {
        List<ConversationDto> conversations = MoveAction.this.conversationRepository.loadConversations(conversationIds);
        List<MailDto> mails = MoveAction.this.mailRepository.findByConversationIds(conversationIds);
        return new MoveAction.MailsAndConversations(conversations, mails);
      }
    };
  }

  /**
   * Loads the mails by id, then the conversations those mails belong to, so the conversation list
   * matches the given mails.
   */
  private LoadRequest<MailsAndConversations> loadMails(List<Long> mailIds) {
    return new LoadRequest<MailsAndConversations>() {
      @Override
      public MoveAction.MailsAndConversations load() {
        List<MailDto> mails = MoveAction.this.mailRepository.findByIds(mailIds);
        List<Long> conversationIds = ConversationMapper.extractIds(mails);
        List<ConversationDto> conversations = MoveAction.this.conversationRepository.loadConversations(conversationIds);
        return new MoveAction.MailsAndConversations(conversations, mails);
      }
    };
  }

  /**
   * The task pairs newMailIds with the group's mails by position, so the service reply must list
   * one new id per mail in the same order. A shorter list raises IndexOutOfBoundsException at
   * get(i).
   */
  private LoadRequest<Boolean> createMoveTask(FolderGrouping.FolderGroup group, List<String> newMailIds, String destinationFolder) {
    return new LoadRequest<Boolean>() {
      // Keeps the mails whose conversation id equals conversationId; a null conversation id throws
      // NullPointerException when unboxed.
      private List<MailDto> filterByFolder(List<MailDto> mails, long conversationId) {
        return ListUtils.filterList(mails, (MailDto mail) -> (mail.getConversationId().longValue() == conversationId));
      }

      // Treats a null or "0" new id as no id. Such mails are left unchanged and only set the
      // returned flag.
      private boolean isNoFolder(String remoteId) {
        return (remoteId == null || "0".equals(remoteId));
      }

      private void sortByOrder(List<MailDto> mails) {
        Collections.sort(mails, new MailItemOrderAltComparator());
      }

      @Override
      public Boolean load() throws Exception {
        // Update mails
        List<MailDto> mails = group.getMails();
        List<MailDto> updatedMails = new ArrayList<>();
        boolean hasNoFolder = false;
        for (int i = 0; i < mails.size(); i++) {
          MailDto mail = mails.get(i);
          String newMailId = newMailIds.get(i);
          // Skipped mails keep their old remote id and folder and are not written. The returned
          // flag records that at least one mail was skipped.
          if (isNoFolder(newMailId)) {
            hasNoFolder = true;
            continue;
          }
          mail.setRemoteId(newMailId);
          mail.setRemoteFolderId(destinationFolder);
          updatedMails.add(mail);
          // For mails whose getLocked() is true, each attachment with a download URL gets its
          // stored link rewritten for the destination folder and new id. Attachments without a URL
          // are left as they are.
          if (mail.getLocked()) {
            List<MailAttachmentDto> attachments = MoveAction.this.mailPartRepository.getAttachmentsConverted(mail.getRevision());
            for (MailAttachmentDto attachment : attachments) {
              String downloadUrl = attachment.getDownloadUrl();
              if (downloadUrl == null) {
                continue;
              }
              String replacement = MailItemMapper.rewriteAttachmentUrl(downloadUrl, destinationFolder, newMailId);
              long attachmentId = attachment.getId();
              MoveAction.this.mailPartRepository.updateAttachmentName(attachmentId, replacement);
            }
          }
        }
        // Written in one call after the loop, so the conversation step below works from the same
        // updated list.
        MoveAction.this.mailRepository.updateMails(updatedMails);
        List<ConversationDto> conversations = group.getConversations();
        List<ConversationDto> updatedConversations = new ArrayList<>();
        for (ConversationDto conversation : conversations) {
          // Only mails updated in this group count; a conversation with none of them keeps its old
          // fields and is not written.
          List<MailDto> filteredMails = filterByFolder(updatedMails, conversation.getRevision());
          if (filteredMails.isEmpty()) {
            continue;
          }
          // After sorting with MailItemOrderAltComparator, the first mail supplies the latest id
          // and latest mail id, and the last mail supplies the remote id. The comparator's order
          // therefore decides which mail fills which field.
          sortByOrder(filteredMails);
          MailDto firstMail = filteredMails.get(0);
          MailDto lastMail = filteredMails.get(filteredMails.size() - 1);
          conversation.setRemoteId(lastMail.getSubject());
          conversation.setLatestId(firstMail.getRevision());
          conversation.setLatestMailId(firstMail.getSubject());
          updatedConversations.add(conversation);
        }
        MoveAction.this.conversationRepository.updateConversations(updatedConversations);
        return Boolean.valueOf(hasNoFolder);
      }
    };
  }

  @Override
  protected PendingAction.ActionResult execute() throws Exception {
    boolean hasNoFolder = false;
    // mailIds takes priority: when both lists are set, the mail-based loader is used.
    LoadRequest<MailsAndConversations> loadRequest = (this.mailIds == null) ? loadConversations(this.conversationIds) : loadMails(this.mailIds);
    List<FolderGrouping.FolderGroup> groups = FolderGrouping.groupByFolder(
        this.executor.queueAndWait(loadRequest))
        .getGroups();
    for (FolderGrouping.FolderGroup group : groups) {
      String folderId = group.getFolderId();
      List<String> folderNames = group.getFolderNames();
      List<Long> ids = group.getIds();
      // For each group, the service move comes first, then a DeleteMailsWorker for the group's ids
      // is awaited, then the move task runs. An exception at any step ends execute and leaves
      // later groups untouched.
      DeleteMoveRto rto = buildRto(folderId, folderNames);
      this.executor.queueAndWait(new DeleteMailsWorker(ids));
      boolean res = applyFilter(group, rto);
      // Sticky OR: once any group returns true, the result stays true for the rest of the loop.
      if (res || hasNoFolder) {
        hasNoFolder = true;
      }
    }
    return new PendingAction.ActionResult(hasNoFolder);
  }

  /**
   * Protected hook between the service reply and the local update. It blocks until the move task
   * has run and returns that task's skipped-mail flag.
   */
  protected boolean applyFilter(FolderGrouping.FolderGroup group, DeleteMoveRto rto) {
    LoadRequest<Boolean> task = createMoveTask(group, rto.getMailIds(), this.destinationFolder);
    return this.executor.queueAndWait(task).booleanValue();
  }

  public List<Long> getConversationIds() {
    return this.conversationIds;
  }

  public List<Long> getMailIds() {
    return this.mailIds;
  }

  public String getDestinationFolder() {
    return this.destinationFolder;
  }

  /**
   * Protected so subclasses can send a different request for the same grouping. The mailIds passed
   * here are the group's folderNames, which hold the mails' subject values.
   */
  protected DeleteMoveRto buildRto(String folder, List<String> mailIds) throws Exception {
    return this.rtoProvider.moveMails(folder, mailIds, this.destinationFolder);
  }

  /**
   * Splits the loaded mails into one group per remote folder id. Every group has at least one
   * mail, because the keys come from indexing those same mails.
   */
  public static class FolderGrouping {
    private List<FolderGrouping.FolderGroup> groups;

    private static List<ConversationDto> matchConversations(List<ConversationDto> conversations, List<MailDto> mails) {
      // A conversation is kept when at least one mail in the group has the conversation's revision
      // as its conversation id. A conversation spread over two folders therefore appears in both
      // groups.
      return ListUtils.filterList(conversations, (ConversationDto conv) -> Iterables.tryFind(mails, (MailDto mail) -> Objects.equals(conv.getRevision(), mail.getConversationId())).isPresent());
    }

    private static List<Long> collectIds(Iterable<MailDto> mails) {
      // A null mail maps to -1; otherwise the mail's revision is used as its local id.
      return ListUtils.transformIterable(mails, (MailDto i) -> (i == null ? Long.valueOf(-1L) : i.getRevision()));
    }

    private static List<String> collectFolderNames(Iterable<MailDto> mails) {
      return ListUtils.transformIterable(mails, (MailDto i) -> i.getSubject());
    }

    public static FolderGrouping groupByFolder(MoveAction.MailsAndConversations mailsAndConversations) {
      List<ConversationDto> conversations = mailsAndConversations.getConversations();
      List<MailDto> mails = mailsAndConversations.getMails();
      FolderGrouping grouping = new FolderGrouping();
      List<FolderGrouping.FolderGroup> groups = new ArrayList<>();
      ImmutableListMultimap<String, MailDto> groupedBy = indexByFolder(mails);
      // Copying the keys keeps first-appearance order, so groups follow the order of the loaded
      // mails.
      for (String folderId : ImmutableSet.copyOf(groupedBy.keySet())) {
        ImmutableList<MailDto> messages = groupedBy.get(folderId);
        List<ConversationDto> filteredConversations = matchConversations(conversations, messages);
        List<String> folderNames = collectFolderNames(messages);
        List<Long> ids = collectIds(messages);
        MailDto first = Iterables.get(messages, 0);
        // Reassigned from the group's first mail. Every mail in the group was indexed under this
        // key, so the value is the same remote folder id.
        folderId = first.getRemoteFolderId();
        FolderGrouping.FolderGroup group = new FolderGrouping.FolderGroup(folderId, filteredConversations, messages, folderNames, ids);
        groups.add(group);
      }
      grouping.setGroups(groups);
      return grouping;
    }

    /**
     * Guava's Multimaps.index rejects null keys and values with NullPointerException, so each mail
     * must have a remote folder id.
     */
    private static ImmutableListMultimap<String, MailDto> indexByFolder(List<MailDto> messages) {
      Function<MailDto, String> classifier = new Function<MailDto, String>() {
        @Override
        public String apply(MailDto i) {
          return i.getRemoteFolderId();
        }
      };
      return Multimaps.index(messages, classifier);
    }

    public List<FolderGrouping.FolderGroup> getGroups() {
      return this.groups;
    }

    public void setGroups(List<FolderGrouping.FolderGroup> groups) {
      this.groups = groups;
    }

    /**
     * Parallel lists: mails, folderNames and ids share positions, which createMoveTask and the
     * service request rely on.
     */
    public static class FolderGroup {
      private final String folderId;
      private final List<ConversationDto> conversations;
      private final List<MailDto> mails;
      private final List<String> folderNames;
      private final List<Long> ids;

      public FolderGroup(String folderId, List<ConversationDto> conversations, List<MailDto> mails, List<String> folderNames, List<Long> ids) {
        this.folderId = folderId;
        this.conversations = conversations;
        this.mails = mails;
        this.folderNames = folderNames;
        this.ids = ids;
      }

      public List<ConversationDto> getConversations() {
        return this.conversations;
      }

      public List<Long> getIds() {
        return this.ids;
      }

      public List<String> getFolderNames() {
        return this.folderNames;
      }

      public List<MailDto> getMails() {
        return this.mails;
      }

      public String getFolderId() {
        return this.folderId;
      }
    }
  }

  /**
   * Holds the two loaded lists so a single queued load can return both.
   */
  public static class MailsAndConversations {
    private final List<ConversationDto> conversations;

    private final List<MailDto> mails;

    public MailsAndConversations(List<ConversationDto> conversations, List<MailDto> mails) {
      this.conversations = conversations;
      this.mails = mails;
    }

    public List<ConversationDto> getConversations() {
      return this.conversations;
    }

    public List<MailDto> getMails() {
      return this.mails;
    }
  }

  /**
   * Both factories build a MOVE action with exactly one id list set; the other stays null.
   */
  public static MoveAction forConversations(List<Long> conversationIds, String destinationFolder) {
    return new MoveAction(PendingAction.ActionType.MOVE, conversationIds, null, destinationFolder);
  }

  public static MoveAction forMails(List<Long> mailIds, String destinationFolder) {
    return new MoveAction(PendingAction.ActionType.MOVE, null, mailIds, destinationFolder);
  }
}
