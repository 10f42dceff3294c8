package app.di;

import app.job.network.ActionNetworkJobTag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Backed by an AccountComponent; each get() calls provideActionNetworkJobTag again and stores
 * nothing.
 */
public final class CacheFactory3 implements Factory<ActionNetworkJobTag> {
    private final AccountComponent module;

    public CacheFactory3(AccountComponent module) {
        this.module = module;
    }

    public static Factory<ActionNetworkJobTag> create(AccountComponent module) {
        return new CacheFactory3(module);
    }

    @Override
    public ActionNetworkJobTag get() {
        // Null is rejected with NullPointerException.
        return Preconditions.checkNotNull(module.provideActionNetworkJobTag(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
