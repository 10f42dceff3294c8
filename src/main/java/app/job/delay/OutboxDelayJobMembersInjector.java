package app.job.delay;

import app.job.AbstractJobMembersInjector;
import d.j.a.wakelock.WakeLockLoader;

import com.bravolio.mail.outbox.OutboxEventSubscriber;
import com.bravolio.mail.outbox.OutboxPresenter;

/**
 * Fills an OutboxDelayJob, including the fields it inherits from AbstractJob and DelayJobBase.
 */
public final class OutboxDelayJobMembersInjector implements e.b_2<OutboxDelayJob> {
  private final g.a.a_2<f.a.b.c.a_2> taskRunnerProvider;
  private final g.a.a_2<WakeLockLoader> storageProvider;
  private final g.a.a_2<OutboxPresenter> outboxHandlerProvider;
  private final g.a.a_2<OutboxEventSubscriber> outboxStoreProvider;

  public OutboxDelayJobMembersInjector(g.a.a_2<f.a.b.c.a_2> taskRunnerProvider,
      g.a.a_2<WakeLockLoader> storageProvider, g.a.a_2<OutboxPresenter> outboxHandlerProvider,
      g.a.a_2<OutboxEventSubscriber> outboxStoreProvider) {
    this.taskRunnerProvider = taskRunnerProvider;
    this.storageProvider = storageProvider;
    this.outboxHandlerProvider = outboxHandlerProvider;
    this.outboxStoreProvider = outboxStoreProvider;
  }

  public static e.b_2<OutboxDelayJob> create(
      g.a.a_2<f.a.b.c.a_2> taskRunnerProvider, g.a.a_2<WakeLockLoader> storageProvider,
      g.a.a_2<OutboxPresenter> outboxHandlerProvider,
      g.a.a_2<OutboxEventSubscriber> outboxStoreProvider) {
    return new OutboxDelayJobMembersInjector(taskRunnerProvider, storageProvider, outboxHandlerProvider, outboxStoreProvider);
  }

  @Override
  public void a(OutboxDelayJob instance) {
    // A null instance is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // taskRunner is package-private in app.job, so it goes through the shared helper. storage
    // shares this package and is set directly.
    AbstractJobMembersInjector.injectTaskRunner(instance, taskRunnerProvider);
    instance.storage = storageProvider.get();
    instance.outboxHandler = outboxHandlerProvider.get();
    instance.outboxStore = outboxStoreProvider.get();
  }
}
