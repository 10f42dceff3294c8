/*
 * Supplies the MailDescriptorDtoDao binding by calling TestMockModule.mockDescriptorDao on every
 * get().
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.dto.MailDescriptorDtoDao;

import dagger.internal.Factory;

public final class MailDescriptorDaoProvider implements Factory<MailDescriptorDtoDao> {
  private final TestMockModule module;

  public MailDescriptorDaoProvider(TestMockModule module) {
    this.module = module;
  }

  public static Factory<MailDescriptorDtoDao> create(TestMockModule module) {
    return new MailDescriptorDaoProvider(module);
  }

  @Override
  public MailDescriptorDtoDao get() {
    // Each call goes back to the module, so whether one DAO is shared is up to TestMockModule; a
    // null DAO makes checkNotNull throw NullPointerException.
    MailDescriptorDtoDao model = module.mockDescriptorDao();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
