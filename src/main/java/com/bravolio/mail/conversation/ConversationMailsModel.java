/*
 * Keeps the mail list of one conversation and reloads it on request. load marks QUERY as loading
 * on the injected StateDispatcher, builds a ConversationMailsLoader from the conversation, the
 * mails already held and any folder or mail changes, and hands that loader to mailService. Each
 * list the subscription emits goes to actionManager.filterMails with the conversation date and
 * then replaces mails. Only after that is QUERY marked successful, so listeners on that state read
 * the new list through getMails.
 */
package com.bravolio.mail.conversation;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.base.UsageTracker;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.EnvelopePagingWorker.PagingResult;
import com.bravolio.mail.folder.FolderRefreshWorker.RefreshResult;

import app.di.ServiceLocator;

import app.queue.SimpleQueueWorker;

import app.state.StateDispatcher;

import d.j.a.sync.ThrowingSubscriber;

import java.util.List;

public class ConversationMailsModel extends UsageTracker {

    public enum QueryState {
        QUERY,
    }

    StateDispatcher<QueryState> stateHolder;
    SimpleQueueWorker mailService;
    PendingActionManager actionManager;

    ConversationDto conversation;

    /**
     * Null until the first emitted load result or a setMails call, so getMails can return null.
     */
    List<MailDto> mails;

    public ConversationMailsModel(ConversationDto conversation) {
        // Runs before the conversation is stored; it must set stateHolder, mailService and
        // actionManager, because load and persistMails dereference them.
        ServiceLocator.getInstance().injectConversationTarget3(this);
        this.conversation = conversation;
    }

    private ConversationMailsLoader buildQuery(RefreshResult refresh, PagingResult paging) {

        ConversationMailsLoader loader = new ConversationMailsLoader(this.conversation);

        loader.setCachedMails(this.mails);

        // A null refresh or paging result leaves the matching loader input unset, so either one or
        // both may be omitted.
        if (refresh != null) {
            loader.setFolderChanges(refresh.getUpdate());
        }

        if (paging != null) {
            loader.setMailChanges(paging.getUpdate());
        }

        return loader;
    }

    public StateDispatcher<QueryState> getState() {
        return stateHolder;
    }

    public List<MailDto> getMails() {
        return this.mails;
    }

    private void persistMails(List<MailDto> result) {
        this.actionManager.filterMails(conversation.getDate(), result);
    }

    public void load(RefreshResult refresh, PagingResult paging) {
        this.stateHolder.markLoading(QueryState.QUERY);
        ConversationMailsLoader loader = buildQuery(refresh, paging);
        mailService.load(loader).subscribe(new ThrowingSubscriber<List<MailDto>>() {
            @Override
            public void onNext(List<MailDto> value) {
                persistMails(value);
                mails = value;
                stateHolder.markSuccess(QueryState.QUERY);
            }
        });
    }

    public void setMails(List<MailDto> mails) {
        this.mails = mails;
    }
}
