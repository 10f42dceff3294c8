/*
 * Produces a NotificationManager by fetching a Context from the provider and handing it to
 * AppModule.provideNotificationManager, then null-checking the result.
 */
package app.di;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppNotificationManagerFactory implements Factory<NotificationManager> {
  private final AppModule module;

  private final Provider<Context> provider;

  public AppNotificationManagerFactory(AppModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public NotificationManager get() {
    // provider.get() is evaluated first, so an exception from the Context provider surfaces before
    // the module is called.
    return Preconditions.checkNotNull(module.provideNotificationManager(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationManager> create(AppModule module,
      Provider<Context> provider) {
    return new AppNotificationManagerFactory(module, provider);
  }
}
