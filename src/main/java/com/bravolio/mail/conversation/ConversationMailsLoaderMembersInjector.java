/*
 * Dagger members injector for ConversationMailsLoader. create only stores the provider.
 * injectMembers throws NullPointerException for a null target, then sets the package-visible
 * mailRepository field from a single provider.get() call per injection.
 */
package com.bravolio.mail.conversation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationMailsLoaderMembersInjector implements MembersInjector<ConversationMailsLoader> {
  private final Provider<ConversationRepository> mailRepositoryProvider;

  public ConversationMailsLoaderMembersInjector(Provider<ConversationRepository> mailRepositoryProvider) {
    this.mailRepositoryProvider = mailRepositoryProvider;
  }

  public static MembersInjector<ConversationMailsLoader> create(
      Provider<ConversationRepository> mailRepositoryProvider) {
    return new ConversationMailsLoaderMembersInjector(mailRepositoryProvider);
  }

  @Override
  public void injectMembers(ConversationMailsLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailRepository = mailRepositoryProvider.get();
  }
}
