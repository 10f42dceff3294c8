/*
 * Dagger members injector that fills FetchIdsTask's four dependencies, the conversation
 * repository, folder store and both sequence counters, each from its own provider. injectMembers
 * throws NullPointerException for a null instance and otherwise calls each provider once per
 * injection.
 */
package app.ids;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.folder.FolderMailStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchIdsTaskInjector implements MembersInjector<FetchIdsTask> {
  private final Provider<ConversationRepository> conversationStoreProvider;

  private final Provider<FolderMailStore> folderStoreProvider;

  private final Provider<FolderSequence> folderSequenceProvider;

  private final Provider<ConversationSequence> conversationSequenceProvider;

  public FetchIdsTaskInjector(
      Provider<ConversationRepository> conversationStoreProvider,
      Provider<FolderMailStore> folderStoreProvider,
      Provider<FolderSequence> folderSequenceProvider,
      Provider<ConversationSequence> conversationSequenceProvider) {
    this.conversationStoreProvider = conversationStoreProvider;
    this.folderStoreProvider = folderStoreProvider;
    this.folderSequenceProvider = folderSequenceProvider;
    this.conversationSequenceProvider = conversationSequenceProvider;
  }

  public static MembersInjector<FetchIdsTask> create(
      Provider<ConversationRepository> conversationStoreProvider,
      Provider<FolderMailStore> folderStoreProvider,
      Provider<FolderSequence> folderSequenceProvider,
      Provider<ConversationSequence> conversationSequenceProvider) {
    // Static factory that builds the same injector the public constructor would.
    return new FetchIdsTaskInjector(conversationStoreProvider, folderStoreProvider, folderSequenceProvider, conversationSequenceProvider);
  }

  @Override
  public void injectMembers(FetchIdsTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.conversationStore = conversationStoreProvider.get();
    instance.folderStore = folderStoreProvider.get();
    // If the sequence providers hand out new instances, each task gets a fresh counter whose
    // constructor reads its start value from the store again.
    instance.folderSequence = folderSequenceProvider.get();
    instance.conversationSequence = conversationSequenceProvider.get();
  }
}
