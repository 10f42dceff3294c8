/*
 * Supplies a ToastFactory by calling AccountModule.getCacheStore each time get() runs. If that
 * returns null, get() throws a NullPointerException.
 */
package app.di;

import app.util.ToastFactory;

import dagger.internal.Factory;

public final class TutorialStoreFactory implements Factory<ToastFactory> {
    private final AccountModule module;

    public TutorialStoreFactory(AccountModule module) {
        super();
        this.module = module;
    }

    @Override
    public ToastFactory get() {
        // The module is asked anew on every call, so any reuse of one ToastFactory is up to
        // AccountModule.
        ToastFactory provided = module.getCacheStore();
        if (provided == null) {
            throw new NullPointerException(("Cannot return null from a non-@Nullable @Provides method"));
        }
        return provided;
    }

    public static Factory<ToastFactory> create(AccountModule module) {
        return new TutorialStoreFactory(module);
    }
}
