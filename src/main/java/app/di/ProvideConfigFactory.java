/*
 * Adapts TestMockModule.mockActionDelayJob to Dagger's Factory interface; create is a static
 * shortcut for the constructor.
 */
package app.di;

import app.job.delay.ActionDelayJob;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ActionDelayJob from TestMockModule.mockActionDelayJob. Each get() calls it again, and
 * nothing is cached.
 */
public final class ProvideConfigFactory implements Factory<ActionDelayJob> {
  private final TestMockModule component;

  public ProvideConfigFactory(TestMockModule component) {
    this.component = component;
  }

  @Override
  public ActionDelayJob get() {
    // A null from mockActionDelayJob makes checkNotNull throw NullPointerException carrying this
    // message, instead of injecting null.
    return Preconditions.checkNotNull(component.mockActionDelayJob(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActionDelayJob> create(TestMockModule component) {
    return new ProvideConfigFactory(component);
  }
}
