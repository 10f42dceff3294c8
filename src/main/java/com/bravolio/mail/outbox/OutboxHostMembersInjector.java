/*
 * Sets the mailService field of UpdateMailTask to an OutboxRepository from the provider; create is
 * a factory for the injector, and a null task gets NullPointerException.
 */
package com.bravolio.mail.outbox;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OutboxHostMembersInjector
    implements MembersInjector<UpdateMailTask> {
  private final Provider<OutboxRepository> repositoryProvider;

  public OutboxHostMembersInjector(Provider<OutboxRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UpdateMailTask> create(Provider<OutboxRepository> repositoryProvider) {  
      return new OutboxHostMembersInjector(repositoryProvider);
  }

@Override
  public void injectMembers(UpdateMailTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection.
    instance.mailService = repositoryProvider.get();
  }
}
