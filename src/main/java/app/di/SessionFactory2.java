package app.di;

import app.util.ToastFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() calls provideCacheManager each time; no instance is kept here.
 */
public final class SessionFactory2 implements Factory<ToastFactory> {
    private final PresentationModule module;

    public SessionFactory2(PresentationModule module) {
        this.module = module;
    }

    public static Factory<ToastFactory> create(PresentationModule module) {
        return new SessionFactory2(module);
    }

    @Override
    public ToastFactory get() {
        // A null result raises NullPointerException.
        return Preconditions.checkNotNull(module.provideCacheManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
