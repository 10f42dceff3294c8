/*
 * Supplies AttachmentLoader to Dagger by calling AppModule.provideAttachmentLoader on each get,
 * holding only the module between calls.
 */
package app.di;

import com.bravolio.mail.mail.AttachmentLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link AppModule#provideAttachmentLoader()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MailItemFactory implements Factory<AttachmentLoader> {
  private final AppModule module;

  public MailItemFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AttachmentLoader get() {
    // A null loader from the module is turned into a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.provideAttachmentLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AttachmentLoader> create(AppModule module) {
    return new MailItemFactory(module);
  }
}
