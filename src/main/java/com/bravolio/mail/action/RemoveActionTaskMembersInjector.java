/*
 * Dagger members injector that sets the store of a PendingActionManager.RemoveActionTask from an
 * ActionDtoService provider.
 */
package com.bravolio.mail.action;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RemoveActionTaskMembersInjector
    implements MembersInjector<PendingActionManager.RemoveActionTask> {
  private final Provider<ActionDtoService> configProvider;

  public RemoveActionTaskMembersInjector(
      Provider<ActionDtoService> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<PendingActionManager.RemoveActionTask> create(
      Provider<ActionDtoService> configProvider) {  
    return new RemoveActionTaskMembersInjector(configProvider);
  }

  @Override
  public void injectMembers(PendingActionManager.RemoveActionTask instance) {
    if (instance == null) {
      // Rejects a null task before the provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so RemoveActionTask must expose store to this package.
    instance.store = configProvider.get();
  }
}
