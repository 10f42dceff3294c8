/*
 * Sets the repository field of SendMailTask.LoadBodyTask from an OutboxRepository provider; create
 * only wraps the constructor, and injectMembers throws NullPointerException for a null task.
 */
package com.bravolio.mail.outbox;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoadBodyTaskMembersInjector
    implements MembersInjector<SendMailTask.LoadBodyTask> {
  private final Provider<OutboxRepository> repositoryProvider;

  public LoadBodyTaskMembersInjector(Provider<OutboxRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SendMailTask.LoadBodyTask> create(Provider<OutboxRepository> repositoryProvider) {  
      return new LoadBodyTaskMembersInjector(repositoryProvider);
  }

@Override
  public void injectMembers(SendMailTask.LoadBodyTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether tasks share one repository
    // depends on how the provider is scoped.
    instance.repository = repositoryProvider.get();
  }
}
