/*
 * Dagger MembersInjector for DeltaRefreshFolder.DeltaStateLoader. It throws on a null instance,
 * otherwise sets conversationService from its one provider, which the loader's load method then
 * reads.
 */
package com.bravolio.mail.folder.k2;

import com.bravolio.mail.conversation.ConversationRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeltaStateLoaderInjector implements MembersInjector<DeltaRefreshFolder.DeltaStateLoader> {
  private final Provider<ConversationRepository> conversationServiceProvider;

  public DeltaStateLoaderInjector(Provider<ConversationRepository> conversationServiceProvider) {  
    this.conversationServiceProvider = conversationServiceProvider;
  }

  public static MembersInjector<DeltaRefreshFolder.DeltaStateLoader> create(Provider<ConversationRepository> conversationServiceProvider) {    
    return new DeltaStateLoaderInjector(conversationServiceProvider);
  }

  @Override
  public void injectMembers(DeltaRefreshFolder.DeltaStateLoader instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.conversationService = conversationServiceProvider.get();
  }
}
