/*
 * Keeps one folder's conversation list current: loadPage reads pages from cacheHolder, and the
 * overriding sortEnvelopes applies a refresh update and a paging update to a copy of the list,
 * then reorders it. Every helper treats DTOs with equal getRevision() values as the same
 * conversation.
 */
package com.bravolio.mail.folder;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.model.Folder;

import app.di.ServiceLocator;
import app.mail.sort.MailDtoOrderComparator;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ConversationListLoader extends BaseEnvelopeListLoader<ConversationDto> {

    public ConversationListLoader(Folder folder, EnvelopeListener listener) {
        super(folder, listener);
    }

    @Override
    protected void setUp() {
        ServiceLocator.getInstance().injectFolderTarget(this);
    }

    @Override
    protected List<ConversationDto> loadPage(Folder folder, int offset, int limit) {
        // cacheHolder must already be assigned, as FolderEnvelopeLoaderMembersInjector does, or
        // this call fails.
        return cacheHolder.getFolderConversations(folder.getId(), offset, limit);
    }

    /**
     * For each id, only the first entry with that revision is removed; ids with no match are
     * ignored.
     */
    private void removeEnvelopesById(List<ConversationDto> envelopes, Iterable<Long> remove) {
        for (Long id: remove) {
            Iterator<ConversationDto> it = envelopes.iterator();
            while (it.hasNext()) {
                if (Objects.equals(it.next().getRevision(), id)) {
                    it.remove();
                    break;
                }
            }
        }
    }

    private void sortEnvelopes(List<ConversationDto> envelopes) {
        Collections.sort(envelopes, new MailDtoOrderComparator());
    }

    /**
     * A replacement takes the slot of the first entry with its revision, so list length and order
     * are kept; a replacement with no match is dropped, not added.
     */
    private void replaceEnvelopes(List<ConversationDto> envelopes, Iterable<ConversationDto> replacement) {
        for (ConversationDto e: replacement) {
            for (int i=0; i<envelopes.size(); i++) {
                if (Objects.equals(envelopes.get(i).getRevision(), e.getRevision())) {
                    envelopes.set(i, e);
                    break;
                }
            }
        }
    }

    /**
     * A next page is a larger window over the same refresh result (FolderRefreshPresenter pages on
     * from the same cursor), so it repeats conversations already listed: those take the place of
     * their old entries instead of standing twice.
     */
    private void addEnvelopes(List<ConversationDto> envelopes, Iterable<ConversationDto> added) {
        // With listed revisions 5,7 and added 7,9, the result is 5,7,9, holding the new 7.
        envelopes.removeIf(listed -> Iterables.any(added, e -> Objects.equals(e.getRevision(), listed.getRevision())));
        envelopes.addAll(Lists.newArrayList(added));
    }

    @Override
    protected List<ConversationDto> sortEnvelopes(List<ConversationDto> envelopes, FolderRefreshWorker.Update convChanges, EnvelopePagingWorker.PagingUpdate mailChanges) {
        timber.log.Timber.d("updating envelopes for folder " + folder.getRemoteId() + "...");
        List<ConversationDto> res = Lists.newArrayList(envelopes);
        removeEnvelopesById(res, convChanges.getRemovedConversationIds());
        removeEnvelopesById(res, mailChanges.getRemovedIds());
        replaceEnvelopes(res, convChanges.getUpdatedConversations());
        replaceEnvelopes(res, mailChanges.getUpdatedEnvelopes());
        addEnvelopes(res, mailChanges.getNewEnvelopes());
        sortEnvelopes(res);
        timber.log.Timber.d("updated to " + res.size() + " envelopes for folder " + folder.getRemoteId());
        return res;
    }

}
