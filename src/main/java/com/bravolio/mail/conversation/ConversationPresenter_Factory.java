/*
 * Fills a ConversationPresenter's package-visible actionManager, folderView and eventBus fields
 * from three Providers. create and the constructor only store the Providers, and each
 * injectMembers call asks every Provider for a value once.
 */
package com.bravolio.mail.conversation;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.folder.FolderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ConversationPresenter_Factory implements MembersInjector<ConversationPresenter> {
  private final Provider<PendingActionManager> actionManagerProvider;
  private final Provider<FolderManager> folderViewProvider;
  private final Provider<EventBus> eventBusProvider;

  public ConversationPresenter_Factory(Provider<PendingActionManager> actionManagerProvider,
      Provider<FolderManager> folderViewProvider, Provider<EventBus> eventBusProvider) {
    this.actionManagerProvider = actionManagerProvider;
    this.folderViewProvider = folderViewProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ConversationPresenter> create(
      Provider<PendingActionManager> actionManagerProvider, Provider<FolderManager> folderViewProvider, Provider<EventBus> eventBusProvider) {
      return new ConversationPresenter_Factory(actionManagerProvider, folderViewProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ConversationPresenter instance) {
    // Rejects a null target explicitly instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes fields directly, which requires this class to share the presenter's package.
    instance.actionManager = actionManagerProvider.get();
    instance.folderView = folderViewProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
