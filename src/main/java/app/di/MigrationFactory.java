package app.di;

import app.config.EnvironmentConfig;
import app.db.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * EnvironmentConfig is taken from its provider on each get() and passed to provideDeviceHelper, so it
 * is looked up per call, not at construction.
 */
public final class MigrationFactory implements Factory<Migration> {
    private final AppModule module;

    private final Provider<EnvironmentConfig> provider;

    public MigrationFactory(AppModule module, Provider<EnvironmentConfig> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<Migration> create(AppModule module,
                                            Provider<EnvironmentConfig> provider) {
        return new MigrationFactory(module, provider);
    }

    @Override
    public Migration get() {
        // A null migration throws NullPointerException.
        return Preconditions.checkNotNull(module.provideDeviceHelper(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
