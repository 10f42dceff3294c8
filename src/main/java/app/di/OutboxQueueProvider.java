/*
 * Supplies OutboxSendStatusSource instances from AccountModule.getOutboxQueue, called once per
 * get() with no caching.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.outbox.OutboxSendStatusSource;

import dagger.internal.Factory;

public final class OutboxQueueProvider implements Factory<OutboxSendStatusSource> {
  private final AccountModule module;

  public OutboxQueueProvider(AccountModule module) {
    this.module = module;
  }

  public static Factory<OutboxSendStatusSource> create(AccountModule module) {
    return new OutboxQueueProvider(module);
  }

  @Override
  public OutboxSendStatusSource get() {
    // Only the null check stands between the module and the caller: a null source throws
    // NullPointerException here, and any other value is returned as is.
    OutboxSendStatusSource model = module.getOutboxQueue();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
