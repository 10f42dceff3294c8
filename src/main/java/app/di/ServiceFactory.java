package app.di;

import e.c.Factory;
import e.c.Preconditions;

/**
 * A {@link Factory} implementation for {@link MockProvidersModule#provideContext()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ServiceFactory implements Factory<j.x> {
  private final MockProvidersModule module;

  public ServiceFactory(MockProvidersModule module) {
    this.module = module;
  }

  @Override
  public j.x get() {
    // Calls the module on every get() with no caching here; a null result fails checkNotNull with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<j.x> create(MockProvidersModule module) {
    return new ServiceFactory(module);
  }
}
