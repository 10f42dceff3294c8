/*
 * Hands out the CallbackRegistry of ActionCallback that TestMockModule produces. The module is
 * fixed when the factory is built and is asked again on each request.
 */
package app.di;

import app.util.callback.CallbackRegistry;

import com.bravolio.mail.action.ActionCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds CallbackRegistry<ActionCallback> to TestMockModule.mockActionCallbackRegistry(). Nothing is cached,
 * so every get() goes back to the module.
 */
public final class ActionCallbackRegistryFactory implements Factory<CallbackRegistry<ActionCallback>> {
    private final TestMockModule module;

    public ActionCallbackRegistryFactory(TestMockModule module) {
        this.module = module;
    }

    /**
     * Static entry point with the same result as the constructor, returning the instance typed as
     * the Factory interface.
     */
    public static Factory<CallbackRegistry<ActionCallback>> create(TestMockModule module) {
        return new ActionCallbackRegistryFactory(module);
    }

    @Override
    public CallbackRegistry<ActionCallback> get() {
        CallbackRegistry<ActionCallback> result = module.mockActionCallbackRegistry();
        // checkNotNull throws a NullPointerException with this message when the module yields
        // null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
