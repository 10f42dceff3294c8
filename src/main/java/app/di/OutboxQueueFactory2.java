package app.di;

import com.bravolio.mail.outbox.OutboxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies OutboxRepository by calling AccountComponent.mockOutboxPolicy on every get(); nothing
 * is cached here.
 */
public final class OutboxQueueFactory2 implements Factory<OutboxRepository> {
  private final AccountComponent module;

  public OutboxQueueFactory2(AccountComponent module) {
    this.module = module;
  }

  @Override
  public OutboxRepository get() {
    // A null from the component throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(module.mockOutboxPolicy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OutboxRepository> create(AccountComponent module) {
    return new OutboxQueueFactory2(module);
  }
}
