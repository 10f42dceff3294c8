/*
 * Builds a ConversationDtoDao by first pulling a MailDaoSession from the injected provider and
 * then passing it to AppModule.provideConversationDao. The session provider runs before the module
 * on every get().
 */
package app.di;

import com.bravolio.mail.dto.ConversationDtoDao;
import com.bravolio.mail.dto.MailDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConversationDtoDaoFactory implements Factory<ConversationDtoDao> {
  private final AppModule module;

  private final Provider<MailDaoSession> provider;

  public AppConversationDtoDaoFactory(AppModule module, Provider<MailDaoSession> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ConversationDtoDao get() {
    // Neither the session nor the DAO is kept here, so repeated get() calls return whatever the
    // provider and the module give at each call.
    return Preconditions.checkNotNull(module.provideConversationDao(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConversationDtoDao> create(AppModule module,
      Provider<MailDaoSession> provider) {
    return new AppConversationDtoDaoFactory(module, provider);
  }
}
