/*
 * Dagger factory that supplies an AutoDiscoveryApiFactory by calling
 * NetworkModule.createResponseCache on every get, without caching.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.mail.autodiscovery.AutoDiscoveryApiFactory;

public final class ImapSettingsProvider implements Factory<AutoDiscoveryApiFactory> {
  private final NetworkModule component;

  public ImapSettingsProvider(NetworkModule component) {
    this.component = component;
  }

  @Override
  public AutoDiscoveryApiFactory get() {
    // Each get calls the module again; a null result throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        component.createResponseCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AutoDiscoveryApiFactory> create(NetworkModule component) {
    return new ImapSettingsProvider(component);
  }
}
