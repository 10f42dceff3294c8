/*
 * Dagger members injector that sets TrackingHeaderInterceptor's sessionState field from a
 * provider, asking it for a value on each injectMembers call. A null target is rejected with
 * NullPointerException before the provider is used.
 */
package app.mail;

import javax.inject.Provider;

import app.network.session.SessionHandler;
import dagger.MembersInjector;

public final class TrackingHeaderInjector implements MembersInjector<TrackingHeaderInterceptor> {
    private final Provider<SessionHandler> sessionStateProvider;

    public TrackingHeaderInjector(
            Provider<SessionHandler> sessionStateProvider) {
        this.sessionStateProvider = sessionStateProvider;
    }

    public static MembersInjector<TrackingHeaderInterceptor> create(
            Provider<SessionHandler> sessionStateProvider) {
        return new TrackingHeaderInjector(sessionStateProvider);
    }

    @Override
    public void injectMembers(TrackingHeaderInterceptor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.sessionState = sessionStateProvider.get();
    }
}
