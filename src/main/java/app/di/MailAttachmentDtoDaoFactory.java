/*
 * Yields a MailAttachmentDtoDao by drawing a MailDaoSession from the provider and passing it to
 * AppModule.provideAttachmentDao.
 */
package app.di;

import com.bravolio.mail.dto.MailAttachmentDtoDao;
import com.bravolio.mail.dto.MailDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MailAttachmentDtoDaoFactory implements Factory<MailAttachmentDtoDao> {
  private final AppModule module;

  /**
   * This provider is read on every get(), so the DAO is built against whichever session the
   * provider returns at that moment.
   */
  private final Provider<MailDaoSession> provider;

  public MailAttachmentDtoDaoFactory(AppModule module, Provider<MailDaoSession> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MailAttachmentDtoDao get() {
    // The session is fetched before the module runs, and a null DAO raises NullPointerException.
    return Preconditions.checkNotNull(module.provideAttachmentDao(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailAttachmentDtoDao> create(AppModule module,
      Provider<MailDaoSession> provider) {
    return new MailAttachmentDtoDaoFactory(module, provider);
  }
}
