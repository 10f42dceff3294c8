/*
 * Sets MailListLoadTask's repository field from an OutboxRepository provider; create only wraps
 * the constructor, and injectMembers throws NullPointerException for a null task.
 */
package com.bravolio.mail.outbox;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MailListLoadTaskMembersInjector
    implements MembersInjector<MailListLoadTask> {
  private final Provider<OutboxRepository> repositoryProvider;

  public MailListLoadTaskMembersInjector(Provider<OutboxRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MailListLoadTask> create(Provider<OutboxRepository> repositoryProvider) {  
      return new MailListLoadTaskMembersInjector(repositoryProvider);
  }

@Override
  public void injectMembers(MailListLoadTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether tasks share one repository
    // depends on how the provider is scoped.
    instance.repository = repositoryProvider.get();
  }
}
