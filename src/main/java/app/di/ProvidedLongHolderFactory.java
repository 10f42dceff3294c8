/*
 * Hands out a StateDispatcher<Long> from TestMockModule.mockLongDispatcher, storing only the
 * module and no dispatcher between calls.
 */
package app.di;

import dagger.internal.Factory;

/**
 * Binds app.state.StateDispatcher<Long> from TestMockModule.mockLongDispatcher, calling it once per get().
 */
public final class ProvidedLongHolderFactory implements Factory<app.state.StateDispatcher<Long>> {
    private final TestMockModule module;

    public ProvidedLongHolderFactory(TestMockModule module) {
        this.module = module;
    }

    @Override
    public app.state.StateDispatcher<Long> get() {
        app.state.StateDispatcher<Long> longHolder = module.mockLongDispatcher();
        // checkNotNull throws NullPointerException with this message if mockLongDispatcher yields
        // null; otherwise the dispatcher is returned as is.
        dagger.internal.Preconditions.checkNotNull(longHolder, "Cannot return null from a non-@Nullable @Provides method");
        return longHolder;
    }

    public static Factory<app.state.StateDispatcher<Long>> create(
            TestMockModule module) {
        return new ProvidedLongHolderFactory(module);
    }
}
