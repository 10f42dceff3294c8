/*
 * Dagger members injector that gives an UpdateMailTask its folder store and conversation
 * repository from two providers. injectMembers throws NullPointerException on a null task and
 * otherwise calls get on each provider per injection, so repeated tasks share instances only if
 * the providers are scoped.
 */
package app.mail.sync;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.folder.FolderMailStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateMailTaskInjector implements MembersInjector<UpdateMailTask> {
  private final Provider<FolderMailStore> folderServiceProvider;

  private final Provider<ConversationRepository> conversationServiceProvider;

  public UpdateMailTaskInjector(
      Provider<FolderMailStore> folderServiceProvider,
      Provider<ConversationRepository> conversationServiceProvider) {
    this.folderServiceProvider = folderServiceProvider;
    this.conversationServiceProvider = conversationServiceProvider;
  }

  public static MembersInjector<UpdateMailTask> create(
      Provider<FolderMailStore> folderServiceProvider,
      Provider<ConversationRepository> conversationServiceProvider) {
    return new UpdateMailTaskInjector(folderServiceProvider, conversationServiceProvider);
  }

  @Override
  public void injectMembers(UpdateMailTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be set before load runs, since load dereferences them without checks.
    instance.folderService = folderServiceProvider.get();
    instance.conversationService = conversationServiceProvider.get();
  }
}
