/*
 * Produces StartupTaskList by fetching a CustomerPresentationProvider and passing it to
 * PresentationModule.provideApplicationConfig. Only the module reference and the provider are
 * held, so nothing is built until get.
 */
package app.di;

import com.bravolio.mail.application.StartupTaskList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.inject.module.CustomerPresentationProvider;

public final class LifecycleFactory implements Factory<StartupTaskList> {
  private final PresentationModule component;

  private final Provider<CustomerPresentationProvider> navigatorProvider;

  public LifecycleFactory(PresentationModule component,
      Provider<CustomerPresentationProvider> navigatorProvider) {
    this.component = component;
    this.navigatorProvider = navigatorProvider;
  }

  public static Factory<StartupTaskList> create(PresentationModule component,
      Provider<CustomerPresentationProvider> navigatorProvider) {
    return new LifecycleFactory(component, navigatorProvider);
  }

  @Override
  public StartupTaskList get() {
    // navigatorProvider.get runs before the module call on each invocation; a null StartupTaskList
    // throws NullPointerException.
    return Preconditions.checkNotNull(component.provideApplicationConfig(navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
