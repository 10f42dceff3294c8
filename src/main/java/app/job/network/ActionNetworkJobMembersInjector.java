package app.job.network;

import app.job.AbstractJobMembersInjector;
import d.j.a.wakelock.WakeLockLoader;

import com.bravolio.mail.action.FolderActionTask;

/**
 * Fills an ActionNetworkJob, including the fields it inherits from AbstractJob and NetworkJobBase.
 */
public final class ActionNetworkJobMembersInjector implements e.b_2<ActionNetworkJob> {
  private final g.a.a_2<f.a.b.c.a_2> taskRunnerProvider;
  private final g.a.a_2<WakeLockLoader> storageProvider;
  private final g.a.a_2<FolderActionTask> storeProvider;
  private final g.a.a_2<ActionNetworkJobTag> networkJobProvider;

  public ActionNetworkJobMembersInjector(g.a.a_2<f.a.b.c.a_2> taskRunnerProvider,
      g.a.a_2<WakeLockLoader> storageProvider, g.a.a_2<FolderActionTask> storeProvider,
      g.a.a_2<ActionNetworkJobTag> networkJobProvider) {
    this.taskRunnerProvider = taskRunnerProvider;
    this.storageProvider = storageProvider;
    this.storeProvider = storeProvider;
    this.networkJobProvider = networkJobProvider;
  }

  public static e.b_2<ActionNetworkJob> create(
      g.a.a_2<f.a.b.c.a_2> taskRunnerProvider, g.a.a_2<WakeLockLoader> storageProvider,
      g.a.a_2<FolderActionTask> storeProvider, g.a.a_2<ActionNetworkJobTag> networkJobProvider) {
    return new ActionNetworkJobMembersInjector(taskRunnerProvider, storageProvider, storeProvider, networkJobProvider);
  }

  @Override
  public void a(ActionNetworkJob instance) {
    // A null instance is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // taskRunner is package-private in app.job, so it goes through the shared helper. The rest are
    // set directly.
    AbstractJobMembersInjector.injectTaskRunner(instance, taskRunnerProvider);
    instance.storage = storageProvider.get();
    instance.store = storeProvider.get();
    instance.networkJob = networkJobProvider.get();
  }
}
