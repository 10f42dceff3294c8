/*
 * Fills MailQueryWorker's two fields, conversation and mailController, from providers held since
 * construction; MailQueryWorker.load reads both.
 */
package com.bravolio.mail.mail;

import com.bravolio.mail.conversation.ConversationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailQueryWorkerInjector implements MembersInjector<MailQueryWorker> {
  private final Provider<ConversationRepository> conversation;

  private final Provider<MailDataStore> mailController;

  /**
   * The two parameters have different Provider types, so swapping them is a compile error.
   */
  public MailQueryWorkerInjector(Provider<ConversationRepository> conversation,
      Provider<MailDataStore> mailController) {
    this.conversation = conversation;
    this.mailController = mailController;
  }

  public static MembersInjector<MailQueryWorker> create(
      Provider<ConversationRepository> conversation, Provider<MailDataStore> mailController) {
    return new MailQueryWorkerInjector(conversation, mailController);
  }

  @Override
  public void injectMembers(MailQueryWorker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both values are fetched on each call, conversation first; a null target throws before either
    // provider is read.
    instance.conversation = conversation.get();
    instance.mailController = mailController.get();
  }
}
