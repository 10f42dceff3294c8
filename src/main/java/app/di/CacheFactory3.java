package app.di;

import app.job.network.ActionNetworkJobTag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Backed by an TestMockModule; each get() calls mockActionNetworkJobTag again and stores
 * nothing.
 */
public final class CacheFactory3 implements Factory<ActionNetworkJobTag> {
    private final TestMockModule module;

    public CacheFactory3(TestMockModule module) {
        this.module = module;
    }

    public static Factory<ActionNetworkJobTag> create(TestMockModule module) {
        return new CacheFactory3(module);
    }

    @Override
    public ActionNetworkJobTag get() {
        // Null is rejected with NullPointerException.
        return Preconditions.checkNotNull(module.mockActionNetworkJobTag(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
