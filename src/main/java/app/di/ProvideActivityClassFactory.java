package app.di;

import android.app.Activity;

import app.inject.module.CustomerPresentationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an Activity class, not an instance. PresentationModule.provideLogoutActivity chooses it from
 * the CustomerPresentationProvider.
 */
public final class ProvideActivityClassFactory implements Factory<Class<? extends Activity>> {
  private final PresentationModule component;

  private final Provider<CustomerPresentationProvider> navigationProvider;

  public ProvideActivityClassFactory(PresentationModule component,
      Provider<CustomerPresentationProvider> navigationProvider) {
    this.component = component;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public Class<? extends Activity> get() {
    // navigationProvider is resolved on every get(). If PresentationModule returns a null class, this
    // throws NullPointerException instead of injecting it.
    return Preconditions.checkNotNull(component.provideLogoutActivity(navigationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Class<? extends Activity>> create(PresentationModule component,
      Provider<CustomerPresentationProvider> navigationProvider) {
    return new ProvideActivityClassFactory(component, navigationProvider);
  }
}
