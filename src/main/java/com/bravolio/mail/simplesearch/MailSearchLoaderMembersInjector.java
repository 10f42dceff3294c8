/*
 * Fills the four package-private service fields of a MailSearchLoader from the providers passed at
 * creation, giving the loader its conversation, mail, account and pending-action services. create
 * is a plain factory over the constructor. Each injectMembers call asks every provider again, so
 * whether instances are shared is up to the providers. The target fields must stay non-private and
 * in this package for the assignments to compile.
 */
package com.bravolio.mail.simplesearch;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.mail.MailDataStore;

import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailSearchLoaderMembersInjector implements MembersInjector<MailSearchLoader> {
  private final Provider<ConversationRepository> conversationProvider;

  private final Provider<MailDataStore> mailProvider;

  private final Provider<UserManager> accountProvider;

  private final Provider<PendingActionManager> actionProvider;

  public MailSearchLoaderMembersInjector(
      Provider<ConversationRepository> conversationProvider,
      Provider<MailDataStore> mailProvider,
      Provider<UserManager> accountProvider,
      Provider<PendingActionManager> actionProvider) {
    this.conversationProvider = conversationProvider;
    this.mailProvider = mailProvider;
    this.accountProvider = accountProvider;
    this.actionProvider = actionProvider;
  }

  public static MembersInjector<MailSearchLoader> create(
      Provider<ConversationRepository> conversationProvider,
      Provider<MailDataStore> mailProvider,
      Provider<UserManager> accountProvider,
      Provider<PendingActionManager> actionProvider) {
    return new MailSearchLoaderMembersInjector(conversationProvider, mailProvider, accountProvider, actionProvider);
  }

  @Override
  public void injectMembers(MailSearchLoader instance) {
    // A null target fails before any provider is called, so nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.conversationService = conversationProvider.get();
    instance.mailService = mailProvider.get();
    instance.accountService = accountProvider.get();
    instance.actionService = actionProvider.get();
  }
}
