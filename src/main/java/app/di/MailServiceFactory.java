package app.di;

import com.bravolio.mail.mail.MailController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MailController by calling AccountModule2.provideMailStore on every get(); nothing is
 * cached here.
 */
public final class MailServiceFactory implements Factory<MailController> {
  private final AccountModule2 module;

  public MailServiceFactory(AccountModule2 module) {
    this.module = module;
  }

  @Override
  public MailController get() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideMailStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailController> create(AccountModule2 module) {
    return new MailServiceFactory(module);
  }
}
