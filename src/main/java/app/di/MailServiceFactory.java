package app.di;

import com.bravolio.mail.mail.MailController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MailController by calling AppModule2.provideMailStore on every get(); nothing is
 * cached here.
 */
public final class MailServiceFactory implements Factory<MailController> {
  private final AppModule2 module;

  public MailServiceFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public MailController get() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideMailStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailController> create(AppModule2 module) {
    return new MailServiceFactory(module);
  }
}
