/*
 * Builds a MailDtoDao from a MailDaoSession: get() first pulls a session from the injected
 * Provider, hands it to AppModule.provideMailDao, then rejects a null result. Each call repeats
 * both steps, and the class keeps no instance itself.
 */
package app.di;

import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.dto.MailDtoDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailDtoDaoFromSessionFactory implements Factory<MailDtoDao> {
    private final AppModule module;

    private final Provider<MailDaoSession> provider;

    public MailDtoDaoFromSessionFactory(AppModule module,
                                  Provider<MailDaoSession> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public MailDtoDao get() {
        // provider.get() runs before provideMailDao, so a failure while obtaining the session
        // surfaces before the module is called.
        MailDtoDao mailDao = module.provideMailDao(provider.get());
        dagger.internal.Preconditions.checkNotNull(mailDao, "Cannot return null from a non-@Nullable @Provides method");
        return mailDao;
    }

    public static Factory<MailDtoDao> create(AppModule module,
                                                       Provider<MailDaoSession> provider) {
        return new MailDtoDaoFromSessionFactory(module, provider);
    }
}
