/*
 * Keeps at most one lookup and one draft save running, each held as an rx Subscription that the
 * next call of the same kind or onDestroy unsubscribes. load drops any earlier lookup and fetch,
 * then find reads the store. A miss on that first look hands over to fetch, which follows the
 * matching folder controller's REFRESH and then PAGE states before find runs again with fetched
 * set. Dependencies are injected lazily on the first save or load, so bind and setSource work on a
 * fresh instance. Lookup and fetch errors go through report, where an IOException becomes
 * onOffline.
 */
package com.bravolio.mail.mail;

import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.queue.SimpleQueueWorker;
import app.state.LoadState;
import app.state.StateDispatcher;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.model.mapper.MailEntityFactory;
import com.bravolio.mail.outbox.DraftSaveTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

/**
 * Default {@link MailAccessor}: looks the mail up in the local store on the queue worker (a mail
 * not stored yet is first fetched by refreshing its folder), and stores drafts through
 * {@link DraftSaveTask}. Listeners are called from the worker's observer.
 */
public class MailAccessorImpl implements MailAccessor {

    /**
     * Set through ServiceLocator's inject by MailAccessorImpl_MembersInjector, so these fields are
     * null until ensureInjected has run.
     */
    @Inject
    ConversationRepository conversationRepository;

    @Inject
    SimpleQueueWorker taskRunner;

    @Inject
    FolderEnvelopesFactory folderFactory;

    /**
     * Guards ensureInjected so the fields are injected once per instance, however many saves and
     * loads follow.
     */
    private boolean injected;

    /**
     * Written only by setSource. find copies both into finals when it starts, so a later setSource
     * does not alter a lookup already queued.
     */
    private String remoteId;
    private String folderRemoteId;

    /**
     * mailListener is kept for reload. attachmentListener may be null, so each save callback
     * checks it before use.
     */
    private MailAccessorListener mailListener;
    private AttachmentListener attachmentListener;

    /**
     * Each is null or unsubscribed while nothing of its kind runs.
     */
    private Subscription loadSubscription;
    private Subscription saveSubscription;

    /**
     * Non-null only while a fetch waits for its folder's states; stopFetching uses it to
     * unregister fetchListener and then clears both.
     */
    private FolderEnvelopesController fetchFolder;
    private StateDispatcher.Listener<FolderEnvelopesController.LoadType> fetchListener;

    public MailAccessorImpl() {
    }

    private void ensureInjected() {
        if (!injected) {
            ServiceLocator.getInstance().inject(this);
            injected = true;
        }
    }

    @Override
    public boolean isUploading() {
        // Goes false once the save's onCompleted or onError has cleared the field, or after
        // cancelUploads.
        return saveSubscription != null && !saveSubscription.isUnsubscribed();
    }

    @Override
    public void cancelUploads() {
        if (saveSubscription != null) {
            saveSubscription.unsubscribe();
            saveSubscription = null;
        }
    }

