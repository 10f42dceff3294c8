/*
 * Supplies SearchAccountSource from AccountModule. Only that module is held, and no state is kept
 * between get() calls.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds SearchAccountSource to AccountModule.getSearchQuery(). Each get() asks the module again, and a
 * null result is refused.
 */
public final class SimpleSearchFactory implements Factory<com.bravolio.mail.simplesearch.SearchAccountSource> {
    private final AccountModule module;

    public SimpleSearchFactory(AccountModule module) {
        this.module = module;
    }

    /**
     * Equivalent to the constructor; exposes the instance through the Factory interface.
     */
    public static Factory<com.bravolio.mail.simplesearch.SearchAccountSource> create(AccountModule module) {
        return new SimpleSearchFactory(module);
    }

    @Override
    public com.bravolio.mail.simplesearch.SearchAccountSource get() {
        com.bravolio.mail.simplesearch.SearchAccountSource result = module.getSearchQuery();
        // When getSearchQuery returns null, checkNotNull throws a NullPointerException carrying
        // this message.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
