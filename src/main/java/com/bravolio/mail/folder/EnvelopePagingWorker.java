/*
 * Loads one page of conversations for a folder and refreshes their mails against the server. The
 * load method first takes conversations from the cursor's refresh update, sorted, with deleted
 * ones dropped and cut to the page size. If the page is still short, it fills the rest with
 * unsynced conversations and their unqualified mails from local storage. updateEnvelopes fetches
 * envelopes from MailService, copies flags, dates and contacts onto the mails, then copies mail
 * fields onto the conversations and writes everything through FlagsUpdateTask. Every storage
 * access runs as a LoadRequest passed to taskRunner.queueAndWait, and the pieces are merged into
 * one PagingUpdate inside a PagingResult.
 */
package com.bravolio.mail.folder;

import app.di.ServiceLocator;
import app.ids.StableHashes;
import app.loader.LoadRequest;
import app.log.TimberLogger;
import app.mail.api.MailService;
import app.mail.sort.MailDtoOrderAltComparator;
import app.queue.SimpleQueueWorker;
import app.util.IterableUtils;
import app.util.ListUtils;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.dto.MailMailContactDto;
import com.bravolio.mail.mail.MailDataStore;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.ComposeRecipientMapper;
import com.bravolio.mail.model.mapper.RecipientEntryMapper;
import com.bravolio.mail.rto.FlagsRto;
import com.bravolio.mail.rto.MailContactRto;
import com.bravolio.mail.rto.MailEnvelopeRto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor injects contactService and taskRunner; cursor is optional and must be set
 * through setCursor before load for refresh results to be used.
 */
public class EnvelopePagingWorker extends FolderAsyncTask<EnvelopePagingWorker.PagingResult> {

	/**
	 * Static and shared by all workers: each constructor overwrites it, so PagingResult.create
	 * sees the size of the most recently built worker.
	 */
	static int pageSize;

	MailService contactService;
	SimpleQueueWorker taskRunner;
	/**
	 * When null, or when its update is null, load pages only from persisted data.
	 */
	FolderRefreshWorker.RefreshResult cursor;
	/**
	 * Per-instance copy of the page size that load relies on, so a later worker changing the
	 * static pageSize does not affect this one.
	 */
	private final int workerPageSize;

	public EnvelopePagingWorker(Folder folder, int size) {
		super(folder);
		// Injection runs before workerPageSize is assigned; it fills contactService and
		// taskRunner.
		ServiceLocator.getInstance().injectFolderNodeTarget4(this);
		workerPageSize = size;
		setPageSize(size);
	}

	private void setPageSize(int size) {
		pageSize = size;
	}

	/**
	 * Same name and address always give the same key, so the participant id on a mail stays stable
	 * across refreshes.
	 */
	private long contactKey(MailContactRto contact) {
		return StableHashes.hashPair(contact.getName(), contact.getAddress());
	}

	private Iterable<Long> idsOf(Iterable<ConversationDto> envelopes) {
		return ListUtils.transformIterable(envelopes, new Function<ConversationDto, Long>() {
			@Override
			public Long apply(ConversationDto input) {
				return input.getRevision();
			}
		});
	}

	private String contactDisplayName(MailContactRto contact) {
		String name = contact.getName();
		if (name != null && !name.isEmpty()) {
			return name;
		}
		return contact.getAddress();
	}

	private Iterable<Long> mailIdsOf(Iterable<MailDto> envelopes) {
		return ListUtils.transformIterable(envelopes, new Function<MailDto, Long>() {
			@Override
			public Long apply(MailDto input) {
				return input.getRevision();
			}
		});
	}

	/**
	 * Keys are each mail's getSubject value, which updateEnvelopes later matches against envelope
	 * ids returned by the service; a later mail with the same key replaces an earlier one.
	 */
	private Map<String, MailDto> mapById(Iterable<MailDto> mails) {
		Map<String, MailDto> map = new HashMap<>();
		for (MailDto e : mails) {
			map.put(e.getSubject(), e);
		}
		return map;
	}

	private static int getPageSize() {
		return pageSize;
	}

	/**
	 * A missing sent time becomes -1, so such mails get a fixed, lowest-possible value instead of
	 * null.
	 */
	private Long getSortDate(MailDto env) {
		Long sent = env.getSentTime();
		if (sent == null) {
			sent = -1L;
		}
		return sent;
	}

