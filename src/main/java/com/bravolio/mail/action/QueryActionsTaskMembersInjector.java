/*
 * Dagger members injector that sets the store of a PendingActionManager.QueryActionsTask from an
 * ActionDtoService provider.
 */
package com.bravolio.mail.action;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class QueryActionsTaskMembersInjector
    implements MembersInjector<PendingActionManager.QueryActionsTask> {

  private final Provider<ActionDtoService> configProvider;

  public QueryActionsTaskMembersInjector(Provider<ActionDtoService> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<PendingActionManager.QueryActionsTask> create(Provider<ActionDtoService> configProvider) {  
    return new QueryActionsTaskMembersInjector(configProvider);
  }

  @Override
  public void injectMembers(PendingActionManager.QueryActionsTask instance) {
    if (instance == null) {
      // Rejects a null task before the provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so QueryActionsTask must expose store to this package.
    instance.store = configProvider.get();
  }
}
