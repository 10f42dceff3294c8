/*
 * Creates a MailContactDtoDao on each get() by taking a MailDaoSession from the injected provider
 * and passing it to AppModule.provideContactDao. A null DAO is refused.
 */
package app.di;

import com.bravolio.mail.dto.MailContactDtoDao;
import com.bravolio.mail.dto.MailDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMailContactDtoDaoFactory implements Factory<MailContactDtoDao> {
    private final AppModule module;

    /**
     * Held as a Provider rather than a session, so the session is not requested until get() runs
     * and is requested again on every call.
     */
    private final Provider<MailDaoSession> provider;

    public AppMailContactDtoDaoFactory(AppModule module, Provider<MailDaoSession> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<MailContactDtoDao> create(AppModule module, Provider<MailDaoSession> provider) {
        return new AppMailContactDtoDaoFactory(module, provider);
    }

    @Override
    public MailContactDtoDao get() {
        MailContactDtoDao result = module.provideContactDao(provider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
