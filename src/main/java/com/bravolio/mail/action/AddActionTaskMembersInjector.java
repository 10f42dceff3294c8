/*
 * Dagger members injector for PendingActionManager.AddActionTask: injectMembers fills the task's
 * store field with a fresh get() from the ActionDtoService provider on each call.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.action.PendingActionManager.AddActionTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddActionTaskMembersInjector implements MembersInjector<AddActionTask> {
  private final Provider<ActionDtoService> folderProvider;

  public AddActionTaskMembersInjector(Provider<ActionDtoService> folderProvider) {  
    this.folderProvider = folderProvider;
  }

  public static MembersInjector<AddActionTask> create(
      Provider<ActionDtoService> folderProvider) {  
    return new AddActionTaskMembersInjector(folderProvider);
  }

  @Override
  public void injectMembers(AddActionTask instance) {
    // A null task is rejected with NullPointerException before the provider is read, so a failed
    // call never requests an ActionDtoService.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }    instance.store = folderProvider.get();
  }
}
