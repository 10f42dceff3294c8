/*
 * Supplies an AccountListener by resolving a CustomerDataProvider from its provider and passing it
 * to AppModule.provideAccountListener; both steps repeat on every get().
 */
package app.di;

import d.j.a.n.accounts.AccountListener;
import app.inject.module.CustomerDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkClientFactory implements Factory<AccountListener> {
    private final AppModule module;

    /**
     * Queried once per get(), so each listener is built from whatever CustomerDataProvider the
     * provider returns at that moment.
     */
    private final Provider<CustomerDataProvider> provider;

    public NetworkClientFactory(AppModule module, Provider<CustomerDataProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<AccountListener> create(AppModule module,
                                                  Provider<CustomerDataProvider> provider) {
        return new NetworkClientFactory(module, provider);
    }

    @Override
    public AccountListener get() {
        // A null listener throws NullPointerException with the shown message.
        return Preconditions.checkNotNull(module.provideAccountListener(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
