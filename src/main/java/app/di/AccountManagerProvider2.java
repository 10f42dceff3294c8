package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.account.ErrorHandler;

import dagger.internal.Factory;

public final class AccountManagerProvider2 implements Factory<ErrorHandler> {
  private final AccountModule module;

  public AccountManagerProvider2(AccountModule module) {
    this.module = module;
  }

  public static Factory<ErrorHandler> create(AccountModule module) {
    return new AccountManagerProvider2(module);
  }

  @Override
  public ErrorHandler get() {
    // The ErrorHandler binding is served by AccountModule.getAccountManager, which is called anew
    // per get(). A null result throws NullPointerException here.
    ErrorHandler model = module.getAccountManager();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
