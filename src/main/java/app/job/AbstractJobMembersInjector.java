/*
 * Dagger members injector that fills the taskRunner field of an AbstractJob, which onRunJob then
 * uses to run the job. injectTaskRunner is static so the injectors of subclasses can set this
 * inherited field without repeating the logic.
 */
package app.job;

public final class AbstractJobMembersInjector implements dagger.MembersInjector<AbstractJob> {
  private final javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider;

  public AbstractJobMembersInjector(javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider) {
    this.taskRunnerProvider = taskRunnerProvider;
  }

  public static dagger.MembersInjector<AbstractJob> create(javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider) {
    return new AbstractJobMembersInjector(taskRunnerProvider);
  }

  public static void injectTaskRunner(AbstractJob instance, javax.inject.Provider<app.state.executor.StorageBackend> taskRunnerProvider) {
    instance.taskRunner = taskRunnerProvider.get();
  }

  @Override
  public void injectMembers(AbstractJob instance) {
    // A null job throws NullPointerException before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskRunner = taskRunnerProvider.get();
  }
}
