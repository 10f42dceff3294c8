/*
 * Supplies ServiceUrlValidator through AccountModule.getBaseStore, calling it once per get without
 * caching.
 */
package app.di;

import app.util.ServiceUrlValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link AccountModule#getBaseStore()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PreferenceFactory implements Factory<ServiceUrlValidator> {
  private final AccountModule module;

  public PreferenceFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public ServiceUrlValidator get() {
    // A null from getBaseStore throws NullPointerException with the message below, since the
    // binding is not nullable.
    return Preconditions.checkNotNull(
        module.getBaseStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceUrlValidator> create(AccountModule module) {
    return new PreferenceFactory(module);
  }
}
