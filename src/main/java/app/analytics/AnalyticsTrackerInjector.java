/*
 * Dagger members injector that gives an AnalyticsTracker its settings wrapped as a Lazy.
 * DoubleCheck.lazy asks the provider only once, on the first get, and returns that same instance
 * after that. A null target raises NullPointerException.
 */
package app.analytics;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AnalyticsTrackerInjector implements MembersInjector<AnalyticsTracker> {
  private final Provider<SettingsPreferences> settingsProvider;

  public AnalyticsTrackerInjector(Provider<SettingsPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<AnalyticsTracker> create(
      Provider<SettingsPreferences> settingsProvider) {
    return new AnalyticsTrackerInjector(settingsProvider);
  }

  @Override
  public void injectMembers(AnalyticsTracker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsProvider = DoubleCheck.lazy(settingsProvider);
  }
}
