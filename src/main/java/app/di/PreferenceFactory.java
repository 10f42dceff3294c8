package app.di;

import app.util.ServiceUrlValidator;

import e.c.Factory;
import e.c.Preconditions;

/**
 * A {@link Factory} implementation for {@link MockAppModule#getBaseStore()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PreferenceFactory implements Factory<ServiceUrlValidator> {
  private final MockAppModule module;

  public PreferenceFactory(MockAppModule module) {
    this.module = module;
  }

  @Override
  public ServiceUrlValidator get() {
    // Calls module.getBaseStore() on every get() with no caching here; a null result fails
    // checkNotNull with the message below.
    return Preconditions.checkNotNull(
        module.getBaseStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceUrlValidator> create(MockAppModule module) {
    return new PreferenceFactory(module);
  }
}
