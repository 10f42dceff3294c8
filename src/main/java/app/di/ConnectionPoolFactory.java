package app.di;

import app.mail.client.net.rest.RestServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * NetworkModule.createSocketFactory also returns a RestServiceFactory, but this one comes from
 * ConnectionModule.provideProfileModel.
 */
public final class ConnectionPoolFactory implements Factory<RestServiceFactory> {
    private final ConnectionModule module;

    public ConnectionPoolFactory(ConnectionModule connectionModule) {
        this.module = connectionModule;
    }

    public static Factory<RestServiceFactory> create(ConnectionModule connectionModule) {
        return new ConnectionPoolFactory(connectionModule);
    }

    @Override
    public RestServiceFactory get() {
        RestServiceFactory provideProfileModel = this.module.provideProfileModel();
        // A null factory throws NullPointerException.
        Preconditions.checkNotNull(provideProfileModel, "Cannot return null from a non-@Nullable @Provides method");
        return provideProfileModel;
    }
}
