package app.di;

import app.mail.autodiscovery.AutoDiscoveryClient;
import d.j.a.j.tls.ClientConfigurer;

import org.mockito.Mockito;

/**
 * Most methods return a fresh Mockito mock per call, so unstubbed methods give Mockito defaults:
 * null, zero, false or empty collections. provideBlankConfig, provideAccountModel,
 * provideProfileModel and provideStateHolder build real objects instead. Where two methods return
 * the same type, such as okhttp3.Interceptor, okhttp3.OkHttpClient and ClientConfigurer, each gives its own mock, so stubbing one
 * leaves the other untouched.
 */
public class MockProvidersModule {

    public AutoDiscoveryClient provideMailAccessor() {
        return Mockito.mock(AutoDiscoveryClient.class);
    }

    public okhttp3.Dispatcher provideBlankConfig() {
        return new okhttp3.Dispatcher();
    }

    public app.mail.api.MailService provideAccountService() {
        return Mockito.mock(app.mail.api.MailService.class);
    }

    public app.network.MailService provideProfileService() {
        return Mockito.mock(app.network.MailService.class);
    }

    public app.network.session.LoginStateBridge provideResourceService() {
        return Mockito.mock(app.network.session.LoginStateBridge.class);
    }

    public app.mail.UserAgentSource provideIdentity() {
        return Mockito.mock(app.mail.UserAgentSource.class);
    }

    public ClientConfigurer provideCallback() {
        return Mockito.mock(ClientConfigurer.class);
    }

    public okhttp3.Interceptor provideUserSession() {
        return Mockito.mock(okhttp3.Interceptor.class);
    }

    public okhttp3.OkHttpClient provideContext() {
        return Mockito.mock(okhttp3.OkHttpClient.class);
    }

    public app.mail.api.ServiceFactory provideAccountModel() {
        return new app.mail.api.ServiceFactory();
    }

    public app.network.ServiceFactory provideProfileModel() {
        return new app.network.ServiceFactory();
    }

    public okhttp3.OkHttpClient provideSessionContext() {
        return Mockito.mock(okhttp3.OkHttpClient.class);
    }

    public ClientConfigurer provideCallbackListener() {
        return Mockito.mock(ClientConfigurer.class);
    }

    public app.connectivity.ConnectivityObserver provideSettingsSource() {
        return Mockito.mock(app.connectivity.ConnectivityObserver.class);
    }

    public com.squareup.picasso.Picasso provideNavigator() {
        return Mockito.mock(com.squareup.picasso.Picasso.class);
    }

    public okhttp3.Interceptor provideUserSessionStore() {
        return Mockito.mock(okhttp3.Interceptor.class);
    }

    public app.network.session.SessionHandler provideStateHolder() {
        return new app.network.session.SessionHandler();
    }

    public app.network.session.BaseMailSession provideDeepStubService() {
        // RETURNS_DEEP_STUBS makes chained calls return further mocks instead of null.
        return Mockito.mock(app.network.session.BaseMailSession.class, Mockito.RETURNS_DEEP_STUBS);
    }
}