	/**
	 * Works on a copy, so the update's addedConversations keeps its order. Sorting happens before
	 * filtering and limiting, so the page holds the first visible ones in comparator order; for
	 * example 30 added, 5 deleted and max 20 yields 20 conversations.
	 */
	private Iterable<ConversationDto> sortedVisible(FolderRefreshWorker.Update update, int max) {
		// Deletion here is judged by isDeleted alone, while updateEnvelopes treats deleted drafts
		// as still visible.
		List<ConversationDto> sorted = Lists.newArrayList(update.addedConversations);
		Collections.sort(sorted, new MailDtoOrderAltComparator());
		Iterable<ConversationDto> visible = IterableUtils.filterToList(sorted, new Predicate<ConversationDto>() {
			@Override
			public boolean apply(ConversationDto input) {
				return !input.isDeleted();
			}
		});
		return Iterables.limit(visible, max);
	}

	/**
	 * Keeps only added mails whose conversation id equals the revision of one of the filtered
	 * conversations; the lookup scans the id list for each mail.
	 */
	private Iterable<MailDto> selectByIds(Iterable<ConversationDto> filtered, FolderRefreshWorker.Update update) {
		final List<Long> ids = ListUtils.transformIterable(filtered, new Function<ConversationDto, Long>() {
			@Override
			public Long apply(ConversationDto input) {
				return input.getRevision();
			}
		});
		return IterableUtils.filterToList(update.addedMails, new Predicate<MailDto>() {
			@Override
			public boolean apply(MailDto input) {
				return ids.contains(input.getConversationId());
			}
		});
	}

