package com.bravolio.mail.mail;

import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.queue.SimpleQueueWorker;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.mapper.MailEntityFactory;
import com.bravolio.mail.outbox.DraftSaveTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

/**
 * Default {@link MailAccessor}: looks the mail up in the local store on the queue worker, and
 * stores drafts through {@link DraftSaveTask}. Listeners are called from the worker's observer.
 */
public class MailAccessorImpl implements MailAccessor {

    @Inject
    ConversationRepository conversationRepository;

    @Inject
    SimpleQueueWorker taskRunner;

    private boolean injected;

    private String remoteId;
    private String folderRemoteId;

    private MailAccessorListener mailListener;
    private AttachmentListener attachmentListener;

    private Subscription loadSubscription;
    private Subscription saveSubscription;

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
        cancelUploads();
        List<MailAttachmentDto> attachments = new ArrayList<>();
        List<MailContactDto> recipients = new ArrayList<>();
        MailDto draft = MailEntityFactory.createMailMessage(0, null, subject, body, null,
                attachments, null, null, false);
        if (attachmentListener != null) {
            attachmentListener.onLoadStarted();
        }
        saveSubscription = taskRunner.load(new DraftSaveTask(-1, draft, body, recipients, attachments))
                .subscribe(new Subscriber<MailDto>() {
                    @Override
                    public void onCompleted() {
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
                        if (attachmentListener != null) {
                            attachmentListener.onDraftSaved(saved);
                            attachmentListener.onSaved();
                        }
                    }
                });
    }

    @Override
    public void bind(AttachmentListener listener) {
        this.attachmentListener = listener;
    }

    @Override
    public void setSource(String remoteId, String folderRemoteId) {
        this.remoteId = remoteId;
        this.folderRemoteId = folderRemoteId;
    }

    @Override
    public void load(final MailAccessorListener listener) {
        ensureInjected();
        this.mailListener = listener;
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        final String id = remoteId;
        final String folder = folderRemoteId;
        listener.onLoading();
        loadSubscription = taskRunner.load(new LoadRequest<MailDto>() {
            @Override
            public MailDto load() throws Exception {
                MailDto mail = conversationRepository.findQualifiedByRemoteId(id, folder);
                if (mail == null) {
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
                if (e instanceof IOException) {
                    listener.onOffline();
                } else {
                    listener.onError(e);
                }
            }

            @Override
            public void onNext(MailDto mail) {
                listener.onMailLoaded(mail);
            }
        });
    }

    @Override
    public void reload() {
        if (mailListener != null) {
            load(mailListener);
        }
    }

    @Override
    public void onDestroy() {
        cancelUploads();
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        mailListener = null;
        attachmentListener = null;
    }
}
