/*
 * Dagger members injector for AnalyticsConsentFragment. It keeps one provider for each field it
 * injects. On injectMembers it takes a value from each provider and writes it into the fragment's
 * package-visible fields. create is a static factory that does the same as the constructor. Each
 * field receives whatever its provider returns on that call, so the provider's scoping decides
 * whether instances are shared with other objects.
 */
package app.analytics;

import android.content.SharedPreferences;

import app.config.ConnectivityChecker;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsConsentFragmentInjector implements MembersInjector<AnalyticsConsentFragment> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<ConnectivityChecker> consentPolicyProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  public AnalyticsConsentFragmentInjector(Provider<SharedPreferences> preferencesProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<ConnectivityChecker> consentPolicyProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
    this.consentPolicyProvider = consentPolicyProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<AnalyticsConsentFragment> create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<ConnectivityChecker> consentPolicyProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    return new AnalyticsConsentFragmentInjector(preferencesProvider, settingsProvider, consentPolicyProvider, trackerProvider);
  }

  @Override
  public void injectMembers(AnalyticsConsentFragment instance) {
    // A null target is rejected with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
    instance.settings = settingsProvider.get();
    // The consentPolicy field receives a ConnectivityChecker, and shouldSkip uses it for the
    // online check.
    instance.consentPolicy = consentPolicyProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
