/*
 * Dagger members injector for MailFolderUpdateAction that holds one provider per dependency: the
 * folder envelopes factory, the conversation model factory, the pending action manager and the
 * conversation repository. create builds it from the four providers. injectMembers throws
 * NullPointerException for a null action; otherwise it assigns each provider's get result to the
 * matching package-private field. The action reads all four fields in its folder, conversation and
 * bucket steps, so injection has to complete before onStart runs.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.conversation.ConversationModelFactory;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.folder.FolderEnvelopesFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderUpdateMembersInjector implements MembersInjector<MailFolderUpdateAction> {
  private final Provider<FolderEnvelopesFactory> folderProvider;

  private final Provider<ConversationModelFactory> conversationProvider;

  /**
   * Supplies the PendingActionManager that lands in the action's envelopes field, from which the
   * action reads conversation DTOs and bucket filters.
   */
  private final Provider<PendingActionManager> envelopeProvider;

  private final Provider<ConversationRepository> conversationServiceProvider;

  public FolderUpdateMembersInjector(
      Provider<FolderEnvelopesFactory> folderProvider,
      Provider<ConversationModelFactory> conversationProvider,
      Provider<PendingActionManager> envelopeProvider,
      Provider<ConversationRepository> conversationServiceProvider) {
    this.folderProvider = folderProvider;
    this.conversationProvider = conversationProvider;
    this.envelopeProvider = envelopeProvider;
    this.conversationServiceProvider = conversationServiceProvider;
  }

  public static MembersInjector<MailFolderUpdateAction> create(
      Provider<FolderEnvelopesFactory> folderProvider,
      Provider<ConversationModelFactory> conversationProvider,
      Provider<PendingActionManager> envelopeProvider,
      Provider<ConversationRepository> conversationServiceProvider) {
    return new FolderUpdateMembersInjector(
        folderProvider, conversationProvider, envelopeProvider, conversationServiceProvider);
  }

  @Override
  public void injectMembers(MailFolderUpdateAction instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.folders = folderProvider.get();
    instance.conversations = conversationProvider.get();
    instance.envelopes = envelopeProvider.get();
    instance.conversationService = conversationServiceProvider.get();
  }
}
