/*
 * Dagger Factory for UserManager that passes each get() on to TestMockModule.mockUserManager()
 * with no caching; create() is a static shorthand for the constructor.
 */
package app.di;

import app.accountmanager.UserManager;

import dagger.internal.Factory;

public final class CacheProviderFactory implements Factory<UserManager> {
  private final TestMockModule component;

  public CacheProviderFactory(TestMockModule component) {
    this.component = component;
  }

  @Override
  public UserManager get() {
    UserManager instance = component.mockUserManager();
    // A null result throws NullPointerException with this message.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

  public static Factory<UserManager> create(TestMockModule component) {
    return new CacheProviderFactory(component);
  }
}
