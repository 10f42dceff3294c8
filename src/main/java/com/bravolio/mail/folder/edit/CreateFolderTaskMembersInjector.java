/*
 * Fills CreateFolderTask's package-visible service fields from Dagger providers. The constructor
 * and create only store the two providers, and each injectMembers call asks both providers anew,
 * so whether tasks share instances depends on the provider bindings.
 */
package com.bravolio.mail.folder.edit;

import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateFolderTaskMembersInjector implements MembersInjector<CreateFolderTask> {
  private final Provider<MailService> serviceProvider;

  private final Provider<SimpleQueueWorker> taskExecutorProvider;

  public CreateFolderTaskMembersInjector(Provider<MailService> serviceProvider, Provider<SimpleQueueWorker> taskExecutorProvider) {
    this.serviceProvider = serviceProvider;
    this.taskExecutorProvider = taskExecutorProvider;
  }

  public static MembersInjector<CreateFolderTask> create(Provider<MailService> serviceProvider, Provider<SimpleQueueWorker> taskExecutorProvider) {
    return new CreateFolderTaskMembersInjector(serviceProvider, taskExecutorProvider);
  }

  @Override
  public void injectMembers(CreateFolderTask instance) {
    // A null target is rejected with a NullPointerException before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.folderService = serviceProvider.get();
    instance.taskExecutor = taskExecutorProvider.get();
  }
}
