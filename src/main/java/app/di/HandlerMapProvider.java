/*
 * Supplies a Map from String keys to DomainProvider values, obtained from
 * AccountModule.getHandlerMap on each get().
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.autocomplete.DomainProvider;

import dagger.internal.Factory;

import java.util.Map;

public final class HandlerMapProvider implements Factory<Map<String, DomainProvider>> {
  private final AccountModule module;

  public HandlerMapProvider(AccountModule module) {
    this.module = module;
  }

  public static Factory<Map<String, DomainProvider>> create(AccountModule module) {
    return new HandlerMapProvider(module);
  }

  @Override
  public Map<String, DomainProvider> get() {
    // The map reference is returned as given, so callers get the same object the module returns;
    // only a null map is rejected, while an empty map passes through.
    Map<String, DomainProvider> model = module.getHandlerMap();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
