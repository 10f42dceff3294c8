/*
 * Supplies OutboxScreen to Dagger by calling AccountModule.getOutboxScheduler() on every get(). A
 * null return throws NullPointerException.
 */
package app.di;

import com.bravolio.mail.outbox.OutboxScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutboxScreenFactory implements Factory<OutboxScreen> {
  private final AccountModule module;

  public OutboxScreenFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public OutboxScreen get() {
    return Preconditions.checkNotNull(module.getOutboxScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OutboxScreen> create(AccountModule module) {
    return new OutboxScreenFactory(module);
  }
}
