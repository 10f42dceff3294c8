/*
 * Supplies an AtomicReference holding a Long by calling AppModule.provideTimestampReference on
 * each get; whether callers share one reference depends on what the module returns.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link Factory} implementation for {@link AppModule#provideTimestampReference()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class LongRefFactory implements Factory<AtomicReference<Long>> {
  private final AppModule module;

  public LongRefFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AtomicReference<Long> get() {
    // Checks only the reference itself; a reference whose held value is null still passes.
    return Preconditions.checkNotNull(
        module.provideTimestampReference(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AtomicReference<Long>> create(AppModule module) {
    return new LongRefFactory(module);
  }
}
