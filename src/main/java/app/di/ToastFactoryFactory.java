/*
 * Hands the presentation module's ToastFactory to the dependency graph; the module method takes no
 * arguments, so this factory needs no other providers.
 */
package app.di;

import app.util.ToastFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() calls provideCacheManager each time; no instance is kept here.
 */
public final class ToastFactoryFactory implements Factory<ToastFactory> {
    private final PresentationModule module;

    public ToastFactoryFactory(PresentationModule module) {
        this.module = module;
    }

    public static Factory<ToastFactory> create(PresentationModule module) {
        return new ToastFactoryFactory(module);
    }

    @Override
    public ToastFactory get() {
        // A null ToastFactory fails here with NullPointerException instead of later in a caller.
        return Preconditions.checkNotNull(module.provideCacheManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
