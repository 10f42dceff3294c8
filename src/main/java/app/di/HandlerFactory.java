package app.di;

import android.os.Handler;

import e.c.Factory;
import e.c.Preconditions;

/**
 * Binds the Android Handler to MockAppModule.getHandler(). Every get() calls the module, and null
 * is rejected.
 */
public final class HandlerFactory implements Factory<Handler> {
    private final MockAppModule module;

    public HandlerFactory(MockAppModule module) {
        this.module = module;
    }

    public static Factory<Handler> create(MockAppModule module) {
        return new HandlerFactory(module);
    }

    @Override
    public Handler get() {
        Handler result = module.getHandler();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
