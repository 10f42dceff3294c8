/*
 * Wraps TestMockModule.mockAccountQuery() as a Factory of FolderAliasRepository, calling the
 * module method anew on every get() with no caching in this class.
 */
package app.di;

import dagger.internal.Factory;

public final class AccountRepositoryFactory implements Factory<com.bravolio.mail.account.FolderAliasRepository> {
  private final TestMockModule module;

  public AccountRepositoryFactory(TestMockModule module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.account.FolderAliasRepository> create(TestMockModule module) {
    return new AccountRepositoryFactory(module);
  }

  @Override
  public com.bravolio.mail.account.FolderAliasRepository get() {
    // A null from mockAccountQuery() makes checkNotNull throw a NullPointerException carrying this
    // message instead of passing null on.
    return dagger.internal.Preconditions.checkNotNull(module.mockAccountQuery(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
