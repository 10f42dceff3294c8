/*
 * Supplies an Executor by calling AppModule.provideExecutor on every get(); nothing is cached, so
 * sharing depends on that method.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class AppExecutorFactory implements Factory<Executor> {
    private final AppModule module;

    public AppExecutorFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<Executor> create(AppModule module) {
        return new AppExecutorFactory(module);
    }

    @Override
    public Executor get() {
        // A null executor from the module raises NullPointerException here instead of reaching an
        // injection site.
        return Preconditions.checkNotNull(module.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
