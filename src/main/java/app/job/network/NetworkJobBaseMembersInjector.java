/*
 * Dagger members injector for NetworkJobBase that sets only the fields this class and AbstractJob
 * declare: taskRunner through the shared static helper, and the storage object. Subclass fields
 * such as the store and scheduler are left to the subclasses' own injectors.
 */
package app.job.network;

import app.job.AbstractJobMembersInjector;
import d.j.a.wakelock.WakeLockLoader;

public final class NetworkJobBaseMembersInjector implements dagger.MembersInjector<NetworkJobBase> {
  private final javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider;
  private final javax.inject.Provider<WakeLockLoader> storageProvider;

  public NetworkJobBaseMembersInjector(javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider,
      javax.inject.Provider<WakeLockLoader> storageProvider) {
    this.taskRunnerProvider = taskRunnerProvider;
    this.storageProvider = storageProvider;
  }

  public static dagger.MembersInjector<NetworkJobBase> create(
      javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider, javax.inject.Provider<WakeLockLoader> storageProvider) {
    return new NetworkJobBaseMembersInjector(taskRunnerProvider, storageProvider);
  }

  @Override
  public void injectMembers(NetworkJobBase instance) {
    // A null job throws NullPointerException before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractJobMembersInjector.injectTaskRunner(instance, taskRunnerProvider);
    instance.storage = storageProvider.get();
  }
}
