/*
 * Binds AdItemPolicy to whatever AccountModule.getAnalyticsTracker returns.
 */
package app.di;

import app.ads.AdItemPolicy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogFactory implements Factory<AdItemPolicy> {
  private final AccountModule component;

  public DialogFactory(AccountModule component) {
    this.component = component;
  }

  public static Factory<AdItemPolicy> create(AccountModule component) {
    return new DialogFactory(component);
  }

  @Override
  public AdItemPolicy get() {
    // Calls the module on each get without caching; a null from the module turns into a
    // NullPointerException with the fixed message.
    return Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
