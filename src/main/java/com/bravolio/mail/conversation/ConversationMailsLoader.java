/*
 * Produces the mail list of one conversation, either by a repository query on the conversation's
 * revision or by patching an earlier result. The patch path is taken only when a cached list and
 * both change sets have been supplied through the setters. It works on a copy of the cached list:
 * removed ids from both change sets come out, updated mails replace their entries, matching mails
 * from the paging update are appended, and the result is sorted with MailItemOrderComparator. Each
 * of these steps touches only mails whose conversation id equals this conversation's revision.
 */
package com.bravolio.mail.conversation;

import com.google.common.collect.Lists;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.EnvelopePagingWorker;
import com.bravolio.mail.folder.FolderRefreshWorker;

import app.loader.LoadRequest;
import app.log.TimberLogger;
import app.mail.sort.MailItemOrderComparator;
import app.di.ServiceLocator;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ConversationMailsLoader extends LoadRequest<List<MailDto>> {

    ConversationRepository mailRepository;
    /**
     * Only used when all three setters have supplied a value; otherwise load() queries afresh.
     */
    List<MailDto> cachedMails;
    final ConversationDto conversation;
    FolderRefreshWorker.Update folderChanges;
    EnvelopePagingWorker.PagingUpdate mailChanges;

    public ConversationMailsLoader(ConversationDto conversation) {
        ServiceLocator.getInstance().injectConversationTarget4(this);
        this.conversation = conversation;
    }

    /**
     * Appends without checking for duplicates, so a mail already in the list would appear twice.
     */
    private void addMatchingMails(List<MailDto> loaded, Iterable<MailDto> renewed) {
        for (MailDto mail : renewed) {
            if (Objects.equals(mail.getConversationId(), conversation.getRevision())) {
                loaded.add(mail);
            }
        }
    }

    private List<MailDto> queryMails() {
        TimberLogger.log("querying mails for conversation " + conversation.getSubject() + "...");
        List<MailDto> mails = this.mailRepository.findByConversation(conversation.getRevision());
        TimberLogger.log("queried " + mails.size() + " mails for conversation " + conversation.getSubject());
        return mails;
    }

    /**
     * Each id removes at most one matching mail, because the inner scan stops at the first hit.
     */
    private void removeMails(List<MailDto> loaded, Iterable<Long> removed) {
        for (Long mailRevision : removed) {
            Iterator<MailDto> iterator = loaded.iterator();
            while (iterator.hasNext()) {
                MailDto mail = iterator.next();
                Long revision = mail.getRevision();
                // Mails of other conversations are skipped before the id is compared.
                if (!Objects.equals(mail.getConversationId(), conversation.getRevision())) {
                    continue;
                }
                if (Objects.equals(revision, mailRevision)) {
                    iterator.remove();
                    break;
                }

            }
        }
    }

    private void sortMails(List<MailDto> loaded) {
        Collections.sort(loaded, new MailItemOrderComparator());
    }

    /**
     * Only replaces entries already present. An updated mail that is not in the list is dropped,
     * and additions come only from addMatchingMails.
     */
    private void replaceMails(List<MailDto> loaded, Iterable<MailDto> renewed) {
        for (MailDto mail : renewed) {
            for (int i = 0; i < loaded.size(); i++) {
                MailDto old = loaded.get(i);
                if (!Objects.equals(old.getConversationId(), conversation.getRevision())) {
                    continue;
                }
                if (Objects.equals(old.getRevision(), mail.getRevision())) {
                    loaded.set(i, mail);
                    break;
                }
            }
        }
    }

    private List<MailDto> mergeChanges(List<MailDto> loaded, FolderRefreshWorker.Update folderChanges, EnvelopePagingWorker.PagingUpdate mailChanges) {
        TimberLogger.log("updating mails for conversation " + conversation.getSubject() + "...");
        // Works on a copy, so the list given to setCachedMails is left as it was.
        loaded = Lists.newArrayList(loaded);
        // Removals run before replacement and appending, so a mail that is removed and then
        // appended ends up present. Sorting runs last.
        removeMails(loaded, folderChanges.getRemovedMailIds());
        removeMails(loaded, mailChanges.getRemovedIds());
        replaceMails(loaded, folderChanges.getUpdatedMails());
        addMatchingMails(loaded, mailChanges.getRemovedEnvelopes());

        sortMails(loaded);
        TimberLogger.log("updated to " + loaded.size() + " mails for conversation " + conversation.getSubject());
        return loaded;
    }

    @Override
    public List<MailDto> load() throws Exception {
        List<MailDto> result;
        // If any of the three inputs is null, the whole list is queried again.
        if (cachedMails != null && folderChanges != null && mailChanges != null) {
            result = mergeChanges(cachedMails, folderChanges, mailChanges);
        } else {
            result = queryMails();
        }
        return result;
    }

    public void setCachedMails(List<MailDto> cachedMails) {
        this.cachedMails = cachedMails;
    }

    public void setMailChanges(EnvelopePagingWorker.PagingUpdate mailChanges) {
        this.mailChanges = mailChanges;
    }

    public void setFolderChanges(FolderRefreshWorker.Update folderChanges) {
        this.folderChanges = folderChanges;
    }
}
