package app.di;

import com.bravolio.mail.account.AccountRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AccountManagerFactory3 implements Factory<AccountRepository> {
  private final AppModule2 module;

  public AccountManagerFactory3(AppModule2 module) {
    this.module = module;
  }

  @Override
  public AccountRepository get() {
    // provideAccountLinker is called on every get and the result is not kept; a null repository
    // throws NullPointerException here.
    return Preconditions.checkNotNull(module.provideAccountLinker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountRepository> create(AppModule2 module) {
    return new AccountManagerFactory3(module);
  }
}
