package app.job.delay;

import app.job.AbstractJobMembersInjector;
import d.j.a.wakelock.WakeLockLoader;

import com.bravolio.mail.action.FolderActionTask;
import com.bravolio.mail.action.PushActionController;

/**
 * Fills a DelayedActionJob, including the fields it inherits from AbstractJob and DelayJobBase.
 */
public final class DelayedActionJobMembersInjector implements e.b_2<DelayedActionJob> {
  private final g.a.a_2<f.a.b.c.a_2> taskRunnerProvider;
  private final g.a.a_2<WakeLockLoader> storageProvider;
  private final g.a.a_2<PushActionController> actionHandlerProvider;
  private final g.a.a_2<FolderActionTask> dataStoreProvider;

  public DelayedActionJobMembersInjector(g.a.a_2<f.a.b.c.a_2> taskRunnerProvider,
      g.a.a_2<WakeLockLoader> storageProvider, g.a.a_2<PushActionController> actionHandlerProvider,
      g.a.a_2<FolderActionTask> dataStoreProvider) {
    this.taskRunnerProvider = taskRunnerProvider;
    this.storageProvider = storageProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static e.b_2<DelayedActionJob> create(
      g.a.a_2<f.a.b.c.a_2> taskRunnerProvider, g.a.a_2<WakeLockLoader> storageProvider,
      g.a.a_2<PushActionController> actionHandlerProvider,
      g.a.a_2<FolderActionTask> dataStoreProvider) {
    return new DelayedActionJobMembersInjector(taskRunnerProvider, storageProvider, actionHandlerProvider, dataStoreProvider);
  }

  @Override
  public void a(DelayedActionJob instance) {
    // A null instance is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // taskRunner is package-private in app.job, so it goes through the shared helper. storage
    // shares this package and is set directly.
    AbstractJobMembersInjector.injectTaskRunner(instance, taskRunnerProvider);
    instance.storage = storageProvider.get();
    instance.actionHandler = actionHandlerProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }
}
