/*
 * Holds the in-memory outbox mail list and reports every mutation through a StateDispatcher keyed
 * by Operation. Loading, saving, updating and removal run on the taskRunner queue, while sending
 * runs on the connection-aware mailbox worker; each tracked operation marks its context LOADING,
 * then SUCCESS or FAIL, and presenters subscribe to those transitions. The list stays null until
 * loadMails succeeds and goes back to null on reset. updateTotal keeps the outbox folder's count
 * equal to the list size.
 */
package com.bravolio.mail.outbox;

import android.content.Context;

import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.FolderMapper;
import com.bravolio.mail.model.mapper.MailEntityFactory;
import com.bravolio.mail.navigation.FolderNavigator;

import app.di.ServiceLocator;
import app.queue.ConnectionAwareWorker;
import app.queue.SimpleQueueWorker;
import d.j.a.sync.ThrowingSubscriber;
import app.loader.LoadRequest;
import app.state.StateDispatcher;

import java.util.List;

import javax.inject.Inject;

public class OutboxModel {

    /**
     * SEND is the only operation run on the mailbox worker rather than on taskRunner.
     */
    public static enum Operation {
        QUERY, ADD, REMOVE, UPDATE, SEND
    }

    @Inject
    FolderNavigator navigator;

    @Inject
    ConnectionAwareWorker mailbox;

    @Inject
    SimpleQueueWorker taskRunner;

    @Inject
    StateDispatcher<Operation> actions;

    @Inject
    Context context;

    final Folder outboxFolder;

    List<MailDto> mails;

    public OutboxModel() {
        // Must run before getOutboxFolder, which reads the injected context.
        ServiceLocator.getInstance().injectOutboxTarget15(this);
        outboxFolder = FolderMapper.getOutboxFolder(context);
    }

    /**
     * Queues the removal task before dropping the mail locally; mails must be non-null here.
     */
    private void removeFromList(MailDto mail, boolean keepFiles) {
        taskRunner.load(new MailRemovalTask(mail, keepFiles));
        mails.remove(mail);
    }

    public void addMail(long accountId, MailDto mailDto, String messageText, List<MailContactDto> embeddedContacts, List<MailAttachmentDto> attachments) {
        actions.markLoading(Operation.ADD);
        taskRunner.load(new DraftSaveTask(accountId, mailDto, messageText, embeddedContacts, attachments)).subscribe(new ThrowingSubscriber<MailDto>() {
            @Override
            public void onNext(MailDto value) {
                // A mail saved before any list has loaded is not kept locally, yet ADD still
                // reports success.
                if (mails != null) {
                    mails.add(value);
                }
                actions.markSuccess(Operation.ADD);
            }

            @Override
            public void onError(Throwable t) {
                actions.fail(Operation.ADD, t);
            }
        });
    }

    public void updateMail(MailDto mailDto) {
        actions.markLoading(Operation.UPDATE);
        // With its sort key reset, the mail is skipped by OutboxPresenter when it picks the next
        // mail to send.
        MailEntityFactory.resetSortKey(mailDto);
        taskRunner.load(new UpdateMailTask(mailDto));
        // SUCCESS is marked right after queuing, without waiting for the task, so listeners see
        // LOADING then SUCCESS within this one call.
        actions.markSuccess(Operation.UPDATE);
    }

    public StateDispatcher<Operation> getActions() {
        return actions;
    }

    public MailDto findCurrentMail() {
        LoadRequest currentRequest = mailbox.getCurrentRequest();

        // A SendMailTask that is still current while the worker is idle counts as finished and
        // gives null.
        if (currentRequest instanceof SendMailTask && !mailbox.isIdle()) {
            return ((SendMailTask)currentRequest).getMail();
        }

        return null;
    }

    public List<MailDto> getMails() {
        return mails;
    }

    public boolean hasMails() {
        return mails != null && !mails.isEmpty();
    }

    public void loadMails() {
        actions.markLoading(Operation.QUERY);
        // Replaces the list wholesale, so a second load swaps out the list object that presenters
        // may still hold.
        taskRunner.load(new MailListLoadTask()).subscribe(new ThrowingSubscriber<List<MailDto>>() {
            @Override
            public void onNext(List<MailDto> value) {
                mails = value;
                actions.markSuccess(Operation.QUERY);
            }
        });
    }

    public void removeMail(MailDto mail, boolean trackState, boolean removeAttachments) {
        // With trackState false no REMOVE transition is published, so REMOVE listeners are not
        // notified.
        if (trackState) {
            actions.markLoading(Operation.REMOVE);
        }
        removeFromList(mail, removeAttachments);
        if (trackState) {
            actions.markSuccess(Operation.REMOVE);
        }
    }

    public void removeMails(List<MailDto> items, boolean trackState) {
        if (trackState) {
            actions.markLoading(Operation.REMOVE);
        }
        for(MailDto mail : items) {
            removeFromList(mail, true);
        }
        if (trackState) {
            actions.markSuccess(Operation.REMOVE);
        }
    }


    /**
     * Clears every operation context and the list. Mails must be loaded again before a removal.
     */
    public void reset() {
        actions.resetContext(Operation.QUERY);
        actions.resetContext(Operation.ADD);
        actions.resetContext(Operation.REMOVE);
        actions.resetContext(Operation.UPDATE);
        actions.resetContext(Operation.SEND);
        mails = null;
    }

    public void sendMail(final MailDto mailDto) {
        actions.markLoading(Operation.SEND);

        mailbox.load(new SendMailTask(mailDto)).subscribe(new ThrowingSubscriber<SendMailTask.SendResult>() {
            @Override
            public void onNext(SendMailTask.SendResult value) {
                // The transport results are written onto the caller's MailDto before SUCCESS is
                // published, so SEND listeners already see them.
                mailDto.setRemoteId(value.getTransportMessage());
                mailDto.setRemoteFolderId(value.getTransportStatus());
                actions.markSuccess(Operation.SEND);
            }

            @Override
            public void onError(Throwable t) {
                actions.fail(Operation.SEND, t);
            }
        });
    }

    public void updateTotal() {
        if (mails == null) {
            return;
        }
        // Example: 3 mails against a folder total of 2 sets the total to 3 and refreshes the
        // folder; 3 against 3 does nothing.
        long total = mails.size();
        if (total != outboxFolder.getTotal()) {
            outboxFolder.setTotal(total);
            navigator.refreshFolder(outboxFolder);
        }
    }
}
