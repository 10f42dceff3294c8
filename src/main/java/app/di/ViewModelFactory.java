/*
 * Builds BackgroundRefreshScheduler by passing the CustomerDataProvider from navigatorHostProvider
 * to AppModule.provideBackgroundRefreshScheduler. The constructor only stores references, and the
 * provider is not read until get.
 */
package app.di;

import app.inject.module.CustomerDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.refresh.jobs.BackgroundRefreshScheduler;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<BackgroundRefreshScheduler> {
  private final AppModule component;

  private final Provider<CustomerDataProvider> navigatorHostProvider;

  public ViewModelFactory(AppModule component,
      Provider<CustomerDataProvider> navigatorHostProvider) {
    this.component = component;
    this.navigatorHostProvider = navigatorHostProvider;
  }

  public static Factory<BackgroundRefreshScheduler> create(AppModule component,
      Provider<CustomerDataProvider> navigatorHostProvider) {
    return new ViewModelFactory(component, navigatorHostProvider);
  }

  @Override
  public BackgroundRefreshScheduler get() {
    // One provider lookup and one module call happen per get; a null scheduler raises
    // NullPointerException with the fixed message.
    return Preconditions.checkNotNull(component.provideBackgroundRefreshScheduler(navigatorHostProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
