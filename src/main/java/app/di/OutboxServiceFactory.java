/*
 * Exposes AccountModule.getOutboxSender as a Factory of OutboxMarker, calling the module on each
 * get().
 */
package app.di;

import com.bravolio.mail.outbox.OutboxMarker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutboxServiceFactory implements Factory<OutboxMarker> {
  private final AccountModule module;

  public OutboxServiceFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public OutboxMarker get() {
    // A null from getOutboxSender throws NullPointerException instead of reaching dependents.
    return Preconditions.checkNotNull(module.getOutboxSender(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OutboxMarker> create(AccountModule module) {
    return new OutboxServiceFactory(module);
  }
}
