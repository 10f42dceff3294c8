package com.bravolio.mail.folder.content;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.dto.MailDtoDao;
import com.bravolio.mail.folder.BaseEnvelopeListLoader;
import com.bravolio.mail.folder.EnvelopePagingWorker;
import com.bravolio.mail.folder.FolderRefreshWorker;
import com.bravolio.mail.model.Folder;

import app.di.ServiceLocator;
import app.mail.sort.MailItemOrderComparator;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Loads the envelopes of a virtual folder: the mails of all the account's folders (except drafts,
 * trash and the outbox, see FolderMailStore.getFilteredMails) that are unread, flagged or carry
 * attachments, page by page. Updates of a refresh or paging run are applied to the cached list
 * without a query; a mail that no longer matches the folder's filter leaves the list.
 */
public class VirtualEnvelopeLoader extends BaseEnvelopeListLoader<MailDto> {

    final AccountDto account;

    final VirtualFolderType virtualFolder;

    public VirtualEnvelopeLoader(AccountDto account, Folder folder, VirtualFolderType type,
                                 EnvelopeListener listener) {
        super(folder, listener);
        this.account = account;
        this.virtualFolder = type;
    }

    /**
     * The column condition that selects the mails of the virtual folder.
     */
    private WhereCondition filterCondition() {
        switch (virtualFolder) {
            case UNREAD_TYPE:
                return MailDtoDao.Properties.Unread.eq(Boolean.TRUE);
            case FLAGGED_TYPE:
                return MailDtoDao.Properties.Flagged.eq(Boolean.TRUE);
            case ATTACHMENTS_TYPE:
                return MailDtoDao.Properties.Attachments.eq(Boolean.TRUE);
            default:
                throw new IllegalArgumentException("no envelope filter for " + virtualFolder.getName());
        }
    }

    /**
     * The same test as filterCondition, on a mail in memory (isPinned is the unread flag, isArchived
     * the flagged one and isDeleted the attachment flag, as the envelope list reads them).
     */
    private boolean matches(MailDto mail) {
        if (!Boolean.TRUE.equals(mail.getQualified())) {
            return false;
        }
        switch (virtualFolder) {
            case UNREAD_TYPE:
                return mail.isPinned();
            case FLAGGED_TYPE:
                return mail.isArchived();
            case ATTACHMENTS_TYPE:
                return mail.isDeleted();
            default:
                return false;
        }
    }

    @Override
    protected void setUp() {
        // Sets actions and cacheHolder, which loadPage needs, before any page is loaded.
        ServiceLocator.getInstance().injectFolderTarget14(this);
    }

    @Override
    protected List<MailDto> loadPage(Folder folder, int offset, int limit) {
        return getCacheHolder().getFilteredMails(account.getId(), filterCondition(), offset, limit);
    }

    private void removeEnvelopesById(List<MailDto> envelopes, Iterable<Long> removedIds) {
        for (Long id : removedIds) {
            Iterator<MailDto> it = envelopes.iterator();
            while (it.hasNext()) {
                if (Objects.equals(it.next().getRevision(), id)) {
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * Replaces the envelope with the same revision, or adds the mail when the list lacks it.
     */
    private void mergeEnvelopes(List<MailDto> envelopes, Iterable<MailDto> mails) {
        for (MailDto mail : mails) {
            boolean replaced = false;
            for (int i = 0; i < envelopes.size(); i++) {
                if (Objects.equals(envelopes.get(i).getRevision(), mail.getRevision())) {
                    envelopes.set(i, mail);
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                envelopes.add(mail);
            }
        }
    }

    @Override
    protected List<MailDto> sortEnvelopes(List<MailDto> existingMails, FolderRefreshWorker.Update update,
                                          EnvelopePagingWorker.PagingUpdate pagingUpdate) {
        timber.log.Timber.d("updating envelopes for virtual folder " + virtualFolder.getName() + "...");
        // Edits a copy, so the caller's list stays unchanged.
        List<MailDto> updatedMails = Lists.newArrayList(existingMails);
        removeEnvelopesById(updatedMails, update.getRemovedMailIds());
        removeEnvelopesById(updatedMails, pagingUpdate.getRemovedIds());
        mergeEnvelopes(updatedMails, Iterables.concat(update.getAddedMails(), update.getUpdatedMails(),
                pagingUpdate.getRemovedEnvelopes()));
        Iterables.removeIf(updatedMails, mail -> !matches(mail));
        Collections.sort(updatedMails, new MailItemOrderComparator());
        timber.log.Timber.d("updated to " + updatedMails.size() + " envelopes for virtual folder "
                + virtualFolder.getName());
        return updatedMails;
    }
}
