package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.outbox.OutboxModel;

import dagger.internal.Factory;

import app.state.b_2;

public final class ObservableOutboxProvider implements Factory<b_2<OutboxModel.Operation>> {
  private final AccountComponent module;

  public ObservableOutboxProvider(AccountComponent module) {
    this.module = module;
  }

  public static Factory<b_2<OutboxModel.Operation>> create(AccountComponent module) {
    return new ObservableOutboxProvider(module);
  }

  @Override
  public b_2<OutboxModel.Operation> get() {
    // The b_2<OutboxModel.Operation> binding delegates to mockOutboxLazy per call. This class
    // holds only the component, and a null result throws.
    b_2<OutboxModel.Operation> model = module.mockOutboxLazy();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
