/*
 * Merges a batch of new delete/move filters into an existing collection by editing the
 * conversation and mail ids held in the filters' index entries. mergeActions runs its passes in a
 * fixed order. First, each existing filter is paired with each new one, and same-kind pairs have
 * their shared ids subtracted. Then the new filters are appended, and every ordered pair in the
 * combined collection is checked for an origin or source entry leaving the folder that a target
 * filter moves into. Both sides of such a pair lose their shared ids. Last, empty entries and
 * filters left with no entries are dropped.
 */
package com.bravolio.mail.action;

import com.google.common.base.Predicates;
import com.google.common.collect.Iterables;

import app.util.ListUtils;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class ActionFilterMerger {

	/**
	 * Only pairs of the same class are edited, and mixed pairs are left alone. For origin
	 * conversations and source mails, the second filter loses ids that the first already holds.
	 * For target conversations and target mails, the first filter loses ids that the second holds.
	 */
	private void applyPairwise(ActionFilter z1, ActionFilter z2) {
		if (z1 instanceof DeleteMoveOriginConversationsActionFilter && z2 instanceof DeleteMoveOriginConversationsActionFilter) {
			subtractSharedValuesY((DeleteMoveOriginConversationsActionFilter)z1,(DeleteMoveOriginConversationsActionFilter)z2);
		}
		else if (z1 instanceof DeleteMoveTargetConversationsActionFilter && z2 instanceof DeleteMoveTargetConversationsActionFilter) {
			subtractSharedValuesZ((DeleteMoveTargetConversationsActionFilter)z1,(DeleteMoveTargetConversationsActionFilter)z2);
		} 
		else if (z1 instanceof DeleteMoveMailsSourceFilter && z2 instanceof DeleteMoveMailsSourceFilter) {
			subtractSharedValuesU((DeleteMoveMailsSourceFilter)z1,(DeleteMoveMailsSourceFilter)z2);
		} 
		else if (z1 instanceof DeleteMoveMailsTargetFilter && z2 instanceof DeleteMoveMailsTargetFilter) {
			subtractSharedValuesW((DeleteMoveMailsTargetFilter)z1,(DeleteMoveMailsTargetFilter)z2);
		} 
	}

	/**
	 * The existing filter is always passed first and the new one second, which fixes which side
	 * applyPairwise edits.
	 */
	private void applyAcross(Collection<ActionFilter> existing, Collection<ActionFilter> newFilters) {
		for (ActionFilter n : newFilters) {
			for (ActionFilter e : existing) {
				applyPairwise(e, n);
			}
		}
	}
	
	// removes from the second filter's ids those already held by the first
	private void subtractSharedValuesY(DeleteMoveOriginConversationsActionFilter z1, DeleteMoveOriginConversationsActionFilter z2) {
		DeleteMoveConversationsActionIndex conversationIndex1 = z1.getIndex();
		DeleteMoveConversationsActionIndex conversationIndex2 = z2.getIndex();
		for (DeleteMoveConversationsActionIndex.Entry conversationEntry1 : conversationIndex1.getEntries()) {
			for (DeleteMoveConversationsActionIndex.Entry conversationEntry2 : conversationIndex2.getEntries()) {
				// Every entry of the second filter is checked against every entry of the first,
				// whatever their folders. For example, a first entry [1, 2, 3] and a second entry
				// [2, 4] leave the second entry as [4].
				List<Long> newConversationIds = ListUtils.filterList(conversationEntry2.getConversationIds(), Predicates.not(Predicates.in(conversationEntry1.getConversationIds())));
				conversationEntry2.setConversationIds(newConversationIds);
			}
		}	
	}
	
	/**
	 * Applies the same subtraction as the origin-conversation case, but to mail ids. The second
	 * filter keeps only mail ids found in no entry of the first.
	 */
	private void subtractSharedValuesU(DeleteMoveMailsSourceFilter z1, DeleteMoveMailsSourceFilter z2) {
		DeleteMoveMailsIndex mailsIndex1 = z1.getIndex();
		DeleteMoveMailsIndex mailsIndex2 = z2.getIndex();
		for (DeleteMoveMailsIndex.Entry mailEntry1 : mailsIndex1.getEntries()) {
			for (DeleteMoveMailsIndex.Entry mailEntry2 : mailsIndex2.getEntries()) {
				List<Long> newMailIds = ListUtils.filterList(mailEntry2.getMailIds(), Predicates.not(Predicates.in(mailEntry1.getMailIds())));
				mailEntry2.setMailIds(newMailIds);
			}
		}	
	}
	
	// removes from the first filter's ids those held by the second
	private void subtractSharedValuesZ(DeleteMoveTargetConversationsActionFilter z1, DeleteMoveTargetConversationsActionFilter z2) {
		DeleteMoveConversationsActionIndex conversationIndex1 = z1.getIndex();
		DeleteMoveConversationsActionIndex conversationIndex2 = z2.getIndex();
		for (DeleteMoveConversationsActionIndex.Entry conversationEntry1 : conversationIndex1.getEntries()) {
			for (DeleteMoveConversationsActionIndex.Entry conversationEntry2 : conversationIndex2.getEntries()) {
				// For example, a first entry [5, 6] and a second entry [6] leave the first entry
				// as [5], while the second filter keeps all its ids.
				List<Long> newConversationIds = ListUtils.filterList(conversationEntry1.getConversationIds(), Predicates.not(Predicates.in(conversationEntry2.getConversationIds())));
				conversationEntry1.setConversationIds(newConversationIds);
			}
		}	
	}
	
	/**
	 * Applies the same subtraction as the target-conversation case, but to mail ids read through
	 * getConversationIndex. The first filter drops ids found in any entry of the second.
	 */
	private void subtractSharedValuesW(DeleteMoveMailsTargetFilter z1, DeleteMoveMailsTargetFilter z2) {
		DeleteMoveMailsIndex mailsIndex1 = z1.getConversationIndex();
		DeleteMoveMailsIndex mailsIndex2 = z2.getConversationIndex();
		for (DeleteMoveMailsIndex.Entry mailEntry1 : mailsIndex1.getEntries()) {
			for (DeleteMoveMailsIndex.Entry mailEntry2 : mailsIndex2.getEntries()) {
				List<Long> newConversationIds = ListUtils.filterList(mailEntry1.getMailIds(), Predicates.not(Predicates.in(mailEntry2.getMailIds())));
				mailEntry1.setMailIds(newConversationIds);
			}
		}	
	}

	/**
	 * All ordered pairs are visited, so a source filter meets a target filter whichever comes
	 * first. This pass runs after the new filters are added, so pairs inside the new batch are
	 * covered too.
	 */
	private void applyWithin(Collection<ActionFilter> collection) {
		for (ActionFilter z1 : collection) {
			for (ActionFilter z2 : collection) {
				crossExclude(z1, z2);
			}
		}
	}
	
	// drops entries without ids; true if any entry is left
	private boolean hasEntriesAfterPrune(DeleteMoveConversationsActionFilter q) {
		DeleteMoveConversationsActionIndex index = q.getIndex();
		index.setEntries(Iterables.filter(index.getEntries(),(DeleteMoveConversationsActionIndex.Entry entry) -> {
				return (entry.getConversationIds()!=null && !entry.getConversationIds().isEmpty());
		}));
		return (!Iterables.isEmpty(index.getEntries()));
	}
	
	/**
	 * Filters of other kinds always pass. A delete/move filter passes only if an entry with ids
	 * remains after its empty entries are dropped, and that dropping stays on the filter.
	 */
	private List<ActionFilter> pruneEmptyActions(Collection<ActionFilter> filters) {
		return ListUtils.filterList(filters,(ActionFilter filter) ->{
			if (filter instanceof DeleteMoveConversationsActionFilter) {
				return hasEntriesAfterPrune((DeleteMoveConversationsActionFilter)filter);
			}
			else if (filter instanceof DeleteMoveMailsSourceFilter) {
				DeleteMoveMailsSourceFilter _filter = (DeleteMoveMailsSourceFilter)filter;
				return hasMailEntriesAfterPrune(_filter.getIndex());
			}
			else if (filter instanceof DeleteMoveMailsTargetFilter) {
				DeleteMoveMailsTargetFilter _filter = (DeleteMoveMailsTargetFilter)filter;
				return hasMailEntriesAfterPrune(_filter.getConversationIndex());
			}
			// Any filter not matched above is kept as it is.
			return true;
		});
	}

	/**
	 * Null and empty mail id lists both count as empty. Such entries are dropped, and an index
	 * with none left makes its filter fail the prune.
	 */
	private boolean hasMailEntriesAfterPrune(DeleteMoveMailsIndex index) {
		index.setEntries(Iterables.filter(index.getEntries(),(DeleteMoveMailsIndex.Entry entry) -> {
			return (entry.getMailIds()!=null && !entry.getMailIds().isEmpty());
		}));
		return (!Iterables.isEmpty(index.getEntries()));
	}

	// a move out of a folder and a move into the same folder cancel each other's shared ids
	private void crossExcludeYZ(DeleteMoveOriginConversationsActionFilter z1, DeleteMoveTargetConversationsActionFilter z2) {
		DeleteMoveConversationsActionIndex index1 = z1.getIndex();
		DeleteMoveConversationsActionIndex index2 = z2.getIndex();
		for (DeleteMoveConversationsActionIndex.Entry entry1 : index1.getEntries()) {
			if (Objects.equals(entry1.getSourceFolderId(),z2.getTargetFolderId())) {
				for (DeleteMoveConversationsActionIndex.Entry entry2 : index2.getEntries()) {
					// Both remainders are computed before either setter runs, so each side loses
					// exactly the shared ids. For example, entry1 [1, 2, 3] and entry2 [2, 3, 4]
					// give entry1 [1] and entry2 [4].
					List<Long> entry1Remaining = ListUtils.filterList(entry1.getConversationIds(), Predicates.not(Predicates.in(entry2.getConversationIds())));
					List<Long> entry2Remaining = ListUtils.filterList(entry2.getConversationIds(), Predicates.not(Predicates.in(entry1.getConversationIds())));
					entry1.setConversationIds(entry1Remaining);
					entry2.setConversationIds(entry2Remaining);
				}
			}
		}
	}
	
	private void crossExcludeUW(DeleteMoveMailsSourceFilter z1, DeleteMoveMailsTargetFilter z2) {
		DeleteMoveMailsIndex index1 = z1.getIndex();
		DeleteMoveMailsIndex index2 = z2.getConversationIndex();
		for (DeleteMoveMailsIndex.Entry entry1 : index1.getEntries()) {
			// Here the target folder comes from the target filter's mail index, while the
			// conversation case reads it from the filter itself. Only source entries whose source
			// folder equals it are edited, against every entry of the target index.
			if (Objects.equals(entry1.getSourceFolderId(),index2.getTargetFolderId())) {
				for (DeleteMoveMailsIndex.Entry entry2 : index2.getEntries()) {
					List<Long> entry1Remaining = ListUtils.filterList(entry1.getMailIds(), Predicates.not(Predicates.in(entry2.getMailIds())));
					List<Long> entry2Remaining = ListUtils.filterList(entry2.getMailIds(), Predicates.not(Predicates.in(entry1.getMailIds())));
					entry1.setMailIds(entry1Remaining);
					entry2.setMailIds(entry2Remaining);
				}
			}
		}
	}

	/**
	 * Only the order "origin or source first, then target" is handled. The reverse order is
	 * reached when applyWithin visits the same pair the other way round.
	 */
	private void crossExclude(ActionFilter z1, ActionFilter z2) {
		if (z1 instanceof DeleteMoveOriginConversationsActionFilter && z2 instanceof DeleteMoveTargetConversationsActionFilter) {
			crossExcludeYZ((DeleteMoveOriginConversationsActionFilter)z1,(DeleteMoveTargetConversationsActionFilter)z2);
		}
		else if (z1 instanceof DeleteMoveMailsSourceFilter && z2 instanceof DeleteMoveMailsTargetFilter) {
			crossExcludeUW((DeleteMoveMailsSourceFilter)z1,(DeleteMoveMailsTargetFilter)z2);
		}
	}

	/**
	 * existingFilters is changed by addAll, so it must be mutable, and the caller's collection
	 * ends up holding the new filters too. The pruned return value is the one to use afterwards.
	 */
	public Collection<ActionFilter> mergeActions(Collection<ActionFilter> existingFilters, Collection<ActionFilter> newFilters) {
		applyAcross(existingFilters, newFilters);
		existingFilters.addAll(newFilters);
		applyWithin(existingFilters);
		return pruneEmptyActions(existingFilters);
	}
}
