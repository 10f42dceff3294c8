/*
 * Dagger members injector for SessionHandler. injectMembers assigns the six dependencies directly
 * into the handler's fields. The HTTP client and event bus are wrapped with DoubleCheck.lazy, so
 * each is obtained on the handler's first get() and that same instance is returned afterwards. The
 * other four dependencies are fetched eagerly at injection time. Because the fields are set from
 * outside, they must stay non-private and in this package.
 */
package app.network.session;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.bravolio.mail.settings.SettingsPreferences;

import app.connectivity.ConnectivityObserver;
import app.mail.UserAgentSource;
import app.mail.api.ServiceFactory;

import dagger.internal.DoubleCheck;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class SessionHandlerMembersInjector implements MembersInjector<SessionHandler> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<UserAgentSource> sessionProvider;

  private final Provider<ConnectivityObserver> networkStatusProvider;

  private final Provider<ServiceFactory> requestSettingsProvider;

  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<EventBus> eventBusProvider;

  public SessionHandlerMembersInjector(
      Provider<OkHttpClient> httpClientProvider,
      Provider<UserAgentSource> sessionProvider,
      Provider<ConnectivityObserver> networkStatusProvider,
      Provider<ServiceFactory> requestSettingsProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<EventBus> eventBusProvider) {
    this.httpClientProvider = httpClientProvider;
    this.sessionProvider = sessionProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.requestSettingsProvider = requestSettingsProvider;
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SessionHandler> create(
      Provider<OkHttpClient> httpClientProvider,
      Provider<UserAgentSource> sessionProvider,
      Provider<ConnectivityObserver> networkStatusProvider,
      Provider<ServiceFactory> requestSettingsProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<EventBus> eventBusProvider) {
    return new SessionHandlerMembersInjector(
        httpClientProvider,
        sessionProvider,
        networkStatusProvider,
        requestSettingsProvider,
        settingsProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(SessionHandler instance) {
    // A null target throws NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Deferring the client means that injecting a handler does not create an OkHttpClient; the
    // client is created at the first login request.
    instance.httpClientProvider = DoubleCheck.lazy(this.httpClientProvider);
    instance.session = sessionProvider.get();
    instance.networkStatus = networkStatusProvider.get();
    instance.requestSettings = requestSettingsProvider.get();
    instance.settings = settingsProvider.get();
    // The bus is resolved only when the first capability list is posted after a successful login.
    instance.eventBusProvider = DoubleCheck.lazy(eventBusProvider);
  }
}
