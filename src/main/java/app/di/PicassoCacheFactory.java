/*
 * Adapts AccountModule into a Dagger Factory for Picasso's Cache; the constructor and create only
 * store the module, and get delegates to it without keeping any result.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls provideEventBus; a null result throws NullPointerException with the given
 * message.
 */
public final class PicassoCacheFactory implements Factory<com.squareup.picasso.Cache> {
    /**
     * A null module would throw NullPointerException inside get before the result check is
     * reached.
     */
    private final AccountModule module;

    public PicassoCacheFactory(AccountModule module) {
        this.module = module;
    }

    public static Factory<com.squareup.picasso.Cache> create(AccountModule module) {
        return new PicassoCacheFactory(module);
    }

    @Override
    public com.squareup.picasso.Cache get() {
        return Preconditions.checkNotNull(module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
