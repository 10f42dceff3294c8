package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

/**
 * get() calls provideExecutor every time; a null executor throws NullPointerException instead of
 * being injected.
 */
public final class ExecutorFactory2 implements Factory<Executor> {
    private final AppModule module;

    public ExecutorFactory2(AppModule module) {
        this.module = module;
    }

    public static Factory<Executor> create(AppModule module) {
        return new ExecutorFactory2(module);
    }

    @Override
    public Executor get() {
        return Preconditions.checkNotNull(module.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
