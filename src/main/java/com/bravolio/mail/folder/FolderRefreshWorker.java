/*
 * Refreshes one folder's conversation list from the server and applies the difference to local
 * storage. load fetches conversation stubs with the folder's etag, then runs applyRefresh on the
 * queue worker. applyRefresh compares the stubs against stored conversations and mails by remote
 * id and hash, sorting each into added, modified or removed. The resulting Update is first handed
 * to folderService, then written to the conversation and mail stores. The returned result carries
 * mail and unread counts plus the new etag. A not-modified response skips the comparison and
 * returns counts with an empty Update.
 */
package com.bravolio.mail.folder;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.dto.loaders.ConversationLoader;
import com.bravolio.mail.dto.loaders.MailLoader;
import com.bravolio.mail.mail.MailDataStore;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.ConversationMapper;
import com.bravolio.mail.model.mapper.MailStubMapper;
import com.bravolio.mail.rto.ConversationRto;
import com.bravolio.mail.rto.FlagsRto;
import com.bravolio.mail.rto.MailStubRto;

import app.di.ServiceLocator;
import app.ids.ConversationSequence;
import app.ids.FolderSequence;
import app.loader.LoadRequest;
import app.log.TimberLogger;
import app.mail.BackendException;
import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;
import app.util.ListUtils;
import app.util.RetryPolicy;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

public class FolderRefreshWorker extends FolderAsyncTask<FolderRefreshWorker.RefreshResult> {
  @Inject FolderMailStore conversations;
  @Inject ConversationLoader conversationStore;
  @Inject MailDataStore mailRepository;
  @Inject MailLoader mailStore;
  @Inject ConversationRepository mailCache;
  @Inject SimpleQueueWorker executor;
  @Inject MailService envelopeApi;
  @Inject com.bravolio.mail.action.PendingActionManager folderService;
  /**
   * Starts as the folder's etag. load replaces it with the value the fetch leaves in atomicTag,
   * but only after applyRefresh has finished.
   */
  String etag;
  FolderSequence dtoFactory;
  ConversationSequence stubFactory;
  @Inject RetryPolicy retryPolicy;

  /**
   * Injection through the service locator comes first; the two id sequences are then requested
   * from it and later passed to the mappers that build new conversations and mails.
   */
  public FolderRefreshWorker(Folder folder) {
    super(folder);
    ServiceLocator.getInstance().injectFolderTarget11(this);
    etag = folder.getEtag();
    dtoFactory = ServiceLocator.getInstance().provideDataDependency();
    stubFactory = ServiceLocator.getInstance().provideCacheDependency();
  }

  /**
   * DRAFTS and SENT folders are fetched with shouldSync false; every other type is fetched with
   * true.
   */
  private boolean isSyncable(Folder folder) {
    Folder.FolderType type = folder.getFolderType();
    return !(Folder.FolderType.DRAFTS.equals(type) ||
      Folder.FolderType.SENT.equals(type));
  }

