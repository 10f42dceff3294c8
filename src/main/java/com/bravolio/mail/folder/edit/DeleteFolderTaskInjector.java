/*
 * Dagger members injector for DeleteFolderTask that sets remoteService and dispatcher from their
 * providers, one get() per field on each call. The task's load uses remoteService for the server
 * delete and dispatcher to queue the local removal, so both must be injected before it runs. A
 * null instance throws NullPointerException; create only wraps the constructor.
 */
package com.bravolio.mail.folder.edit;

import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteFolderTaskInjector implements MembersInjector<DeleteFolderTask> {
  private final Provider<MailService> remoteServiceProvider;

  private final Provider<SimpleQueueWorker> dispatcherProvider;

  public DeleteFolderTaskInjector(Provider<MailService> remoteServiceProvider, Provider<SimpleQueueWorker> dispatcherProvider) {
    this.remoteServiceProvider = remoteServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<DeleteFolderTask> create(Provider<MailService> remoteServiceProvider, Provider<SimpleQueueWorker> dispatcherProvider) {
    return new DeleteFolderTaskInjector(remoteServiceProvider, dispatcherProvider);
  }

  @Override
  public void injectMembers(DeleteFolderTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.remoteService = remoteServiceProvider.get();
    instance.dispatcher = dispatcherProvider.get();
  }
}
