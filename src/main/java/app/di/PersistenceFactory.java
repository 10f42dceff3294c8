package app.di;

import app.config.EnvironmentConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * EnvironmentConfig is supplied by TestMockModule.mockLinkListener on every get.
 */
public final class PersistenceFactory implements Factory<EnvironmentConfig> {
    private final TestMockModule module;

    public PersistenceFactory(TestMockModule testMockModule) {
        this.module = testMockModule;
    }

    public static Factory<EnvironmentConfig> create(TestMockModule testMockModule) {
        return new PersistenceFactory(testMockModule);
    }

    @Override
    public EnvironmentConfig get() {
        EnvironmentConfig mockLinkListener = this.module.mockLinkListener();
        // A null config throws NullPointerException.
        Preconditions.checkNotNull(mockLinkListener, "Cannot return null from a non-@Nullable @Provides method");
        return mockLinkListener;
    }
}
