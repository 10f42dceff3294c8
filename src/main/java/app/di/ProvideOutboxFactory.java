/*
 * Lets Dagger obtain OutboxPresenter from TestMockModule through the Factory interface; the only
 * state is the module reference.
 */
package app.di;

import com.bravolio.mail.outbox.OutboxPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies OutboxPresenter from TestMockModule.mockOutboxItem, calling it again on every get().
 */
public final class ProvideOutboxFactory implements Factory<OutboxPresenter> {
  private final TestMockModule component;

  public ProvideOutboxFactory(TestMockModule component) {
    this.component = component;
  }

  @Override
  public OutboxPresenter get() {
    // If mockOutboxItem returns null, this throws NullPointerException with the given message
    // instead of handing null to the consumer.
    return Preconditions.checkNotNull(component.mockOutboxItem(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OutboxPresenter> create(TestMockModule component) {
    return new ProvideOutboxFactory(component);
  }
}
