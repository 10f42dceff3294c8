/*
 * Dagger members injector that sets BaseAnalyticsTracker's tracker field by taking one value from
 * its provider on each injectMembers call. create is a static factory, and a null target raises
 * NullPointerException.
 */
package app.analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAnalyticsTrackerInjector implements MembersInjector<BaseAnalyticsTracker> {
  private final Provider<AnalyticsTracker> trackerProvider;

  public BaseAnalyticsTrackerInjector(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<BaseAnalyticsTracker> create(
      Provider<AnalyticsTracker> trackerProvider) {
    return new BaseAnalyticsTrackerInjector(trackerProvider);
  }

  @Override
  public void injectMembers(BaseAnalyticsTracker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tracker = trackerProvider.get();
  }
}
