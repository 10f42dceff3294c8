/*
 * Dagger members injector for ActionNetworkJob: the shared AbstractJobMembersInjector helper sets
 * taskRunner, then storage, store and networkJob come from their own providers. create only calls
 * the constructor, and every injectMembers call takes one value from each provider.
 */
package app.job.network;

import app.job.AbstractJobMembersInjector;
import d.j.a.wakelock.WakeLockLoader;

import com.bravolio.mail.action.FolderActionTask;

public final class ActionNetworkJobMembersInjector implements dagger.MembersInjector<ActionNetworkJob> {
  private final javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider;
  private final javax.inject.Provider<WakeLockLoader> storageProvider;
  /**
   * Feeds store, the RunOnce the network job executes if it has not yet been executed.
   */
  private final javax.inject.Provider<FolderActionTask> storeProvider;
  /**
   * Feeds networkJob, the scheduler whose tag the job cancels after running.
   */
  private final javax.inject.Provider<ActionNetworkJobTag> networkJobProvider;

  public ActionNetworkJobMembersInjector(javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider,
      javax.inject.Provider<WakeLockLoader> storageProvider, javax.inject.Provider<FolderActionTask> storeProvider,
      javax.inject.Provider<ActionNetworkJobTag> networkJobProvider) {
    this.taskRunnerProvider = taskRunnerProvider;
    this.storageProvider = storageProvider;
    this.storeProvider = storeProvider;
    this.networkJobProvider = networkJobProvider;
  }

  public static dagger.MembersInjector<ActionNetworkJob> create(
      javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider, javax.inject.Provider<WakeLockLoader> storageProvider,
      javax.inject.Provider<FolderActionTask> storeProvider, javax.inject.Provider<ActionNetworkJobTag> networkJobProvider) {
    return new ActionNetworkJobMembersInjector(taskRunnerProvider, storageProvider, storeProvider, networkJobProvider);
  }

  @Override
  public void injectMembers(ActionNetworkJob instance) {
    // A null job throws NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited field is set by the base injector's static helper.
    AbstractJobMembersInjector.injectTaskRunner(instance, taskRunnerProvider);
    // storage is declared in NetworkJobBase and acquired when the network requirement is met.
    instance.storage = storageProvider.get();
    instance.store = storeProvider.get();
    instance.networkJob = networkJobProvider.get();
  }
}
