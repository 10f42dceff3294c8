/*
 * Fills ServerEndpoint's settings field from the supplied provider, taking a new provider value on
 * each injection. ServerEndpoint methods such as setSession, clearSession and loadFromServer read
 * settings, so they need it set. A null target is refused with NullPointerException.
 */
package app.endpoint;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServerEndpointMembersInjector implements MembersInjector<ServerEndpoint> {
  private final Provider<SettingsPreferences> settingsProvider;

  public ServerEndpointMembersInjector(Provider<SettingsPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ServerEndpoint> create(Provider<SettingsPreferences> settingsProvider) {
    return new ServerEndpointMembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(ServerEndpoint instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.settings = settingsProvider.get();

    }
  }
}
