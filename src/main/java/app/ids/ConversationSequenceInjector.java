/*
 * Dagger members injector that sets ConversationSequence's conversation store from the provider
 * and rejects a null instance with NullPointerException. The store has to be in place before reset
 * calls initialValue, which the base constructor does right after register.
 */
package app.ids;

import com.bravolio.mail.conversation.ConversationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationSequenceInjector implements MembersInjector<ConversationSequence> {
  private final Provider<ConversationRepository> conversationStoreProvider;

  public ConversationSequenceInjector(Provider<ConversationRepository> conversationStoreProvider) {
    this.conversationStoreProvider = conversationStoreProvider;
  }

  public static MembersInjector<ConversationSequence> create(
      Provider<ConversationRepository> conversationStoreProvider) {
    return new ConversationSequenceInjector(conversationStoreProvider);
  }

  @Override
  public void injectMembers(ConversationSequence instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.conversationStore = conversationStoreProvider.get();
  }
}
