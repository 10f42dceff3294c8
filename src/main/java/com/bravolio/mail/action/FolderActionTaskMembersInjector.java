/*
 * Dagger members injector that gives a FolderActionTask its PushActionController through the
 * handler field, one provider value per injectMembers call.
 */
package com.bravolio.mail.action;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets FolderActionTask.handler. A null instance throws NullPointerException before the provider
 * is asked.
 */
public final class FolderActionTaskMembersInjector implements MembersInjector<FolderActionTask> {
  private final Provider<PushActionController> provider;

  public FolderActionTaskMembersInjector(Provider<PushActionController> provider) {
    this.provider = provider;
  }

  public static MembersInjector<FolderActionTask> create(Provider<PushActionController> provider) {
    return new FolderActionTaskMembersInjector(provider);
  }

  @Override
  public void injectMembers(FolderActionTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A provider that throws leaves handler unchanged, and the exception reaches the caller of
    // injectMembers.
    instance.handler = provider.get();
  }
}
