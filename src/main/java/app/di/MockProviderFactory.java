/*
 * Supplies AutoDiscoveryClient from MockProvidersModule.provideMailAccessor. That method creates a
 * new Mockito mock on each call, so every get() yields a separate mock.
 */
package app.di;

import app.mail.autodiscovery.AutoDiscoveryClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockProviderFactory implements Factory<AutoDiscoveryClient> {
    private final MockProvidersModule module;

    public MockProviderFactory(MockProvidersModule module) {
        this.module = module;
    }

    public static Factory<AutoDiscoveryClient> create(MockProvidersModule module) {
        return new MockProviderFactory(module);
    }

    @Override
    public AutoDiscoveryClient get() {
        AutoDiscoveryClient result = module.provideMailAccessor();
        // A null from the module would throw a NullPointerException with this message.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
