/*
 * Supplies the EventBus that Dagger injects by calling TestMockModule.mockEventBus() on every
 * get(). Nothing is cached here, and a null return throws NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class MockEventBusFactory implements Factory<EventBus> {
  private final TestMockModule module;

  public MockEventBusFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(module.mockEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(TestMockModule module) {
    return new MockEventBusFactory(module);
  }
}
