/*
 * Builds a ConnectivityMonitor by fetching a Context from the injected Provider and passing it to
 * NetworkModule.createStorage. Every get() repeats the fetch and the module call, then checks the
 * result for null.
 */
package app.di;

import android.content.Context;

import app.connectivity.monitor.ConnectivityMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidedConnectivityMonitorFactory implements Factory<ConnectivityMonitor> {
    private final app.di.NetworkModule module;

    /**
     * Supplies the Context for createStorage; it is asked on every get(), not once at
     * construction.
     */
    private final Provider<Context> provider;

    public ProvidedConnectivityMonitorFactory(app.di.NetworkModule module,
            Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ConnectivityMonitor get() {
        ConnectivityMonitor storage = module.createStorage(provider.get());
        // A null monitor from createStorage becomes a NullPointerException here.
        dagger.internal.Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable @Provides method");
        return storage;
    }

    public static Factory<ConnectivityMonitor> create(
            app.di.NetworkModule module, Provider<Context> provider) {
        return new app.di.ProvidedConnectivityMonitorFactory(module, provider);
    }
}
