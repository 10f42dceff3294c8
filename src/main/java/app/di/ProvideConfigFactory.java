package app.di;

import app.job.delay.ActionDelayJob;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ActionDelayJob from AccountComponent.mockCommandSource. Each get() calls it again, and
 * nothing is cached.
 */
public final class ProvideConfigFactory implements Factory<ActionDelayJob> {
  private final AccountComponent component;

  public ProvideConfigFactory(AccountComponent component) {
    this.component = component;
  }

  @Override
  public ActionDelayJob get() {
    // If the component returns null, this throws NullPointerException.
    return Preconditions.checkNotNull(component.mockCommandSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActionDelayJob> create(AccountComponent component) {
    return new ProvideConfigFactory(component);
  }
}
