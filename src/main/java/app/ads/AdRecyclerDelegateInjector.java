/*
 * Dagger members injector that fills AdRecyclerDelegate's tracker field from the provider.
 * injectMembers rejects a null instance with NullPointerException. Like the static injectTracker,
 * it calls the provider on every injection, so whether delegates share one observer depends on the
 * provider's binding.
 */
package app.ads;

import app.connectivity.ConnectivityObserver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdRecyclerDelegateInjector implements MembersInjector<AdRecyclerDelegate> {
  private final Provider<ConnectivityObserver> trackerProvider;

  public AdRecyclerDelegateInjector(Provider<ConnectivityObserver> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<AdRecyclerDelegate> create(
      Provider<ConnectivityObserver> trackerProvider) {
    return new AdRecyclerDelegateInjector(trackerProvider);
  }

  public static void injectTracker(AdRecyclerDelegate instance,
      Provider<ConnectivityObserver> trackerProvider) {
    instance.tracker = trackerProvider.get();
  }

  @Override
  public void injectMembers(AdRecyclerDelegate instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tracker = trackerProvider.get();
  }
}
