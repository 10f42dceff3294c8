package app.job.network;

import app.job.AbstractJobMembersInjector;
import d.j.a.wakelock.WakeLockLoader;

/**
 * Sets only the fields of AbstractJob and NetworkJobBase. Subclass fields are filled by their own
 * injectors.
 */
public final class NetworkJobBaseMembersInjector implements e.b_2<NetworkJobBase> {
  private final g.a.a_2<f.a.b.c.a_2> taskRunnerProvider;
  private final g.a.a_2<WakeLockLoader> storageProvider;

  public NetworkJobBaseMembersInjector(g.a.a_2<f.a.b.c.a_2> taskRunnerProvider,
      g.a.a_2<WakeLockLoader> storageProvider) {
    this.taskRunnerProvider = taskRunnerProvider;
    this.storageProvider = storageProvider;
  }

  public static e.b_2<NetworkJobBase> create(
      g.a.a_2<f.a.b.c.a_2> taskRunnerProvider, g.a.a_2<WakeLockLoader> storageProvider) {
    return new NetworkJobBaseMembersInjector(taskRunnerProvider, storageProvider);
  }

  @Override
  public void a(NetworkJobBase instance) {
    // A null instance is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // taskRunner is package-private in app.job, so it goes through the shared helper.
    AbstractJobMembersInjector.injectTaskRunner(instance, taskRunnerProvider);
    instance.storage = storageProvider.get();
  }
}
