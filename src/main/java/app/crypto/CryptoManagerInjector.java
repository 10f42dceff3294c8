/*
 * Injects settings and a lazily resolved keystore helper into a CryptoManager.
 */
package app.crypto;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class CryptoManagerInjector implements MembersInjector<CryptoManager> {
  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<KeyStoreHelper> keyStoreProvider;

  public CryptoManagerInjector(Provider<SettingsPreferences> settingsProvider,
      Provider<KeyStoreHelper> keyStoreProvider) {
    this.settingsProvider = settingsProvider;
    this.keyStoreProvider = keyStoreProvider;
  }

  public static MembersInjector<CryptoManager> create(
      Provider<SettingsPreferences> settingsProvider,
      Provider<KeyStoreHelper> keyStoreProvider) {
    return new CryptoManagerInjector(settingsProvider, keyStoreProvider);
  }

  @Override
  public void injectMembers(CryptoManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Settings are fetched right away; DoubleCheck.lazy defers building the keystore helper until
    // the CryptoManager constructor first calls get(), and later get() calls return that same
    // instance.
    instance.settings = settingsProvider.get();
    instance.keyStoreProvider = DoubleCheck.lazy(keyStoreProvider);
  }
}
