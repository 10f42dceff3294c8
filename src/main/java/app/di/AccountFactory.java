/*
 * Supplies AccountFolderLoader instances to Dagger by delegating to
 * PresentationModule.provideAccountSelector; the factory caches nothing, so any reuse depends on
 * the module or on whatever wraps it.
 */
package app.di;

import com.bravolio.mail.account.AccountFolderLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link PresentationModule#provideAccountSelector()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AccountFactory implements Factory<AccountFolderLoader> {
  private final PresentationModule module;

  public AccountFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public AccountFolderLoader get() {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideAccountSelector(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountFolderLoader> create(PresentationModule module) {
    return new AccountFactory(module);
  }
}
