/*
 * Dagger members injector for MailJsBridge. injectMembers throws NullPointerException for a null
 * target and otherwise sets sessionFlow from its provider at once. It sets httpClient to a Lazy
 * from DoubleCheck.lazy, so no OkHttpClient is requested until the first get(), and later calls
 * return that same instance. The static create method only wraps the constructor.
 */
package app.compose;

import app.network.session.BaseMailSession;

import dagger.MembersInjector;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ComposeInjector implements MembersInjector<MailJsBridge> {

    private final Provider<BaseMailSession> sessionFlowProvider;
    private final Provider<OkHttpClient> httpClientProvider;

    public ComposeInjector(Provider<BaseMailSession> sessionFlowProvider,
        Provider<OkHttpClient> httpClientProvider) {
        this.sessionFlowProvider = sessionFlowProvider;
        this.httpClientProvider = httpClientProvider;
    }

    public static MembersInjector<MailJsBridge> create(Provider<BaseMailSession> sessionFlowProvider,
        Provider<OkHttpClient> httpClientProvider) {
        return new ComposeInjector(sessionFlowProvider, httpClientProvider);
    }

    @Override public void injectMembers(MailJsBridge instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.sessionFlow = this.sessionFlowProvider.get();
            instance.httpClient = DoubleCheck.lazy(this.httpClientProvider);
        }
    }
}
