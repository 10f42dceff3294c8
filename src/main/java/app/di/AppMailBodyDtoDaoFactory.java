/*
 * Yields a MailBodyDtoDao on each get() by resolving a MailDaoSession from its provider and
 * handing it to AppModule.provideBodyDao, with no caching.
 */
package app.di;

import com.bravolio.mail.dto.MailBodyDtoDao;
import com.bravolio.mail.dto.MailDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMailBodyDtoDaoFactory implements Factory<MailBodyDtoDao> {
    private final AppModule module;

    private final Provider<MailDaoSession> provider;

    public AppMailBodyDtoDaoFactory(AppModule module, Provider<MailDaoSession> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<MailBodyDtoDao> create(AppModule module, Provider<MailDaoSession> provider) {
        return new AppMailBodyDtoDaoFactory(module, provider);
    }

    @Override
    public MailBodyDtoDao get() {
        // The session is fetched first, so a failure in the session provider surfaces before
        // provideBodyDao runs. A null DAO throws NullPointerException.
        return Preconditions.checkNotNull(module.provideBodyDao(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
