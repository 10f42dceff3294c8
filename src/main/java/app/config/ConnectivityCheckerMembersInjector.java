/*
 * Fills a ConnectivityChecker's tracker field from the given provider. Whether that tracker is the
 * no-op one decides what isOnline reports.
 */
package app.config;

import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConnectivityCheckerMembersInjector implements MembersInjector<ConnectivityChecker> {
  private final Provider<AnalyticsTracker> provider;

  public ConnectivityCheckerMembersInjector(Provider<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ConnectivityChecker> create(Provider<AnalyticsTracker> provider) {
    return new ConnectivityCheckerMembersInjector(provider);
  }

  @Override
  public void injectMembers(ConnectivityChecker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns straight to the package-private field, so this injector must stay in the same
    // package as ConnectivityChecker.
    instance.connection = provider.get();
  }
}
