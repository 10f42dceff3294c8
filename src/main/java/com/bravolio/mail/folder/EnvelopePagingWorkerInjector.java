/*
 * Dagger members injector that fills the contactService and taskRunner fields of an
 * EnvelopePagingWorker from two providers.
 */
package com.bravolio.mail.folder;

import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnvelopePagingWorkerInjector implements MembersInjector<EnvelopePagingWorker> {
  private final Provider<MailService> pagingContactServiceProvider;

  private final Provider<SimpleQueueWorker> pagingTaskRunnerProvider;

  public EnvelopePagingWorkerInjector(Provider<MailService> pagingContactServiceProvider, Provider<SimpleQueueWorker> pagingTaskRunnerProvider) {
    this.pagingContactServiceProvider = pagingContactServiceProvider;
    this.pagingTaskRunnerProvider = pagingTaskRunnerProvider;
  }

  public static MembersInjector<EnvelopePagingWorker> create(Provider<MailService> pagingContactServiceProvider, Provider<SimpleQueueWorker> pagingTaskRunnerProvider) {
    return new EnvelopePagingWorkerInjector(pagingContactServiceProvider, pagingTaskRunnerProvider);
  }

  @Override
  public void injectMembers(EnvelopePagingWorker instance) {
    if (instance == null) {
      // A null target is rejected before either provider is queried.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per injection, so every worker gets what the providers return
    // at that moment.
    instance.contactService = pagingContactServiceProvider.get();
    instance.taskRunner = pagingTaskRunnerProvider.get();
  }
}
