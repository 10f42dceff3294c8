/*
 * Dagger members injector that fills a NativeAdAdapter's tracker, context and title caser from the
 * providers it was created with.
 */
package app.ads.doubleclick;

import android.content.Context;

import app.ads.AdRecyclerDelegateInjector;
import app.connectivity.ConnectivityObserver;
import app.text.title.TitleCaser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NativeAdAdapterInjector implements MembersInjector<NativeAdAdapter> {
  private final Provider<ConnectivityObserver> statusProvider;
  private final Provider<Context> contextProvider;
  private final Provider<TitleCaser> adHelperProvider;

  public NativeAdAdapterInjector(
          Provider<ConnectivityObserver> statusProvider,
          Provider<Context> contextProvider,
          Provider<TitleCaser> adHelperProvider) {
    this.statusProvider = statusProvider;
    this.contextProvider = contextProvider;
    this.adHelperProvider = adHelperProvider;
  }

  public static MembersInjector<NativeAdAdapter> create(
          Provider<ConnectivityObserver> statusProvider,
          Provider<Context> contextProvider,
          Provider<TitleCaser> adHelperProvider) {
    return new NativeAdAdapterInjector(statusProvider, contextProvider, adHelperProvider);
  }

  @Override
  public void injectMembers(NativeAdAdapter instance) {
    // A null target fails at once instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Tracker injection is delegated to the base class injector, which receives the connectivity
    // provider itself.
    AdRecyclerDelegateInjector.injectTracker(instance, statusProvider);
    // Each provider's get() is called once per injection and the result stored in the adapter's
    // field.
    instance.context = contextProvider.get();
    instance.initialsProvider = adHelperProvider.get();
  }
}
