/*
 * Hands Dagger a Class<? extends Activity> by asking PresentationModule.provideLoginActivity,
 * feeding it whatever the CustomerPresentationProvider provider yields at that moment. The
 * constructor and the static create are interchangeable, and get does all the work each time it is
 * called.
 */
package app.di;

import android.app.Activity;

import app.inject.module.CustomerPresentationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityClassFactory implements Factory<Class<? extends Activity>> {
  private final PresentationModule component;

  private final Provider<CustomerPresentationProvider> navigatorProvider;

  public ActivityClassFactory(PresentationModule component,
      Provider<CustomerPresentationProvider> navigatorProvider) {
    this.component = component;
    this.navigatorProvider = navigatorProvider;
  }

  public static Factory<Class<? extends Activity>> create(PresentationModule component,
      Provider<CustomerPresentationProvider> navigatorProvider) {
    return new ActivityClassFactory(component, navigatorProvider);
  }

  @Override
  public Class<? extends Activity> get() {
    // Each call re-reads navigatorProvider and re-invokes the module, so nothing is cached here; a
    // null class from the module raises NullPointerException with the fixed message.
    return Preconditions.checkNotNull(component.provideLoginActivity(navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
