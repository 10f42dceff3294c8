package com.bravolio.mail.conversation;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.folder.FolderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for ConversationPresenter3. Every injectMembers call invokes get() on each
 * provider, so whether instances are shared depends on how the providers are scoped.
 */
public final class ConversationPresenter_MembersInjector2 implements MembersInjector<ConversationPresenter3> {
  private final Provider<FolderManager> folderManagerProvider;

  private final Provider<ConversationModelFactory> modelFactoryProvider;

  private final Provider<PendingActionManager> actionManagerProvider;

  public ConversationPresenter_MembersInjector2(
      Provider<FolderManager> folderManagerProvider,
      Provider<ConversationModelFactory> modelFactoryProvider,
      Provider<PendingActionManager> actionManagerProvider) {
    this.folderManagerProvider = folderManagerProvider;
    this.modelFactoryProvider = modelFactoryProvider;
    this.actionManagerProvider = actionManagerProvider;
  }

  public static MembersInjector<ConversationPresenter3> create(
      Provider<FolderManager> folderManagerProvider,
      Provider<ConversationModelFactory> modelFactoryProvider,
      Provider<PendingActionManager> actionManagerProvider) {
    return new ConversationPresenter_MembersInjector2(
        folderManagerProvider, modelFactoryProvider, actionManagerProvider);
  }

  @Override
  public void injectMembers(ConversationPresenter3 instance) {
    // Fails fast on a null target instead of failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.folderManager = folderManagerProvider.get();
    instance.modelFactory = modelFactoryProvider.get();
    instance.actionManager = actionManagerProvider.get();
  }
}
