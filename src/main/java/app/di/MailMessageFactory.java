/*
 * Hands Dagger a MailDetailFactory obtained from AppModule.provideMailDetailFactory, with create
 * as the static way to build this factory.
 */
package app.di;

import com.bravolio.mail.mail.MailDetailFactory;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class MailMessageFactory implements Factory<MailDetailFactory> {
  private final AppModule module;

  public MailMessageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MailDetailFactory get() {
    // Each call goes back to the module without keeping a result, and a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideMailDetailFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailDetailFactory> create(AppModule module) {
    return new MailMessageFactory(module);
  }
}
