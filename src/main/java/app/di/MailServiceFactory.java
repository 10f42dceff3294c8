/*
 * Turns PresentationModule.provideMailStore into a Factory of MailController that dependents call
 * through get().
 */
package app.di;

import com.bravolio.mail.mail.MailController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MailController by calling PresentationModule.provideMailStore on every get(); nothing is
 * cached here.
 */
public final class MailServiceFactory implements Factory<MailController> {
  private final PresentationModule module;

  public MailServiceFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public MailController get() {
    // The provider method is not @Nullable, so a null MailController is rejected with
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideMailStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailController> create(PresentationModule module) {
    return new MailServiceFactory(module);
  }
}
