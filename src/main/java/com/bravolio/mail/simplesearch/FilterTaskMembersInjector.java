/*
 * Dagger members injector that fills FilterTask.mailService from its provider each time
 * injectMembers runs.
 */
package com.bravolio.mail.simplesearch;

import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterTaskMembersInjector implements MembersInjector<FilterTask> {
  private final Provider<UserManager> mailServiceProvider;

  public FilterTaskMembersInjector(Provider<UserManager> mailServiceProvider) {
    this.mailServiceProvider = mailServiceProvider;
  }

  public static MembersInjector<FilterTask> create(Provider<UserManager> mailServiceProvider) {
    return new FilterTaskMembersInjector(mailServiceProvider);
  }

  @Override
  public void injectMembers(FilterTask instance) {
    // A null target fails with NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A separate get() per call means each task receives whatever instance the provider's scope
    // hands out.
    instance.mailService = mailServiceProvider.get();
  }
}
