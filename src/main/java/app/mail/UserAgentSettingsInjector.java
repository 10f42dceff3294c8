package app.mail;

import com.bravolio.mail.settings.SettingsPreferences;

import e.b_2;

import g.a.a_2;

/**
 * Fills DefaultUserAgentSource.settings, which loadDeviceId reads.
 */
public final class UserAgentSettingsInjector implements b_2<DefaultUserAgentSource> {
    private final a_2<SettingsPreferences> settingsProvider;

    public UserAgentSettingsInjector(a_2<SettingsPreferences> provider) {
        this.settingsProvider = provider;
    }

    public static b_2<DefaultUserAgentSource> create(a_2<SettingsPreferences> provider) {
        return new UserAgentSettingsInjector(provider);
    }

    @Override
    public void a(DefaultUserAgentSource obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call replaces settings with the provider's current value.
        obj.settings = this.settingsProvider.get();
    }
}
