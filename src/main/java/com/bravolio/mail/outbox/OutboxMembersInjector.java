/*
 * Supplies a SendMailTask with six collaborators taken from six providers given at construction.
 * create is a static shortcut for the constructor. injectMembers asks each provider for one value
 * per call and writes it into the task's package-visible fields, so the task object must exist
 * before it is injected.
 */
package com.bravolio.mail.outbox;

import app.accountmanager.UserManager;
import app.mail.api.MailApi;
import app.network.MailService;
import app.queue.ConnectionAwareWorker;
import app.queue.SimpleQueueWorker;

import com.bravolio.mail.compose.StringTransformer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link SendMailTask}.
 */
public final class OutboxMembersInjector implements MembersInjector<SendMailTask>
{
  private final Provider<SimpleQueueWorker> accountProvider;
  private final Provider<ConnectionAwareWorker> mailboxProvider;
  private final Provider<MailService> connectionProvider;
  private final Provider<MailApi> apiProvider;
  private final Provider<UserManager> cacheProvider;
  private final Provider<StringTransformer> composerProvider;

  /**
   * Only stores the providers; no dependency is produced until injectMembers runs.
   */
  public OutboxMembersInjector(Provider<SimpleQueueWorker> accountProvider,
      Provider<ConnectionAwareWorker> mailboxProvider,
      Provider<MailService> connectionProvider,
      Provider<MailApi> apiProvider,
      Provider<UserManager> cacheProvider,
      Provider<StringTransformer> composerProvider)
  {
    this.accountProvider = accountProvider;
    this.mailboxProvider = mailboxProvider;
    this.connectionProvider = connectionProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.composerProvider = composerProvider;
  }

  public static MembersInjector<SendMailTask> create(Provider<SimpleQueueWorker> accountProvider,
      Provider<ConnectionAwareWorker> mailboxProvider,
      Provider<MailService> connectionProvider,
      Provider<MailApi> apiProvider,
      Provider<UserManager> cacheProvider,
      Provider<StringTransformer> composerProvider)
  {
    return new OutboxMembersInjector(accountProvider,
        mailboxProvider,
        connectionProvider,
        apiProvider,
        cacheProvider,
        composerProvider);
  }

  @Override
  public void injectMembers(SendMailTask instance)
  {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The pairing of provider to field is fixed here and does not follow the field names: for
    // example, the SimpleQueueWorker from accountProvider goes into mailStore, and the UserManager
    // from cacheProvider goes into accountManager.
    instance.mailStore = accountProvider.get();
    instance.contactStore = mailboxProvider.get();
    instance.sendService = connectionProvider.get();
    instance.transport = apiProvider.get();
    instance.accountManager = cacheProvider.get();
    instance.composer = composerProvider.get();
  }
}
