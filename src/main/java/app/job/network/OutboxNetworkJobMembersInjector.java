package app.job.network;

import app.job.AbstractJobMembersInjector;
import d.j.a.wakelock.WakeLockLoader;

import com.bravolio.mail.outbox.OutboxEventSubscriber;

/**
 * Fills an OutboxNetworkJob, including the fields it inherits from AbstractJob and NetworkJobBase.
 */
public final class OutboxNetworkJobMembersInjector implements e.b_2<OutboxNetworkJob> {
  private final g.a.a_2<f.a.b.c.a_2> taskRunnerProvider;
  private final g.a.a_2<WakeLockLoader> storageProvider;
  private final g.a.a_2<OutboxEventSubscriber> outboxStoreProvider;
  private final g.a.a_2<OutboxNetworkJobTag> schedulerProvider;

  public OutboxNetworkJobMembersInjector(g.a.a_2<f.a.b.c.a_2> taskRunnerProvider,
      g.a.a_2<WakeLockLoader> storageProvider, g.a.a_2<OutboxEventSubscriber> outboxStoreProvider,
      g.a.a_2<OutboxNetworkJobTag> schedulerProvider) {
    this.taskRunnerProvider = taskRunnerProvider;
    this.storageProvider = storageProvider;
    this.outboxStoreProvider = outboxStoreProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static e.b_2<OutboxNetworkJob> create(
      g.a.a_2<f.a.b.c.a_2> taskRunnerProvider, g.a.a_2<WakeLockLoader> storageProvider,
      g.a.a_2<OutboxEventSubscriber> outboxStoreProvider, g.a.a_2<OutboxNetworkJobTag> schedulerProvider) {
    return new OutboxNetworkJobMembersInjector(taskRunnerProvider, storageProvider, outboxStoreProvider, schedulerProvider);
  }

  @Override
  public void a(OutboxNetworkJob instance) {
    // A null instance is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // taskRunner is package-private in app.job, so it goes through the shared helper. The rest are
    // set directly.
    AbstractJobMembersInjector.injectTaskRunner(instance, taskRunnerProvider);
    instance.storage = storageProvider.get();
    instance.store = outboxStoreProvider.get();
    instance.scheduler = schedulerProvider.get();
  }
}
