package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.outbox.OutboxModel;

import dagger.internal.Factory;

public final class OutboxManagerProvider implements Factory<OutboxModel> {
  private final AccountComponent module;

  public OutboxManagerProvider(AccountComponent module) {
    this.module = module;
  }

  public static Factory<OutboxModel> create(AccountComponent module) {
    return new OutboxManagerProvider(module);
  }

  @Override
  public OutboxModel get() {
    // OutboxModel is obtained from mockOutboxQueue per call, with no caching here. A null return
    // throws NullPointerException immediately.
    OutboxModel model = module.mockOutboxQueue();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
