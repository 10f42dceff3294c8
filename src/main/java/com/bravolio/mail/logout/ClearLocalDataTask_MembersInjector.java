/*
 * Supplies LogoutManager.ClearLocalDataTask with its five dependencies from providers: settings,
 * shared preferences, login prefs, the DAO session and the mail session whose state is reset.
 * Every value is written straight into the task's package-private fields, so renaming those fields
 * or making them private breaks this class.
 */
package com.bravolio.mail.logout;

import android.content.SharedPreferences;

import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.login.LoginPrefs;
import com.bravolio.mail.settings.SettingsPreferences;

import app.network.session.BaseMailSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClearLocalDataTask_MembersInjector implements MembersInjector<LogoutManager.ClearLocalDataTask> {
    private final Provider<SettingsPreferences> settingsProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<LoginPrefs> loginProvider;
    private final Provider<MailDaoSession> databaseProvider;
    private final Provider<BaseMailSession> searchIndexProvider;

    public ClearLocalDataTask_MembersInjector(Provider<SettingsPreferences> settingsProvider, Provider<SharedPreferences> preferencesProvider, Provider<LoginPrefs> loginProvider, Provider<MailDaoSession> databaseProvider, Provider<BaseMailSession> searchIndexProvider) {
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.loginProvider = loginProvider;
        this.databaseProvider = databaseProvider;
        this.searchIndexProvider = searchIndexProvider;
    }

    public static MembersInjector<LogoutManager.ClearLocalDataTask> create(Provider<SettingsPreferences> settingsProvider, Provider<SharedPreferences> preferencesProvider, Provider<LoginPrefs> loginProvider, Provider<MailDaoSession> databaseProvider, Provider<BaseMailSession> searchIndexProvider) {
        return new ClearLocalDataTask_MembersInjector(settingsProvider, preferencesProvider, loginProvider, databaseProvider, searchIndexProvider);
    }

    @Override
    public void injectMembers(LogoutManager.ClearLocalDataTask instance) {
        // A null task throws before any provider is resolved, so nothing is half-set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // settings supplies the push token, symmetric key and latest app version that
            // restorePreferences keeps, and runs resetUserData before the tables are dropped.
            instance.settings = settingsProvider.get();
            // preferences is scanned for keys containing RESULT_RECEIVED, which survive the clear.
            instance.preferences = preferencesProvider.get();
            instance.accountLogin = loginProvider.get();
            // databaseHelper gives the database whose tables recreateBodyIndex drops and
            // recreates.
            instance.databaseHelper = databaseProvider.get();
            // searchIndex has its session state reset first, as the first step of load.
            instance.searchIndex = searchIndexProvider.get();
        }
    }
}
