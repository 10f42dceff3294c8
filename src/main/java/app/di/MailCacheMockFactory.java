/*
 * Dagger Factory that hands out ConnectionAwareWorker mocks by calling
 * TestMockModule.mockConnectionAwareWorkerFour on every get(), rejecting a null result with
 * NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailCacheMockFactory implements Factory<app.queue.ConnectionAwareWorker> {
  private final TestMockModule module;

  public MailCacheMockFactory(TestMockModule module) {
    this.module = module;
  }

  public static Factory<app.queue.ConnectionAwareWorker> create(TestMockModule module) {
    return new MailCacheMockFactory(module);
  }

  @Override
  public app.queue.ConnectionAwareWorker get() {
    // Only the Four variant is used here, and stubs set on the module's other
    // ConnectionAwareWorker mocks do not reach it.
    app.queue.ConnectionAwareWorker result = module.mockConnectionAwareWorkerFour();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
