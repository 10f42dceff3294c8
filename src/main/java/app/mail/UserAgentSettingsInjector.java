/*
 * Dagger members injector that assigns DefaultUserAgentSource's settings field from a
 * SettingsPreferences provider. DefaultUserAgentSource.loadDeviceId writes to that field, so this
 * injection must run first.
 */
package app.mail;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAgentSettingsInjector implements MembersInjector<DefaultUserAgentSource> {
    private final Provider<SettingsPreferences> settingsProvider;

    public UserAgentSettingsInjector(Provider<SettingsPreferences> provider) {
        this.settingsProvider = provider;
    }

    public static MembersInjector<DefaultUserAgentSource> create(Provider<SettingsPreferences> provider) {
        return new UserAgentSettingsInjector(provider);
    }

    @Override
    public void injectMembers(DefaultUserAgentSource obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked anew on each call, so whether instances are shared depends on the
        // provider's scope.
        obj.settings = this.settingsProvider.get();
    }
}
