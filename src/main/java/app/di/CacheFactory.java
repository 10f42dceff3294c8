package app.di;

import app.ads.AdFooterHolder;

import e.c.Factory;
import e.c.Preconditions;

/**
 * A {@link Factory} implementation for {@link MockAppModule#getEventLogger()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CacheFactory implements Factory<AdFooterHolder> {
  private final MockAppModule module;

  public CacheFactory(MockAppModule module) {
    this.module = module;
  }

  @Override
  public AdFooterHolder get() {
    // Calls module.getEventLogger() on every get() with no caching here; a null result fails
    // checkNotNull with the message below.
    return Preconditions.checkNotNull(
        module.getEventLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdFooterHolder> create(MockAppModule module) {
    return new CacheFactory(module);
  }
}
