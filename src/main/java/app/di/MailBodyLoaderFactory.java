/*
 * Adapts AppModule into a Dagger Factory for MailBodyLoader: the module given to the constructor
 * or to create is kept and asked for a loader on each get().
 */
package app.di;

import app.mail.sync.MailBodyLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() calls provideMailBodyLoader each time and caches nothing.
 */
public final class MailBodyLoaderFactory implements Factory<MailBodyLoader> {
    private final AppModule module;

    public MailBodyLoaderFactory(AppModule module) {
        this.module = module;
    }

    /**
     * Only wraps the constructor, so both ways of building the factory behave the same.
     */
    public static Factory<MailBodyLoader> create(AppModule module) {
        return new MailBodyLoaderFactory(module);
    }

    @Override
    public MailBodyLoader get() {
        // A null loader throws NullPointerException.
        return Preconditions.checkNotNull(module.provideMailBodyLoader(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
