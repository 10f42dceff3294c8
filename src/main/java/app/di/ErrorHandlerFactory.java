/*
 * Supplies ErrorHandler by calling AccountModule.getAccountManager on every get.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.account.ErrorHandler;

import dagger.internal.Factory;

public final class ErrorHandlerFactory implements Factory<ErrorHandler> {
  private final AccountModule module;

  public ErrorHandlerFactory(AccountModule module) {
    this.module = module;
  }

  public static Factory<ErrorHandler> create(AccountModule module) {
    return new ErrorHandlerFactory(module);
  }

  @Override
  public ErrorHandler get() {
    // Taken into a local so the same value is checked and returned.
    ErrorHandler model = module.getAccountManager();
    // Null throws NullPointerException with this message.
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
