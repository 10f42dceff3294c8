/*
 * Adapts TestMockModule to Dagger's Factory for OutboxCache. The module is held in the field
 * component, and get() returns mockOutboxCache() after a null check.
 */
package app.di;

import com.bravolio.mail.cache.OutboxCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies OutboxCache from the test module's mockOutboxCache on every get call.
 */
public final class OutboxCacheFactory implements Factory<OutboxCache> {
  private final TestMockModule component;

  public OutboxCacheFactory(TestMockModule component) {
    this.component = component;
  }

  public static Factory<OutboxCache> create(TestMockModule component) {
    return new OutboxCacheFactory(component);
  }

  @Override
  public OutboxCache get() {
    // Null here throws NullPointerException, so a missing mock shows up at injection time.
    return Preconditions.checkNotNull(component.mockOutboxCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
