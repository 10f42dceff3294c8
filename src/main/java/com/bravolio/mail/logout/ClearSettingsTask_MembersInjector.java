/*
 * Fills ClearSettingsTask's two fields. The mail service unsubscribes push and logs out, and the
 * settings supply the push token used in that call.
 */
package com.bravolio.mail.logout;

import com.bravolio.mail.settings.SettingsPreferences;

import app.mail.api.MailService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClearSettingsTask_MembersInjector implements MembersInjector<LogoutManager.ClearSettingsTask> {
    private final Provider<MailService> accountStoreProvider;
    private final Provider<SettingsPreferences> settingsProvider;

    public ClearSettingsTask_MembersInjector(Provider<MailService> accountStoreProvider, Provider<SettingsPreferences> settingsProvider) {
        this.accountStoreProvider = accountStoreProvider;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<LogoutManager.ClearSettingsTask> create(Provider<MailService> accountStoreProvider, Provider<SettingsPreferences> settingsProvider) {
        return new ClearSettingsTask_MembersInjector(accountStoreProvider, settingsProvider);
    }

    @Override
    public void injectMembers(LogoutManager.ClearSettingsTask instance) {
        // A null task throws before either provider is resolved.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // load uses both fields: it reads the token from settings and passes it to
            // accountStore. If injection never ran, load throws NullPointerException on the first
            // field it touches.
            instance.accountStore = accountStoreProvider.get();
            instance.settings = settingsProvider.get();
        }
    }
}
