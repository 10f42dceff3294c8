/*
 * Dagger members injector that sets the manager field of a PendingActionManager.FilterUpdateTask
 * from its provider on each injectMembers call, throwing NullPointerException for a null instance.
 */
package com.bravolio.mail.action;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HandlerMembersInjector implements MembersInjector<PendingActionManager.FilterUpdateTask> {
  private final Provider<PendingActionManager> provider;

  public HandlerMembersInjector(Provider<PendingActionManager> provider) {
    this.provider = provider;
  }

  public static MembersInjector<PendingActionManager.FilterUpdateTask> create(Provider<PendingActionManager> provider) {
    return new HandlerMembersInjector(provider);
  }

  @Override
  public void injectMembers(PendingActionManager.FilterUpdateTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.manager = provider.get();
  }
}
