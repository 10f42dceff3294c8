/*
 * Supplies a TitleCaser by calling getLaunchState on the AccountModule given at construction, on
 * every get(), and rejects a null result.
 */
package app.di;

import app.text.title.TitleCaser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallbackFactory implements Factory<TitleCaser> {
  private final AccountModule module;

  public CallbackFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public TitleCaser get() {
    return Preconditions.checkNotNull(module.getLaunchState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; each call returns a new factory and nothing is cached.
   */
  public static Factory<TitleCaser> create(AccountModule module) {
    return new CallbackFactory(module);
  }
}
