package app.di;

import e.c.Factory;
import e.c.Preconditions;
import g.a.Provider;

/**
 * A {@link Factory} implementation for {@link AppModule#provideLongDispatcher}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class LongObservableFactory
    implements Factory<f.a.b.b_2<Long>> {
  private final AppModule module;

  private final Provider<f.a.b.c.a_2> storageProvider;

  public LongObservableFactory(
      AppModule module, Provider<f.a.b.c.a_2> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public f.a.b.b_2<Long> get() {
    // Reads storageProvider on each get() and passes its value to provideLongDispatcher; nothing
    // is cached here. A null result fails checkNotNull with the message below.
    return Preconditions.checkNotNull(
        module.provideLongDispatcher(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<f.a.b.b_2<Long>> create(
      AppModule module, Provider<f.a.b.c.a_2> storageProvider) {
    return new LongObservableFactory(module, storageProvider);
  }
}
