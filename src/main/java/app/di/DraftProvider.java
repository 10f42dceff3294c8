/*
 * Dagger factory that forwards get to the stored module and converts a null result into an
 * exception; create is a static alias for the constructor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.ads.AdItemPolicy;

/**
 * Supplies AdItemPolicy from AccountModule.getTimingTracker on every get, keeping no instance.
 */
public final class DraftProvider implements Factory<AdItemPolicy> {
  private final AccountModule component;

  public DraftProvider(AccountModule component) {
    this.component = component;
  }

  @Override
  public AdItemPolicy get() {
    // Null from getTimingTracker throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        component.getTimingTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdItemPolicy> create(AccountModule component) {
    return new DraftProvider(component);
  }
}
