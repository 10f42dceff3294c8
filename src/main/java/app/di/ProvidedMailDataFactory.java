package app.di;

import e.c.b_2;

/**
 * Binds ConnectionAwareWorker from mockMailStoreThree. ProvidedMailStoreFactory binds the same
 * type from mockMailStoreFour.
 */
public final class ProvidedMailDataFactory implements b_2<app.queue.ConnectionAwareWorker> {
  private final TestMockModule module;

  public ProvidedMailDataFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public app.queue.ConnectionAwareWorker get() {
    // Each get() calls the module again, with no result kept here.
    app.queue.ConnectionAwareWorker mailStore = module.mockMailStoreThree();
    e.c.e_2.c(mailStore, "Cannot return null from a non-@Nullable @Provides method");
    return mailStore;
  }

  public static b_2<app.queue.ConnectionAwareWorker> create(TestMockModule module) {
    return new ProvidedMailDataFactory(module);
  }
}
