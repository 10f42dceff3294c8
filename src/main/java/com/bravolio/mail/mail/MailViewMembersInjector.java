/*
 * Fills six fields of a MailDetailTask from providers, calling each provider's get() once per
 * injection in declaration order. The order is the mail service, the user manager, the Android
 * context, two SimpleQueueWorker instances and the MailSequence. The two workers come from
 * separate providers, so mailStore and contactStore each receive whatever their own provider
 * supplies. The static factory only wraps the constructor.
 */
package com.bravolio.mail.mail;

import android.content.Context;

import app.accountmanager.UserManager;
import app.ids.MailSequence;
import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailViewMembersInjector implements MembersInjector<MailDetailTask> {
  private final Provider<MailService> apiProvider;

  private final Provider<UserManager> configProvider;

  private final Provider<Context> contextProvider;

  /**
   * Two providers share the SimpleQueueWorker type, so swapping them in a constructor or factory
   * call still compiles but crosses mailStore and contactStore.
   */
  private final Provider<SimpleQueueWorker> sessionProvider;

  private final Provider<SimpleQueueWorker> storageProvider;

  private final Provider<MailSequence> clientProvider;

  public MailViewMembersInjector(Provider<MailService> apiProvider,
      Provider<UserManager> configProvider, Provider<Context> contextProvider,
      Provider<SimpleQueueWorker> sessionProvider, Provider<SimpleQueueWorker> storageProvider,
      Provider<MailSequence> clientProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<MailDetailTask> createMembersInjector(
      Provider<MailService> apiProvider, Provider<UserManager> configProvider,
      Provider<Context> contextProvider, Provider<SimpleQueueWorker> sessionProvider,
      Provider<SimpleQueueWorker> storageProvider, Provider<MailSequence> clientProvider) {
    return new MailViewMembersInjector(
        apiProvider, configProvider, contextProvider, sessionProvider, storageProvider, clientProvider);
  }

  @Override
  public void injectMembers(MailDetailTask instance) {
    // Rejects null before any provider is called, so a rejected call creates no dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every field is assigned eagerly here. If a provider fails, injection stops, and the fields
    // after it remain unassigned.
    instance.mailService = apiProvider.get();
    instance.cacheService = configProvider.get();
    instance.context = contextProvider.get();
    instance.mailStore = sessionProvider.get();
    instance.contactStore = storageProvider.get();
    instance.settings = clientProvider.get();
  }
}
