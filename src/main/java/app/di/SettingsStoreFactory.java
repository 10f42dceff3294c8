package app.di;

import app.contacts.ContactNameResolver;

import e.c.Factory;
import e.c.Preconditions;

/**
 * A {@link Factory} implementation for {@link AccountComponent#mockIdentityBinder()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SettingsStoreFactory implements Factory<ContactNameResolver> {
  private final AccountComponent module;

  public SettingsStoreFactory(AccountComponent module) {
    this.module = module;
  }

  @Override
  public ContactNameResolver get() {
    // Calls module.mockIdentityBinder() on every get() with no caching here; a null result fails
    // checkNotNull with the message below instead of being returned.
    return Preconditions.checkNotNull(
        module.mockIdentityBinder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactNameResolver> create(AccountComponent module) {
    return new SettingsStoreFactory(module);
  }
}
