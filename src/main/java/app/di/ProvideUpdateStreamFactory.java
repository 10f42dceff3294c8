/*
 * Lets Dagger inject a StateDispatcher typed by UserManager.Operation through the Factory
 * interface; its only state is the TestMockModule reference.
 */
package app.di;

import app.accountmanager.UserManager;

import app.state.StateDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the StateDispatcher of UserManager.Operation from TestMockModule.mockOperationLazy,
 * called afresh on each get().
 */
public final class ProvideUpdateStreamFactory implements Factory<StateDispatcher<UserManager.Operation>> {
  private final TestMockModule component;

  public ProvideUpdateStreamFactory(TestMockModule component) {
    this.component = component;
  }

  @Override
  public StateDispatcher<UserManager.Operation> get() {
    // There is no caching here, so whether consumers share one dispatcher depends on
    // mockOperationLazy. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(component.mockOperationLazy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateDispatcher<UserManager.Operation>> create(TestMockModule component) {
    return new ProvideUpdateStreamFactory(component);
  }
}
