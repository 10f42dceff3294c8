package app.di;

import e.c.b_2;

/**
 * Binds ConnectionAwareWorker from mockMailStoreFour. ProvidedMailDataFactory binds the same type
 * from mockMailStoreThree.
 */
public final class ProvidedMailStoreFactory implements b_2<app.queue.ConnectionAwareWorker> {
  private final TestMockModule module;

  public ProvidedMailStoreFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public app.queue.ConnectionAwareWorker get() {
    // Each get() calls the module again, with nothing kept here.
    app.queue.ConnectionAwareWorker mailStore = module.mockMailStoreFour();
    e.c.e_2.c(mailStore, "Cannot return null from a non-@Nullable @Provides method");
    return mailStore;
  }

  public static b_2<app.queue.ConnectionAwareWorker> create(TestMockModule module) {
    return new ProvidedMailStoreFactory(module);
  }
}
