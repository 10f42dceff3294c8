/*
 * Supplies an app.queue.ConnectionAwareWorker from TestMockModule.mockConnectionAwareWorker;
 * ProvidedMailStoreFactory supplies the same type through mockConnectionAwareWorkerTwo.
 */
package app.di;

import dagger.internal.Factory;

/**
 * Binds ConnectionAwareWorker from mockConnectionAwareWorker. ProvidedMailStoreFactory binds the same
 * type from mockMailStoreFour.
 */
public final class ProvidedMailDataFactory implements Factory<app.queue.ConnectionAwareWorker> {
  private final TestMockModule module;

  public ProvidedMailDataFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public app.queue.ConnectionAwareWorker get() {
    app.queue.ConnectionAwareWorker mailStore = module.mockConnectionAwareWorker();
    // A null worker raises NullPointerException with this message.
    dagger.internal.Preconditions.checkNotNull(mailStore, "Cannot return null from a non-@Nullable @Provides method");
    return mailStore;
  }

  public static Factory<app.queue.ConnectionAwareWorker> create(TestMockModule module) {
    return new ProvidedMailDataFactory(module);
  }
}
