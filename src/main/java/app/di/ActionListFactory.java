/*
 * Wraps TestMockModule.mockPendingActionStateDispatcher as a Factory of StateDispatcher over
 * PendingActionManager.State. The static create method and the constructor build the same factory,
 * which keeps the module for later get() calls.
 */
package app.di;

import app.state.StateDispatcher;

import com.bravolio.mail.action.PendingActionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActionListFactory implements Factory<StateDispatcher<PendingActionManager.State>> {
  /**
   * The module is held by reference, and get() dereferences it, so a null module fails only when
   * get() is first called.
   */
  private final TestMockModule module;

  public ActionListFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public StateDispatcher<PendingActionManager.State> get() {
    // Calls mockPendingActionStateDispatcher on every get(); a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.mockPendingActionStateDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateDispatcher<PendingActionManager.State>> create(TestMockModule module) {
    return new ActionListFactory(module);
  }
}
