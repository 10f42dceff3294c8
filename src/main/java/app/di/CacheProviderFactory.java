package app.di;

import app.accountmanager.UserManager;

import e.c.b_2;

/**
 * Each get() calls mockUserManager() on the module again. This factory keeps no instance between
 * calls.
 */
public final class CacheProviderFactory implements b_2<UserManager> {
  private final TestMockModule component;

  public CacheProviderFactory(TestMockModule component) {
    this.component = component;
  }

  @Override
  public UserManager get() {
    UserManager instance = component.mockUserManager();
    e.c.e_2.c(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

  public static b_2<UserManager> create(TestMockModule component) {
    return new CacheProviderFactory(component);
  }
}
