package app.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds the Android Handler to AccountModule.getHandler(). Every get() calls the module, and null
 * is rejected.
 */
public final class HandlerFactory implements Factory<Handler> {
    private final AccountModule module;

    public HandlerFactory(AccountModule module) {
        this.module = module;
    }

    public static Factory<Handler> create(AccountModule module) {
        return new HandlerFactory(module);
    }

    @Override
    public Handler get() {
        Handler result = module.getHandler();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
