/*
 * Dagger members injector that sets SessionParamInterceptor's sessionState field to the
 * SessionHandler the provider returns, calling get() once per injectMembers call.
 */
package app.mail;

import app.network.session.SessionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProviderFieldInjector implements MembersInjector<SessionParamInterceptor> {
    private final Provider<SessionHandler> provider;

    public ProviderFieldInjector(Provider<SessionHandler> provider) {
        this.provider = provider;
    }

    public static MembersInjector<SessionParamInterceptor> create(Provider<SessionHandler> provider) {
        return new ProviderFieldInjector(provider);
    }

    @Override
    public void injectMembers(SessionParamInterceptor obj) {
        // A null target is rejected before the provider is touched.
        if (obj == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        obj.sessionState = this.provider.get();
    }
}
