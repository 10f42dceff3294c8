/*
 * Yields SetupFlow through PresentationModule.provideBackendConfig, fed with the current value of
 * the CustomerPresentationProvider provider. Construction only stores the two references.
 */
package app.di;

import app.inject.module.CustomerPresentationProvider;

import com.bravolio.mail.login.setup.SetupFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginSetupFactory implements Factory<SetupFlow> {
  private final PresentationModule component;

  private final Provider<CustomerPresentationProvider> navigatorProvider;

  public LoginSetupFactory(PresentationModule component,
      Provider<CustomerPresentationProvider> navigatorProvider) {
    this.component = component;
    this.navigatorProvider = navigatorProvider;
  }

  public static Factory<SetupFlow> create(PresentationModule component,
      Provider<CustomerPresentationProvider> navigatorProvider) {
    return new LoginSetupFactory(component, navigatorProvider);
  }

  @Override
  public SetupFlow get() {
    // The provider and the module are each invoked once per get, with no caching; if
    // provideBackendConfig returns null, the call fails with NullPointerException.
    return Preconditions.checkNotNull(component.provideBackendConfig(navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
