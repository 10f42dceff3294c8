/*
 * Supplies LocaleMatcher from AccountModule.getIntentRouter on each get.
 */
package app.di;

import app.locale.LocaleMatcher;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class LocaleMatcherFactory implements Factory<LocaleMatcher> {
  private final AccountModule module;

  public LocaleMatcherFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public LocaleMatcher get() {
    // The module's result is returned after the null check; null throws NullPointerException.
    return Preconditions.checkNotNull(module.getIntentRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocaleMatcher> create(AccountModule module) {
    return new LocaleMatcherFactory(module);
  }
}
