/*
 * Builds an ActionDtoDao by first pulling a MailDaoSession from its provider and then passing it
 * to AppModule.provideActionDao. Both steps run again on every get().
 */
package app.di;

import com.bravolio.mail.dto.ActionDtoDao;
import com.bravolio.mail.dto.MailDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActionDtoDaoFactory implements Factory<ActionDtoDao> {
    private final AppModule module;

    private final Provider<MailDaoSession> provider;

    public ActionDtoDaoFactory(AppModule module, Provider<MailDaoSession> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<ActionDtoDao> create(AppModule module, Provider<MailDaoSession> provider) {
        return new ActionDtoDaoFactory(module, provider);
    }

    @Override
    public ActionDtoDao get() {
        // The session is fetched inside get() rather than in the constructor, so it is resolved
        // lazily each time a DAO is requested.
        ActionDtoDao result = module.provideActionDao(provider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
