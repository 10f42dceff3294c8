/*
 * Creates a FolderDtoDao by taking a MailDaoSession from the injected Provider and passing it to
 * AppModule.provideFolderDao() on every get().
 */
package app.di;

import com.bravolio.mail.dto.FolderDtoDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FolderDtoDaoFactory implements Factory<FolderDtoDao> {
  private final AppModule module;

  /**
   * The session is requested from this Provider inside get(), so constructing the factory does not
   * obtain a session.
   */
  private final Provider<com.bravolio.mail.dto.MailDaoSession> sourceProvider;

  public FolderDtoDaoFactory(AppModule module,
      Provider<com.bravolio.mail.dto.MailDaoSession> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static Factory<FolderDtoDao> create(AppModule module,
      Provider<com.bravolio.mail.dto.MailDaoSession> sourceProvider) {
    return new FolderDtoDaoFactory(module, sourceProvider);
  }

  @Override
  public FolderDtoDao get() {
    // The session is fetched first, then the module is called; a null FolderDtoDao throws
    // NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideFolderDao(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
