/*
 * Dagger members injector for PendingActionManager.ClearFiltersTask: injectMembers sets the task's
 * manager field from the PendingActionManager provider, and the task's load() then calls
 * clearFilters on that manager.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.action.PendingActionManager.ClearFiltersTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClearFiltersTaskMembersInjector implements MembersInjector<ClearFiltersTask> {
  private final Provider<PendingActionManager> managerProvider;

  public ClearFiltersTaskMembersInjector(Provider<PendingActionManager> managerProvider) {  
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<ClearFiltersTask> create(
      Provider<PendingActionManager> managerProvider) {  
    return new ClearFiltersTaskMembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(ClearFiltersTask instance) {
    // Null input throws NullPointerException at once, so the provider is only asked for a manager
    // when there is a task to fill.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }    instance.manager = managerProvider.get();
  }
}
