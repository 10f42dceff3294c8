/*
 * Dagger member injector that fills AccountLoadTask's six collaborator fields from providers.
 * create and the constructor take the providers in the same order as the fields they feed: the api
 * mail service, the network mail service, the account manager, the queue worker, the settings and
 * the user manager. injectMembers calls get on each provider once per task, so each task gets
 * whatever instance the provider's scope gives.
 */
package com.bravolio.mail.account;

import app.accountmanager.UserManager;
import app.queue.SimpleQueueWorker;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountLoadTaskInjector implements MembersInjector<AccountLoadTask> {
  private final Provider<app.mail.api.MailService> first;

  private final Provider<app.network.MailService> second;

  private final Provider<AccountManager> third;

  private final Provider<SimpleQueueWorker> fourth;

  private final Provider<SettingsPreferences> fifth;

  private final Provider<UserManager> sixth;

  public AccountLoadTaskInjector(Provider<app.mail.api.MailService> first,
      Provider<app.network.MailService> second, Provider<AccountManager> third,
      Provider<SimpleQueueWorker> fourth, Provider<SettingsPreferences> fifth,
      Provider<UserManager> sixth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
  }

  public static MembersInjector<AccountLoadTask> create(Provider<app.mail.api.MailService> first,
      Provider<app.network.MailService> second, Provider<AccountManager> third,
      Provider<SimpleQueueWorker> fourth, Provider<SettingsPreferences> fifth,
      Provider<UserManager> sixth) {
    return new AccountLoadTaskInjector(first, second, third, fourth, fifth, sixth);
  }

  @Override
  public void injectMembers(AccountLoadTask instance) {
    // Rejects a null target before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment requires the task's fields to stay non-private, since the injector sets
    // them from the same package.
    instance.accountService = first.get();
    instance.syncService = second.get();
    instance.folderLoader = third.get();
    instance.dtoStore = fourth.get();
    instance.settings = fifth.get();
    instance.session = sixth.get();
  }
}
