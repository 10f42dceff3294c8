/*
 * Supplies AdFooterHolder to Dagger through AccountModule.getEventLogger, calling it once per get
 * with no caching in this class.
 */
package app.di;

import app.ads.AdFooterHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link AccountModule#getEventLogger()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CacheFactory implements Factory<AdFooterHolder> {
  private final AccountModule module;

  public CacheFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public AdFooterHolder get() {
    // A null from getEventLogger throws NullPointerException with this message rather than being
    // injected.
    return Preconditions.checkNotNull(
        module.getEventLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdFooterHolder> create(AccountModule module) {
    return new CacheFactory(module);
  }
}
