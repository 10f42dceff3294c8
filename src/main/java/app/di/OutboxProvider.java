/*
 * Supplies the OutboxView binding by calling AccountModule.getOutboxManager on each get().
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.outbox.OutboxView;

import dagger.internal.Factory;

public final class OutboxProvider implements Factory<OutboxView> {
  private final AccountModule module;

  public OutboxProvider(AccountModule module) {
    this.module = module;
  }

  public static Factory<OutboxView> create(AccountModule module) {
    return new OutboxProvider(module);
  }

  @Override
  public OutboxView get() {
    // The view is returned unchanged and not kept; if getOutboxManager yields null, checkNotNull
    // throws NullPointerException with the message below.
    OutboxView model = module.getOutboxManager();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
