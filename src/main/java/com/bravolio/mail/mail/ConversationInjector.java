/*
 * Fills a MailDetailTask.MailLoadTask's mailService field with a ConversationRepository taken from
 * the provider captured at construction.
 */
package com.bravolio.mail.mail;

import com.bravolio.mail.conversation.ConversationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationInjector implements MembersInjector<MailDetailTask.MailLoadTask> {
  private final Provider<ConversationRepository> conversation;

  public ConversationInjector(Provider<ConversationRepository> conversation) {
    this.conversation = conversation;
  }

  public static MembersInjector<MailDetailTask.MailLoadTask> create(
      Provider<ConversationRepository> conversation) {
    return new ConversationInjector(conversation);
  }

  @Override
  public void injectMembers(MailDetailTask.MailLoadTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read once per injectMembers call; a null instance throws
    // NullPointerException first, so get() is not reached for it.
    instance.mailService = conversation.get();
  }
}
