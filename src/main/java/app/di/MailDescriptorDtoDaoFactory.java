/*
 * Creates a MailDescriptorDtoDao on each get() by pulling a MailDaoSession from the provider and
 * passing it to AppModule.provideDescriptorDao. A null DAO is then rejected.
 */
package app.di;

import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.dto.MailDescriptorDtoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MailDescriptorDtoDaoFactory implements Factory<MailDescriptorDtoDao> {
    private final AppModule module;

    private final Provider<MailDaoSession> provider;

    public MailDescriptorDtoDaoFactory(AppModule module, Provider<MailDaoSession> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<MailDescriptorDtoDao> create(AppModule module, Provider<MailDaoSession> provider) {
        return new MailDescriptorDtoDaoFactory(module, provider);
    }

    @Override
    public MailDescriptorDtoDao get() {
        // The provider is called first, so the session is resolved anew for each request before
        // the module builds the DAO.
        MailDescriptorDtoDao result = module.provideDescriptorDao(provider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
