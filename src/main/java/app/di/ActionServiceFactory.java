/*
 * Wraps one TestMockModule as a Factory of PendingActionManager. The static create method and the
 * public constructor are interchangeable ways to build it.
 */
package app.di;

import com.bravolio.mail.action.PendingActionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PendingActionManager by calling TestMockModule.mockPendingActionManager on every get();
 * nothing is cached here.
 */
public final class ActionServiceFactory implements Factory<PendingActionManager> {
  private final TestMockModule module;

  public ActionServiceFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public PendingActionManager get() {
    // checkNotNull throws NullPointerException with the message when mockPendingActionManager
    // returns null, and otherwise returns the manager unchanged.
    return Preconditions.checkNotNull(module.mockPendingActionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PendingActionManager> create(TestMockModule module) {
    return new ActionServiceFactory(module);
  }
}
