package app.di;

import app.job.delay.OutboxDelayJobTag;

import e.c.b_2;

/**
 * Each get() calls TestMockModule.mockCommandHandler() again and returns its result. Nothing is
 * cached here.
 */
public final class ResourceProviderFactory implements b_2<OutboxDelayJobTag> {
  private final TestMockModule component;

  public ResourceProviderFactory(TestMockModule component) {
    this.component = component;
  }

  @Override
  public OutboxDelayJobTag get() {
    OutboxDelayJobTag instance = component.mockCommandHandler();
    e.c.e_2.c(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

  public static b_2<OutboxDelayJobTag> create(TestMockModule component) {
    return new ResourceProviderFactory(component);
  }
}
