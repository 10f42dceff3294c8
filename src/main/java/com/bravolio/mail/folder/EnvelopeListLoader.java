package com.bravolio.mail.folder;

import com.google.common.collect.Lists;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;

import app.di.ServiceLocator;
import app.mail.sort.MailItemOrderComparator;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class EnvelopeListLoader extends BaseEnvelopeListLoader<MailDto> {
    public EnvelopeListLoader(Folder folder, EnvelopeListener listener2) {
        super(folder, listener2);
    }

    /**
     * Remove the envelopes with the given ids from the list.
     */
    private void removeEnvelopesById(List<MailDto> removedEnvelopes, Iterable<Long> removedIds) {
        // Matches by revision and removes at most one entry per id. Ids with no match are ignored,
        // and a repeated id removes one more match.
        for (Long removedMail : removedIds) {
          Iterator<MailDto> envelopeIterator = removedEnvelopes.iterator();
          while (envelopeIterator.hasNext()) {
            Object eachEnvelope = envelopeIterator.next();
            if (Objects.equals(((MailDto) eachEnvelope).getRevision(), removedMail)) {
                envelopeIterator.remove();
                break;
            }
          }
        }
    }

    /**
     * Sort the list with the mail item order.
     */
    private void sortEnvelopes(List<MailDto> removedEnvelopes) {
        Collections.sort(removedEnvelopes, new MailItemOrderComparator());
    }

    /**
     * Replace matching items of the existing list with the provided ones
     */
    private void replaceEnvelopes(List<MailDto> removedEnvelopes, Iterable<MailDto> updatedMails) {
        // An update with no matching revision is dropped, not added, and only the first match is
        // replaced.
        for (MailDto eachEnvelope : updatedMails) {
          // find and replace the old envelope
          for (int i = 0; i < removedEnvelopes.size(); i++) {
            Object eachOldEnvelope = removedEnvelopes.get(i);
            if (Objects.equals(((MailDto) eachOldEnvelope).getRevision(),
                eachEnvelope.getRevision())) {
              removedEnvelopes.set(i, eachEnvelope);
              break;
            }
          }
        }
    }

    /**
     * Add the provided items to the existing list
     */
    private void addEnvelopes(List<MailDto> removedEnvelopes,
        Iterable<MailDto> removedSubList) {
        // Appends without comparing revisions against entries already in the list.
        removedEnvelopes.addAll(Lists.newArrayList(removedSubList));
    }

    @Override
    protected void setUp() {
        ServiceLocator.getInstance().injectFolderTarget7(this);
    }

    /**
     * Load a page of cached mails of the folder.
     */
    @Override
    protected List<MailDto> loadPage(Folder folder, int pageSize, int offset) {
        return this.cacheHolder.getFolderMails(folder.getId(), pageSize, offset);
    }

    /**
     * Get a union of local and remote updates due to sync and paging.
     */
    @Override
    protected List<MailDto> sortEnvelopes(List<MailDto> existingMails, FolderRefreshWorker.Update update, EnvelopePagingWorker.PagingUpdate pagingUpdate) {
        timber.log.Timber.d("updating envelopes for folder " + getFolder().getRemoteId() + "...");

        List<MailDto> updatedMails = Lists.newArrayList(existingMails);
        removeEnvelopesById(updatedMails, update.getRemovedMailIds());
        removeEnvelopesById(updatedMails, pagingUpdate.getRemovedIds());
        replaceEnvelopes(updatedMails, update.getUpdatedMails());
        addEnvelopes(updatedMails, pagingUpdate.getRemovedEnvelopes());

        sortEnvelopes(updatedMails);
        timber.log.Timber.d("updated to " + updatedMails.size() + " envelopes for folder " + folder.getRemoteId());
        return updatedMails;
    }
}
