/*
 * Dagger Factory for OutboxDelayJobTag that passes each get() on to
 * TestMockModule.mockCommandHandler() without caching; create() builds a new factory for a module.
 */
package app.di;

import app.job.delay.OutboxDelayJobTag;

import dagger.internal.Factory;

public final class ResourceProviderFactory implements Factory<OutboxDelayJobTag> {
  private final TestMockModule component;

  public ResourceProviderFactory(TestMockModule component) {
    this.component = component;
  }

  @Override
  public OutboxDelayJobTag get() {
    OutboxDelayJobTag instance = component.mockCommandHandler();
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // get() never yields null.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

  public static Factory<OutboxDelayJobTag> create(TestMockModule component) {
    return new ResourceProviderFactory(component);
  }
}
