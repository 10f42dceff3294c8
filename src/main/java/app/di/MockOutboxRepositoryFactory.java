/*
 * Adapts TestMockModule to Dagger's Factory for OutboxRepository. Construction only records the
 * module, and get() makes the module call and checks the result.
 */
package app.di;

import com.bravolio.mail.outbox.OutboxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies OutboxRepository by calling TestMockModule.mockOutboxRepository on every get(); nothing
 * is cached here.
 */
public final class MockOutboxRepositoryFactory implements Factory<OutboxRepository> {
  private final TestMockModule module;

  public MockOutboxRepositoryFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public OutboxRepository get() {
    // A null repository from the module throws NullPointerException here, before any consumer can
    // see it.
    return Preconditions.checkNotNull(module.mockOutboxRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OutboxRepository> create(TestMockModule module) {
    return new MockOutboxRepositoryFactory(module);
  }
}
