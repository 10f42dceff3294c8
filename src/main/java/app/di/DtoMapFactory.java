/*
 * Supplies a Map from String keys to DomainProvider values by fetching the current
 * CustomerPresentationProvider and passing it to PresentationModule.provideHandlerMap. The
 * provider lookup and the module call both happen again on each get, so callers may receive
 * distinct map instances.
 */
package app.di;

import app.autocomplete.DomainProvider;
import app.inject.module.CustomerPresentationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Map;

/**
 * A {@link Factory} implementation for {@link PresentationModule#provideHandlerMap(CustomerPresentationProvider)}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DtoMapFactory implements Factory<Map<String,DomainProvider>> {
  private final PresentationModule module;

  // Not read at construction; get pulls from it each time.
  private final Provider<CustomerPresentationProvider> dataProvider;

  public DtoMapFactory(PresentationModule module, Provider<CustomerPresentationProvider> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public Map<String,DomainProvider> get() {
    // Only a null map is rejected, with NullPointerException; an empty map passes through
    // unchanged.
    return Preconditions.checkNotNull(
        module.provideHandlerMap(dataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Map<String,DomainProvider>> create(PresentationModule module, Provider<CustomerPresentationProvider> dataProvider) {
    return new DtoMapFactory(module, dataProvider);
  }
}
