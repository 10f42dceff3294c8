/*
 * Builds an AliasDtoDao for Dagger by first resolving a MailDaoSession from its provider and then
 * handing it to AppModule.provideAliasDao. Both steps run on every get, so nothing is cached in
 * this class.
 */
package app.di;

import com.bravolio.mail.dto.AliasDtoDao;
import com.bravolio.mail.dto.MailDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link AppModule#provideAliasDao(MailDaoSession)}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AliasDaoFactory implements Factory<AliasDtoDao> {
  private final AppModule module;

  // Resolved lazily inside get, not at construction.
  private final Provider<MailDaoSession> sessionProvider;

  public AliasDaoFactory(AppModule module, Provider<MailDaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AliasDtoDao get() {
    // The session is fetched before the module call; a null DAO fails checkNotNull with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAliasDao(sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AliasDtoDao> create(
      AppModule module, Provider<MailDaoSession> sessionProvider) {
    return new AliasDaoFactory(module, sessionProvider);
  }
}
