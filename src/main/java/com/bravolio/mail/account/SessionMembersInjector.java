/*
 * Dagger members injector that sets the mailCache field of AccountDeleteTask.CacheClearTask from
 * an AccountService Provider. create() is the static factory for it.
 */
package com.bravolio.mail.account;

import app.accountmanager.AccountService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionMembersInjector implements MembersInjector<AccountDeleteTask.CacheClearTask> {
  private final Provider<AccountService> provider;

  public SessionMembersInjector(Provider<AccountService> provider) {
    this.provider = provider;
  }

  public static MembersInjector<AccountDeleteTask.CacheClearTask> create(Provider<AccountService>  provider) {
    return new SessionMembersInjector(provider);
  }

  @Override
  public void injectMembers(AccountDeleteTask.CacheClearTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The null check before this line makes a null instance fail with NullPointerException before
    // the provider is used.
    instance.mailCache = provider.get();
  }
}
