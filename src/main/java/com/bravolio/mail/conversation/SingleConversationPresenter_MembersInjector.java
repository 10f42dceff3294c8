/*
 * Copies one instance from each of three providers into a SingleConversationPresenter's
 * package-private fields; create wraps the constructor as a static factory.
 */
package com.bravolio.mail.conversation;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.folder.FolderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for SingleConversationPresenter. Every injectMembers call invokes get() on each
 * provider, so whether instances are shared depends on how the providers are scoped.
 */
public final class SingleConversationPresenter_MembersInjector implements MembersInjector<SingleConversationPresenter> {
  private final Provider<FolderManager> folderManagerProvider;

  private final Provider<ConversationModelFactory> modelFactoryProvider;

  private final Provider<PendingActionManager> actionManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public SingleConversationPresenter_MembersInjector(
      Provider<FolderManager> folderManagerProvider,
      Provider<ConversationModelFactory> modelFactoryProvider,
      Provider<PendingActionManager> actionManagerProvider) {
    this.folderManagerProvider = folderManagerProvider;
    this.modelFactoryProvider = modelFactoryProvider;
    this.actionManagerProvider = actionManagerProvider;
  }

  public static MembersInjector<SingleConversationPresenter> create(
      Provider<FolderManager> folderManagerProvider,
      Provider<ConversationModelFactory> modelFactoryProvider,
      Provider<PendingActionManager> actionManagerProvider) {
    return new SingleConversationPresenter_MembersInjector(
        folderManagerProvider, modelFactoryProvider, actionManagerProvider);
  }

  @Override
  public void injectMembers(SingleConversationPresenter instance) {
    // Throws before touching any provider when given null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter uses folderManager as soon as setIds or setListener runs, so these assignments
    // must complete before either call.
    instance.folderManager = folderManagerProvider.get();
    instance.modelFactory = modelFactoryProvider.get();
    instance.actionManager = actionManagerProvider.get();
  }
}