    @Override
    public void save(String subject, String body) {
        ensureInjected();
        // A new save unsubscribes the running one, so the listener hears results only for the
        // latest draft.
        cancelUploads();
        List<MailAttachmentDto> attachments = new ArrayList<>();
        List<MailContactDto> recipients = new ArrayList<>();
        // The draft carries only subject and body; the attachment and recipient lists handed on
        // here are empty.
        MailDto draft = MailEntityFactory.createMailMessage(0, null, subject, body, null,
                attachments, null, null, false);
        if (attachmentListener != null) {
            attachmentListener.onLoadStarted();
        }
        saveSubscription = taskRunner.load(new DraftSaveTask(-1, draft, body, recipients, attachments))
                .subscribe(new Subscriber<MailDto>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the field here and in onError makes isUploading false again.
                        saveSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        saveSubscription = null;
                        if (attachmentListener != null) {
                            attachmentListener.onSaveFailed(e);
                        }
                    }

                    @Override
                    public void onNext(MailDto saved) {
                        // Each emitted draft produces onDraftSaved followed by onSaved, in that
                        // order.
                        if (attachmentListener != null) {
                            attachmentListener.onDraftSaved(saved);
                            attachmentListener.onSaved();
                        }
                    }
                });
    }

    @Override
    public void bind(AttachmentListener listener) {
        // Replaces any earlier listener; null is allowed, since every save callback checks it.
        this.attachmentListener = listener;
    }

    @Override
    public void setSource(String folderRemoteId, String remoteId) {
        // Only stored; it takes effect on the next load or reload.
        this.folderRemoteId = folderRemoteId;
        this.remoteId = remoteId;
    }

    @Override
    public void load(final MailAccessorListener listener) {
        ensureInjected();
        this.mailListener = listener;
        // Unsubscribing the earlier lookup and fetch keeps their results from reaching the new
        // listener.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        stopFetching();
        listener.onLoading();
        find(listener, false);
    }

    /**
     * Looks the mail up in the local store. Not stored on the first look (a mail a push announced
     * before any sync) it is fetched; not stored after the fetch, it fails.
     */
    private void find(final MailAccessorListener listener, final boolean fetched) {
        final String id = remoteId;
        final String folder = folderRemoteId;
        loadSubscription = taskRunner.load(new LoadRequest<MailDto>() {
            @Override
            public MailDto load() throws Exception {
                MailDto mail = conversationRepository.findQualifiedByRemoteId(id, folder);
                // Example: on the first look a missing mail returns null and leads to fetch; after
                // the fetch it throws, which reaches onError and, not being an IOException,
                // listener.onError.
                if (mail == null && fetched) {
                    throw new IllegalStateException("no stored mail " + id + " in folder " + folder);
                }
                return mail;
            }
        }).subscribe(new Subscriber<MailDto>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                report(listener, e);
            }

            @Override
            public void onNext(MailDto mail) {
                if (mail != null) {
                    listener.onMailLoaded(mail);
                } else {
                    fetch(listener);
                }
            }
        });
    }

    /**
     * Gets the mail from the server as the folder screens do: the folder's controller refreshes the
     * folder, the account's refresher then loads a page of its envelopes (which stores the new
     * mails), and once that page is in, the store is asked again.
     */
    private void fetch(final MailAccessorListener listener) {
        // The folder must be found by remote id, so setSource needs a non-null folder id; if
        // several controllers match, the last one wins.
        for (FolderEnvelopesController controller : folderFactory.getAllManagers()) {
            if (folderRemoteId.equals(controller.getFolder().getRemoteId())) {
                fetchFolder = controller;
            }
        }
        // This error goes straight to the listener, without report, so it never becomes onOffline.
        if (fetchFolder == null) {
            listener.onError(new IllegalStateException("no folder " + folderRemoteId));
            return;
        }
        final StateDispatcher<FolderEnvelopesController.LoadType> states = fetchFolder.getListeners();
        fetchListener = new StateDispatcher.Listener<FolderEnvelopesController.LoadType>() {
            @Override
            public void onStateChanged(StateDispatcher dispatcher, FolderEnvelopesController.LoadType type, LoadState state, Throwable error) {
                // A failure in either the REFRESH or the PAGE context ends the fetch.
                if (LoadState.FAIL.equals(state)) {
                    stopFetching();
                    report(listener, error);
                } else if (LoadState.SUCCESS.equals(state) && FolderEnvelopesController.LoadType.REFRESH.equals(type)) {
                    // the page that follows this refresh is the one to wait for
                    states.addContextListener(FolderEnvelopesController.LoadType.PAGE, this, false);
                } else if (LoadState.SUCCESS.equals(state)) {
                    // Any other success, which is the PAGE state once the refresh succeeded, ends
                    // listening and asks the store again.
                    stopFetching();
                    find(listener, true);
                }
            }
        };
        // The listener is registered before refresh is started, so no state of that refresh is
        // missed.
        states.addContextListener(FolderEnvelopesController.LoadType.REFRESH, fetchListener, false);
        fetchFolder.refresh();
    }

    /**
     * Removes the listener from both contexts, even when PAGE was never registered.
     */
    private void stopFetching() {
        if (fetchFolder != null) {
            fetchFolder.getListeners().removeContextListener(FolderEnvelopesController.LoadType.REFRESH, fetchListener);
            fetchFolder.getListeners().removeContextListener(FolderEnvelopesController.LoadType.PAGE, fetchListener);
            fetchFolder = null;
            fetchListener = null;
        }
    }

    private static void report(MailAccessorListener listener, Throwable e) {
        // Any IOException, including subclasses, is taken as being offline.
        if (e instanceof IOException) {
            listener.onOffline();
        } else {
            listener.onError(e);
        }
    }

    @Override
    public void reload() {
        // Does nothing before the first load or after onDestroy; otherwise it reloads whatever
        // source was set last.
        if (mailListener != null) {
            load(mailListener);
        }
    }

    @Override
    public void onDestroy() {
        cancelUploads();
        stopFetching();
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        // Once the listeners are cleared, reload does nothing until load is called again.
        mailListener = null;
        attachmentListener = null;
    }
}
