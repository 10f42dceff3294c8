/*
 * Provides OutboxRepository from AppModule.provideOutboxRepository(). Each get() calls the module
 * again, holds no instance, and turns null into NullPointerException.
 */
package app.di;

import com.bravolio.mail.outbox.OutboxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutboxRepositoryFactory implements Factory<OutboxRepository> {
  private final AppModule module;

  public OutboxRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OutboxRepository get() {
    return Preconditions.checkNotNull(module.provideOutboxRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OutboxRepository> create(AppModule module) {
    return new OutboxRepositoryFactory(module);
  }
}
