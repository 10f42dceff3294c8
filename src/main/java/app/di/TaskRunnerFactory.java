/*
 * Binds StoreCredentialsTask to TestMockModule.mockStoreCredentialsTask.
 */
package app.di;

import app.accountmanager.StoreCredentialsTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskRunnerFactory implements Factory<StoreCredentialsTask> {
  private final TestMockModule component;

  public TaskRunnerFactory(TestMockModule component) {
    this.component = component;
  }

  public static Factory<StoreCredentialsTask> create(TestMockModule component) {
    return new TaskRunnerFactory(component);
  }

  @Override
  public StoreCredentialsTask get() {
    // The module is called on each get, so callers receive whatever instance it hands out each
    // time; a null task is rejected with NullPointerException.
    return Preconditions.checkNotNull(component.mockStoreCredentialsTask(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
