/*
 * Dagger members injector for AttachmentLoader; injectMembers fills its task queue and status
 * tracker from two providers, calling get on each provider for every injection.
 */
package com.bravolio.mail.mail;

import app.queue.ConnectionAwareWorker;
import app.state.StateDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachmentLoaderMembersInjector implements MembersInjector<AttachmentLoader> {
    /**
     * Despite its name, this provider supplies the ConnectionAwareWorker that is assigned to
     * taskQueue.
     */
    private final Provider<ConnectionAwareWorker> attachmentLoaderFactory;

    private final Provider<StateDispatcher<Long>> statusTracker;

    public AttachmentLoaderMembersInjector(Provider<ConnectionAwareWorker> attachmentLoaderFactory, Provider<StateDispatcher<Long>> statusTracker) {
        this.attachmentLoaderFactory = attachmentLoaderFactory;
        this.statusTracker = statusTracker;
    }

    public static MembersInjector<AttachmentLoader> create(Provider<ConnectionAwareWorker> attachmentLoaderFactory, Provider<StateDispatcher<Long>> statusTracker) {
        return new AttachmentLoaderMembersInjector(attachmentLoaderFactory, statusTracker);
    }

    @Override
    public void injectMembers(AttachmentLoader instance) {
        // A null target is rejected before either field is written.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        instance.taskQueue = this.attachmentLoaderFactory.get();
        instance.statusTracker = this.statusTracker.get();
    }
}
