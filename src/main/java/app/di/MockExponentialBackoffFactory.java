/*
 * Supplies ExponentialBackoff from TestMockModule.provideExponentialBackoff(). Each get() repeats
 * the call, so any reuse of a single backoff instance depends on that module method.
 */
package app.di;

import app.job.backoff.ExponentialBackoff;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockExponentialBackoffFactory implements Factory<ExponentialBackoff> {
    private final TestMockModule module;

    public MockExponentialBackoffFactory(TestMockModule module) {
        this.module = module;
    }

    public static Factory<ExponentialBackoff> create(TestMockModule module) {
        return new MockExponentialBackoffFactory(module);
    }

    @Override
    public ExponentialBackoff get() {
        // A null return fails fast with NullPointerException.
        return Preconditions.checkNotNull(module.provideExponentialBackoff(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
