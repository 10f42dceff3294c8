/*
 * Sets the startup task list of an ApplicationBase from a provider, which is queried once on every
 * injectMembers call. create is a static factory that does the same as the constructor.
 */
package com.bravolio.mail.application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationBase_MembersInjector implements MembersInjector<ApplicationBase> {
  private final Provider<StartupTaskList> tasksProvider;

  public ApplicationBase_MembersInjector(Provider<StartupTaskList> tasksProvider) {
    this.tasksProvider = tasksProvider;
  }

  public static MembersInjector<ApplicationBase> create(Provider<StartupTaskList> tasksProvider) {
    return new ApplicationBase_MembersInjector(tasksProvider);
  }

  @Override
  public void injectMembers(ApplicationBase instance) {
    // A null target is rejected with NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.startupTasks = tasksProvider.get();
  }
}
