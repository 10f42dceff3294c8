/*
 * Supplies a SwipeStore to Dagger by delegating to AccountModule.getSwipeHandler, holding only the
 * module.
 */
package app.di;

import com.bravolio.mail.swipe.SwipeStore;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class SwipeFactory implements Factory<SwipeStore> {
  private final AccountModule module;

  public SwipeFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public SwipeStore get() {
    // The module is called on every get, and a null result throws NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNull(module.getSwipeHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SwipeStore> create(AccountModule module) {
    return new SwipeFactory(module);
  }
}