	/**
	 * Returns the conversations split into kept and removed, plus the refreshed mails, after
	 * writing all changes to storage through FlagsUpdateTask. Each envelope id the service returns
	 * must be a key of map, otherwise env is null on the next line and a NullPointerException
	 * aborts the page.
	 */
	private PagingUpdate updateEnvelopes(Iterable<ConversationDto> filtered, Iterable<MailDto> refreshedEnvelopes) throws Exception {
		Map<String, MailDto> map = mapById(refreshedEnvelopes);
		List<String> ids = ListUtils.transformIterable(refreshedEnvelopes, new Function<MailDto, String>() {
			@Override
			public String apply(MailDto input) {
				return input.getSubject();
			}
		});
		// One remote call for the whole batch, sent with the folder's remote id and the keys of
		// all candidate mails.
		List<MailEnvelopeRto> updatedEnvelopes = contactService.getEnvelopes(folder.getRemoteId(), ids);
		Map<String, MailDto> updatedMap = new HashMap<>();
		List<MailContactDto> updatedContacts = new ArrayList<>();
		List<MailMailContactDto> updatedContactRefs = new ArrayList<>();
		for (MailEnvelopeRto updatedEnv : updatedEnvelopes) {
			// Removing instead of reading means that after the loop map holds only mails the
			// service did not return, which become removedEnvelopes.
			MailDto env = map.remove(updatedEnv.getId());
			// updatedMap is keyed here, before setSubject further down replaces the subject with
			// the teaser, so later lookups still use the original key.
			updatedMap.put(env.getSubject(), env);
			FlagsRto flags = updatedEnv.getFlags();
			env.setAnswered(flags.isAnswered());
			env.setDeleted(flags.isDeleted());
			env.setDraftFlag(flags.isDraft());
			env.setFavorite(flags.isFlagged());
			env.setForwarded(flags.isForwarded());
			env.setRecent(flags.isRecent());
			env.setSpam(flags.isSpam());
			env.setDraft(flags.isUnread());
			env.setUser(flags.isUser());
			env.setColor(updatedEnv.getColor());
			env.setReceived(updatedEnv.getReceivedDate());
			env.setSent(updatedEnv.getSentDate());

			// contact entry types: 1 from, 2 to, 3 cc, 4 bcc; the duplicate check only logs
			List<MailContactRto> tmpFrom = updatedEnv.getFrom();
			if (tmpFrom != null) {
				hasDuplicateContacts(tmpFrom);
				// Each contact yields one contact record plus one reference tying it to this
				// mail's revision with type 1; the to, cc and bcc blocks below repeat this with
				// types 2, 3 and 4.
				for (MailContactRto cRto : tmpFrom) {
					MailContactDto cRecipient = ComposeRecipientMapper.contactToRecipient(cRto);
					updatedContacts.add(cRecipient);
					MailMailContactDto cRecipientEntry = RecipientEntryMapper.toEntryWithType(cRecipient, 1, env.getRevision());
					updatedContactRefs.add(cRecipientEntry);
				}
			}

			List<MailContactRto> tmpTo = updatedEnv.getTo();
			if (tmpTo != null) {
				hasDuplicateContacts(tmpTo);
				for (MailContactRto cRto : tmpTo) {
					MailContactDto cRecipient = ComposeRecipientMapper.contactToRecipient(cRto);
					updatedContacts.add(cRecipient);
					MailMailContactDto cRecipientEntry = RecipientEntryMapper.toEntryWithType(cRecipient, 2, env.getRevision());
					updatedContactRefs.add(cRecipientEntry);
				}
			}

			List<MailContactRto> tmpCc = updatedEnv.getCc();
			if (tmpCc != null) {
				hasDuplicateContacts(tmpCc);
				for (MailContactRto cRto : tmpCc) {
					MailContactDto cRecipient = ComposeRecipientMapper.contactToRecipient(cRto);
					updatedContacts.add(cRecipient);
					MailMailContactDto cRecipientEntry = RecipientEntryMapper.toEntryWithType(cRecipient, 3, env.getRevision());
					updatedContactRefs.add(cRecipientEntry);
				}
			}

			List<MailContactRto> tmpBcc = updatedEnv.getBcc();
			if (tmpBcc != null) {
				hasDuplicateContacts(tmpBcc);
				for (MailContactRto cRto : tmpBcc) {
					MailContactDto cRecipient = ComposeRecipientMapper.contactToRecipient(cRto);
					updatedContacts.add(cRecipient);
					MailMailContactDto cRecipientEntry = RecipientEntryMapper.toEntryWithType(cRecipient, 4, env.getRevision());
					updatedContactRefs.add(cRecipientEntry);
				}
			}
			env.setTitle(updatedEnv.getSubject());
			env.setSubject(updatedEnv.getTeaser());
			// Signed is set only when the envelope reports both an attachment and a real
			// attachment.
			env.setSigned(updatedEnv.isHasAttachment() && updatedEnv.isRealAttachment());
			MailContactRto contactRto;
			// In sent and drafts folders the shown participant is the first recipient, taken from
			// to, then cc, then bcc. Elsewhere it is the first sender. A list that is present but
			// empty is skipped like a missing one.
			if (Folder.FolderType.SENT.equals(folder.getFolderType()) || Folder.FolderType.DRAFTS.equals(folder.getFolderType())) {
				if (tmpTo != null && !tmpTo.isEmpty()) {
					contactRto = tmpTo.get(0);
				} else if (tmpCc != null && !tmpCc.isEmpty()) {
					contactRto = tmpCc.get(0);
				} else if (tmpBcc != null && !tmpBcc.isEmpty()) {
					contactRto = tmpBcc.get(0);
				} else {
					contactRto = null;
				}
			} else {
				if (tmpFrom != null && !tmpFrom.isEmpty()) {
					contactRto = tmpFrom.get(0);
				} else {
					contactRto = null;
				}
			}
			// Without any usable contact the participant name is cleared and the id is set to -1,
			// so stale values from an earlier load do not survive.
			if (contactRto != null) {
				env.setParticipant(contactDisplayName(contactRto));
				env.setParticipantId(contactKey(contactRto));
			} else {
				env.setParticipant(null);
				env.setParticipantId(-1L);
			}
			// Marks every mail the service returned as processed.
			env.setQualified(Boolean.TRUE);
		}
		Collection<MailDto> collectedEnvelopes = updatedMap.values();
		// Mails the service did not return; they are saved by FlagsUpdateTask and reported in the
		// PagingUpdate.
		Collection<MailDto> removedEnvelopes = map.values();
		List<ConversationDto> toUpdate = new ArrayList<>();
		List<ConversationDto> toRemove = new ArrayList<>();
		List<ConversationDto> notMatched = new ArrayList<>();
		// Each conversation is matched to a refreshed mail through its latest mail id. Matched
		// ones get the mail's fields and go to toUpdate or toRemove; unmatched ones go to
		// notMatched.
		for (ConversationDto conversation : filtered) {
			// A deleted draft still counts as kept: deleted true and draft true gives marked true,
			// so it goes to toUpdate.
			boolean deleted = conversation.isDeleted() && !conversation.isDraft();
			boolean marked = !deleted;
			final String lastId = conversation.getLatestMailId();
			final MailDto env = updatedMap.get(lastId);
			if (env != null) {
				// A muted mail sets the draft flag on a conversation that is not yet muted.
				if (env.getMuted() && !conversation.isMuted()) {
					conversation.setDraft(Boolean.TRUE);
				}
				Long sortDate = getSortDate(env);
				conversation.setLatestId(env.getRevision());
				conversation.setAnswered(env.getStarred());
				conversation.setDeleted(env.getAnswered());
				conversation.setDraftFlag(env.getPinned());
				conversation.setFavorite(env.getHidden());
				conversation.setForwarded(env.getArchived());
				conversation.setRecent(env.getFlagged());
				conversation.setSpam(env.getForwarded());
				conversation.setUser(env.getDraft());
				conversation.setColor(env.getColor());
				conversation.setParticipant(env.getOwner());
				// The participant id of the conversation receives the sort date, which is -1 when
				// the mail has no sent time.
				conversation.setParticipantId(sortDate);
				conversation.setTitle(env.getTitle());
				conversation.setSubject(env.getSender());
				conversation.setSigned(env.getLocked());
				conversation.setStarred(env.getFavorite());
				conversation.setQualified(Boolean.TRUE);
				conversation.setConsistent(Boolean.TRUE);
				// Every matched conversation leaves here qualified, consistent and unlocked,
				// whichever list it ends up in.
				conversation.setLocked(Boolean.FALSE);
				if (marked) {
					toUpdate.add(conversation);
				} else {
					toRemove.add(conversation);
				}
			} else {
				notMatched.add(conversation);
			}
		}
		// Kept and removed conversations are both written through updateConversations; only
		// notMatched is passed to removeConversations.
		Iterable<ConversationDto> updated = Iterables.concat(toUpdate, toRemove);
		Iterable<Long> removedIds = idsOf(notMatched);
		Iterable<Long> updatedIds = mailIdsOf(removedEnvelopes);
		// Blocks until all writes finish, so the returned PagingUpdate describes data already
		// stored.
		taskRunner.queueAndWait(new FlagsUpdateTask(updated, notMatched, collectedEnvelopes, removedEnvelopes, updatedContacts, updatedContactRefs));
		// Positional mapping: toUpdate goes to newEnvelopes, toRemove to updatedEnvelopes,
		// revisions of notMatched to ids, returned mails to removedEnvelopes, and revisions of
		// unreturned mails to removedIds.
		return new PagingUpdate(folder, toUpdate, toRemove, removedIds, collectedEnvelopes, updatedIds);
	}

