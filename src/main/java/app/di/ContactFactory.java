/*
 * Yields a MailLoader on each get() by calling provideMailLoader on the AppModule held since
 * construction, and rejects null with NullPointerException.
 */
package app.di;

import com.bravolio.mail.dto.loaders.MailLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactFactory implements Factory<MailLoader> {
  private final AppModule module;

  public ContactFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MailLoader get() {
    return Preconditions.checkNotNull(module.provideMailLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, equivalent to calling the constructor.
   */
  public static Factory<MailLoader> create(AppModule module) {
    return new ContactFactory(module);
  }
}
