package app.di;

import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.dto.MailDtoDao;

import e.c.b_2;

import g.a.a_2;

/**
 * Binds MailDtoDao from a MailDaoSession via AppModule.provideMailDao. MailDtoDaoFactory binds the
 * same type from TestMockModule.
 */
public final class MailDtoDaoFromSessionFactory implements b_2<MailDtoDao> {
    private final client.mail.core.di.AppModule module;

    private final a_2<MailDaoSession> provider;

    public MailDtoDaoFromSessionFactory(client.mail.core.di.AppModule module,
                                  a_2<MailDaoSession> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public MailDtoDao get() {
        // The session provider is read on each get(), so every DAO is built from whatever session
        // it supplies at that moment.
        MailDtoDao mailDao = module.provideMailDao(provider.get());
        e.c.e_2.c(mailDao, "Cannot return null from a non-@Nullable @Provides method");
        return mailDao;
    }

    public static b_2<MailDtoDao> create(client.mail.core.di.AppModule module,
                                                       a_2<MailDaoSession> provider) {
        return new MailDtoDaoFromSessionFactory(module, provider);
    }
}