	public void setCursor(FolderRefreshWorker.RefreshResult cursor) {
		this.cursor = cursor;
	}

	public FolderRefreshWorker.RefreshResult getCursor() {
		return cursor;
	}

	/**
	 * Compares hashCode values, so two contacts with equal hashes count as duplicates. It returns
	 * at the first repeat after one warning, and updateEnvelopes ignores the result.
	 */
	protected boolean hasDuplicateContacts(List<MailContactRto> contacts) {
		List<Integer> uniqueContacts = new ArrayList<>();
		for (MailContactRto contact : contacts) {
			int hashcode = contact.hashCode();
			if (uniqueContacts.contains(hashcode)) {
				TimberLogger.warn("found duplicates in contacts");
				return true;
			}
			uniqueContacts.add(hashcode);
		}
		return false;
	}

	@Override
	public PagingResult load() throws Exception {
		TimberLogger.info("paging envelopes for " + folder.getRemoteId() + "...");
		final PagingResult result = new PagingResult(workerPageSize);
		int missing = workerPageSize;
		long unreadCount = taskRunner.queueAndWait(new UnreadCountTask(folder.getId()));
		// Starts empty so the result always carries a non-null update, even when nothing was
		// paged.
		PagingUpdate finalUpdate = new PagingUpdate(folder);
		if (cursor != null) {
			FolderRefreshWorker.Update update = cursor.getUpdate();
			if (update != null) {
				Iterable<ConversationDto> filtered = sortedVisible(update, missing);
				if (!Iterables.isEmpty(filtered)) {
					TimberLogger.info("paging with result");
					Iterable<MailDto> mails = selectByIds(filtered, update);
					PagingUpdate pagingUpdate = updateEnvelopes(filtered, mails);
					finalUpdate.merge(pagingUpdate);
					// Counts filtered conversations, not mails matched or envelopes returned by
					// the service.
					int count = Iterables.size(filtered);
					TimberLogger.info("paged " + count + " envelopes with result");
					missing -= count;
				}
			}
		}
		if (missing > 0) {
			// Asks for only the missing number, so the two stages together never exceed the page
			// size.
			Iterable<ConversationDto> filtered = taskRunner.queueAndWait(new CachedEnvelopesTask(folder, missing));
			if (!Iterables.isEmpty(filtered)) {
				TimberLogger.info("paging with persistence...");
				Iterable<MailDto> mails = taskRunner.queueAndWait(new PersistedEnvelopesTask(filtered));
				PagingUpdate update = updateEnvelopes(filtered, mails);
				finalUpdate.merge(update);
				int count = Iterables.size(filtered);
				TimberLogger.info("paged " + count + " envelopes with persistence");
				missing -= count;
			}
		}
		// Stays between 0 and workerPageSize, because each stage takes at most missing
		// conversations.
		int received = workerPageSize - missing;
		result.setReceived(received);
		result.setUpdate(finalUpdate);
		TimberLogger.info("paged envelopes for " + folder.getRemoteId() + " with result: " + result);
		return result;
	}

