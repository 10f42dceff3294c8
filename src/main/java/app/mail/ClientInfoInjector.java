/*
 * Dagger members injector that sets ClientInfoInterceptor's clientInfo field from a provider,
 * asking it for a value on each injectMembers call; a null target throws NullPointerException
 * before the provider is touched.
 */
package app.mail;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ClientInfoInjector implements MembersInjector<ClientInfoInterceptor> {
    private final Provider<UserAgentSource> clientInfoProvider;

    public ClientInfoInjector(
            Provider<UserAgentSource> clientInfoProvider) {
        this.clientInfoProvider = clientInfoProvider;
    }

    public static MembersInjector<ClientInfoInterceptor> create(
            Provider<UserAgentSource> clientInfoProvider) {
        return new ClientInfoInjector(clientInfoProvider);
    }

    @Override
    public void injectMembers(ClientInfoInterceptor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.clientInfo = clientInfoProvider.get();
    }
}
