/*
 * Dagger members injector that fills three fields of a FlagMailAction from providers, asking every
 * provider again on each injectMembers call.
 */
package com.bravolio.mail.action;

import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;
import com.bravolio.mail.conversation.ConversationRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FlagMailActionMembersInjector
    implements MembersInjector<FlagMailAction> {
  private final Provider<SimpleQueueWorker> configProvider;

  private final Provider<ConversationRepository> conversationProvider;

  private final Provider<MailService> folderManagerProvider;

  public FlagMailActionMembersInjector(Provider<SimpleQueueWorker> configProvider, Provider<ConversationRepository> conversationProvider, Provider<MailService> folderManagerProvider) {
    this.configProvider = configProvider;
    this.conversationProvider = conversationProvider;
    this.folderManagerProvider = folderManagerProvider;
  }

  public static MembersInjector<FlagMailAction> create(Provider<SimpleQueueWorker> configProvider, Provider<ConversationRepository> conversationProvider, Provider<MailService> folderManagerProvider) {  
    return new FlagMailActionMembersInjector(configProvider, conversationProvider, folderManagerProvider);
  }

  @Override
  public void injectMembers(FlagMailAction instance) {
    // A null target fails with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values go by type: the SimpleQueueWorker to executor, the ConversationRepository to
    // conversationRepository and the MailService to mailStore.
    instance.executor = configProvider.get();
    instance.conversationRepository = conversationProvider.get();
    instance.mailStore = folderManagerProvider.get();
  }
}
