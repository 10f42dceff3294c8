/*
 * Fills the three dependency fields of a ConversationMailsModel from providers given at
 * construction, and create is a static factory that does the same as the constructor.
 * injectMembers rejects a null target first. It then calls get() once per provider on every call,
 * so a model injected twice receives whatever the providers hand out each time; nothing is cached
 * here.
 */
package com.bravolio.mail.conversation;

import com.bravolio.mail.action.PendingActionManager;

import app.queue.SimpleQueueWorker;

import app.state.StateDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for ConversationMailsModel. load dereferences stateHolder and mailService, and
 * persistMails dereferences actionManager, so all three must be set here before the model is used.
 */
public final class ConversationModel_MembersInjector implements MembersInjector<ConversationMailsModel> {
  private final Provider<StateDispatcher<ConversationMailsModel.QueryState>> stateHolderProvider;

  private final Provider<SimpleQueueWorker> mailServiceProvider;

  private final Provider<PendingActionManager> actionManagerProvider;

  public ConversationModel_MembersInjector(
      Provider<StateDispatcher<ConversationMailsModel.QueryState>> stateHolderProvider,
      Provider<SimpleQueueWorker> mailServiceProvider,
      Provider<PendingActionManager> actionManagerProvider) {
    this.stateHolderProvider = stateHolderProvider;
    this.mailServiceProvider = mailServiceProvider;
    this.actionManagerProvider = actionManagerProvider;
  }

  public static MembersInjector<ConversationMailsModel> create(
      Provider<StateDispatcher<ConversationMailsModel.QueryState>> stateHolderProvider,
      Provider<SimpleQueueWorker> mailServiceProvider,
      Provider<PendingActionManager> actionManagerProvider) {
    return new ConversationModel_MembersInjector(
        stateHolderProvider, mailServiceProvider, actionManagerProvider);
  }

  @Override
  public void injectMembers(ConversationMailsModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes package-private fields directly, which works only because the injector lives in the
    // model's package.
    instance.stateHolder = stateHolderProvider.get();
    instance.mailService = mailServiceProvider.get();
    instance.actionManager = actionManagerProvider.get();
  }
}
