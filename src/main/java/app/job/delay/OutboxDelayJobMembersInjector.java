/*
 * Dagger members injector for OutboxDelayJob that sets taskRunner through
 * AbstractJobMembersInjector's static helper and then storage, outboxHandler and outboxStore from
 * their providers. create is a static factory that only calls the constructor; each injectMembers
 * call takes one value from each of the four providers.
 */
package app.job.delay;

import app.job.AbstractJobMembersInjector;
import d.j.a.wakelock.WakeLockLoader;

import com.bravolio.mail.outbox.OutboxEventSubscriber;
import com.bravolio.mail.outbox.OutboxPresenter;

public final class OutboxDelayJobMembersInjector implements dagger.MembersInjector<OutboxDelayJob> {
  private final javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider;
  private final javax.inject.Provider<WakeLockLoader> storageProvider;
  /**
   * Feeds outboxHandler, whose setPendingMail and onSendDelayed receive the backoff.
   */
  private final javax.inject.Provider<OutboxPresenter> outboxHandlerProvider;
  /**
   * Feeds outboxStore, the RunOnce store that decides which stage a run takes.
   */
  private final javax.inject.Provider<OutboxEventSubscriber> outboxStoreProvider;

  public OutboxDelayJobMembersInjector(javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider,
      javax.inject.Provider<WakeLockLoader> storageProvider, javax.inject.Provider<OutboxPresenter> outboxHandlerProvider,
      javax.inject.Provider<OutboxEventSubscriber> outboxStoreProvider) {
    this.taskRunnerProvider = taskRunnerProvider;
    this.storageProvider = storageProvider;
    this.outboxHandlerProvider = outboxHandlerProvider;
    this.outboxStoreProvider = outboxStoreProvider;
  }

  public static dagger.MembersInjector<OutboxDelayJob> create(
      javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider, javax.inject.Provider<WakeLockLoader> storageProvider,
      javax.inject.Provider<OutboxPresenter> outboxHandlerProvider,
      javax.inject.Provider<OutboxEventSubscriber> outboxStoreProvider) {
    return new OutboxDelayJobMembersInjector(taskRunnerProvider, storageProvider, outboxHandlerProvider, outboxStoreProvider);
  }

  @Override
  public void injectMembers(OutboxDelayJob instance) {
    // A null job throws NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The shared helper sets the inherited AbstractJob field.
    AbstractJobMembersInjector.injectTaskRunner(instance, taskRunnerProvider);
    instance.storage = storageProvider.get();
    instance.outboxHandler = outboxHandlerProvider.get();
    instance.outboxStore = outboxStoreProvider.get();
  }
}