	/**
	 * Writes the outcome of one updateEnvelopes call; its store fields are filled by injection in
	 * the constructor.
	 */
	public static class FlagsUpdateTask extends LoadRequest<Void> {

		FolderMailStore taskStore;
		ConversationRepository mailStore;
		MailDataStore mailService;
		final Iterable<ConversationDto> newEnvelopes;
		final Iterable<ConversationDto> updatedEnvelopes;
		final Iterable<MailDto> updatedStored;
		final Iterable<MailDto> removedStored;
		final Iterable<MailContactDto> contacts;
		final Iterable<MailMailContactDto> contactRefs;

		public FlagsUpdateTask(Iterable<ConversationDto> newEnvelopes, Iterable<ConversationDto> updatedEnvelopes, Iterable<MailDto> updatedStored, Iterable<MailDto> removedStored, Iterable<MailContactDto> contacts, Iterable<MailMailContactDto> contactRefs) {
			ServiceLocator.getInstance().injectFolderNodeTarget3(this);
			this.newEnvelopes = newEnvelopes;
			this.updatedEnvelopes = updatedEnvelopes;
			this.updatedStored = updatedStored;
			this.removedStored = removedStored;
			this.contacts = contacts;
			this.contactRefs = contactRefs;
		}

		/**
		 * The writes run in order: conversations updated, conversations removed, mails updated,
		 * mails saved, contacts saved. An exception from any step propagates and skips the later
		 * writes.
		 */
		@Override
		public Void load() throws Exception {
			taskStore.updateConversations(newEnvelopes);
			taskStore.removeConversations(updatedEnvelopes);
			mailStore.updateMails(updatedStored);
			mailStore.saveMails(removedStored);
			mailService.saveContacts(contacts, contactRefs);
			return null;
		}
	}

	/**
	 * Reads the unqualified mails of the given conversations, which load then refreshes as the
	 * persistence stage.
	 */
	public static class PersistedEnvelopesTask extends LoadRequest<List<MailDto>> {

		ConversationRepository store;
		final Iterable<ConversationDto> envelopes;

		public PersistedEnvelopesTask(Iterable<ConversationDto> envelopes) {
			ServiceLocator.getInstance().injectFolderNodeTarget(this);
			this.envelopes = envelopes;
		}

		@Override
		public List<MailDto> load() throws Exception {
			return store.findUnqualifiedByConversation(envelopes);
		}
	}

	/**
	 * Returns the value store.getLatestQualifiedReceived gives for the folder id.
	 */
	public static class UnreadCountTask extends LoadRequest<Long> {

		ConversationRepository store;
		final long folderId;

		public UnreadCountTask(long folderId) {
			ServiceLocator.getInstance().injectFolderNodeTarget5(this);
			this.folderId = folderId;
		}

		@Override
		public Long load() throws Exception {
			return store.getLatestQualifiedReceived(folderId);
		}
	}

