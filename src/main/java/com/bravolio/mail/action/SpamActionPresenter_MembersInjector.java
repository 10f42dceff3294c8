/*
 * Fills the four injected fields of a SpamActionPresenter: context, pending-action manager,
 * handler and unread badge updater. injectMembers asks each provider for a value and hands it to a
 * static inject method that assigns one field. The static methods can also be called on their own
 * with ready values, and create only wraps the constructor.
 */
package com.bravolio.mail.action;

import dagger.MembersInjector;
import javax.inject.Provider;

/** Sets the injected fields of {@link SpamActionPresenter}, in the form Dagger generates it. */
public final class SpamActionPresenter_MembersInjector implements MembersInjector<SpamActionPresenter> {
  /**
   * Providers are kept unresolved; get() is called only inside injectMembers, once per provider
   * per injection.
   */
  private final Provider<android.content.Context> contextProvider;
  private final Provider<com.bravolio.mail.action.PendingActionManager> pendingActionsProvider;
  private final Provider<android.os.Handler> handlerProvider;
  private final Provider<com.bravolio.mail.notification.UnreadBadgeUpdater> badgeUpdaterProvider;

  public SpamActionPresenter_MembersInjector(Provider<android.content.Context> contextProvider, Provider<com.bravolio.mail.action.PendingActionManager> pendingActionsProvider, Provider<android.os.Handler> handlerProvider, Provider<com.bravolio.mail.notification.UnreadBadgeUpdater> badgeUpdaterProvider) {
    this.contextProvider = contextProvider;
    this.pendingActionsProvider = pendingActionsProvider;
    this.handlerProvider = handlerProvider;
    this.badgeUpdaterProvider = badgeUpdaterProvider;
  }

  public static MembersInjector<SpamActionPresenter> create(Provider<android.content.Context> contextProvider, Provider<com.bravolio.mail.action.PendingActionManager> pendingActionsProvider, Provider<android.os.Handler> handlerProvider, Provider<com.bravolio.mail.notification.UnreadBadgeUpdater> badgeUpdaterProvider) {
    return new SpamActionPresenter_MembersInjector(contextProvider, pendingActionsProvider, handlerProvider, badgeUpdaterProvider);
  }

  @Override
  public void injectMembers(SpamActionPresenter instance) {
    // There is no null check on instance. A null target throws NullPointerException in
    // injectContext, after the context provider has already been called.
    injectContext(instance, contextProvider.get());
    injectPendingActions(instance, pendingActionsProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectBadgeUpdater(instance, badgeUpdaterProvider.get());
  }

  public static void injectContext(SpamActionPresenter instance, android.content.Context context) {
    instance.context = context;
  }

  public static void injectPendingActions(SpamActionPresenter instance, com.bravolio.mail.action.PendingActionManager pendingActions) {
    instance.pendingActions = pendingActions;
  }

  public static void injectHandler(SpamActionPresenter instance, android.os.Handler handler) {
    instance.handler = handler;
  }

  public static void injectBadgeUpdater(SpamActionPresenter instance, com.bravolio.mail.notification.UnreadBadgeUpdater badgeUpdater) {
    instance.badgeUpdater = badgeUpdater;
  }
}
