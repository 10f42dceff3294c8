/*
 * Builds an UnreadBadgeUpdater by passing a Context from the injected provider into
 * PresentationModule.provideConnectivityReceiver. Both collaborators are fixed when the factory is
 * made through the constructor or through create.
 */
package app.di;

import android.content.Context;

import com.bravolio.mail.notification.UnreadBadgeUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies UnreadBadgeUpdater from PresentationModule.provideConnectivityReceiver and asks the Context
 * provider for a Context on every get().
 */
public final class PresentationUnreadBadgeUpdaterFactory implements Factory<UnreadBadgeUpdater> {
  private final PresentationModule module;

  /**
   * This provider is queried once per get() before the module runs. It takes the same Context type
   * that AppContextFactory supplies.
   */
  private final Provider<Context> provider;

  public PresentationUnreadBadgeUpdaterFactory(PresentationModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UnreadBadgeUpdater get() {
    // Only the UnreadBadgeUpdater is checked, and a null one throws NullPointerException with the
    // message.
    return Preconditions.checkNotNull(module.provideConnectivityReceiver(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnreadBadgeUpdater> create(PresentationModule module,
      Provider<Context> provider) {
    return new PresentationUnreadBadgeUpdaterFactory(module, provider);
  }
}
