/*
 * Exposes the ContactKeyCodec returned by AccountModule.getPrefetcher as a Dagger Factory, with
 * the module as its only state.
 */
package app.di;

import app.contacts.ContactKeyCodec;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class LocalStoreFactory implements Factory<ContactKeyCodec> {
  private final AccountModule module;

  public LocalStoreFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public ContactKeyCodec get() {
    // The module is called again on every get, and a null result throws NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNull(module.getPrefetcher(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactKeyCodec> create(AccountModule module) {
    return new LocalStoreFactory(module);
  }
}
