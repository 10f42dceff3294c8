/*
 * Dagger factory that supplies a MailAttachmentDtoDao by calling the test module's
 * mockAttachmentDao on every get; nothing is cached.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bravolio.mail.dto.MailAttachmentDtoDao;

public final class AttachmentDaoProvider implements Factory<MailAttachmentDtoDao> {
  private final TestMockModule component;

  public AttachmentDaoProvider(TestMockModule component) {
    this.component = component;
  }

  @Override
  public MailAttachmentDtoDao get() {
    // Null from the module throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        component.mockAttachmentDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailAttachmentDtoDao> create(TestMockModule component) {
    return new AttachmentDaoProvider(component);
  }
}
