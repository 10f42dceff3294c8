package app.di;

import app.util.ToastFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() calls provideToastFactory each time; no instance is kept here.
 */
public final class SessionFactory2 implements Factory<ToastFactory> {
    private final AccountModule2 module;

    public SessionFactory2(AccountModule2 module) {
        this.module = module;
    }

    public static Factory<ToastFactory> create(AccountModule2 module) {
        return new SessionFactory2(module);
    }

    @Override
    public ToastFactory get() {
        // A null result raises NullPointerException.
        return Preconditions.checkNotNull(module.provideToastFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
