/*
 * Holds one provider per injectable OutboxPresenter field and copies a value from each into the
 * presenter on injectMembers; create is a static factory that forwards to the constructor in the
 * same parameter order.
 */
package com.bravolio.mail.outbox;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.accountmanager.UserManager;
import app.connectivity.ConnectivityObserver;
import app.job.delay.OutboxDelayJobTag;
import app.job.network.OutboxNetworkJobTag;
import app.queue.ConnectionAwareWorker;
import app.job.backoff.ExponentialBackoff;

public final class OutboxPresenterMembersInjector implements MembersInjector<OutboxPresenter> {
  private final Provider<ConnectivityObserver> connectionProvider;

  private final Provider<UserManager> sessionProvider;

  private final Provider<OutboxModel> outboxModelProvider;

  private final Provider<ConnectionAwareWorker> mailboxProvider;

  private final Provider<OutboxDelayJobTag> notifierProvider;

  private final Provider<OutboxNetworkJobTag> connectionNotifierProvider;

  private final Provider<ExponentialBackoff> pendingMailProvider;

  /**
   * Parameter order is connection, session, outbox, mailbox, the two job tags, then the backoff;
   * every type differs, so a misordered call fails to compile.
   */
  public OutboxPresenterMembersInjector(
      Provider<ConnectivityObserver> connectionProvider,
      Provider<UserManager> sessionProvider,
      Provider<OutboxModel> outboxModelProvider,
      Provider<ConnectionAwareWorker> mailboxProvider,
      Provider<OutboxDelayJobTag> notifierProvider,
      Provider<OutboxNetworkJobTag> connectionNotifierProvider,
      Provider<ExponentialBackoff> pendingMailProvider) {
    this.connectionProvider = connectionProvider;
    this.sessionProvider = sessionProvider;
    this.outboxModelProvider = outboxModelProvider;
    this.mailboxProvider = mailboxProvider;
    this.notifierProvider = notifierProvider;
    this.connectionNotifierProvider = connectionNotifierProvider;
    this.pendingMailProvider = pendingMailProvider;
  }

  public static MembersInjector<OutboxPresenter> create(
      Provider<ConnectivityObserver> connectionProvider,
      Provider<UserManager> sessionProvider,
      Provider<OutboxModel> outboxModelProvider,
      Provider<ConnectionAwareWorker> mailboxProvider,
      Provider<OutboxDelayJobTag> notifierProvider,
      Provider<OutboxNetworkJobTag> connectionNotifierProvider,
      Provider<ExponentialBackoff> pendingMailProvider) {
      return new OutboxPresenterMembersInjector(
          connectionProvider,
          sessionProvider,
          outboxModelProvider,
          mailboxProvider,
          notifierProvider,
          connectionNotifierProvider,
          pendingMailProvider);
  }

  @Override
  public void injectMembers(OutboxPresenter instance) {
    // A null presenter is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // registerListeners reads connection, session and outbox, so these must be set before it runs;
    // each provider is queried exactly once per call.
    instance.connection = connectionProvider.get();
    instance.session = sessionProvider.get();
    instance.outbox = outboxModelProvider.get();
    instance.mailbox = mailboxProvider.get();
    instance.notifier = notifierProvider.get();
    instance.connectionNotifier = connectionNotifierProvider.get();
    // Only the starting backoff: OutboxPresenter replaces pendingMail later through setPendingMail
    // and onSendDelayed.
    instance.pendingMail = pendingMailProvider.get();
  }

}
