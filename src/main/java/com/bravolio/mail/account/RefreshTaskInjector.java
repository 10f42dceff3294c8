/*
 * Dagger member injector for AccountRefreshTask. It holds five providers and, on injection,
 * assigns the network mail service, the api mail service, the account manager, the queue worker
 * and the settings, with one get call each, after rejecting a null target.
 */
package com.bravolio.mail.account;

import app.queue.SimpleQueueWorker;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefreshTaskInjector implements MembersInjector<AccountRefreshTask> {
  private final Provider<app.network.MailService> first;

  private final Provider<app.mail.api.MailService> second;

  private final Provider<AccountManager> third;

  private final Provider<SimpleQueueWorker> fourth;

  private final Provider<SettingsPreferences> fifth;

  public RefreshTaskInjector(Provider<app.network.MailService> first,
      Provider<app.mail.api.MailService> second, Provider<AccountManager> third,
      Provider<SimpleQueueWorker> fourth, Provider<SettingsPreferences> fifth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  public static MembersInjector<AccountRefreshTask> create(Provider<app.network.MailService> first,
      Provider<app.mail.api.MailService> second, Provider<AccountManager> third,
      Provider<SimpleQueueWorker> fourth, Provider<SettingsPreferences> fifth) {
    return new RefreshTaskInjector(first, second, third, fourth, fifth);
  }

  @Override
  public void injectMembers(AccountRefreshTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order differs from AccountLoadTaskInjector: here first is the network service and second
    // the api service, matching the field types of AccountRefreshTask.
    instance.accountService = first.get();
    instance.syncService = second.get();
    instance.folderLoader = third.get();
    instance.dtoStore = fourth.get();
    instance.settings = fifth.get();
  }
}
