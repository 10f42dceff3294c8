/*
 * Dagger members injector that fills six injected fields of a SendDraftAction, one from each
 * provider. The constructor and create only store the providers, and nothing is resolved until
 * injectMembers runs. Every call to injectMembers asks every provider again, so the field values
 * are whatever each provider returns at that moment.
 */
package com.bravolio.mail.action;

import app.accountmanager.UserManager;
import app.network.MailService;
import app.queue.SimpleQueueWorker;
import com.bravolio.mail.compose.StringTransformer;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.folder.FolderMailStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChangeActionMembersInjector implements MembersInjector<SendDraftAction> {
  /**
   * Supplies the SimpleQueueWorker that is assigned to the instance's accountManager field.
   */
  private final Provider<SimpleQueueWorker> accountManagerProvider;

  private final Provider<ConversationRepository> conversationProvider;

  private final Provider<FolderMailStore> folderProvider;

  private final Provider<UserManager> sessionManagerProvider;

  private final Provider<MailService> sendServiceProvider;

  private final Provider<StringTransformer> composeFormatterProvider;

  public ChangeActionMembersInjector(Provider<SimpleQueueWorker> accountManagerProvider,
      Provider<ConversationRepository> conversationProvider,
      Provider<FolderMailStore> folderProvider, Provider<UserManager> sessionManagerProvider,
      Provider<MailService> sendServiceProvider,
      Provider<StringTransformer> composeFormatterProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.conversationProvider = conversationProvider;
    this.folderProvider = folderProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sendServiceProvider = sendServiceProvider;
    this.composeFormatterProvider = composeFormatterProvider;
  }

  /**
   * Static factory taking the providers in constructor order. The six provider types all differ,
   * so the compiler rejects swapped arguments.
   */
  public static MembersInjector<SendDraftAction> create(
      Provider<SimpleQueueWorker> accountManagerProvider,
      Provider<ConversationRepository> conversationProvider,
      Provider<FolderMailStore> folderProvider, Provider<UserManager> sessionManagerProvider,
      Provider<MailService> sendServiceProvider,
      Provider<StringTransformer> composeFormatterProvider) {
    return new ChangeActionMembersInjector(accountManagerProvider, conversationProvider, folderProvider, sessionManagerProvider, sendServiceProvider, composeFormatterProvider);
  }

  @Override
  public void injectMembers(SendDraftAction instance) {
    // A null target is rejected before any provider is asked, so no provider work happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the target's fields directly, so they must stay visible to this package, where
    // SendDraftAction also lives.
    instance.accountManager = accountManagerProvider.get();
    instance.conversationService = conversationProvider.get();
    instance.folderService = folderProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.sendService = sendServiceProvider.get();
    instance.composeFormatter = composeFormatterProvider.get();
  }
}
