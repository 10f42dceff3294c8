/*
 * Hands out the test module's EnvironmentConfig through dagger's Factory interface and fails fast
 * if the module gives null.
 */
package app.di;

import app.config.EnvironmentConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * EnvironmentConfig is supplied by TestMockModule.mockEnvironmentConfig on every get.
 */
public final class PersistenceFactory implements Factory<EnvironmentConfig> {
    /**
     * This is the only dependency, and it is read again on every get.
     */
    private final TestMockModule module;

    public PersistenceFactory(TestMockModule testMockModule) {
        this.module = testMockModule;
    }

    /**
     * The static entry point matches the constructor and triggers no module call.
     */
    public static Factory<EnvironmentConfig> create(TestMockModule testMockModule) {
        return new PersistenceFactory(testMockModule);
    }

    @Override
    public EnvironmentConfig get() {
        EnvironmentConfig mockEnvironmentConfig = this.module.mockEnvironmentConfig();
        // A null config throws NullPointerException with the message below.
        Preconditions.checkNotNull(mockEnvironmentConfig, "Cannot return null from a non-@Nullable @Provides method");
        return mockEnvironmentConfig;
    }
}
