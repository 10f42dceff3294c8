/*
 * Gives out the app.network ServiceFactory, the type NetworkModule.provideQueue turns into a
 * MailRestApi. It takes that object from the mock providers module each time get runs.
 */
package app.di;

import app.network.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * NetworkModule.createSocketFactory also returns a ServiceFactory, but this one comes from
 * MockProvidersModule.provideProfileModel.
 */
public final class ConnectionPoolFactory implements Factory<ServiceFactory> {
    /**
     * The mock providers module is the only dependency and is read again on each call.
     */
    private final MockProvidersModule module;

    public ConnectionPoolFactory(MockProvidersModule mockProvidersModule) {
        this.module = mockProvidersModule;
    }

    public static Factory<ServiceFactory> create(MockProvidersModule mockProvidersModule) {
        return new ConnectionPoolFactory(mockProvidersModule);
    }

    @Override
    public ServiceFactory get() {
        ServiceFactory provideProfileModel = this.module.provideProfileModel();
        // A null ServiceFactory throws NullPointerException with this message, so provideQueue
        // callers never receive null from here.
        Preconditions.checkNotNull(provideProfileModel, "Cannot return null from a non-@Nullable @Provides method");
        return provideProfileModel;
    }
}
