/*
 * Dagger member injector for AccountLoadTask.PersistAccountTask that sets its store field from an
 * AccountService provider on each injection, after throwing NullPointerException for a null
 * target; the store's get call runs once per task.
 */
package com.bravolio.mail.account;

import app.accountmanager.AccountService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressInjector
    implements MembersInjector<AccountLoadTask.PersistAccountTask> {
  private final Provider<AccountService> progress;

  public ProgressInjector(Provider<AccountService> progress) {
    this.progress = progress;
  }

  public static MembersInjector<AccountLoadTask.PersistAccountTask> create(
      Provider<AccountService> progress) {
    return new ProgressInjector(progress);
  }

  @Override
  public void injectMembers(AccountLoadTask.PersistAccountTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.store = progress.get();
  }
}
