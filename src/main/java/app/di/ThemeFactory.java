/*
 * Supplies a RetryPolicy by calling TestMockModule.provideRetryPolicy on each get(), holding only
 * the module.
 */
package app.di;

import app.util.RetryPolicy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThemeFactory implements Factory<RetryPolicy> {
    private final TestMockModule module;

    public ThemeFactory(TestMockModule module) {
        this.module = module;
    }

    public static Factory<RetryPolicy> create(TestMockModule module) {
        return new ThemeFactory(module);
    }

    @Override
    public RetryPolicy get() {
        // A null policy becomes a NullPointerException here instead of being injected.
        return Preconditions.checkNotNull(module.provideRetryPolicy(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
