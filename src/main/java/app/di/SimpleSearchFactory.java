package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds SearchModel2 to AccountModule.getSearchQuery(). Each get() asks the module again, and a
 * null result is refused.
 */
public final class SimpleSearchFactory implements Factory<com.bravolio.mail.simplesearch.SearchModel2> {
    private final AccountModule module;

    public SimpleSearchFactory(AccountModule module) {
        this.module = module;
    }

    public static Factory<com.bravolio.mail.simplesearch.SearchModel2> create(AccountModule module) {
        return new SimpleSearchFactory(module);
    }

    @Override
    public com.bravolio.mail.simplesearch.SearchModel2 get() {
        com.bravolio.mail.simplesearch.SearchModel2 result = module.getSearchQuery();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
