package app.mail;

import app.network.session.SessionHandler;

import e.b_2;

import g.a.a_2;

public final class ProviderFieldInjector implements b_2<SessionParamInterceptor> {
    private final a_2<SessionHandler> provider;

    public ProviderFieldInjector(a_2<SessionHandler> provider) {
        this.provider = provider;
    }

    public static b_2<SessionParamInterceptor> create(a_2<SessionHandler> provider) {
        return new ProviderFieldInjector(provider);
    }

    @Override
    public void a(SessionParamInterceptor obj) {
        // A null target fails immediately instead of being skipped.
        if (obj == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // sessionState is overwritten on every call with whatever the provider returns at that
        // moment.
        obj.sessionState = this.provider.get();
    }
}