  /**
   * True as soon as any stub is unread; copyConversationFields stores the result with setDraft.
   */
  private boolean hasFlaggedStub(ConversationRto wrapper) {
    for(MailStubRto stub :wrapper.getMails()) {
      FlagsRto flags = stub.getFlags();
      if(flags.isUnread()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Both stored maps start with everything at or above minRevision and shrink as the response is
   * walked. Each conversation seen is removed from droppedMap, and each mail of an unchanged or
   * modified conversation is removed from savedMap, so whatever remains is deleted. For example,
   * stored A, B, C and a response of unchanged A plus new D give D added, A's mails kept, and B
   * and C with their remaining mails removed.
   */
  private RefreshResult applyRefresh(List<ConversationRto> conversationDtos) {
    long minRevision = defaultVersion(conversationDtos);
    List<com.bravolio.mail.dto.loaders.ConversationDto> dropped = conversationStore.load(folder.getId(), minRevision);
    List<com.bravolio.mail.dto.loaders.MailDto> savedDtos = mailStore.load(folder.getId(), minRevision);
    Map<String, com.bravolio.mail.dto.loaders.ConversationDto> droppedMap = indexById(dropped);
    Map<String, com.bravolio.mail.dto.loaders.MailDto> savedMap = indexById(savedDtos);
    List<com.bravolio.mail.dto.ConversationDto> added = new ArrayList<>();
    List<com.bravolio.mail.dto.ConversationDto> modified = new ArrayList<>();
    ArrayList<MailDto> addedMails = new ArrayList<>();
    ArrayList<MailDto> updatedMails = new ArrayList<>();
    for(ConversationRto wrapper : conversationDtos) {
      String id = wrapper.getRootMailId();
      com.bravolio.mail.dto.loaders.ConversationDto saved = droppedMap.get(id);
      boolean created = saved == null;
      if(created) {
        com.bravolio.mail.dto.ConversationDto dto = ConversationMapper.buildConversationFromWrapper(dtoFactory, wrapper, folder);
        added.add(dto);
        MailDto latestMail = buildMails(wrapper, dto, addedMails);
        Long latestMailId = latestMail.getRevision();
        dto.setLatestId(latestMailId);
        continue;
      }
      // A stored hash that differs from the wrapper's hashCode marks the conversation modified.
      // copyConversationFields writes that hashCode back, so an identical response next time takes
      // the unchanged branch.
      boolean modifyState = saved.getHash() != wrapper.hashCode();
      if(modifyState) {
        com.bravolio.mail.dto.ConversationDto dto = conversations.getConversation(saved.getId());
        MailDto latestDto = findStub(savedMap, wrapper);
        MailStubRto stub = wrapper.getLatestMail();
        copyConversationFields(dto, wrapper, latestDto, stub);
        modified.add(dto);
        updateMails(wrapper, dto, savedMap, addedMails, updatedMails);
      } else {
        // Unchanged conversations still take their mail ids out of savedMap; without this, their
        // mails would be left over and deleted.
        for(MailStubRto stub : wrapper.getMails()) {
          String stubId = stub.getId();
          savedMap.remove(stubId);
        }
      }
      droppedMap.remove(id);
    }
    Collection<Long> removedConversationIds = toIds(droppedMap.values());
    Collection<Long> removedMailIds = toIds(savedMap.values());
    Update update = createUpdate(added, modified, addedMails, updatedMails,
      removedConversationIds, removedMailIds);
    // The Update goes to folderService before the local stores change, and both loaders are
    // recycled only after the stores are written.
    persistUpdate(update);
    applyUpdate(update);
    conversationStore.recycle();
    mailStore.recycle();
    return newResult(update);
  }

  /**
   * Mails are written before conversations; within each kind, deletions run first, then updates,
   * then inserts. The contacts cache is cleared for removed mail ids before those mails are
   * deleted.
   */
  private void applyUpdate(Update changes) {
    mailRepository.clearContactsCache(changes.removedMailIds);
    mailCache.deleteByIds(changes.removedMailIds);
    TimberLogger.info("removed " + Iterables.size(changes.removedMailIds) + " mails");
    mailCache.updateMails(changes.updatedMails);
    TimberLogger.info("updated " + Iterables.size(changes.updatedMails) + " mails");
    mailCache.insertMails(changes.addedMails);
    TimberLogger.info("added " + Iterables.size(changes.addedMails) + " mails");
    conversations.deleteConversationsById(changes.removedConversationIds);
    TimberLogger.info("removed " + Iterables.size(changes.removedConversationIds) + " conversations");
    conversations.updateConversations(changes.updatedConversations);
    TimberLogger.info("updated " + Iterables.size(changes.updatedConversations) + " conversations");
    conversations.saveConversations(changes.addedConversations);
    TimberLogger.info("added " + Iterables.size(changes.addedConversations) + " conversations");
  }

  /**
   * Copies the stub's flags and color onto a stored mail and relinks it to the conversation's
   * revision. The stub hashCode stored here is what updateMails compares on the next refresh.
   */
  private void copyStubFields(MailStubRto stub, MailDto dto, com.bravolio.mail.dto.ConversationDto obj) {
    FlagsRto flags = stub.getFlags();
    dto.setConversationId(obj.getRevision());
    dto.setAnswered(flags.isAnswered());
    dto.setDeleted(flags.isDeleted());
    dto.setDraftFlag(flags.isDraft());
    dto.setFavorite(flags.isFlagged());
    dto.setForwarded(flags.isForwarded());
    dto.setRecent(flags.isRecent());
    dto.setSpam(flags.isSpam());
    dto.setDraft(flags.isUnread());
    dto.setUser(flags.isUser());
    dto.setColor(stub.getColor());
    int hash = stub.hashCode();
    dto.setHash(hash);
  }

  /**
   * Each stub either becomes a new mail when its remote id is not stored, or is re-copied when its
   * hash changed or it now belongs to a different conversation revision. Either way, a stored
   * stub's id is removed from savedMap so the mail is not deleted.
   */
  private void updateMails(ConversationRto wrapper,
                           com.bravolio.mail.dto.ConversationDto dto,
                           Map<String, com.bravolio.mail.dto.loaders.MailDto> savedMap,
                           List<MailDto> addedMails,
                           List<MailDto> modifiedMails) {
    for(MailStubRto stub : wrapper.getMails()) {
      String mailId = stub.getId();
      com.bravolio.mail.dto.loaders.MailDto dropped = savedMap.get(mailId);
      boolean created = dropped == null;
      if(created) {
        MailDto dto2 = MailStubMapper.stubToMailWithAccount(stubFactory, stub, dto.getRevision().longValue(), folder);
        addedMails.add(dto2);
        continue;
      }
      boolean changed = dropped.getHash() != stub.hashCode();
      // The long is boxed to a Long, so Objects.equals compares like types with the Long revision. A
      // mail that moved conversations is updated even if its flags did not change.
      boolean item = !Objects.equals(dropped.getConversationId(), dto.getRevision());
      if(changed || item) {
        MailDto dto2 = mailCache.findMailById(dropped.getId());
        copyStubFields(stub, dto2, dto);
        modifiedMails.add(dto2);
      }
      savedMap.remove(mailId);
    }
  }

  /**
   * The counters come from the stub flags: limit counts flagged stubs, size counts unread ones,
   * favorite means any flagged, and draft means any unread. The latest-mail fields are copied only
   * when the stored latest mail exists and is qualified; otherwise only consistent is set to false
   * and those fields keep their old values.
   */
  private void copyConversationFields(com.bravolio.mail.dto.ConversationDto dto,
                                      ConversationRto wrapper,
                                      MailDto latestMail,
                                      MailStubRto stub) {
    dto.setLatestMailId(wrapper.getLatestMailId());
    dto.setReceived(wrapper.getLastReceivedDate());
    dto.setCount(wrapper.getMails().size());
    dto.setLimit(countSeen(wrapper));
    dto.setFavorite(hasSeenStub(wrapper));
    dto.setSize(countMarked(wrapper));
    dto.setDraft(hasFlaggedStub(wrapper));
    int hash = wrapper.hashCode();
    dto.setHash(hash);
    boolean consistent = latestMail != null && latestMail.isQualified();
    if(consistent) {
      dto.setLatestId(latestMail.getRevision());
      FlagsRto flags = stub.getFlags();
      dto.setAnswered(flags.isAnswered());
      dto.setDeleted(flags.isDeleted());
      dto.setDraftFlag(flags.isDraft());
      dto.setForwarded(flags.isForwarded());
      dto.setRecent(flags.isRecent());
      dto.setSpam(flags.isSpam());
      dto.setUser(flags.isUser());
      dto.setColor(stub.getColor());
      dto.setParticipant(latestMail.getOwner());
      dto.setParticipantId(latestMail.getSentTime());
      dto.setTitle(latestMail.getTitle());
      dto.setSubject(latestMail.getSender());
      dto.setSigned(latestMail.getLocked());
      dto.setStarred(latestMail.getFavorite());
      dto.setQualified(Boolean.valueOf(true));
      dto.setConsistent(Boolean.valueOf(true));
    } else {
      dto.setConsistent(Boolean.valueOf(false));
    }
  }

  /**
   * Maps every stub to a new mail linked to the conversation's revision. Returns the mapped mail
   * whose getSubject equals the wrapper's latest mail id, or null if none does; with several
   * matches the last one wins.
   */
  private MailDto buildMails(ConversationRto wrapper,
                                         com.bravolio.mail.dto.ConversationDto dto,
                                         List<MailDto> mails) {
    MailDto latestMail = null;
    for(MailStubRto stub : wrapper.getMails()) {
      MailDto dto2 = MailStubMapper.stubToMailWithAccount(stubFactory, stub, dto.getRevision(), folder);
      if(Objects.equals(wrapper.getLatestMailId(), dto2.getSubject())) {
        latestMail = dto2;
      }
      mails.add(dto2);
    }
    return latestMail;
  }

  /**
   * Keys entries by remote id, so a later duplicate replaces an earlier one. It is also called
   * with the loader MailDto list, which compiles only because that type extends the loader
   * ConversationDto.
   */
  private <EntityDtoIdType extends com.bravolio.mail.dto.loaders.ConversationDto>
  Map<String, EntityDtoIdType> indexById(List<EntityDtoIdType> envelopes) {
    Map<String, EntityDtoIdType> map = new HashMap<>();
    for(EntityDtoIdType dto : envelopes) {
      String id = dto.getRemoteId();
      map.put(id, dto);
    }
    return map;
  }

  /**
   * Both counts are read from the mail cache after the update has been applied, so they reflect
   * the new state.
   */
  private RefreshResult newResult(Update update) {
    int total = mailCache.countVisible(folder.getId());
    int queried = mailCache.countUnread(folder.getId());
    return new RefreshResult(total, queried, update);
  }

  /**
   * Built with the builder, so every change list is empty and only the folder is set.
   */
  private RefreshResult emptyResult() {
    return newResult(Update.fromFolder(folder));
  }

  private void persistUpdate(Update update) {
    folderService.filterUpdates(getFolder().getId(), update);
  }

  /**
   * Collects local ids, not remote ids; these become the removal lists of the Update.
   */
  private <EntityDtoIdType extends com.bravolio.mail.dto.loaders.ConversationDto>
  Collection<Long> toIds(Collection<EntityDtoIdType> p) {
    return ListUtils.transformIterable(p, new Function<com.bravolio.mail.dto.loaders.ConversationDto, Long>() {
      @Override
      public Long apply(com.bravolio.mail.dto.loaders.ConversationDto mail) {
        return mail.getId();
      }
    });
  }

  /**
   * Counts stubs whose flagged bit is set; copyConversationFields stores the count with setLimit.
   */
  private int countSeen(ConversationRto wrapper) {
    int count = 0;
    for(MailStubRto mail : wrapper.getMails()) {
      FlagsRto flags = mail.getFlags();
      if(flags.isFlagged()) {
        count++;
      }
    }
    return count;
  }

  /**
   * Looks up the wrapper's latest mail id among stored mails and reloads the full mail from the
   * cache by local id. Returns null when that mail is not stored.
   */
  private MailDto findStub(Map<String, com.bravolio.mail.dto.loaders.MailDto> savedMap,
                                       ConversationRto wrapper) {
    String id = wrapper.getLatestMailId();
    com.bravolio.mail.dto.loaders.MailDto saved = savedMap.get(id);
    return saved != null ? mailCache.findMailById(saved.getId()) : null;
  }

  /**
   * Counts unread stubs; copyConversationFields stores the count with setSize.
   */
  private int countMarked(ConversationRto wrapper) {
    int count = 0;
    for(MailStubRto mail : wrapper.getMails()) {
      FlagsRto flags = mail.getFlags();
      if(flags.isUnread()) {
        count++;
      }
    }
    return count;
  }

  /**
   * True as soon as any stub is flagged; stored with setFavorite.
   */
  private boolean hasSeenStub(ConversationRto wrapper) {
    for (MailStubRto stub : wrapper.getMails()) {
      FlagsRto flags = stub.getFlags();
      if (flags.isFlagged()) {
        return true;
      }
    }
    return false;
  }

  /**
   * The fetch runs on the calling thread, while applyRefresh is queued on the executor and
   * awaited, so its storage writes happen there.
   */
  @Override
  public RefreshResult load() throws Exception {
    RefreshResult result;
    try {
      TimberLogger.info("refreshing envelopes for " + folder.getRemoteId() + "...");
      boolean supported = isSyncable(folder);
      AtomicReference<String> atomicTag = new AtomicReference<>(etag);
      final List<ConversationRto> conversationDtos = fetchConversations(envelopeApi, folder, supported, atomicTag);
      result = executor.queueAndWait(new LoadRequest<RefreshResult>() {
        @Override
        public RefreshResult load() throws Exception {
          return applyRefresh(conversationDtos);
        }
      });
      etag = atomicTag.get();
      TimberLogger.info("refreshed envelopes for " + folder.getRemoteId());
    } catch(BackendException e) {
      // When the folder is not qualified and the policy allows, onRetry is called with this
      // worker. The exception is still handled below: HTTP 304 becomes an empty result and
      // anything else is rethrown.
      if(!folder.isQualified() && retryPolicy.shouldRetry(e)) {
        retryPolicy.onRetry(this);
      }
      if(BackendException.hasStatus(e, HttpURLConnection.HTTP_NOT_MODIFIED)) {
        TimberLogger.info("unchanged envelopes for " + folder.getRemoteId());
        result = emptyResult();
      } else {
        throw e;
      }
    }
    // After a 304, the field etag keeps its previous value, because atomicTag is not copied back
    // on that path.
    result.setEtag(etag);
    return result;
  }

  /**
   * The arguments are reordered so that conversation removals come before mail additions, matching
   * the field order of Update's all-args constructor.
   */
  protected Update createUpdate(List<com.bravolio.mail.dto.ConversationDto> added,
                                List<com.bravolio.mail.dto.ConversationDto> modified,
                                List<com.bravolio.mail.dto.MailDto> mailsAdded,
                                List<com.bravolio.mail.dto.MailDto> mailsModified,
                                Collection<Long> dropped,
                                Collection<Long> mailsDropped) {
    return new Update(folder, added, modified, dropped, mailsAdded, mailsModified, mailsDropped);
  }

  /**
   * The AtomicReference carries the current etag into the service call and brings whatever the
   * call leaves in it back to load.
   */
  protected List<ConversationRto> fetchConversations(MailService envelopeApi,
                                                     Folder folder,
                                                     boolean shouldSync,
                                                     AtomicReference<String> atomicTag)
    throws Exception {
    String id = folder.getRemoteId();
    return envelopeApi.getConversationsPage(id, shouldSync, atomicTag);
  }

  /**
   * Passed as minRevision to both loaders; Long.MIN_VALUE is the smallest long, so no revision
   * lies below it.
   */
  protected long defaultVersion(List<ConversationRto> conversationDtos) { return Long.MIN_VALUE; }

  /**
   * With Builder.Default, any list not given to the builder starts empty. The all-args constructor
   * used by createUpdate takes its lists exactly as passed.
   */
  @lombok.Getter
  @lombok.AllArgsConstructor
  @lombok.Builder
  public static class Update {

    Folder folder;
    @lombok.Builder.Default
    Iterable<com.bravolio.mail.dto.ConversationDto> addedConversations = Collections.emptyList();
    @lombok.Builder.Default
    Iterable<com.bravolio.mail.dto.ConversationDto> updatedConversations = Collections.emptyList();
    @lombok.Builder.Default
    Iterable<Long> removedConversationIds = Collections.emptyList();
    @lombok.Builder.Default
    Iterable<com.bravolio.mail.dto.MailDto> addedMails = Collections.emptyList();
    @lombok.Builder.Default
    Iterable<com.bravolio.mail.dto.MailDto> updatedMails = Collections.emptyList();
    @lombok.Builder.Default
    Iterable<Long> removedMailIds = Collections.emptyList();

    public static Update fromFolder(Folder folder) {
      UpdateBuilder builder = Update.builder();
      builder.folder(folder);
      return builder.build();
    }
  }

  /**
   * The two counts are fixed at construction; etag has a setter because load adds it after the
   * result is built.
   */
  @lombok.Getter
  @lombok.RequiredArgsConstructor
  public static class RefreshResult {

    final int mailCount;
    final int unreadCount;
    final Update update;
    @lombok.Setter
    String etag;
  }
}
