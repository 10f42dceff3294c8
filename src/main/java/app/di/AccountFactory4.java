package app.di;

import com.bravolio.mail.account.AccountView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountFactory4 implements Factory<AccountView> {
  private final AppModule2 module;

  public AccountFactory4(AppModule2 module) {
    this.module = module;
  }

  @Override
  public AccountView get() {
    // Each call goes to provideAccountManager anew. A null result throws NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNull(module.provideAccountManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountView> create(AppModule2 module) {
    return new AccountFactory4(module);
  }
}
