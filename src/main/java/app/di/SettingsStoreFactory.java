/*
 * Supplies ContactNameResolver from TestMockModule.mockIdentityBinder on each get, with no
 * instance retained between calls.
 */
package app.di;

import app.contacts.ContactNameResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link TestMockModule#mockIdentityBinder()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SettingsStoreFactory implements Factory<ContactNameResolver> {
  private final TestMockModule module;

  public SettingsStoreFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public ContactNameResolver get() {
    // If mockIdentityBinder returns null, checkNotNull throws NullPointerException carrying the
    // message below rather than injecting null.
    return Preconditions.checkNotNull(
        module.mockIdentityBinder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactNameResolver> create(TestMockModule module) {
    return new SettingsStoreFactory(module);
  }
}
