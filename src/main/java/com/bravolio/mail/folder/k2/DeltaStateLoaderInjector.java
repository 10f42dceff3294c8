package com.bravolio.mail.folder.k2;

import com.bravolio.mail.conversation.ConversationRepository;
import e.b_2;
import g.a.a_2;

/**
 * Fills the repository that DeltaStateLoader.f() reads. Without it, f() calls into a null
 * reference.
 */
public final class DeltaStateLoaderInjector implements b_2<DeltaRefreshFolder.DeltaStateLoader> {
  private final a_2<ConversationRepository> conversationServiceProvider;

  public DeltaStateLoaderInjector(a_2<ConversationRepository> conversationServiceProvider) {  
    this.conversationServiceProvider = conversationServiceProvider;
  }

  public static b_2<DeltaRefreshFolder.DeltaStateLoader> create(a_2<ConversationRepository> conversationServiceProvider) {    
    return new DeltaStateLoaderInjector(conversationServiceProvider);
  }

  @Override
  public void a(DeltaRefreshFolder.DeltaStateLoader instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per injected instance.
    instance.conversationService = conversationServiceProvider.get();
  }
}
