/*
 * Supplies the Executor binding by calling TestMockModule.mockExecutor on each get.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class ExecutorFactory implements Factory<Executor> {
  private final TestMockModule component;

  public ExecutorFactory(TestMockModule component) {
    this.component = component;
  }

  public static Factory<Executor> create(TestMockModule component) {
    return new ExecutorFactory(component);
  }

  @Override
  public Executor get() {
    // Whether callers share one Executor depends on the module or on the graph's scoping, since
    // this factory stores only the module; null is refused.
    return Preconditions.checkNotNull(component.mockExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
