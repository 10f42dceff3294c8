/*
 * Dagger members injector for OutboxNetworkJob that sets taskRunner through
 * AbstractJobMembersInjector's static helper, then storage, store and scheduler from their
 * providers. Field names differ from provider names: outboxStoreProvider fills store and
 * schedulerProvider fills scheduler. create only calls the constructor.
 */
package app.job.network;

import app.job.AbstractJobMembersInjector;
import d.j.a.wakelock.WakeLockLoader;

import com.bravolio.mail.outbox.OutboxEventSubscriber;

public final class OutboxNetworkJobMembersInjector implements dagger.MembersInjector<OutboxNetworkJob> {
  private final javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider;
  private final javax.inject.Provider<WakeLockLoader> storageProvider;
  /**
   * Its OutboxEventSubscriber becomes the RunOnce store that a run executes if not yet executed.
   */
  private final javax.inject.Provider<OutboxEventSubscriber> outboxStoreProvider;
  /**
   * Its OutboxNetworkJobTag is the scheduler whose tag is cancelled at the end of a run.
   */
  private final javax.inject.Provider<OutboxNetworkJobTag> schedulerProvider;

  public OutboxNetworkJobMembersInjector(javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider,
      javax.inject.Provider<WakeLockLoader> storageProvider, javax.inject.Provider<OutboxEventSubscriber> outboxStoreProvider,
      javax.inject.Provider<OutboxNetworkJobTag> schedulerProvider) {
    this.taskRunnerProvider = taskRunnerProvider;
    this.storageProvider = storageProvider;
    this.outboxStoreProvider = outboxStoreProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static dagger.MembersInjector<OutboxNetworkJob> create(
      javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider, javax.inject.Provider<WakeLockLoader> storageProvider,
      javax.inject.Provider<OutboxEventSubscriber> outboxStoreProvider, javax.inject.Provider<OutboxNetworkJobTag> schedulerProvider) {
    return new OutboxNetworkJobMembersInjector(taskRunnerProvider, storageProvider, outboxStoreProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(OutboxNetworkJob instance) {
    // A null job throws NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractJobMembersInjector.injectTaskRunner(instance, taskRunnerProvider);
    // storage is NetworkJobBase's field, acquired when the network requirement is met.
    instance.storage = storageProvider.get();
    instance.store = outboxStoreProvider.get();
    instance.scheduler = schedulerProvider.get();
  }
}
