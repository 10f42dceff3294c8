package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.outbox.OutboxModel;

import dagger.internal.Factory;

import app.state.StateDispatcher;

public final class ObservableOutboxProvider implements Factory<StateDispatcher<OutboxModel.Operation>> {
  private final TestMockModule module;

  public ObservableOutboxProvider(TestMockModule module) {
    this.module = module;
  }

  public static Factory<StateDispatcher<OutboxModel.Operation>> create(TestMockModule module) {
    return new ObservableOutboxProvider(module);
  }

  @Override
  public StateDispatcher<OutboxModel.Operation> get() {
    // The StateDispatcher<OutboxModel.Operation> binding delegates to mockOutboxOperationDispatcher per call. This class
    // holds only the component, and a null result throws.
    StateDispatcher<OutboxModel.Operation> model = module.mockOutboxOperationDispatcher();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