	/**
	 * Reads up to count unsynced conversations of a folder; the store is filled by injection in
	 * the constructor.
	 */
	public static class CachedEnvelopesTask extends LoadRequest<List<ConversationDto>> {

		FolderMailStore store;
		final Folder folder;
		final int count;

		public CachedEnvelopesTask(Folder folder, int count) {
			ServiceLocator.getInstance().injectFolderNodeTarget2(this);
			this.folder = folder;
			this.count = count;
		}

		@Override
		public List<ConversationDto> load() throws Exception {
			// The offset is always 0, so each call reads from the start of the unsynced
			// conversations.
			return store.getUnsyncedConversations(folder.getId(), 0, count);
		}
	}

	/**
	 * Pairs the number of conversations asked for with the number actually paged and the merged
	 * update.
	 */
	public static class PagingResult {

		final int requested;
		int received;
		PagingUpdate update;

		/**
		 * Uses the static page size, so the result depends on which worker was constructed last.
		 */
		public static PagingResult create(int received) {
			int requested = getPageSize();
			return new PagingResult(requested, received, null);
		}

		/**
		 * received starts at 0 and update at null until load sets them.
		 */
		public PagingResult(int requested) {
			this.requested = requested;
		}

		public PagingUpdate getUpdate() {
			return update;
		}

		/**
		 * Exact equality: requested 20 with received 17 gives false.
		 */
		public boolean isComplete() {
			return received == requested;
		}

		public void setReceived(int received) {
			this.received = received;
		}

		public void setUpdate(PagingUpdate update) {
			this.update = update;
		}

		@Override
		public String toString() {
			return "FolderPageWorker.Result(requested=" + this.requested + ", received=" + this.received + ", update=" + this.getUpdate() + ")";
		}

		public PagingResult(int requested, int received, PagingUpdate update) {
			this.requested = requested;
			this.received = received;
			this.update = update;
		}
	}

	/**
	 * Five lists describing one page, grouped so results from both loading stages can be combined.
	 */
	public static class PagingUpdate {

		Iterable<ConversationDto> newEnvelopes;
		Iterable<ConversationDto> updatedEnvelopes;
		Iterable<Long> ids;
		Iterable<MailDto> removedEnvelopes;
		Iterable<Long> removedIds;

		/**
		 * Starts with all five lists empty, as the neutral base for merge.
		 */
		public PagingUpdate(Folder folder) {
			this(folder, Collections.<ConversationDto>emptyList(), Collections.<ConversationDto>emptyList(), Collections.<Long>emptyList(), Collections.<MailDto>emptyList(), Collections.<Long>emptyList());
		}

		public Iterable<ConversationDto> getNewEnvelopes() {
			return newEnvelopes;
		}

		public Iterable<MailDto> getRemovedEnvelopes() {
			return removedEnvelopes;
		}

		public Iterable<Long> getIds() {
			return ids;
		}

		public Iterable<Long> getRemovedIds() {
			return removedIds;
		}

		public Iterable<ConversationDto> getUpdatedEnvelopes() {
			return updatedEnvelopes;
		}

		/**
		 * Each field becomes this object's items followed by the other's, so the refresh-stage
		 * results come before the persistence-stage results.
		 */
		void merge(PagingUpdate update) {
			newEnvelopes = IterableUtils.concatIterables(newEnvelopes, update.getNewEnvelopes());
			updatedEnvelopes = IterableUtils.concatIterables(updatedEnvelopes, update.getUpdatedEnvelopes());
			ids = IterableUtils.concatIterables(ids, update.getIds());
			removedEnvelopes = IterableUtils.concatIterables(removedEnvelopes, update.getRemovedEnvelopes());
			removedIds = IterableUtils.concatIterables(removedIds, update.getRemovedIds());
		}

		public PagingUpdate(Folder folder, Iterable<ConversationDto> newEnvelopes, Iterable<ConversationDto> updatedEnvelopes, Iterable<Long> ids, Iterable<MailDto> removedEnvelopes, Iterable<Long> removedIds) {
			this.newEnvelopes = newEnvelopes;
			this.updatedEnvelopes = updatedEnvelopes;
			this.ids = ids;
			this.removedEnvelopes = removedEnvelopes;
			this.removedIds = removedIds;
		}
	}
}
