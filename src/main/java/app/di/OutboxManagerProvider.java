package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.outbox.OutboxModel;

import dagger.internal.Factory;

public final class OutboxManagerProvider implements Factory<OutboxModel> {
  private final TestMockModule module;

  public OutboxManagerProvider(TestMockModule module) {
    this.module = module;
  }

  public static Factory<OutboxModel> create(TestMockModule module) {
    return new OutboxManagerProvider(module);
  }

  @Override
  public OutboxModel get() {
    // OutboxModel is obtained from mockOutboxModel per call, with no caching here. A null return
    // throws NullPointerException immediately.
    OutboxModel model = module.mockOutboxModel();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
