package app.di;

import android.content.Context;

import app.connectivity.monitor.ConnectivityMonitor;

import e.c.b_2;

import g.a.a_2;

/**
 * Binds ConnectivityMonitor from NetworkModule.createStorage, given the Context the provider
 * currently supplies.
 */
public final class ProvidedConnectivityMonitorFactory implements b_2<ConnectivityMonitor> {
    private final app.di.NetworkModule module;

    private final a_2<Context> provider;

    public ProvidedConnectivityMonitorFactory(app.di.NetworkModule module,
            a_2<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ConnectivityMonitor get() {
        // The Context is fetched on every get(), so a provider that changes its Context takes
        // effect on the next call.
        ConnectivityMonitor storage = module.createStorage(provider.get());
        e.c.e_2.c(storage, "Cannot return null from a non-@Nullable @Provides method");
        return storage;
    }

    public static b_2<ConnectivityMonitor> create(
            app.di.NetworkModule module, a_2<Context> provider) {
        return new app.di.ProvidedConnectivityMonitorFactory(module, provider);
    }
}
