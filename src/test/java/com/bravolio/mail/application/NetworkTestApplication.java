package com.bravolio.mail.application;

import com.bravolio.mail.settings.SettingsPreferences;

/**
 * OxMail for the network tests: onCreate only publishes the instance (what AppModule's application
 * context and the pinning store read); the test injects it through the app's component and uses the
 * clients and settings OxMail gets from it.
 */
public class NetworkTestApplication extends OxMail {
    @Override
    public void onCreate() {
        instance = this;
    }

    public app.mail.api.MailService getRestClient() {
        return keyStore;
    }

    public app.network.MailService getAppSuiteClient() {
        return dataStore;
    }

    public SettingsPreferences getSettings() {
        return settings;
    }
}
