/*
 * Bridges OutboxModel to a list screen. setCallback asks the view to refresh and subscribes only
 * to QUERY; after the first successful query, onQueryLoaded subscribes to ADD, REMOVE and UPDATE
 * and pushes the mail list, and each later success of those three re-reads the list and pushes it
 * again. outboxMails is the model's own list object, so removals made by the model show up in it
 * directly. onDestroy detaches all four subscriptions.
 */
package com.bravolio.mail.outbox;

import com.google.common.base.Predicate;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;

import app.di.ServiceLocator;
import app.util.IterableUtils;
import app.state.LoadState;
import app.state.StateDispatcher;

import java.util.List;

import javax.inject.Inject;

public class OutboxListPresenter implements OutboxView {

    @Inject
    OutboxModel outbox;

    OutboxView.OutboxViewCallback view;

    List<MailDto> outboxMails;

    StateDispatcher<OutboxModel.Operation> outboxActions;

    /**
     * Reacts only to SUCCESS; LOADING and FAIL transitions are ignored, as is SEND, which is never
     * subscribed.
     */
    StateDispatcher.Listener<OutboxModel.Operation> outboxListener = new StateDispatcher.Listener<OutboxModel.Operation>() {
        @Override
        public void onStateChanged(StateDispatcher owner, OutboxModel.Operation op, LoadState newState,
                                   Throwable extra) {
            if (LoadState.SUCCESS.equals(newState)) {
                switch (op) {
                    case QUERY:
                        onQueryLoaded();
                        break;
                    case ADD:
                    case REMOVE:
                    case UPDATE:
                        reloadMails();
                        break;
                }
            }
        }
    };

    /**
     * Injection runs in the constructor, so outbox is set before setCallback calls
     * outbox.getActions().
     */
    public OutboxListPresenter() {
        ServiceLocator.getInstance().injectOutboxTarget10(this);
    }


    private void reloadMails() {
        outboxMails = outbox.getMails();
        view.onItemsLoaded(outboxMails);
    }

    private void onQueryLoaded() {
        // Registered only once the list has loaded, so ADD, REMOVE and UPDATE successes before
        // that never trigger a reload.
        outboxActions.addContextListener(OutboxModel.Operation.ADD, outboxListener, false);
        outboxActions.addContextListener(OutboxModel.Operation.REMOVE, outboxListener, false);
        outboxActions.addContextListener(OutboxModel.Operation.UPDATE, outboxListener, false);
        outboxMails = outbox.getMails();
        view.onItemsLoaded(outboxMails);
    }

    @Override
    public void refresh() {
        outbox.updateTotal();
    }

    @Override
    public void showItems(List<MailDto> items) {
        // Passes false for state tracking, so no REMOVE transition fires and the view is not
        // re-pushed; the mails still vanish from outboxMails because it is the same list the model
        // mutates.
        outbox.removeMails(items, false);
    }

    @Override
    public MailDto getEnvelope(final long id) {
        // Null before the first query succeeds; afterwards the first mail whose revision equals id
        // wins, e.g. id 7 matches a mail with revision 7, and no match also gives null.
        if(outboxMails == null) {
            return null;
        }

        return IterableUtils.findFirstMatch(outboxMails, new Predicate<MailDto>() {
            @Override
            public boolean apply(MailDto conversation) {
                return conversation.getRevision().longValue() == id;
            }
        }).orNull();
    }

    @Override
    public void showItem(MailDto item) {
        outbox.removeMail(item, false, false);
    }


    @Override
    public void setCallback(OutboxView.OutboxViewCallback callback) {
        // The view is set before QUERY is subscribed, since that listener calls
        // view.onItemsLoaded.
        view = callback;
        callback.onRefresh();
        outboxActions = outbox.getActions();
        outboxActions.addContextListener(OutboxModel.Operation.QUERY, outboxListener);
    }

    @Override
    public void onDestroy() {
        // Needs setCallback to have run first, because outboxActions is only assigned there.
        outboxActions.removeContextListener(OutboxModel.Operation.ADD, outboxListener);
        outboxActions.removeContextListener(OutboxModel.Operation.REMOVE, outboxListener);
        outboxActions.removeContextListener(OutboxModel.Operation.UPDATE, outboxListener);
        outboxActions.removeContextListener(OutboxModel.Operation.QUERY, outboxListener);
    }

    @Override
    public boolean isLoading() {
        return outbox.hasMails();
    }

    @Override
    public ConversationDto getFolderDto(long folderId) {
        return null;
    }

    @Override
    public Folder getFolder(long folderId) {
        return null;
    }

    @Override
    public Folder getFolderByType(Folder.FolderType type) {
        return null;
    }

    @Override
    public MailDto getSelectedItem() {
        return outbox.findCurrentMail();
    }
}
