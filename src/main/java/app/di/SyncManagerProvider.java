/*
 * Dagger factory that builds a MailService through NetworkModule.createRequestExecutor from three
 * injected providers, querying all three on every get and caching nothing.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.mail.api.MailService;

import app.mail.api.MailApi;

import app.mail.UserAgentSource;

import app.network.session.SessionHandler;

public final class SyncManagerProvider implements Factory<MailService> {
  private final NetworkModule module;

  /**
   * Supplies the first argument, asked before the other two on each get.
   */
  private final Provider<SessionHandler> networkProvider;

  private final Provider<MailApi> storeProvider;

  private final Provider<UserAgentSource> settingsProvider;

  public SyncManagerProvider(NetworkModule module, Provider<SessionHandler> networkProvider,
      Provider<MailApi> storeProvider, Provider<UserAgentSource> settingsProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MailService get() {
    // Java evaluates arguments left to right, so the SessionHandler, MailApi and UserAgentSource
    // providers are asked in that order; a null MailService throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.createRequestExecutor(networkProvider.get(), storeProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailService> create(NetworkModule module,
      Provider<SessionHandler> networkProvider, Provider<MailApi> storeProvider,
      Provider<UserAgentSource> settingsProvider) {
    return new SyncManagerProvider(module, networkProvider, storeProvider, settingsProvider);
  }
}
