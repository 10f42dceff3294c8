/*
 * Supplies an app.queue.ConnectionAwareWorker from TestMockModule.mockConnectionAwareWorkerTwo,
 * while ProvidedMailDataFactory supplies that type from mockConnectionAwareWorker; get() calls the
 * module anew each time.
 */
package app.di;

import dagger.internal.Factory;

/**
 * Binds ConnectionAwareWorker from mockConnectionAwareWorkerTwo. ProvidedMailDataFactory binds the same type
 * from mockMailStoreThree.
 */
public final class ProvidedMailStoreFactory implements Factory<app.queue.ConnectionAwareWorker> {
  private final TestMockModule module;

  public ProvidedMailStoreFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public app.queue.ConnectionAwareWorker get() {
    app.queue.ConnectionAwareWorker mailStore = module.mockConnectionAwareWorkerTwo();
    // A null from mockConnectionAwareWorkerTwo raises NullPointerException with this message.
    dagger.internal.Preconditions.checkNotNull(mailStore, "Cannot return null from a non-@Nullable @Provides method");
    return mailStore;
  }

  public static Factory<app.queue.ConnectionAwareWorker> create(TestMockModule module) {
    return new ProvidedMailStoreFactory(module);
  }
}
