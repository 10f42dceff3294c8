/*
 * Dagger members injector for CopyFoldersTask that sets remoteService, dispatcher and
 * folderRepository from three providers, calling get() on each every time injectMembers runs.
 * create is a static factory that only wraps the constructor, and a null instance throws
 * NullPointerException before any provider is read.
 */
package com.bravolio.mail.folder.edit;

import app.accountmanager.UserManager;
import app.queue.SimpleQueueWorker;
import app.mail.api.MailService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CopyFoldersTaskInjector implements MembersInjector<CopyFoldersTask> {
  private final Provider<MailService> remoteServiceProvider;

  private final Provider<SimpleQueueWorker> dispatcherProvider;

  private final Provider<UserManager> folderRepositoryProvider;

  public CopyFoldersTaskInjector(Provider<MailService> remoteServiceProvider,
      Provider<SimpleQueueWorker> dispatcherProvider,
      Provider<UserManager> folderRepositoryProvider) {
    this.remoteServiceProvider = remoteServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
  }

  public static MembersInjector<CopyFoldersTask> create(Provider<MailService> remoteServiceProvider,
      Provider<SimpleQueueWorker> dispatcherProvider,
      Provider<UserManager> folderRepositoryProvider) {
    return new CopyFoldersTaskInjector(remoteServiceProvider, dispatcherProvider, folderRepositoryProvider);
  }

  @Override
  public void injectMembers(CopyFoldersTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All three fields must be assigned before the task's load runs, since load calls
    // remoteService and dispatcher.
    instance.remoteService = remoteServiceProvider.get();
    instance.dispatcher = dispatcherProvider.get();
    instance.folderRepository = folderRepositoryProvider.get();
  }
}
