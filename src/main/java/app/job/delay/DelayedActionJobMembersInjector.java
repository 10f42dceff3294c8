/*
 * Dagger members injector for DelayedActionJob that fills the four fields it and its base classes
 * read. taskRunner goes through AbstractJobMembersInjector's static helper, then storage,
 * actionHandler and dataStore are set directly. create only wraps the constructor, and each
 * injectMembers call asks every provider for one value.
 */
package app.job.delay;

import app.job.AbstractJobMembersInjector;
import d.j.a.wakelock.WakeLockLoader;

import com.bravolio.mail.action.FolderActionTask;
import com.bravolio.mail.action.PushActionController;

public final class DelayedActionJobMembersInjector implements dagger.MembersInjector<DelayedActionJob> {
  private final javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider;
  /**
   * Feeds DelayJobBase's storage field, acquired on the first stage of a run.
   */
  private final javax.inject.Provider<WakeLockLoader> storageProvider;
  private final javax.inject.Provider<PushActionController> actionHandlerProvider;
  private final javax.inject.Provider<FolderActionTask> dataStoreProvider;

  public DelayedActionJobMembersInjector(javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider,
      javax.inject.Provider<WakeLockLoader> storageProvider, javax.inject.Provider<PushActionController> actionHandlerProvider,
      javax.inject.Provider<FolderActionTask> dataStoreProvider) {
    this.taskRunnerProvider = taskRunnerProvider;
    this.storageProvider = storageProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static dagger.MembersInjector<DelayedActionJob> create(
      javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider, javax.inject.Provider<WakeLockLoader> storageProvider,
      javax.inject.Provider<PushActionController> actionHandlerProvider,
      javax.inject.Provider<FolderActionTask> dataStoreProvider) {
    return new DelayedActionJobMembersInjector(taskRunnerProvider, storageProvider, actionHandlerProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(DelayedActionJob instance) {
    // A null job throws NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited field is set by the base injector's helper rather than here, so its injection
    // logic lives in one place.
    AbstractJobMembersInjector.injectTaskRunner(instance, taskRunnerProvider);
    instance.storage = storageProvider.get();
    instance.actionHandler = actionHandlerProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }
}
