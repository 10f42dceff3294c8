package app.di;

import com.bravolio.mail.cache.OutboxCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies OutboxCache from the test module's mockOutboxCache on every get call.
 */
public final class CacheFactory2 implements Factory<OutboxCache> {
  private final TestMockModule component;

  public CacheFactory2(TestMockModule component) {
    this.component = component;
  }

  public static Factory<OutboxCache> create(TestMockModule component) {
    return new CacheFactory2(component);
  }

  @Override
  public OutboxCache get() {
    // Null results throw NullPointerException here.
    return Preconditions.checkNotNull(component.mockOutboxCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
