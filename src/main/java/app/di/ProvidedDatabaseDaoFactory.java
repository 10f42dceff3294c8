package app.di;

import android.content.Context;

import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.settings.SettingsPreferences;

import e.c.b_2;

import g.a.a_2;

/**
 * Binds MailDaoSession from AppModule.provideDatabaseDao. It is built from four inputs: Context,
 * Migration, EnvironmentConfig and SettingsPreferences.
 */
public final class ProvidedDatabaseDaoFactory implements b_2<MailDaoSession> {
    private final client.mail.core.di.AppModule module;

    private final a_2<Context> contextProvider;

    private final a_2<app.db.migration.Migration> prefsProvider;

    private final a_2<app.config.EnvironmentConfig> accountProvider;

    private final a_2<SettingsPreferences> settingsProvider;

    /**
     * No provider is read here. A null one fails with NullPointerException only when get() reaches
     * it.
     */
    public ProvidedDatabaseDaoFactory(client.mail.core.di.AppModule module,
            a_2<Context> contextProvider,
            a_2<app.db.migration.Migration> prefsProvider,
            a_2<app.config.EnvironmentConfig> accountProvider,
            a_2<SettingsPreferences> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public MailDaoSession get() {
        // Java evaluates these four reads left to right, Context first and SettingsPreferences
        // last, all before provideDatabaseDao runs. A read that throws stops the call before the
        // module sees anything.
        MailDaoSession databaseDao = module.provideDatabaseDao(
                contextProvider.get(), prefsProvider.get(), accountProvider.get(), settingsProvider.get());
        e.c.e_2.c(databaseDao, "Cannot return null from a non-@Nullable @Provides method");
        return databaseDao;
    }

    public static b_2<MailDaoSession> create(client.mail.core.di.AppModule module,
            a_2<Context> contextProvider,
            a_2<app.db.migration.Migration> prefsProvider,
            a_2<app.config.EnvironmentConfig> accountProvider, a_2<SettingsPreferences> settingsProvider
    ) {
        return new ProvidedDatabaseDaoFactory(module, contextProvider, prefsProvider, accountProvider, settingsProvider);
    }
}
