/*
 * Supplies MailDtoDao to a Dagger graph: every get() calls TestMockModule.mockMailDao again and
 * passes the result through a null check.
 */
package app.di;

import com.bravolio.mail.dto.MailDtoDao;

import dagger.internal.Factory;

public final class MailDtoDaoFactory implements Factory<MailDtoDao> {
    private final TestMockModule module;

    public MailDtoDaoFactory(TestMockModule module) {
        this.module = module;
    }

    @Override
    public MailDtoDao get() {
        MailDtoDao mailDao = module.mockMailDao();
        // A null from mockMailDao ends here as a NullPointerException carrying this message.
        dagger.internal.Preconditions.checkNotNull(mailDao, "Cannot return null from a non-@Nullable @Provides method");
        return mailDao;
    }

    public static Factory<MailDtoDao> create(TestMockModule module) {
        return new MailDtoDaoFactory(module);
    }
}
