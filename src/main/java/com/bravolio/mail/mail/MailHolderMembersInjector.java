/*
 * Gives a MailDetailTask.SaveMailTask its dataStore field, taken fresh from the MailDataStore
 * provider each time injectMembers runs. The static factory only wraps that provider in a new
 * injector.
 */
package com.bravolio.mail.mail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailHolderMembersInjector implements MembersInjector<MailDetailTask.SaveMailTask> {
  private final Provider<MailDataStore> viewProvider;

  public MailHolderMembersInjector(Provider<MailDataStore> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<MailDetailTask.SaveMailTask> createMembersInjector(
      Provider<MailDataStore> viewProvider) {
    return new MailHolderMembersInjector(viewProvider);
  }

  @Override
  public void injectMembers(MailDetailTask.SaveMailTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The null check above runs first, so the provider's get() is never called for a rejected
    // instance.
    instance.dataStore = viewProvider.get();
  }
}
