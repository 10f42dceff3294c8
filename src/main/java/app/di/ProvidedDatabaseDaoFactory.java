/*
 * Builds the MailDaoSession from four inputs, a Context, a Migration, an EnvironmentConfig and
 * SettingsPreferences, each drawn from its own Provider and passed to
 * AppModule.provideDatabaseDao. get() asks all four providers again on every call and holds no
 * session itself. The constructor and the static create method take the same five arguments in the
 * same order.
 */
package app.di;

import android.content.Context;

import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.settings.SettingsPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidedDatabaseDaoFactory implements Factory<MailDaoSession> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    /**
     * Supplies the app.db.migration.Migration, the second argument to provideDatabaseDao.
     */
    private final Provider<app.db.migration.Migration> prefsProvider;

    /**
     * Supplies the app.config.EnvironmentConfig, the third argument to provideDatabaseDao.
     */
    private final Provider<app.config.EnvironmentConfig> accountProvider;

    private final Provider<SettingsPreferences> settingsProvider;

    public ProvidedDatabaseDaoFactory(AppModule module,
            Provider<Context> contextProvider,
            Provider<app.db.migration.Migration> prefsProvider,
            Provider<app.config.EnvironmentConfig> accountProvider,
            Provider<SettingsPreferences> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public MailDaoSession get() {
        // Java evaluates the four provider calls left to right, so the Context is obtained first
        // and SettingsPreferences last, matching provideDatabaseDao's parameter order.
        MailDaoSession databaseDao = module.provideDatabaseDao(
                contextProvider.get(), prefsProvider.get(), accountProvider.get(), settingsProvider.get());
        // A null session throws NullPointerException with this message.
        dagger.internal.Preconditions.checkNotNull(databaseDao, "Cannot return null from a non-@Nullable @Provides method");
        return databaseDao;
    }

    public static Factory<MailDaoSession> create(AppModule module,
            Provider<Context> contextProvider,
            Provider<app.db.migration.Migration> prefsProvider,
            Provider<app.config.EnvironmentConfig> accountProvider, Provider<SettingsPreferences> settingsProvider
    ) {
        return new ProvidedDatabaseDaoFactory(module, contextProvider, prefsProvider, accountProvider, settingsProvider);
    }
}
