package app.di;

import com.bravolio.mail.dto.MailDtoDao;

import e.c.b_2;

/**
 * Binds MailDtoDao from TestMockModule.mockMailDao. MailDtoDaoFromSessionFactory binds the same
 * type from a session.
 */
public final class MailDtoDaoFactory implements b_2<MailDtoDao> {
    private final TestMockModule module;

    public MailDtoDaoFactory(TestMockModule module) {
        this.module = module;
    }

    @Override
    public MailDtoDao get() {
        // mockMailDao runs on each get(), and this class stores no result.
        MailDtoDao mailDao = module.mockMailDao();
        e.c.e_2.c(mailDao, "Cannot return null from a non-@Nullable @Provides method");
        return mailDao;
    }

    public static b_2<MailDtoDao> create(TestMockModule module) {
        return new MailDtoDaoFactory(module);
    }
}
